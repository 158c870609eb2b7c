/*
 * Three outcomes of a send: success, a retryable failure, and a permanent failure.
 */
package unnamed;

/** The outcome of one send of stored events. */
public enum EventResult {
    OK,
    TRANSIENT_ERROR,
    FATAL_ERROR
}
