/*
 * Immutable value for a camera input's size, crop rectangle, camera, rotation and mirroring flag.
 * Equality, hash code and string form all cover these five fields. Only inputSize is rejected when
 * null, and cameraInternal is compared null-safely.
 */
package unnamed;

import android.graphics.Rect;
import android.util.Size;

/**
 * Information about a camera input.
 */
public final class CameraInputInfo {
  public final CameraInternal cameraInternal;
  public final Size inputSize;
  public final Rect inputCropRect;
  public final int rotationDegrees;
  public final boolean mirroring;

  public CameraInputInfo(Size inputSize, Rect inputCropRect,
      CameraInternal cameraInternal, int rotationDegrees, boolean mirroring) {
    if (inputSize == null) {
      // If Checks.nullPointer returns, throw null still ends construction with a
      // NullPointerException.
      Checks.nullPointer("Null inputSize");
      throw null;
    }
    this.inputSize = inputSize;
    this.inputCropRect = inputCropRect;
    this.cameraInternal = cameraInternal;
    this.rotationDegrees = rotationDegrees;
    this.mirroring = mirroring;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CameraInputInfo) {
      CameraInputInfo that = (CameraInputInfo) o;
      // Equal only when all five fields match; a null cameraInternal matches only another null.
      return this.inputSize.equals(that.inputSize)
          && this.inputCropRect.equals(that.inputCropRect)
          && (this.cameraInternal == null ? that.cameraInternal == null : this.cameraInternal.equals(that.cameraInternal))
          && this.rotationDegrees == that.rotationDegrees
          && this.mirroring == that.mirroring;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Each field is folded in by multiplying by 1000003 and XOR-ing its hash. A null camera adds
    // 0, and mirroring adds 1231 for true or 1237 for false.
    int h = 1;
    h *= 1000003;
    h ^= this.inputSize.hashCode();
    h *= 1000003;
    h ^= this.inputCropRect.hashCode();
    h *= 1000003;
    h ^= (this.cameraInternal == null) ? 0 : this.cameraInternal.hashCode();
    h *= 1000003;
    h ^= this.rotationDegrees;
    h *= 1000003;
    h ^= this.mirroring ? 1231 : 1237;
    return h;
  }

  @Override
  public final String toString() {
    return "CameraInputInfo{"
        + "inputSize=" + inputSize
        + ", inputCropRect=" + inputCropRect
        + ", cameraInternal=" + cameraInternal
        + ", rotationDegrees=" + rotationDegrees
        + ", mirroring=" + mirroring
        + "}";
  }
}
