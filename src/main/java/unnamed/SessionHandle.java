/*
 * A one-method handle whose release passes the session's result back.
 */
package unnamed;

/** A session that its owner completes once the session is done. */
public interface SessionHandle {
    void release(Object value);
}
