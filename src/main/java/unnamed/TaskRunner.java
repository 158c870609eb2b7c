package unnamed;

/**
 * Base of the task runners; it declares nothing of its own.
 */
public abstract class TaskRunner {
}
