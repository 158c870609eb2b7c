/*
 * The encodings a ProtoTag can name; DEFAULT is the only one.
 */
package unnamed;

public enum TagEncoding {
    DEFAULT
}
