package unnamed;

/**
 * The chat message and preferences holder under the name some files use: all of it is
 * {@link Storage}, so Cleanup.preferences is Storage.preferences.
 */
public class Cleanup extends Storage {
}
