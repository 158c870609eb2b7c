/*
 * Holds one RetryOutcome, fixed at construction.
 */
package unnamed;

public final class ResultHolder extends ResultHolderBase {
  public final RetryOutcome result;

  public ResultHolder(RetryOutcome result) {
    this.result = result;
  }
}
