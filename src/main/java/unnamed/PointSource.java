package unnamed;

/** What a {@link PointProvider} gives points for. */
public interface PointSource {
}
