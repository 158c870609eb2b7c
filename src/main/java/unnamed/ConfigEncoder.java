package unnamed;

/**
 * Registers tag 1 when the class loads. encode always throws, whatever the input.
 */
public final class ConfigEncoder implements ProtoEncoder {
    public static final ConfigEncoder INSTANCE = new ConfigEncoder();

    static {
        Class<ProtoTag> cls = ProtoTag.class;
        TagEncoding encoding = TagEncoding.DEFAULT;
        EncoderSupport.register(EncoderSupport.withTag(cls, new ProtoTagValue(1, encoding)));
    }

    @Override
    public final void encode(Object obj, Object context) {
        throw EncoderSupport.cannotEncode(obj);
    }
}
