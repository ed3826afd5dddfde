package unnamed;

/**
 * What the title screen's config provider hands out; the loader has only the default.
 */
public enum TitleState {
   DEFAULT;

   /** The config value. Stored encoded: reads multiply by 2123374515, writes by -1843288197. */
   int value;
}
