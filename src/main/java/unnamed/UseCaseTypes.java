package unnamed;

/**
 * A collection of static methods to provide types for the given {@link UseCase}.
 */
public final class UseCaseTypes {

  /**
   * Resolves the {@link UseCaseType} for the given {@link UseCase}.
   *
   * @param useCase input UseCase to be resolved
   * @return the resolved {@link UseCaseType}
   */
  public static UseCaseType resolveType(UseCase useCase) {
    // The tests run in this order and the first match wins, so a use case matching several
    // resolves to the earliest; anything unmatched becomes UNDEFINED.
    if (useCase instanceof Preview) {
      return UseCaseType.PREVIEW;
    } else if (useCase instanceof ImageCapture) {
      return UseCaseType.IMAGE_CAPTURE;
    } else if (useCase instanceof ImageAnalysis) {
      return UseCaseType.IMAGE_ANALYSIS;
    } else if (VideoCaptures.isVideoCapture(useCase)) {
      return UseCaseType.VIDEO_CAPTURE;
    } else if (useCase instanceof StreamSharing) {
      return UseCaseType.STREAM_SHARING;
    } else {
      return UseCaseType.UNDEFINED;
    }
  }
}
