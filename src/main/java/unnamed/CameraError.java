/*
 * Immutable status value that wraps the last camera error info. Two instances are equal when
 * Equality.areEqual holds for their infos. The hash uses only the error's code, or 0 when there is
 * no error.
 */
package unnamed;

public final class CameraError implements CameraStatus {
    public final CameraErrorInfo lastCameraError;

    public CameraError(CameraErrorInfo errorInfo) {
        this.lastCameraError = errorInfo;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CameraError)) {
            return false;
        }
        CameraError cameraError = (CameraError) obj;
        return Equality.areEqual(this.lastCameraError, cameraError.lastCameraError);
    }

    public final int hashCode() {
        CameraErrorInfo errorInfo = this.lastCameraError;
        return Integer.hashCode(errorInfo == null ? 0 : errorInfo.code);
    }

    public final String toString() {
        return "Error(lastCameraError=" + this.lastCameraError + ")";
    }
}
