package unnamed;

/** Handed in with a finished capture; nothing here calls it. */
public interface ReleaseCallback {
}
