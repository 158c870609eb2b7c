/*
 * Marks a use case as a preview by its class alone.
 */
package unnamed;

public class Preview extends UseCase {
}
