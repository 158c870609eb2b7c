/*
 * Singleton encoder whose static initializer registers three field-number annotations, numbered 1
 * through 3 with default encoding, when the class first loads. Its encode method never writes
 * anything: each call throws the exception built by EncoderSupport.cannotEncode.
 */
package unnamed;

public final class EventEncoder implements ProtoEncoder {
    public static final EventEncoder INSTANCE = new EventEncoder();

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
