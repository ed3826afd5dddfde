// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api;

/**
 * Type of a chat line. The client keeps one line buffer per numeric chat type and hands the
 * number to {@link #of(int)}.
 * <p>
 * The client's own code names none of these numbers, so the clan types carry no number here
 * ({@link #NO_TYPE}) and {@code of} gives {@link #UNKNOWN} for every number. The CLAN_GIM
 * variants are never looked up by number: the client picks them from a '|' prefix on a clan line.
 */
public enum ChatMessageType {
   CLAN_CHAT(ChatMessageType.NO_TYPE),
   CLAN_GIM_CHAT(ChatMessageType.NO_TYPE),
   CLAN_MESSAGE(ChatMessageType.NO_TYPE),
   CLAN_GIM_MESSAGE(ChatMessageType.NO_TYPE),
   UNKNOWN(ChatMessageType.NO_TYPE);

   /** Marks a type whose number the client's code does not show. */
   public static final int NO_TYPE = -1;

   private final int type;

   ChatMessageType(int type) {
      this.type = type;
   }

   /** The client's number for this type, or NO_TYPE. */
   public int getType() {
      return type;
   }

   /** The type with the given number, or UNKNOWN when no type has it. */
   public static ChatMessageType of(int type) {
      if (type != NO_TYPE) {
         for (ChatMessageType value : values()) {
            if (value.type == type) {
               return value;
            }
         }
      }
      return UNKNOWN;
   }
}
