package unnamed;

/**
 * Array lengths of the byte-array pool's size classes (set by IntScale.configureLevels).
 */
public class LevelConfig {

   static int[] levels;
}
