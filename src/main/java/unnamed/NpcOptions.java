package unnamed;

import java.util.Set;

import com.google.common.collect.ImmutableSet;

/**
 * The menu opcodes of the options on an NPC (9 to 13).
 */
public final class NpcOptions {

   static final Set<Integer> OPCODES = ImmutableSet.of(9, 10, 11, 12, 13);

   static boolean contains(int opcode, int guard) {
      return OPCODES.contains(opcode);
   }
}
