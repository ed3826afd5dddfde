/*
 * Decodes per-actor update blocks from a Cursor and sends a sync packet. applyUpdate tests mask
 * bits: bit 2 sets an animation from one byte, and bit 1 reads a sequence id and a count, then
 * clears, restarts, stops, keeps or replaces the actor's current sequence. sendSyncPacket writes
 * two shorts into a SYNC packet and sends it on the client's connection. Any RuntimeException is
 * rethrown through ExceptionWrapper with a short tag.
 */
package unnamed;

public final class ActorSync {

   int flags;

   int sequence;
   int x;

   int y;

   int mask;
   int speed;
   int health;
   int count;
   int timer;
   int slot;

   int state;
   int hp;
   int target;
   int delay;
   int mode;
   int id;
   int step;
   int step2;

   static final int FLAG_ONE = 1;

   static final int LIMIT = 90;

   static void applyUpdate(Actor2 actor, Cursor s, int mask, int fillerFlag) {
      try {
         // Bit 2 is handled before bit 1, so its byte is read first from the cursor; swapping the
         // blocks would shift the later reads.
         if (0 != (mask & 2)) {
            if(fillerFlag == -1119970024) {
               throw new IllegalStateException();
            }

             actor.setAnimation(s.readByteAlt(-2000312324), (byte) 1);
         }

         if (0 != (mask & 1)) {
            if(fillerFlag == -1119970024) {
               throw new IllegalStateException();
            }

            // Both values are read before any branch, so the cursor advances by the same amount
            // whether the sequence is applied, kept or cleared.
            int requested = Buffer4.readShortLEStatic(s, -2143511103);
            int count = Buffer4.readNegUnsignedStatic(s, -850699522);

            // 65535 clears the current sequence
            if (65535 == requested) {
               if(fillerFlag == -1119970024) {
                  throw new IllegalStateException();
               }

               actor.anim.set(-1, 157174900);
               actor.anim.reset(1366551435);
               actor.animationDelay = -90298645 * count;
            } else {
               RunLayout layout = Location3.findLayout(actor.anim, (byte) -16);

               if (layout != null ) {
                  // When the requested sequence is the one already running, layout.restartMode
                  // decides: 1 restarts it with the new delay, 2 stops it, and any other value
                  // leaves it. No replacement follows in any of these cases.
                  if (requested == actor.getSeqId((byte) 25)) {
                     if(fillerFlag == -1119970024) {
                        throw new IllegalStateException();
                     }

                     int stage = -2037546215 * layout.restartMode;
                     if (stage == 1) {
                        if(fillerFlag == -1119970024) {
                           throw new IllegalStateException();
                        }

                        actor.anim.reset(-589711570);
                        actor.animationDelay = count * -90298645;
                     }

                     if (2 == stage) {
                        if(fillerFlag == -1119970024) {
                           throw new IllegalStateException();
                        }

                        actor.anim.stop((byte) 54);
                     }

                     return;
                  }

                  // Both delayB values are multiplied by the same factor before they are compared;
                  // if the requested definition's value is lower, the running sequence stays.
                  if (Definition.forId(requested, -68207368).delayB * -4073031 < layout.delayB * -4073031) {
                     return;
                  }
               }

               // This is reached when there is no layout for the current animation, or when the
               // new sequence wins the delayB comparison.
               actor.anim.set(requested, -1937852545);
               actor.anim.reset(-1155488089);
               actor.animationDelay = count * -90298645;

            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "es.ah(" + ')');
      }
   }

   ActorSync() {
   }

   static void sendSyncPacket(int id, int count, byte fillerFlag) {
      try {
         Packet packet = PacketBuilder.create(PacketType.SYNC, client.connection.channel, (byte) 34);
         // count is written before id, the reverse of the parameter order.
         Buffer4.writeShort(packet.buffer, count, (byte) -34);
         packet.buffer.writeShortLEAdd(id, -87580113);
         Network.send(client.connection, packet, (byte) -19);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "es.fp(" + ')');
      }
   }
}
