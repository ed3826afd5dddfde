/*
 * Hash table of intrusive doubly linked nodes. Each bucket is a sentinel LinkNode whose next4 and
 * previous links form a circular list, and a node goes to the bucket chosen by keyHash & (size -
 * 1). Insertion first calls remove when the node has a previous link, then appends it just before
 * the sentinel, so bucket scans run in insertion order. takeNode leaves the cursor field on the
 * node after its match. iterate resets and returns one shared iterator, so two loops started from
 * it interfere, while iterator returns a fresh one each time.
 */
package unnamed;

import java.util.Iterator;

import net.runelite.api.IndexedObjectSet;

public final class NodeHashTable2 implements Iterable, IndexedObjectSet {

   /**
    * Bucket count. The mask keyHash & (size - 1) reaches every bucket only when size is a power of
    * two; for example, size 8 sends key 21 to bucket 21 & 7 = 5.
    */
   int size;
   /**
    * Each entry is a sentinel: never null and never returned by a lookup. An empty bucket's
    * sentinel links to itself both ways.
    */
   LinkNode[] buckets;
   /**
    * Created once in the constructor and handed out by iterate after a reset.
    */
   final NodeIterator2 sharedIterator;
   /**
    * Set by takeNode to the node after its match, or to null when nothing matched; both clear
    * methods also set it to null.
    */
   LinkNode cursor;

   public NodeHashTable2(int size) {
      this.size = size;
      this.buckets = new LinkNode[size];

      // A sentinel linked to itself is the empty-list state that every scan stops on.
      for(int i = 0; i < size; ++i) {
         LinkNode sentinelNode = this.buckets[i] = new LinkNode();
         sentinelNode.next4 = sentinelNode;
         sentinelNode.previous = sentinelNode;
      }

      this.sharedIterator = new NodeIterator2(this);
   }

   /**
    * Appends node as the last entry before the bucket sentinel and records keyHash on it.
    * Duplicate keys are allowed, and getNode then returns the earliest one inserted.
    */
   public void addNode(LinkNode node, long keyHash) {
      if(node.previous != null) {
         node.remove();
      }

      LinkNode bucket = this.buckets[(int)(keyHash & (long)(this.size - 1))];
      // The node's own links are set before its neighbours are patched, because the next two lines
      // reach the neighbours through them.
      node.previous = bucket.previous;
      node.next4 = bucket;
      node.previous.next4 = node;
      node.next4.previous = node;
      node.keyHash = keyHash;
   }

   /**
    * Same steps as addNode.
    */
   public void insertNode(LinkNode node, long keyHash) {
      if(node.previous != null) {
         node.remove();
      }
      LinkNode bucket = this.buckets[(int)(keyHash & (long)(this.size - 1))];
      node.previous = bucket.previous;
      node.next4 = bucket;
      node.previous.next4 = node;
      node.next4.previous = node;
      node.keyHash = keyHash;
      
   }

   /**
    * Same steps as addNode.
    */
   public void putNode(LinkNode node, long keyHash) {
      if(node.previous != null) {
         node.remove();
      }
      LinkNode bucket = this.buckets[(int)(keyHash & (long)(this.size - 1))];
      node.previous = bucket.previous;
      node.next4 = bucket;
      node.previous.next4 = node;
      node.next4.previous = node;
      node.keyHash = keyHash;
   }

   /**
    * Scans like getNode but through the cursor field and does not unlink the match. The cursor
    * ends on the node after the match, which may be the sentinel.
    */
   public LinkNode takeNode(long keyHash) {
      LinkNode node = this.buckets[(int)(keyHash & (long)(this.size - 1))];
      this.cursor = node.next4;

      while(this.cursor != node) {
         if(this.cursor.keyHash == keyHash) {
            LinkNode result = this.cursor;
            this.cursor = this.cursor.next4;
            return result;
         }

         this.cursor = this.cursor.next4;
      }

      this.cursor = null;
      return null;
   }

