/*
 * A UseCase subtype adding no members; only its type sets it apart.
 */
package unnamed;

public class ImageAnalysis extends UseCase {
}
