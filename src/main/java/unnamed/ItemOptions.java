package unnamed;

import java.util.Set;

import com.google.common.collect.ImmutableSet;

/**
 * The menu opcodes that use an item on a player or an NPC (14 and 7).
 */
public final class ItemOptions {

   static final Set<Integer> OPCODES = ImmutableSet.of(7, 14);

   static boolean contains(int opcode, int guard) {
      return OPCODES.contains(opcode);
   }
}