   /**
    * Matches on the full key, not the bucket, so keys that share a bucket are told apart; with
    * size 8, keys 5 and 13 share bucket 5, but only the exact key is returned.
    */
   public LinkNode getNode(long keyHash) {
      LinkNode node = this.buckets[(int)(keyHash & (long)(this.size - 1))];

      for(LinkNode current = node.next4; node != current; current = current.next4) {
         if(current.keyHash == keyHash) {
            return current;
         }
      }
      return null;
   }

   @Override
   public LinkNode byIndex(int index) {
      return this.getByKey((long)index);
   }

   public LinkNode getByKey(long keyHash) {
      return this.getNode(keyHash);
   }
   
   @Override
   public Iterator iterator() {
      return new NodeIterator2(this);
   }
   
   /**
    * Returns the one shared iterator after a reset, so any traversal still using it restarts.
    */
   public Iterator iterate() {
      this.sharedIterator.reset();
      return this.sharedIterator;
   }
   
   /**
    * Re-reads sentinel.next4 after each remove instead of following current.next4, so the loop
    * ends only once the removals leave the sentinel linked to itself.
    */
   public void clearAll() {
      for(int i = 0; i < this.size; ++i) {
         LinkNode sentinel = this.buckets[i];

         for(LinkNode current = sentinel.next4; current != sentinel; current = sentinel.next4) {
            current.remove();
         }
      }

      this.cursor = null;
   }
   
   /**
    * Same as clearAll, but it empties each bucket from the tail through previous and uses unlink3.
    */
   public void clearAllReverse() {
      for(int i = 0; i < this.size; ++i) {
         LinkNode sentinel = this.buckets[i];

         for(LinkNode previous = sentinel.previous; previous != sentinel; previous = sentinel.previous) {
            previous.unlink3();
         }
      }
      this.cursor = null;
      
   }
   
   /**
    * Static form of addNode that targets the given table.
    */
   public static void insertNodeInto(NodeHashTable2 table, LinkNode node, long keyHash) {
      // dereferences null on purpose to raise a NullPointerException
      if (table == null) {
         table.getNode(keyHash);
      }
      if(node.previous != null) {
         node.remove();
      }
      LinkNode bucket = table.buckets[(int)(keyHash & (long)(table.size - 1))];
      node.previous = bucket.previous;
      node.next4 = bucket;
      node.previous.next4 = node;
      node.next4.previous = node;
      node.keyHash = keyHash;
   }
   
