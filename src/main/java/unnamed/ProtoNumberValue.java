/*
 * Lets code build a ProtoNumber value without reflection, as a record with the same members.
 */
package unnamed;

import java.lang.annotation.Annotation;

/** A ProtoNumber made in code, as a field descriptor carries it. */
public record ProtoNumberValue(int number, NumberEncoding encoding) implements ProtoNumber {
    @Override
    public Class<? extends Annotation> annotationType() {
        // Reports ProtoNumber as its type, so it reads like the real annotation.
        return ProtoNumber.class;
    }
}
