package unnamed;

import android.graphics.PointF;

/**
 * Supplies a point for a given source and index.
 */
public interface PointProvider {

  abstract public PointF pointOf(PointSource pointSource, int extensionPointId);
}
