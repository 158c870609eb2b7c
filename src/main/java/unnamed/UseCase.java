package unnamed;

/** Base of the camera use cases. */
public abstract class UseCase {
}
