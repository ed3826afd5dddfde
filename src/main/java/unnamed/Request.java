package unnamed;

import java.util.Arrays;

/**
 * A request that the input handler resolves for a slot: the answer for each slot, -1 where none
 * has been given.
 */
public class Request {
   final int[] answers;

   Request(int slots) {
      this.answers = new int[slots];
      Arrays.fill(this.answers, -1);
   }
}
