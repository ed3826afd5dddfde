/*
 * Adapts a clan channel member, held as a world number, a name source and a rank byte, to the
 * ClanChannelMember interface, and adds a static routine that draws a location marker for the
 * current target. The getters read the fields directly. getName cleans the text from the
 * DisplayName source, and getRank turns the stored byte into a ClanRank through client.toClanRank.
 * dispatchTarget picks one of four ways to find the target's position and passes the result to
 * FileCacheEntry.drawLocation.
 */
package unnamed;

import java.util.Iterator;

import net.runelite.api.Nameable;
import net.runelite.api.clan.ClanChannelMember;
import net.runelite.api.clan.ClanRank;

public class ClanChannelMemberImpl implements ClanChannelMember {

   static final int VALUE_31 = 31;
   public int worldId;
   public DisplayName nameSource;
   static final byte VALUE_1 = 1;
   public byte rankIndex;
   static final int VALUE_72 = 72;
   static final int VALUE_88 = 88;
   static final int VALUE_200 = 200;

   @Override
   public int getWorld() {
      // Returns worldId multiplied by a fixed constant, with int overflow, rather than the raw
      // field, so code that reads worldId directly sees a different number.
      return -508967761 * this.worldId;
   }

   public byte getRankIndex() {
      return this.rankIndex;
   }

   @Override
   public int compareTo(Nameable other) {
      // Orders by String.compareTo of the two names; if either name is null, a
      // NullPointerException is thrown, and getName can return null.
      return this.getName().compareTo(other.getName());
   }

   @Override
   public String getName() {
      DisplayName source = this.getNameSource();
      if(source == null) {
         return null;
      } else {
         String name = source.getName();
         // Non-breaking spaces (U+00A0) become plain spaces, so sorting and display see ordinary
         // spaces; a missing source or a missing name yields null.
         return name == null?null:name.replace('\u00a0', ' ');
      }
   }

   ClanChannelMemberImpl() {
   }

   public DisplayName getNameSource() {
      return this.nameSource;
   }

   @Override
   public String getPrevName() {
      // No earlier name is tracked here, so this always returns null.
      return null;
   }

   @Override
   public ClanRank getRank() {
      return client.toClanRank(this.getRankIndex());
   }

   /**
    * Mode 1 finds a player by the target's entity id in the world views' player maps, mode 2
    * converts the target's world coordinates into the matching world view, mode 3 uses
    * Actor2.findState, and mode 4 looks the id up in ElementType2.activeHandler; any other mode
    * draws nothing, and every branch uses PlayerContext.slots[1] and the given size.
    */
   static void dispatchTarget(PathInfo pathInfo, int drawX, int drawY, int drawZ, Size size, int mode, byte check) {
      try {
         if(mode == 1) {
            // A check value other than 16 throws IllegalStateException here, which the catch block
            // rethrows wrapped.
            if(check != 16) {
               throw new IllegalStateException();
            }

            int targetId = client.targetInfo.getEntityId(-134590728);
            Object found = null;
            Iterator iterator = client.worldViews.iterator();

            while(true) {
               if(!iterator.hasNext()) {
                  break;
               }

               // Inside the loop a bad check returns silently without drawing, unlike the throwing
               // tests elsewhere.
               if(check != 16) {
                  return;
               }

               PathInfo candidate = (PathInfo)iterator.next();
               // The search stops at the first world view whose playerMap holds the id, so later
               // views are never consulted.
               PlayerEntity state = (PlayerEntity)candidate.playerMap.get(targetId);
               if(state != null) {
                  if(check != 16) {
                     throw new IllegalStateException();
                  }

                  found = state;
                  break;
               }
            }

            // found stays null when no world view holds the id, and then nothing is drawn.
            PlayerEntity player = (PlayerEntity)found;
            if(player != null) {
               FileCacheEntry.drawLocation(player.getSceneId(-827026010), player.baseX * 222126483, player.baseY * 1232115851, drawX, drawY, drawZ, PlayerContext.slots[1], size, 1483696200);
            }
         } else if(2 == mode) {
            if(check != 16) {
               throw new IllegalStateException();
            }

            PathInfo located = client.worldViews.findWorldViewAt(client.targetInfo.getWorldX(598423926), Definitions.getWorldY(client.targetInfo, 1622660627), (byte) 21);
            // Each local coordinate is the target's world coordinate minus the located view's
            // scaled origin, passed through Coordinate.normalize, plus the target's sub-tile
            // offset.
            FileCacheEntry.drawLocation(located, Coordinate.normalize(client.targetInfo.getWorldX(-1342074702) - located.originX * 1129685275, -848938294) + Definitions.getOffsetX(client.targetInfo, (byte) 32), Coordinate.normalize(Definitions.getWorldY(client.targetInfo, 239031881) - located.originY * -1011578259, -10777269) + client.targetInfo.getOffsetY(-1744211528), drawX, drawY, drawZ, PlayerContext.slots[1], size, 1483696200);
         } else if(mode == 3) {
            if(check != 16) {
               throw new IllegalStateException();
            }

            SceneEntity entity = Actor2.findState(client.targetInfo.getEntityId(-1264022261), client.worldViews, 1050129070);
            if(entity != null) {
               FileCacheEntry.drawLocation(entity.getSceneId(-1745962132), entity.baseX * 222126483, entity.baseY * 1232115851, drawX, drawY, drawZ, PlayerContext.slots[1], size, 1483696200);
            }
         } else if(4 == mode) {
            if(check != 16) {
               throw new IllegalStateException();
            }

            int targetId = client.targetInfo.getEntityId(-1177729118);
            // When no element is registered under the id, nothing is drawn.
            Actor2 actor = (Actor2)ElementType2.activeHandler.elements.get(targetId);
            if(actor != null) {
               if(check != 16) {
                  throw new IllegalStateException();
               }

               FileCacheEntry.drawLocation(ElementType2.activeHandler, actor.getTileX(-1735863913), actor.getTileY(-346044403), drawX, drawY, drawZ, PlayerContext.slots[1], size, 1483696200);
            }
         }

      } catch (RuntimeException e) {
         // Every RuntimeException, including those raised by the check tests, is rethrown through
         // ErrorWrapper with a fixed label.
         throw ErrorWrapper.wrap(e, new StringBuilder().append("hx.ap(").append(')').toString());
      }
   }

}
