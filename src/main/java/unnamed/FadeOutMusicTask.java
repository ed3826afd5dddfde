package unnamed;

/**
 * One int per scene row or column (104), made anew by ChatComparator.initArrays.
 */
public class FadeOutMusicTask {
   static int[] lineBuffer;
}
