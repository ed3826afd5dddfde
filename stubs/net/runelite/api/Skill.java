// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api;

/**
 * A stat of the player. The constants follow the order of the client's stat arrays (experience,
 * real and boosted level), so a stat's ordinal is its index there. The client's code names no
 * stat, so each constant carries its index; the count is the client's SKILL_SLOTS (28).
 */
public enum Skill {
   STAT_0, STAT_1, STAT_2, STAT_3, STAT_4, STAT_5, STAT_6,
   STAT_7, STAT_8, STAT_9, STAT_10, STAT_11, STAT_12, STAT_13,
   STAT_14, STAT_15, STAT_16, STAT_17, STAT_18, STAT_19, STAT_20,
   STAT_21, STAT_22, STAT_23, STAT_24, STAT_25, STAT_26, STAT_27
}
