package unnamed;

/**
 * A skeletal ("Maya") animation as sequences use it: the skeleton it poses and its curve tracks.
 * Entries are kept in RunLayout.modelCache under their id; an entry whose data has not arrived yet
 * loads when it is next asked whether it is loaded.
 *
 * <p>This project's own layout of file 0 of group id in the skeletal archive (big-endian): the
 * skeleton's group in the base archive (u16), the format version (u8), then the track list that
 * CurveCache.decode reads. File 0 of the skeleton's group is decoded by ModelData.
 */
public class ModelEntry extends CurveCache {

   final Adapter archive;
   final Adapter baseArchive;
   final int id;
   ModelData skeleton;
   boolean loaded;

   ModelEntry(Adapter archive, Adapter baseArchive, int id) {
      this.archive = archive;
      this.baseArchive = baseArchive;
      this.id = id;
   }

   /**
    * The cached entry of id, or a new one (cached even before it has loaded); null when the
    * archives are not set.
    */
   static ModelEntry forId(int id) {
      ModelEntry entry = (ModelEntry) RunLayout.modelCache.get(id);
      if (entry == null) {
         entry = MayaFactory.create(MayaArchive.archive, BaseArchive.archive, id, 88306629);
         if (entry != null) {
            RunLayout.modelCache.put(entry, id);
         }
      }
      return entry;
   }

   /** True once skeleton and tracks are decoded; until then each call tries to load them. */
   boolean isLoaded(int guard) {
      if (!this.loaded) {
         this.load();
      }
      return this.loaded;
   }

   boolean isReady() {
      return this.isLoaded(0);
   }

   boolean hasTransparency(byte guard) {
      return this.transparent;
   }

   /** Decodes the entry when its file and its skeleton's file are both in memory. */
   void load() {
      byte[] data = this.archive.getFile(this.id, 0, 0);
      if (data == null) {
         return;
      }
      PacketBuffer2 buffer = new PacketBuffer2(data);
      int skeletonId = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
      byte[] skeletonData = this.baseArchive.getFile(skeletonId, 0, 0);
      if (skeletonData == null) {
         return;
      }
      this.skeleton = new ModelData(skeletonId, skeletonData);
      int version = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
      new ReadTask(this, buffer, version).call();
      this.loaded = true;
   }
}
