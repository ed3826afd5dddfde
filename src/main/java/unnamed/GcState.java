package unnamed;

import java.lang.management.GarbageCollectorMXBean;

/**
 * The garbage collector whose collection time GcLoadTracker samples.
 */
public class GcState {
   static GarbageCollectorMXBean gcBean;
}
