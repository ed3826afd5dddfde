// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api;

/**
 * What a menu entry does. The id is the action number the client stores in its menu arrays and
 * dispatches on when an entry is clicked; the numbers below are the ones the client's own code
 * builds and handles (NPC options 9 to 13, player options 44 to 51, ground-item options 18 to
 * 22, object options 3 to 6 and 1001, examines 1002 to 1004, and so on). A deprioritized entry is
 * stored with 2000 added, which the callers take off before {@link #of(int)}.
 * <p>
 * Where two names stand for one number, {@link #of(int)} gives the one declared first. The two
 * host-added actions use numbers the client never builds, so its own dispatch passes them by.
 */
public enum MenuAction {
   GAME_OBJECT_FIRST_OPTION(3),
   GAME_OBJECT_SECOND_OPTION(4),
   GAME_OBJECT_THIRD_OPTION(5),
   GAME_OBJECT_FOURTH_OPTION(6),
   ITEM_USE_ON_NPC(7),
   WIDGET_TARGET_ON_NPC(8),
   NPC_FIRST_OPTION(9),
   NPC_SECOND_OPTION(10),
   NPC_THIRD_OPTION(11),
   NPC_FOURTH_OPTION(12),
   NPC_FIFTH_OPTION(13),
   ITEM_USE_ON_PLAYER(14),
   WIDGET_TARGET_ON_PLAYER(15),
   GROUND_ITEM_FIRST_OPTION(18),
   GROUND_ITEM_SECOND_OPTION(19),
   GROUND_ITEM_THIRD_OPTION(20),
   GROUND_ITEM_FOURTH_OPTION(21),
   GROUND_ITEM_FIFTH_OPTION(22),
   WALK(23),
   /** Select a widget (a spell) to use on a target. */
   WIDGET_TARGET(25),
   /** Continue a paused dialogue. */
   WIDGET_CONTINUE(30),
   PLAYER_FIRST_OPTION(44),
   PLAYER_SECOND_OPTION(45),
   PLAYER_THIRD_OPTION(46),
   PLAYER_FOURTH_OPTION(47),
   PLAYER_FIFTH_OPTION(48),
   PLAYER_SIXTH_OPTION(49),
   PLAYER_SEVENTH_OPTION(50),
   PLAYER_EIGHTH_OPTION(51),
   /** A widget's op. */
   CC_OP(57),
   WIDGET_TARGET_ON_WIDGET(58),
   GAME_OBJECT_FIFTH_OPTION(1001),
   EXAMINE_OBJECT(1002),
   EXAMINE_NPC(1003),
   EXAMINE_ITEM_GROUND(1004),
   /** A widget's op listed below the others. */
   CC_OP_LOW_PRIORITY(1007),
   /**
    * Spell casts, named after their target. On an NPC, a player or a widget they share the
    * number of the widget-target action declared above.
    */
   CAST_ON_OBJECT(2),
   CAST_ON_LOC(2),
   CAST_ON_NPC(8),
   CAST_ON_PLAYER(15),
   CAST_ON_GROUND_ITEM(17),
   CAST_ON_ITEM_GROUND_ITEM(17),
   CAST_ON_WIDGET(58),
   /** An entry the host adds for a widget. */
   RUNELITE_WIDGET(1500),
   /** An entry the host adds for a player. */
   RUNELITE_PLAYER(1501),
   /** Any number not listed here. */
   UNKNOWN(-1);

   private final int id;

   MenuAction(int id) {
      this.id = id;
   }

   /** The action number stored in the client's menu arrays. */
   public int getId() {
      return id;
   }

   /** The action with the given number, or UNKNOWN. */
   public static MenuAction of(int id) {
      for (MenuAction action : values()) {
         if (action.id == id) {
            return action;
         }
      }
      return UNKNOWN;
   }
}
