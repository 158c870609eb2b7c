package unnamed;

/**
 * Registers number field 1 with default encoding at class load. encode always throws, whatever the
 * input.
 */
public final class TokenEncoder implements ProtoEncoder {
    public static final TokenEncoder INSTANCE = new TokenEncoder();

    static {
        Class<ProtoNumber> cls = ProtoNumber.class;
        NumberEncoding encoding = NumberEncoding.DEFAULT;
        EncoderSupport.register(EncoderSupport.withNumber(cls, new ProtoNumberValue(1, encoding)));
    }

    @Override
    public final void encode(Object obj, Object context) {
        throw EncoderSupport.cannotEncode(obj);
    }
}
