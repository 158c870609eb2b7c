/*
 * Implements ComponentSpec's result, event and close handlers as empty methods, so these
 * notifications are ignored.
 */
package unnamed;

/** Callback whose handlers do nothing. */
public final class NoOpCallback extends ComponentSpec {

  @Override
  public final void onResult(int errorCode, ResultPayload resultData) {}

  @Override
  public final void onEvent(int stateCode, EventPayload eventData) {}

  @Override
  public final void onClosed(int finalErrorCode) {}
}
