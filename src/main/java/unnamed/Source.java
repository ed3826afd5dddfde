package unnamed;

/**
 * Where a sample's PCM comes from: one sound file (group, file) of an archive. LazyValue resolves
 * it once, on first use.
 */
public class Source {

   final Archive2 archive;
   final int group;
   final int file;

   Source(Archive2 archive, int group, int file) {
      this.archive = archive;
      this.group = group;
      this.file = file;
   }

   /**
    * A source for the file, or null when the archive holds no such file.
    */
   static Source load(Archive2 archive, int group, int file) {
      if (archive == null || Adapter.getFileCount(archive, group, (byte) 0) <= 0) {
         return null;
      }
      return new Source(archive, group, file);
   }

   static Source decode(Archive2 archive, int group, int file) {
      return load(archive, group, file);
   }

   /**
    * Decodes and renders the sound; gives fallback back when the file cannot be read.
    */
   TileData resolve(TileData fallback) {
      SoundTrack track = SoundTrack.loadFromStream(this.archive, this.group, this.file);
      return track == null ? fallback : track.renderMain();
   }
}
