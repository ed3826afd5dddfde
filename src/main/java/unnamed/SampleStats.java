package unnamed;

/**
 * The sample count that the input handler reports.
 */
public class SampleStats {
   /** Stored encoded: reads multiply by 594523323, writes by 624980083. */
   static int sampleCount;
}
