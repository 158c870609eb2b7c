/*
 * Continuation frame for a SuspendLambda. invokeSuspend records the resumed result, sets label's
 * sign bit and calls outer.invoke again with this frame. It passes COROUTINE_SUSPENDED through and
 * wraps any other value in Result.
 */
package unnamed;

public final class SuspendContinuation extends BaseContinuation {
  public final SuspendLambda outer;
  public int label;
  public Object result;

  public SuspendContinuation(SuspendLambda suspendLambda, BaseContinuation outer) {
    super(outer);
    this.outer = suspendLambda;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    label |= Integer.MIN_VALUE;
    Object out = outer.invoke(null, 0, 0L, this);
    if (out == CoroutineSingletons.COROUTINE_SUSPENDED) return out;
    return new Result(out);
  }
}
