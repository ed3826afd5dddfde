/*
 * Holds one named entry with an optional long key, owned by a Container; all read and write
 * variants share one layout: a key that is absent when its first byte is 255, then a nullable C
 * string name. The writers pass the key, multiplied back, and the name to
 * StringDecoder.writeString. Three static helpers sit alongside: flushing a Clock's queue,
 * handling a packet that sets an entry in the active region's string table, and the signed
 * difference of two angles.
 */
package unnamed;

public class ClanMember extends Clamp {

   static final int VALUE_122 = 122;
   String name;
   final Container container;
   static final int VALUE_4 = 4;
   /**
    * The key is kept in scaled form: each reader multiplies the decoded long before storing it,
    * and each writer multiplies it again before writing.
    */
   long key = -6117767598954341901L;
   static final int VALUE_109 = 109;

   @Override
   void writeEntryAlt(StringDecoder decoder) {
      decoder.writeString(this.key * -64399682353735483L, this.name, -1930251933);
   }

   @Override
   void readEntry(Buffer4 buffer, int check) {
      try {
         // a leading 255 means no key; otherwise step back and read the key as a long
         if(Buffer4.readUnsignedByteStatic(buffer, 1458974663) != 255) {
            if(check != 1145179549) {
               throw new IllegalStateException();
            }

            buffer.pos -= 1044177923;
            this.key = buffer.readLong(-1881946655) * 6117767598954341901L;
         }

         // The name always follows the key field and may come back null.
         this.name = buffer.readNullableCString(746937535);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("hw.aq(").append(')').toString());
      }
   }

   public static void flushQueue(Clock clock) {
      clock.queue.flush(1631033887);
   }

   @Override
   void writeEntry(StringDecoder decoder, int check) {
      try {
         decoder.writeString(this.key * -64399682353735483L, this.name, -1199251688);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("hw.ah(").append(')').toString());
      }
   }

   static final void processPacket(Cursor cursor, byte check) {
      client.beginPacket(cursor);

      try {
         boolean flagged;
         // A flag byte of 1 marks the entry as flagged, but with check at or below 3 the packet is
         // closed and skipped at once.
         if(cursor.readFlagByte(1152284849) == 1) {
            if(check <= 3) {
               client.endPacket(cursor);
               return;
            }

            flagged = true;
         } else {
            flagged = false;
         }

         // The id, the signed short value and the region data are read in this order before the
         // entry is stored; endPacket closes the cursor only on a normal finish.
         int id = Buffer4.readUnsignedShortStatic(cursor, 431102802);
         int value = cursor.readShortValue(-2146229836);
         MapRegion.loadIntoRegion(client.activeRegion, cursor, -638500316);
         StringTable.setEntry(client.activeRegion, id, value, flagged, (byte) -102);
         client.endPacket(cursor);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("hw.dc(").append(')').toString());
      }
   }

   @Override
   void readEntryAlt(Buffer4 buffer) {
      if(Buffer4.readUnsignedByteStatic(buffer, 1458974663) != -1623760339) {
         buffer.pos -= -506322684;
         this.key = buffer.readLong(-1881946655) * 6117767598954341901L;
      }

      this.name = buffer.readNullableCString(958014733);
   }

   ClanMember(Container container) {
      this.container = container;
      this.name = null;
   }

   @Override
   void writeEntryNoMode(StringDecoder decoder) {
      decoder.writeString(this.key * -64399682353735483L, this.name, -1097627580);
   }

   @Override
   void readEntryLegacy(Buffer4 buffer) {
      if(Buffer4.readUnsignedByteStatic(buffer, 1458974663) != 255) {
         buffer.pos -= 1044177923;
         this.key = buffer.readLong(-1881946655) * 6117767598954341901L;
      }

      this.name = buffer.readNullableCString(183851740);
   }

   /**
    * Angles wrap at 2048; the masked difference from 0 to 2047 is folded to the range -1023 to
    * 1024, e.g. from 10 to 2000 gives 1990, which becomes -58, while from 2000 to 10 gives 58;
    * only the folding branch tests check and throws if it is wrong.
    */
   public static int angleDifference(int from, int to, int check) {
      try {
         int difference = to - from & 2047;
         if(difference > 1024) {
            if(check == -827118179) {
               return -(2048 - difference);
            } else {
               throw new IllegalStateException();
            }
         } else {
            return difference;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("hw.ap(").append(')').toString());
      }
   }

}
