/*
 * Singleton encoder that registers one field-number annotation, number 1, at class load; encode
 * always throws EncoderSupport.cannotEncode.
 */
package unnamed;

public final class TokenEncoder implements ProtoEncoder {
    public static final TokenEncoder INSTANCE = new TokenEncoder();

    static {
        EncoderSupport.register(EncoderSupport.withNumber(ProtoNumber.class, new ProtoNumberValue(1, NumberEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object context) {
        throw EncoderSupport.cannotEncode(obj);
    }
}
