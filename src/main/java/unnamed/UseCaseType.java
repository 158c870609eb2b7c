package unnamed;

/**
 * The kinds a use case can resolve to; UNDEFINED covers any other class.
 */
public enum UseCaseType {
    PREVIEW,
    IMAGE_CAPTURE,
    IMAGE_ANALYSIS,
    VIDEO_CAPTURE,
    STREAM_SHARING,
    UNDEFINED
}
