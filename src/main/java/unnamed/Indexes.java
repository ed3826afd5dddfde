package unnamed;

/**
 * The archive of sound effects (one group per effect; file 0 synthesised, file 1 sampled).
 */
public class Indexes {

   static Adapter soundArchive;
}
