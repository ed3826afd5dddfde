package unnamed;

import java.security.SecureRandom;

/**
 * Builds a SecureRandom on the spot when the background seeding of RandomSeedLoader failed.
 */
public class SeedFallback {
   static SecureRandom create(int unused) {
      SecureRandom random = new SecureRandom();
      random.nextInt();
      return random;
   }
}