   /**
    * Applies the fields of one opcode to npc, reading exactly that opcode's payload from buffer;
    * an unknown opcode reads nothing and changes nothing. Many values are stored multiplied by
    * fixed int constants. The varbitId and varpId checks multiply back by another constant before
    * comparing with 65535.
    */
   public static void readObjectAttribute(NpcDefinition npc, Buffer4 buffer, int opcode) {
		// dereferences null on purpose to raise a NullPointerException
		if (npc == null) {
			npc.getModels();
		}
		int len;
		int i;
		int index;
		int extraConfig;
		int bits;
		switch (opcode) {
		case 1:
			// A count byte, then one unsigned short model id per entry.
			len = Buffer4.readUnsignedByteStatic(buffer, 1458974663);
			npc.models = new int[len];
			
			for (i = 0; i < len; i++)
				npc.models[i] = Buffer4.readUnsignedShortStatic(buffer, 431102802);
			break;
		case 2:
			npc.name = buffer.readCString(1049773299);
			break;
		case 12:
			npc.size = Buffer4.readUnsignedByteStatic(buffer, 1458974663) * 839066073;
			break;
		case 13:
			npc.idleAnim = Buffer4.readUnsignedShortStatic(buffer, 431102802) * -476570535;
			break;
		case 14:
			npc.walkAnim = Buffer4.readUnsignedShortStatic(buffer, 431102802) * -1258590917;
			break;
		case 15:
			npc.rotateAnim = Buffer4.readUnsignedShortStatic(buffer, 431102802) * -230624389;
			break;
		case 16:
			npc.runAnim = Buffer4.readUnsignedShortStatic(buffer, 431102802) * -1352410809;
			break;
		case 17:
			npc.walkAnim = Buffer4.readUnsignedShortStatic(buffer, 431102802) * -1258590917;
			npc.turnAroundAnim = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 1984507701;
			npc.turnLeftAnim = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 424669281;
			npc.turnRightAnim = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 488723171;
			break;
		case 18:
			/* ignored */Buffer4.readUnsignedShortStatic(buffer, 431102802);
			break;
		case 30:
		case 31:
		case 32:
		case 33:
		case 34:
		case 251:
		case 252:
		case 253:
			// Opcodes 30 to 34 and 251 to 253 are all passed to TextTable.decodeCommand together
			// with npc.actions.
			TextTable.decodeCommand(npc.actions, buffer, opcode, 30, -1609289364, 214882792, 252, 835335648, (byte) 31);
			break;
		case 40:
			len = Buffer4.readUnsignedByteStatic(buffer, 1458974663);
			// The from and to arrays share one length and are read as interleaved pairs.
			npc.recolorFrom = new short[len];
			npc.recolorTo = new short[len];
			
			for (i = 0; i < len; i++) {
				npc.recolorFrom[i] = (short) Buffer4.readUnsignedShortStatic(buffer, 431102802);
				npc.recolorTo[i] = (short) Buffer4.readUnsignedShortStatic(buffer, 431102802);
			}
			break;
		case 41:
			len = Buffer4.readUnsignedByteStatic(buffer, 1458974663);
			npc.textureFrom = new short[len];
			npc.textureTo = new short[len];
			
			for (i = 0; i < len; i++) {
				npc.textureFrom[i] = (short) Buffer4.readUnsignedShortStatic(buffer, 431102802);
				npc.textureTo[i] = (short) Buffer4.readUnsignedShortStatic(buffer, 431102802);
			}
			break;
		case 60:
			len = Buffer4.readUnsignedByteStatic(buffer, 1458974663);
			npc.chatheadModels = new int[len];
			
			for (i = 0; i < len; i++)
				npc.chatheadModels[i] = Buffer4.readUnsignedShortStatic(buffer, 431102802);
			break;
		case 61:
			len = Buffer4.readUnsignedByteStatic(buffer, 1458974663);
			npc.models = new int[len];
			
			// Writes the same models field as opcode 1 but reads ids through readDataType with the
			// default settings provider; whichever opcode comes later replaces the array.
			for (i = 0; i < len; i++)
				npc.models[i] = buffer.readDataType(SettingsHolder.DEFAULT.provider, (byte) 80);
			break;
		case 62:
			len = Buffer4.readUnsignedByteStatic(buffer, 1458974663);
			npc.chatheadModels = new int[len];
			
			for (i = 0; i < len; i++)
				npc.chatheadModels[i] = buffer.readDataType(SettingsHolder.DEFAULT.provider, (byte) 28);
			break;
		case 74:
			// Opcodes 74 to 79 fill stats[0] to stats[5], so stats must already exist with at
			// least six entries.
			npc.stats[0] = Buffer4.readUnsignedShortStatic(buffer, 431102802);
			break;
		case 75:
			npc.stats[1] = Buffer4.readUnsignedShortStatic(buffer, 431102802);
			break;
		case 76:
			npc.stats[2] = Buffer4.readUnsignedShortStatic(buffer, 431102802);
			break;
		case 77:
			npc.stats[3] = Buffer4.readUnsignedShortStatic(buffer, 431102802);
			break;
		case 78:
			npc.stats[4] = Buffer4.readUnsignedShortStatic(buffer, 431102802);
			break;
		case 79:
			npc.stats[5] = Buffer4.readUnsignedShortStatic(buffer, 431102802);
			break;
		case 93:
			npc.minimapVisible = false;
			break;
		case 95:
			npc.combatLevel = Buffer4.readUnsignedShortStatic(buffer, 431102802) * -1925432689;
			break;
		case 97:
			npc.widthScale = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 2130901295;
			break;
		case 98:
			npc.heightScale = Buffer4.readUnsignedShortStatic(buffer, 431102802) * -1655321349;
			break;
		case 99:
			npc.objectKind = ObjectKind.HIGH;
			break;
		case 100:
			// ambient is also set by opcode 124 from an unsigned short with a different
			// multiplier, and the later opcode wins; contrast is shared the same way by 101 and
			// 103.
			npc.ambient = buffer.readByte(-1571802120) * 65432093;
			break;
		case 101:
			npc.contrast = buffer.readByte(-1900295453) * 1638435011;
			break;
		case 102:
			len = Buffer4.readUnsignedByteStatic(buffer, 1458974663);
			i = 0;
			
			// the number of entries is the bit length of the mask
			for (bits = len; bits != 0; bits >>= 1)
				i++;
			
			npc.footprintIds = new int[i];
			npc.footprintTiles = new short[i];
			
			// Example: mask 5 (0b101) gives 3 entries. Indices 0 and 2 read a smart id and a tile
			// value, and index 1 gets -1 in both arrays.
			for (index = 0; index < i; index++)
				if ((len & 1 << index) == 0) {
					npc.footprintIds[index] = -1;
					npc.footprintTiles[index] = -1;
				} else {
					npc.footprintIds[index] = Buffer4.readSmart(buffer, 601286077);
					npc.footprintTiles[index] = (short) buffer.readSmartMinus1(-1608140173);
				}
			break;
		case 103:
			npc.contrast = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 1489626775;
			break;
		case 118:
		case 106:
			// When the unscaled short is 65535, the field is replaced by a fixed constant instead
			// of the scaled read; varpId is handled the same way below.
			npc.varbitId = Buffer4.readUnsignedShortStatic(buffer, 431102802) * -2073529901;
			if (922881627 * npc.varbitId == 65535)
				npc.varbitId = 2073529901;
			npc.varpId = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 899857765;
			if (65535 == -838325139 * npc.varpId)
				npc.varpId = -899857765;
			// Stays -1 unless opcode 118 supplies an extra id, and 65535 there also maps to -1.
			extraConfig = -1;
			if (118 == opcode) {
				extraConfig = Buffer4.readUnsignedShortStatic(buffer, 431102802);
				if (65535 == extraConfig)
					extraConfig = -1;
			}
			len = Buffer4.readUnsignedByteStatic(buffer, 1458974663);
			// len + 1 ids are read (index 0 through len inclusive) and the extra id goes last,
			// hence len + 2 entries. Example: len 2 reads three ids into configs[0..2] and puts
			// extraConfig in configs[3].
			npc.configs = new int[len + 2];
			
			for (index = 0; index <= len; index++) {
				npc.configs[index] = Buffer4.readUnsignedShortStatic(buffer, 431102802);
				if (65535 == npc.configs[index])
					npc.configs[index] = -1;
			}
			npc.configs[1 + len] = extraConfig;
			break;
		case 107:
			npc.interactible = false;
			break;
		case 109:
			npc.drawShadow = false;
			break;
		case 111:
			npc.objectKind = ObjectKind.LOW;
			break;
		case 114:
			npc.deathAnim = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 1328548445;
			break;
		case 115:
			npc.deathAnim = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 1328548445;
			npc.attackAnim = Buffer4.readUnsignedShortStatic(buffer, 431102802) * -906153349;
			npc.spellAnim = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 1692304927;
			npc.blockAnim = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 513726723;
			break;
		case 116:
			npc.hitAnim = Buffer4.readUnsignedShortStatic(buffer, 431102802) * -602161497;
			break;
		case 117:
			npc.hitAnim = Buffer4.readUnsignedShortStatic(buffer, 431102802) * -602161497;
			npc.hitAnimB = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 711005463;
			npc.hitAnimC = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 36439767;
			npc.hitAnimD = Buffer4.readUnsignedShortStatic(buffer, 431102802) * -999926053;
			break;
		case 122:
			npc.follower = true;
			break;
		case 123:
			npc.aggressive = true;
			break;
		case 124:
			npc.ambient = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 885852557;
			break;
		case 126:
			npc.footprintSize = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 1388399963;
			break;
		case 130:
			npc.alwaysClickable = true;
			break;
		case 145:
			npc.clickable = true;
			break;
		case 146:
			npc.energy = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 1039225851;
			break;
		case 147:
			npc.rendered = false;
			break;
		case 249:
			// Decoder.decodeParams receives the existing params, and its result replaces the
			// field.
			npc.params = Decoder.decodeParams(buffer, npc.params, 1228660210);
			break;
		default:
			break;
		}
	}

}
