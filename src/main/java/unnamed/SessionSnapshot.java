/*
 * Collects one session's surfaces, options, template type, callbacks and tags in final fields.
 */
package unnamed;

import java.util.List;

/** The capture configuration that UpdateManager.snapshot() builds. */
public final class SessionSnapshot {
    /** The option key a snapshot is kept under. */
    public static final ConfigKey OPTION = new ConfigKey("camera.sessionSnapshot");

    public final List surfaces;
    public final OptionsSnapshot options;
    /**
     * -1 when the builder set no template, as the test reads it.
     */
    public final int templateType;
    public final List callbacks;
    public final OptionTags tags;

    public SessionSnapshot(List surfaces, OptionsSnapshot options, int templateType, List callbacks, OptionTags tags) {
        this.surfaces = surfaces;
        this.options = options;
        this.templateType = templateType;
        this.callbacks = callbacks;
        this.tags = tags;
    }
}
