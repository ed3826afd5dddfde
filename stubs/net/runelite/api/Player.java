// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api;

import java.awt.Shape;

/**
 * A player in the scene.
 */
public interface Player extends Actor {
   int getId();

   String getName();

   int getCombatLevel();

   int getTeam();

   boolean isFriend();

   boolean isFriendsChatMember();

   boolean isClanMember();

   /** The player's appearance. */
   Object getPlayerComposition();

   HeadIcon getOverheadIcon();

   int getSkullIcon();

   void setSkullIcon(int skullIcon);

   int getFootprintSize();

   /** The outline of the player's model on the canvas, or null. */
   Shape getConvexHull();

   int getRenderPriority();

   int getCycle();
}
