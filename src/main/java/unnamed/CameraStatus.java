package unnamed;

/** A state of a camera; {@link CameraError} is one kind. */
public interface CameraStatus {
}
