/*
 * Tells a video capture use case apart by the simple name of its class alone.
 */
package unnamed;

public final class VideoCaptures {
    private VideoCaptures() {
    }

    /** True when the use case's own class is named "VideoCapture"; superclasses are not looked at. */
    public static boolean isVideoCapture(UseCase useCase) {
        // A class named VideoCapture matches in any package and whatever it extends.
        return useCase.getClass().getSimpleName().equals("VideoCapture");
    }
}
