package unnamed;

import java.util.Set;

import com.google.common.collect.ImmutableSet;

/**
 * The menu opcodes of the options on a ground item (18 to 22).
 */
public final class GroundItemOptions {

   static final Set<Integer> OPCODES = ImmutableSet.of(18, 19, 20, 21, 22);

   static boolean contains(int opcode, byte guard) {
      return OPCODES.contains(opcode);
   }
}
