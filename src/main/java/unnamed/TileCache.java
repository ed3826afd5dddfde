package unnamed;

/**
 * The world map's rendered squares at one zoom, in pixels per tile: WorldMapLoader makes one per
 * zoom level on first use and hands it to each square it renders. The static getCount, read
 * before a song request, is the music volume of the preferences.
 */
public class TileCache {

   /** Pixels per tile. */
   final int zoom;
   /** Pixels along one side of a rendered square of 64 by 64 tiles; set by init. */
   int squareSize;

   TileCache(int zoom) {
      this.zoom = zoom;
   }

   /** Called once after construction, before the first square is rendered. */
   void init(int guard) {
      this.squareSize = 64 * this.zoom;
   }

   /** The music volume (0 is off), or 0 before the preferences are loaded. */
   static int getCount(int guard) {
      return Storage.preferences == null ? 0 : Storage.preferences.getMusicVolume();
   }
}
