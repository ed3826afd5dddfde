package unnamed;

/**
 * One weighted frame sound of an animation: where it plays (type 0 = without coordinates), which
 * sound, its two delays and its weight in the 1..100 roll. Fields hold encoded values.
 */
public class SpawnEntry {

   int type;
   int soundId;
   int delayA;
   int delayB;
   int weight;
}
