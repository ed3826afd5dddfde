package unnamed;

/**
 * One row of the client's player list (client.trackedPlayers) copied at one index by
 * Scheduler.captureSnapshot and kept in JsonReader.snapshot: id, level, tile x and y, health,
 * name, flags, speed and icon.
 *
 * Encoded fields (reads / writes): id * -887347519 / * -600479423, level * -2023171931 / *
 * 1680559917, x * 1478788395 / * -1654124157, y * -563513873 / * -1857136369, hp * 1921966391 / *
 * 346072199, speed * -2005316729 / * 1836485175.
 */
public class Snapshot {

   int id;
   int level;
   int x;
   int y;
   int hp;
   String name;
   int flags;
   int speed;
   int icon;

   Snapshot() {
   }
}
