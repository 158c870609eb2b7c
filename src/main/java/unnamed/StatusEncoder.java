/*
 * Singleton encoder that registers three field-number annotations, numbered 1 to 3 with default
 * encoding, during class initialization. Calling encode never produces output; it throws whatever
 * EncoderSupport.cannotEncode returns for the object.
 */
package unnamed;

public final class StatusEncoder implements ProtoEncoder {
    public static final StatusEncoder INSTANCE = new StatusEncoder();

    static {
        EncoderSupport.register(EncoderSupport.withNumber(ProtoNumber.class, new ProtoNumberValue(1, NumberEncoding.DEFAULT)));
        EncoderSupport.register(EncoderSupport.withNumber(ProtoNumber.class, new ProtoNumberValue(2, NumberEncoding.DEFAULT)));
        EncoderSupport.register(EncoderSupport.withNumber(ProtoNumber.class, new ProtoNumberValue(3, NumberEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object context) {
        throw EncoderSupport.cannotEncode(obj);
    }
}
