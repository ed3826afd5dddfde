package unnamed;

/**
 * Something ranked by a priority level; a level of 1 or below is low (CacheManager.isLowPriority).
 */
public class Priority {

   /** Stored times -1122015003 (read * -2060315411). */
   int level;
}
