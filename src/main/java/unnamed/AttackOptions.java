package unnamed;

import java.util.Set;

import com.google.common.collect.ImmutableSet;

/**
 * The menu opcodes that cast a spell (a selected widget) on an NPC or a player (8 and 15).
 */
public final class AttackOptions {

   static final Set<Integer> OPCODES = ImmutableSet.of(8, 15);

   static boolean contains(int opcode, int guard) {
      return OPCODES.contains(opcode);
   }
}
