package unnamed;

/**
 * A world-map floor definition: the colour the world map paints a tile whose underlay or overlay
 * id names it. Definitions are read from group 3 of the config archive by id and kept in cache
 * (see WorldMapArea.loadMapData). A record is a list of opcodes ending with 0; opcode 1 carries
 * the colour as a 24-bit RGB value.
 * <p>
 * The same group-3 records are the body kits of the character design (MapBuilder.buildMap,
 * PlayerComposition): the project's own kit opcodes are 2 the body part (u8: 0..6 for the male
 * body, 7..13 for the female body), 3 not selectable in the design, 4 the models (count u8, then
 * u16 ids) and 40 recolours (count u8, then pairs of u16 from, to).
 * <p>
 * Several classes also keep an unrelated sprite in a static of this type.
 */
public class MapLayer {

   static ObjectCache cache = new ObjectCache(64);

   /** RGB colour, 0 when the record gives none. */
   int color;
   /** The body part of a kit, -1 for none. */
   int bodyPart = -1;
   /** Set when the design does not offer the kit. */
   boolean skip;
   /** The model ids of a kit. */
   int[] models;
   short[] recolorFrom;
   short[] recolorTo;

   MapLayer() {
   }

   void decode(PacketBuffer2 buffer, int guard) {
      while (true) {
         int opcode = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
         if (opcode == 0) {
            return;
         }

         if (opcode == 1) {
            this.color = buffer.readMedium(guard);
         }
         if (opcode == 2) {
            this.bodyPart = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
         } else if (opcode == 3) {
            this.skip = true;
         } else if (opcode == 4) {
            this.models = new int[PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663)];
            for (int index = 0; index < this.models.length; ++index) {
               this.models[index] = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
            }
         } else if (opcode == 40) {
            int count = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
            this.recolorFrom = new short[count];
            this.recolorTo = new short[count];
            for (int index = 0; index < count; ++index) {
               this.recolorFrom[index] = (short) PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
               this.recolorTo[index] = (short) PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
            }
         }
      }
   }

   /** Whether a kit is for the body part of the body type (0 male, 1 female). */
   static boolean matches(MapLayer kit, int bodyPart, int bodyType, int guard) {
      return kit.bodyPart == bodyPart + (bodyType == 1 ? 7 : 0);
   }

   /** The kit's models merged and recoloured; null while a model file is missing. */
   ModelBuilder buildModel() {
      ModelBuilder[] parts = new ModelBuilder[this.models.length];
      for (int index = 0; index < this.models.length; ++index) {
         parts[index] = ModelBuilder.load(ModelArchive.cache, this.models[index], 0);
         if (parts[index] == null) {
            return null;
         }
      }
      ModelBuilder builder = parts.length == 1 ? parts[0] : new ModelBuilder(parts, parts.length);
      if (this.recolorFrom != null) {
         for (int index = 0; index < this.recolorFrom.length; ++index) {
            builder.recolor(this.recolorFrom[index], this.recolorTo[index]);
         }
      }
      return builder;
   }
}
