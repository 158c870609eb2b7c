/*
 * Kept at runtime, so the field number and its encoding can be read by reflection.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a field's number and how it is encoded. */
@Retention(RetentionPolicy.RUNTIME)
public @interface ProtoNumber {
    int number();

    NumberEncoding encoding();
}
