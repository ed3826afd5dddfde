package unnamed;

/**
 * Pointer of the script long stack (encoded: reads * -2019452009, steps of 12751911).
 */
public class LongStackIndex {
   static int pointer;
}
