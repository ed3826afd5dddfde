package unnamed;

/**
 * A palette sprite of a set loaded from an archive by group and file name.
 */
public class Asset extends MapIcon {
}
