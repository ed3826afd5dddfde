// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api;

/**
 * Icon shown over a player's head.
 */
public enum HeadIcon {
   MELEE,
   RANGED,
   MAGIC,
   RETRIBUTION,
   SMITE,
   REDEMPTION,
   RANGE_MAGE,
   RANGE_MELEE,
   MAGE_MELEE,
   RANGE_MAGE_MELEE,
   WRATH,
   SOUL_SPLIT,
   DEFLECT_MELEE,
   DEFLECT_RANGE,
   DEFLECT_MAGE
}
