/*
 * Collects field descriptors in one shared list as encoders register them, and builds the
 * exception an encoder throws for a value it cannot encode.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Field descriptors the encoders register when they load, and the encoders' refusal. */
public final class EncoderSupport {
    /** Every registered descriptor, in registration order. */
    public static final List<Field> REGISTERED = new CopyOnWriteArrayList<>();

    private EncoderSupport() {
    }

    /** A field descriptor: the annotation type and its value. */
    public record Field(Class<? extends Annotation> type, Annotation value) {
    }

    /**
     * withTag and withNumber differ only in the annotation type they accept; both give a plain
     * Field.
     */
    public static Field withTag(Class<ProtoTag> type, ProtoTag value) {
        return new Field(type, value);
    }

    public static Field withNumber(Class<ProtoNumber> type, ProtoNumber value) {
        return new Field(type, value);
    }

    public static void register(Field field) {
        REGISTERED.add(field);
    }

    /** The exception encode throws for obj. */
    public static UnsupportedOperationException cannotEncode(Object obj) {
        // Only builds the exception; the caller must throw it.
        return new UnsupportedOperationException("Cannot encode " + obj);
    }
}
