package unnamed;

/**
 * Draw priority of an NPC, set by definition opcodes 99 (raised) and 100 (lowered).
 */
public enum ObjectKind {
   NORMAL,
   ALTERNATE,
   SECONDARY;

   static final ObjectKind HIGH = ALTERNATE;
   static final ObjectKind LOW = SECONDARY;
}
