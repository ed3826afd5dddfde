package unnamed;

/**
 * What the title screen's config provider hands out; the loader has only the default.
 */
public enum TitleState {
   DEFAULT;
}
