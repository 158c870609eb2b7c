/*
 * Value type for a camera error code: equals, hashCode and toString all use only code.
 */
package unnamed;

/** A camera error, equal to another with the same code. */
public final class CameraErrorInfo {
    public final int code;

    public CameraErrorInfo(int code) {
        this.code = code;
    }

    @Override
    public boolean equals(Object obj) {
        // Null and any other type fail the instanceof test, so they are never equal.
        return obj instanceof CameraErrorInfo && ((CameraErrorInfo) obj).code == code;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(code);
    }

    @Override
    public String toString() {
        return "CameraErrorInfo(code=" + code + ")";
    }
}
