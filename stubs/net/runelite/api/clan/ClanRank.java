// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api.clan;

/**
 * A clan rank: the rank number the client keeps for a member.
 */
public final class ClanRank {
   private final int rank;

   public ClanRank(int rank) {
      this.rank = rank;
   }

   public int getRank() {
      return rank;
   }

   @Override
   public boolean equals(Object o) {
      return o instanceof ClanRank && ((ClanRank) o).rank == rank;
   }

   @Override
   public int hashCode() {
      return rank;
   }

   @Override
   public String toString() {
      return "ClanRank(" + rank + ")";
   }
}
