package unnamed;

import java.util.Set;

import com.google.common.collect.ImmutableSet;

/**
 * The menu opcodes of the options on a scene object (3 to 6 and 1001).
 */
public final class ObjectOptions {

   static final Set<Integer> OPCODES = ImmutableSet.of(3, 4, 5, 6, 1001);

   static boolean contains(int opcode, int guard) {
      return OPCODES.contains(opcode);
   }
}
