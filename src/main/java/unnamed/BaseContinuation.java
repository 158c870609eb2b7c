/*
 * Each continuation keeps the one that resumes after it, so completion links form a chain back to
 * the first caller.
 */
package unnamed;

/** A continuation built on its caller's continuation. */
public abstract class BaseContinuation {
    public final BaseContinuation completion;

    public BaseContinuation(BaseContinuation completion) {
        this.completion = completion;
    }

    /** Resumes the suspended work with the given result. */
    public abstract Object invokeSuspend(Object result);
}
