package unnamed;

import java.security.SecureRandom;
import java.util.concurrent.Callable;

/**
 * Seeds a SecureRandom on RandomSeedLoader's executor; drawing one value forces the seeding.
 */
public class SeedTask implements Callable {
   @Override
   public Object call() {
      SecureRandom random = new SecureRandom();
      random.nextInt();
      return random;
   }
}
