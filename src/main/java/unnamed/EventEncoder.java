package unnamed;

/**
 * Registers number fields 1, 2 and 3 with default encoding at class load. encode always throws,
 * whatever the input.
 */
public final class EventEncoder implements ProtoEncoder {
    public static final EventEncoder INSTANCE = new EventEncoder();

    static {
        Class<ProtoNumber> cls = ProtoNumber.class;
        NumberEncoding encoding = NumberEncoding.DEFAULT;
        EncoderSupport.register(EncoderSupport.withNumber(cls, new ProtoNumberValue(1, encoding)));
        Class<ProtoNumber> cls2 = ProtoNumber.class;
        NumberEncoding encoding2 = NumberEncoding.DEFAULT;
        EncoderSupport.register(EncoderSupport.withNumber(cls2, new ProtoNumberValue(2, encoding2)));
        Class<ProtoNumber> cls3 = ProtoNumber.class;
        NumberEncoding encoding3 = NumberEncoding.DEFAULT;
        EncoderSupport.register(EncoderSupport.withNumber(cls3, new ProtoNumberValue(3, encoding3)));
    }

    @Override
    public final void encode(Object obj, Object context) {
        throw EncoderSupport.cannotEncode(obj);
    }
}
