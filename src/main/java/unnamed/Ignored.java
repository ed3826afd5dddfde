package unnamed;

/**
 * One byte per tile of each scene level (4 x 104 x 104), made anew by ChatComparator.initArrays.
 */
public class Ignored {
   static byte[][][] sharedTables;
}
