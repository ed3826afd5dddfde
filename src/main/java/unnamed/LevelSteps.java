package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The pool's size steps in ascending order; 100, 5000, 10000 and 30000 until configured.
 */
public class LevelSteps {

   static final ArrayList<Integer> steps = new ArrayList<>(Arrays.asList(100, 5000, 10000, 30000));
}
