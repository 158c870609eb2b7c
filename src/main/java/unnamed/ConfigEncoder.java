/*
 * Singleton encoder whose class initialization registers one tag-1 annotation with default
 * encoding; every encode call throws EncoderSupport.cannotEncode.
 */
package unnamed;

public final class ConfigEncoder implements ProtoEncoder {
    public static final ConfigEncoder INSTANCE = new ConfigEncoder();

    static {
        EncoderSupport.register(EncoderSupport.withTag(ProtoTag.class, new ProtoTagValue(1, TagEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object context) {
        throw EncoderSupport.cannotEncode(obj);
    }
}
