/*
 * Serializable wrapper that holds a throwable as a failure outcome. The constructor's getClass
 * call rejects null with a NullPointerException, so hashCode can use the exception without a
 * check. Equality delegates to Equality.areEqual on the wrapped throwables.
 */
package unnamed;

import java.io.Serializable;

public final class FailureResult implements Serializable {
    public final Throwable exception;

    public FailureResult(Throwable th) {
        th.getClass();
        this.exception = th;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof FailureResult) {
            Throwable th = ((FailureResult) obj).exception;
            if (Equality.areEqual(this.exception, th)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        return this.exception.hashCode();
    }

    public final String toString() {
        return "Failure(" + this.exception + ")";
    }
}
