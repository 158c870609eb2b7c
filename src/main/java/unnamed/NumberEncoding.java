/*
 * The encodings a ProtoNumber can name; DEFAULT is the only one.
 */
package unnamed;

public enum NumberEncoding {
    DEFAULT
}
