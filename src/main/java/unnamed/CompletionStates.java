/*
 * Holds named Symbol markers for completion states and two BooleanMarker constants. unwrap returns
 * the cause stored in a CompletedExceptionally state, or the given object otherwise.
 */
package unnamed;

public abstract class CompletionStates {
  public static final Symbol COMPLETING_ALREADY = new Symbol("COMPLETING_ALREADY", 2);

  public static final Symbol COMPLETING_WAITING_CHILDREN = new Symbol("COMPLETING_WAITING_CHILDREN", 2);

  public static final Symbol COMPLETING_RETRY = new Symbol("COMPLETING_RETRY", 2);

  public static final Symbol TOO_LATE_TO_CANCEL = new Symbol("TOO_LATE_TO_CANCEL", 2);

  public static final Symbol SEALED = new Symbol("SEALED", 2);

  public static final BooleanMarker FALSE_MARKER = new BooleanMarker(false);
  public static final BooleanMarker TRUE_MARKER = new BooleanMarker(true);

  /** Returns the wrapped value of a boxed state, or the object itself otherwise. */
  public static final Object unwrap(Object exceptionObject) {
    CompletedExceptionally ex = exceptionObject instanceof CompletedExceptionally ? (CompletedExceptionally) exceptionObject : null;
    // Any other object, including null, comes back unchanged.
    return ex != null ? ex.cause : exceptionObject;
  }
}
