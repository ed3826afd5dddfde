package unnamed;

import java.util.ArrayList;

/**
 * Static holder: the world view that location changes go to, the marker sprites drawn over
 * located players, and the hand-over of music entries to the entity queue.
 */
public class PlayerContext {

   /** The world view whose scene location changes are applied to. */
   static Scene current;
   /** Marker sprites; slot 1 marks a located player on the map. */
   static MapOverlay[] slots = new MapOverlay[2];

   /**
    * Moves the entries that name an archive and a size into the active queue (see
    * EntityQueue.collectActive); immediate keeps the current selection.
    */
   static void ingestEntries(ArrayList entries, boolean immediate, int guard) {
      EntityQueue.collectActive(entries, immediate);
   }

   PlayerContext() {
   }
}
