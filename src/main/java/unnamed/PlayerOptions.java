package unnamed;

import java.util.Set;

import com.google.common.collect.ImmutableSet;

/**
 * The menu opcodes of the options on a player (44 to 51).
 */
public final class PlayerOptions {

   static final Set<Integer> OPCODES = ImmutableSet.of(44, 45, 46, 47, 48, 49, 50, 51);

   static boolean contains(int opcode, byte guard) {
      return OPCODES.contains(opcode);
   }
}
