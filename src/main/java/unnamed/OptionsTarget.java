/*
 * Receives a bundle of options together with the map of tags that marks them.
 */
package unnamed;

import java.util.Map;

/** Takes the options, and the tags that mark them, that Camera2CameraControlImpl hands over. */
public interface OptionsTarget {
    void applyOptions(OptionsBundle options, Map tags);
}
