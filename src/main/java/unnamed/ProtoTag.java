/*
 * Kept at runtime, so the field tag and its encoding can be read by reflection.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a field's tag and how it is encoded. */
@Retention(RetentionPolicy.RUNTIME)
public @interface ProtoTag {
    int number();

    TagEncoding encoding();
}
