/*
 * Lets code build a ProtoTag value as a record with the same members.
 */
package unnamed;

import java.lang.annotation.Annotation;

/** A ProtoTag made in code, as a field descriptor carries it. */
public record ProtoTagValue(int number, TagEncoding encoding) implements ProtoTag {
    @Override
    public Class<? extends Annotation> annotationType() {
        // Reports ProtoTag as its type, so it reads like the real annotation.
        return ProtoTag.class;
    }
}
