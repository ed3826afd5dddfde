package unnamed;

/**
 * A world-map floor definition: the colour the world map paints a tile whose underlay or overlay
 * id names it. Definitions are read from group 3 of the config archive by id and kept in cache
 * (see WorldMapArea.loadMapData). A record is a list of opcodes ending with 0; opcode 1 carries
 * the colour as a 24-bit RGB value.
 * <p>
 * Several classes also keep an unrelated sprite in a static of this type.
 */
public class MapLayer {

   static ObjectCache cache = new ObjectCache(64);

   /** RGB colour, 0 when the record gives none. */
   int color;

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
      }
   }
}
