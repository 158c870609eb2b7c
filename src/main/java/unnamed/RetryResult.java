/*
 * A RetryOutcome whose instances all equal each other, share the class-name hash code, and print
 * as "Retry".
 */
package unnamed;

public final class RetryResult extends RetryOutcome {

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    return RetryResult.class.getName().hashCode();
  }

  @Override
  public final String toString() {
    return "Retry";
  }
}
