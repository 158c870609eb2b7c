/*
 * Continuation used by SuspendingTask.execute. On resumption it stores the incoming result, sets
 * the top bit of label with Integer.MIN_VALUE, and calls execute again with itself, so execute can
 * read both fields.
 */
package unnamed;

public final class SuspendResumer extends BaseContinuation {
    public final SuspendingTask outer;
    public SuspendingTask savedTask;
    public Object result;
    public int label;

    public SuspendResumer(SuspendingTask task, BaseContinuation completion) {
        super(completion);
        this.outer = task;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.execute(this);
    }
}
