package unnamed;

/** The camera a {@link CameraInputInfo} comes from. */
public interface CameraInternal {
}
