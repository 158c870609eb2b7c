/*
 * Carries one folder reference, typed as Object, for code that counts drafts.
 */
package unnamed;

/** Holds the folder of saved stock drafts that the settings snapshot counts. */
public final class StorageHolder {
    public final Object directory;

    public StorageHolder(Object directory) {
        this.directory = directory;
    }
}
