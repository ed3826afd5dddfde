package unnamed;

/**
 * Loads every sprite of one sprite file (see SpriteCache for the layout) as palette sprites;
 * SoundEngine.loadByName is the form that takes the group and file names.
 */
public class SoundLoader {

   /**
    * The sprites of file in group of archive, or null while the group is not in memory or when the
    * ids are unknown.
    */
   static Asset[] load(Adapter archive, int group, int file, byte guard) {
      byte[] data = archive.getFile(group, file, 0);
      if (data == null) {
         return null;
      }
      SpriteCache.decode(data);
      Asset[] sprites = new Asset[SpriteCache.pixels.length];
      for (int i = 0; i < sprites.length; ++i) {
         Asset sprite = new Asset();
         sprite.width = SpriteCache.frameWidth;
         sprite.height = SpriteCache.frameHeight;
         sprite.padX = SpriteCache.xOffsets[i];
         sprite.padY = SpriteCache.yOffsets[i];
         sprite.subWidth = SpriteCache.widths[i];
         sprite.subHeight = SpriteCache.heights[i];
         sprite.palette = SpriteCache.palette;
         sprite.pixels = SpriteCache.pixels[i];
         sprites[i] = sprite;
      }
      SpriteCache.clear();
      return sprites;
   }
}
