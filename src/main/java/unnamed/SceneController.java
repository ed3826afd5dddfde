/*
 * Keeps interaction state for scene elements. A 512-bucket table of RangeNode chains, keyed by
 * element id, gives flag and option values for any element whose slot falls inside a node's
 * inclusive range; elements with no matching node use their own defaultValue. The resolve and walk
 * methods climb parentId links a number of times taken from those flags, and some fall back to
 * element.fallback. The selected element lives in currentTarget and the ActionState slotManager,
 * and the reset methods clear both together. sendUpdate builds and sends one scene update packet
 * from click coordinates and the local player's position.
 */
package unnamed;

public class SceneController extends DefinitionCache {

   /**
    * Chains of RangeNode keyed by element id, read by every range lookup below; the remove methods
    * unlink entries from it by the key packed in each node's hash.
    */
   public NodeHashTable3 entityTable = new NodeHashTable3(512);
   Element currentTarget;
   final HoverTracker linkQueue;
   final ActionState slotManager;
   public int pendingCount;
   public int stateId;
   /**
    * Rebuilt with 8 buckets by the constructor and every reset method, so nothing put in it
    * outlives a reset.
    */
   public NodeHashTable3 tempQueue;
   public Element pendingTarget;
   public static final int DEFAULT_PRIORITY = 2;
   public int tickCounter;
   public boolean active;

   /**
    * Resets stateId, replaces tempQueue, drops the current target, then clears the slot manager's
    * targets before ActionState.resetAll runs on it; resetState and resetDefaults do the same
    * steps, and this one only adds wrapping of runtime failures.
    */
   public void resetAll(int check) {
      try {
         this.stateId = -899261971;
         this.tempQueue = new NodeHashTable3(8);
         this.currentTarget = null;
         this.slotManager.clearTargets(-2093563434);
         ActionState.resetAll(this.slotManager, (byte)0);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "uu.at(" + ')');
      }
   }

   public void resetState() {
      this.stateId = -899261971;
      this.tempQueue = new NodeHashTable3(8);
      this.currentTarget = null;
      this.slotManager.clearTargets(-2116470100);
      ActionState.resetAll(this.slotManager, (byte)0);
   }

   public void resetDefaults() {
      this.stateId = -899261971;
      this.tempQueue = new NodeHashTable3(8);
      this.currentTarget = null;
      this.slotManager.clearTargets(-2095551377);
      ActionState.resetAll(this.slotManager, (byte)0);
   }

   public HoverTracker getLinks() {
      return this.linkQueue;
   }

   public ActionState getManager() {
      return this.slotManager;
   }

   /**
    * Removes every node of entityTable whose key, bits 16 to 31 of its hash, equals x; a node with
    * hash 0x00030005 has key 3. The argument i only selects an IllegalStateException when it
    * equals 180553709.
    */
   public static void removeMatching(SceneController controller, int x, int i) {
      if (controller == null) {
         controller.removeKeyed(x, x);
      } else {
         try {
            // current() gives the starting node and bucketIndex() the next one, so the next node
            // is read from the table after removeSelf has unlinked the previous one.
            RangeNode node = (RangeNode)controller.entityTable.current();

            while (node != null) {
               if (i == 180553709) {
                  throw new IllegalStateException();
               }

               if (x == (long)((int)(node.hash >> 16) & '\uffff')) {
                  node.removeSelf();
               }

               node = (RangeNode)controller.entityTable.bucketIndex();
            }

         } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "uu.an(" + ')');
         }
      }
   }

   /**
    * Same filter as removeMatching, but the walk starts from firstEntry() rather than current().
    */
   public void removeKeyed(int x, int i) {
      try {
         RangeNode node = (RangeNode)this.entityTable.firstEntry();

         while (node != null) {
            if (i == 180553709) {
               throw new IllegalStateException();
            }

            if (x == (long)((int)(node.hash >> 16) & '\uffff')) {
               node.removeSelf();
            }

            node = (RangeNode)this.entityTable.bucketIndex();
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "uu.an(" + ')');
      }
   }

   /**
    * Same key filter with no check argument and no wrapping; like removeMatching it starts from
    * current(), so it depends on where the table's iteration stands.
    */
   public void removeByKey(int x) {
      RangeNode node = (RangeNode)this.entityTable.current();

      while (node != null) {
         if (x == (long)((int)(node.hash >> 16) & '\uffff')) {
            node.removeSelf();
         }

         node = (RangeNode)this.entityTable.bucketIndex();
      }
   }

   /**
    * Returns the element reached by walkChain, or element.fallback when the walk yields null,
    * either because the hop count is zero or because a parent lookup failed.
    */
   Element resolveNext(Element element) {
      Element result = walkChain(this, element, (short)5776);
      if (null == result) {
         result = element.fallback;
      }

      return result;
   }

   /**
    * Like resolveNext, but a null walk with code at or below 97 throws before the fallback is
    * read; tryAdd passes 113 and 109, so its calls always reach the fallback.
    */
   Element resolveNextChecked(Element input, byte code) {
      try {
         Element result = walkChain(this, input, (short)678);
         if (null == result) {
            if (code <= 97) {
               throw new IllegalStateException();
            }

            result = input.fallback;
         }

         return result;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "uu.ba(" + ')');
      }
   }

   Element resolveAlt(Element element) {
      Element result = walkChain(this, element, (short)-2110);
      if (null == result) {
         result = element.fallback;
      }

      return result;
   }

   /**
    * Climbs count parents, where count comes from ItemHelpers.extractBits over this element's
    * flags; with count 2 it goes element, then parent, then grandparent. It gives null for count 0
    * or when getEntry finds no parent at any hop.
    */
   public Element followChain(Element element) {
      int count = ItemHelpers.extractBits(this.computeFlags(element, -1562850250), (byte)-86);
      if (0 == count) {
         return null;
      }

      for (int i = 0; i < count; ++i) {
         element = this.getEntry(-308871311 * element.parentId, (byte)-49);
         if (null == element) {
            return null;
         }
      }

      return element;
   }

   /**
    * Finds the first node in the element's id chain whose inclusive range holds the element's slot
    * and takes RangeNode.resolveValue from it, or the element's defaultValue when no node matches.
    * Both id and slot go through their multipliers before use. The check argument is not read.
    */
   public int computeFlags(Element target, int check) {
      SceneController controller = this;
      int EMPTY = -1196478065;

      int flags;
      try {
         RangeNode first = (RangeNode)controller.entityTable.lookup(-1433340435 * target.id);
         int position = 1717905675 * target.slot;

         RangeNode node;
         for (node = first; node != null; node = node.nextRange) {
            // Both sides are constants and -1196478065 is below -367182029, so this never throws
            // and the loop ends only on a match or at the end of the chain.
            if (EMPTY >= -367182029) {
               throw new IllegalStateException();
            }

            // Both bounds are inclusive: a slot of 5 matches a node spanning 0 to 10 and also one
            // spanning 5 to 5, but not one spanning 6 to 9.
            if (position >= -5089317 * node.rangeStart && position <= 2008996379 * node.rangeEnd) {
               break;
            }
         }


         int value;
         if (node != null) {
            value = RangeNode.resolveValue(node, (byte)4);
         } else {
            value = target.defaultValue * 49392011;
         }

         flags = value;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "uu.ac(" + ')');
      }

      int response = flags;
      // Every caller of computeFlags sees bit 0x200000 added while client.fastMode is on. That
      // includes the hop counts drawn from it and the zero tests in isInteractable and
      // canInteract.
      if(client.fastMode)
      {
         response |= 0x200000;
      }
      return response;
   }

   public int getFlagsFor(Element element) {
      return this.computeFlags(element, -1196478065);
   }

   /**
    * True if any one holds: isSelfHidden is true, the flags are nonzero, the slot index is
    * nonzero, or the element is the one ActionState.peekNext returns.
    */
   public boolean isInteractable(Element element) {
      return element.isSelfHidden() || this.computeFlags(element, -2087732890) != 0 || (this.getSlotIndex(element, 936678005) != 0 || element == ActionState.peekNext(this.slotManager, 688108411));
   }

   /**
    * Runs the same range search as computeFlags but takes resolveSpan from the matching node. With
    * no match it takes bits 1 to 10 of the default value, so a scaled default of 6 gives (6 >> 1)
    * & 1023 = 3. Any check other than 936678005 throws once a node is visited.
    */
   public int getSlotIndex(Element element, int check) {
      try {
         RangeNode first = (RangeNode)this.entityTable.lookup(element.id * -1433340435);
         int position = 1717905675 * element.slot;

         RangeNode node;
         for (node = first; node != null; node = node.nextRange) {
            if (check != 936678005) {
               throw new IllegalStateException();
            }

            if (position >= -5089317 * node.rangeStart && position <= 2008996379 * node.rangeEnd) {
               break;
            }
         }

         if (null != node) {
            if (check != 936678005) {
               throw new IllegalStateException();
            }

            return node.resolveSpan((byte)-20);
         }

         return 49392011 * element.defaultValue >> 1 & 1023;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "uu.bl(" + ')');
      }
   }

   public boolean isFlagged(Element element) {
      return element.enabled;
   }

   public boolean isFlaggedChecked(Element element, int check) {
      try {
         return element.enabled;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "uu.ao(" + ')');
      }
   }

   /**
    * Same result as computeFlags without the fastMode bit and without wrapping; getWeight and
    * getScore compute the identical value.
    */
   public int getCost(Element element) {
      RangeNode first = (RangeNode)this.entityTable.lookup(-1433340435 * element.id);
      int position = 1717905675 * element.slot;

      RangeNode node;
      for (node = first; node != null && (position < -5089317 * node.rangeStart || position > 2008996379 * node.rangeEnd); node = node.nextRange) {
      }

      return null != node?RangeNode.resolveValue(node, (byte)-7):element.defaultValue * 49392011;
   }

   /**
    * Unchecked form of getSlotIndex: it gives the same span value or the masked default.
    */
   public int getRank(Element element) {
      RangeNode first = (RangeNode)this.entityTable.lookup(element.id * -1433340435);
      int position = 1717905675 * element.slot;

      RangeNode node;
      for (node = first; node != null && (position < -5089317 * node.rangeStart || position > 2008996379 * node.rangeEnd); node = node.nextRange) {
      }

      return node != null?node.resolveSpan((byte)106):49392011 * element.defaultValue >> 1 & 1023;
   }

   /**
    * Returns element.text only when Flags.getCategory of the element's flags is nonzero and the
    * text has a non-blank character; otherwise null. A check of 25 throws on each path it reaches.
    */
   public String getName(Element element, byte check) {
      try {
         if (Flags.getCategory(this.computeFlags(element, -549515256)) == 0) {
            if (check == 25) {
               throw new IllegalStateException();
            }

            return null;
         }

         if (element.text != null) {
            if (check == 25) {
               throw new IllegalStateException();
            }

            if (!element.text.trim().isEmpty()) {
               return element.text;
            }

            if (check == 25) {
               throw new IllegalStateException();
            }
         }

         return null;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "uu.ag(" + ')');
      }
   }

   public boolean isUnset() {
      return this.currentTarget == null;
   }

   public boolean isEmpty2() {
      return this.currentTarget == null;
   }

   public ActionState getSlots(byte check) {
      try {
         return this.slotManager;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "uu.bh(" + ')');
      }
   }

   /**
    * Delegates to slotManager.hasTarget; tryAdd refuses to add while this is true.
    */
   public boolean hasReady() {
      return this.slotManager.hasTarget(-1553671185);
   }

   public Element getHead(int check) {
      try {
         return this.slotManager.getTarget(-2037571515);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "uu.bg(" + ')');
      }
   }

   public static Element getTargetOf(SceneController controller) {
      return controller.slotManager.getTarget(-2037571515);
   }

   /**
    * Only writes currentTarget; slotManager is not touched, so getHead can still return a
    * different element.
    */
   public void setTarget(Element element, int check) {
      try {
         this.currentTarget = element;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "uu.bu(" + ')');
      }
   }

   public static void setTargetOf(SceneController controller, Element target) {
      if (controller == null) {
         controller.getIndexer();
      }

      controller.currentTarget = target;
   }

   public ActionState getSlotsView() {
      return this.slotManager;
   }

   public int getWeight(Element element) {
      RangeNode first = (RangeNode)this.entityTable.lookup(-1433340435 * element.id);
      int position = 1717905675 * element.slot;

      RangeNode node;
      for (node = first; node != null && (position < -5089317 * node.rangeStart || position > 2008996379 * node.rangeEnd); node = node.nextRange) {
      }

      return null != node?RangeNode.resolveValue(node, (byte)-78):element.defaultValue * 49392011;
   }

   public void clearCurrent(int check) {
      try {
         this.currentTarget = null;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "uu.bo(" + ')');
      }
   }

   public boolean isFlaggedEntry(Element element) {
      return element.enabled;
   }

   public HoverTracker getLinkQueueRef(byte check) {
      try {
         return this.linkQueue;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "uu.ak(" + ')');
      }
   }

   public static HoverTracker getLinkQueueChecked(SceneController controller, byte check) {
      if (controller == null) {
         controller.getLinkQueueRef(check);
      }

      try {
         return controller.linkQueue;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "uu.ak(" + ')');
      }
   }

   public int getScore(Element element) {
      RangeNode first = (RangeNode)this.entityTable.lookup(-1433340435 * element.id);
      int position = 1717905675 * element.slot;

      RangeNode node;
      for (node = first; node != null && (position < -5089317 * node.rangeStart || position > 2008996379 * node.rangeEnd); node = node.nextRange) {
      }

      return null != node?RangeNode.resolveValue(node, (byte)-56):element.defaultValue * 49392011;
   }

   /**
    * True only when element is the same object as currentTarget; in that case any check other than
    * -1063068292 throws.
    */
   public boolean isCurrent(Element element, int check) {
      try {
         byte result;
         if(element == this.currentTarget) {
            if(check != -1063068292) {
               throw new IllegalStateException();
            }

            result = 1;
         } else
            result = 0;
         return result != 0;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "uu.bp(" + ')');
      }
   }

   public boolean isFlaggedNode(Element element) {
      return element.enabled;
   }

   public boolean hasQueued() {
      return this.slotManager.hasTarget(1188273517);
   }

   public boolean isFlaggedEntry2(Element element) {
      return element.enabled;
   }

   public Element getNodeHead() {
      return this.slotManager.getTarget(-2037571515);
   }

   public void assignTarget(Element element) {
      this.currentTarget = element;
   }

   public Element getFirstNode() {
      return this.slotManager.getTarget(-2037571515);
   }

   public static HoverTracker getLinkQueueFrom(SceneController controller) {
      if (controller == null) {
         controller.resetDefaults();
      }

      return controller.linkQueue;
   }

   public boolean isIdle(byte check) {
      try {
         return this.currentTarget == null;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "uu.bk(" + ')');
      }
   }

   public static boolean isNoTarget2(SceneController controller) {
      return controller.currentTarget == null;
   }

   public ActionState getIndexer() {
      return this.slotManager;
   }

   public ActionState getActionState() {
      return this.slotManager;
   }

   /**
    * Writes a SCENE_UPDATE packet in a fixed field order: byte 18, a key-state byte, x plus the
    * active handler's baseX, y plus its baseY, the two given bytes, client.counter, four constant
    * bytes, the player's baseX and baseY, and a final byte 63. After sending it stores x and y in
    * the client's last click fields.
    */
   static void sendUpdate(int x, int y, int firstByte, int secondByte, int check) {
      try {
         PlayerEntity player = SolveTask.loadCacheEntry(-1698729027);
         Packet packet = ArchiveLoader.create(PacketType.SCENE_UPDATE, client.connection.sessionId, (byte)-55);
         packet.cursor.writeByte(18, -500198566);
         Cursor cursor = packet.cursor;
         int keyState;
         // Key state is 0 when key 82 is not held, 1 when 82 is held without 81, and 2 when both
         // are held.
         if (client.modifiers.isKeyHeld(82, -2123816514)) {
            // A check of -764593376 returns at any of these points before Network.send runs, so no
            // packet goes out and the last click fields stay unchanged.
            if (check == -764593376) {
               return;
            }

            if (client.modifiers.isKeyHeld(81, -2123816514)) {
               if (check == -764593376) {
                  return;
               }

               keyState = 2;
            } else {
               keyState = 1;
            }
         } else {
            keyState = 0;
         }

         cursor.writeByte(keyState, -1092697424);
         packet.cursor.writeShortAdd(1129685275 * ElementType2.activeHandler.baseX + x, 1121517403);
         packet.cursor.writeShortLE(y + -1011578259 * ElementType2.activeHandler.baseY, -225264176);
         packet.cursor.writeByte(firstByte, -813808997);
         packet.cursor.writeByte(secondByte, -991033532);
         Buffer4.writeShort(packet.cursor, 1878030181 * client.counter, (byte)81);
         packet.cursor.writeByte(57, -1153296924);
         packet.cursor.writeByte(0, -1157962685);
         packet.cursor.writeByte(0, -1942473396);
         packet.cursor.writeByte(89, -374964356);
         Cursor baseXCursor = packet.cursor;
         int value;
         // A null player sends 0 for both base coordinates instead of failing.
         if (player == null) {
            if (check == -764593376) {
               return;
            }

            value = 0;
         } else {
            value = 222126483 * player.baseX;
         }

         Buffer4.writeShort(baseXCursor, value, (byte)-2);
         Cursor baseYCursor = packet.cursor;
         if (player == null) {
            if (check == -764593376) {
               return;
            }

            value = 0;
         } else {
            value = player.baseY * 1232115851;
         }

         Buffer4.writeShort(baseYCursor, value, (byte)26);
         packet.cursor.writeByte(63, -1405860325);
         Network.send(client.connection, packet, (byte)-42);
         // These run only after a successful send, so they match the packet that went out.
         client.lastClickParam0 = x * 535929121;
         client.lastClickParam1 = y * -1588445337;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "uu.bk(" + ')');
      }
   }

   public boolean hasPending(int check) {
      try {
         return this.slotManager.hasTarget(1008232593);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "uu.bs(" + ')');
      }
   }

   /**
    * Returns null when isBitSet reports bit index of the slot index unset and element.options is
    * null. Otherwise it returns optionTexts[index] if the array is long enough and the entry is
    * non-blank, and null if not. For example, slot index 0b101 with index 2 passes the first test
    * whenever isBitSet says that bit is set.
    */
   public String getOptionText(Element element, int index, int check) {
      try {
         if (!StructLoader.isBitSet(this.getSlotIndex(element, 936678005), index, 512788216)) {
            if (check == -1483450127) {
               throw new IllegalStateException();
            }

            if (null == element.options) {
               if (check == -1483450127) {
                  throw new IllegalStateException();
               }

               return null;
            }
         }

         if (null != element.optionTexts) {
            if (check == -1483450127) {
               throw new IllegalStateException();
            }

            if (element.optionTexts.length > index) {
               if (check == -1483450127) {
                  throw new IllegalStateException();
               }

               if (null != element.optionTexts[index]) {
                  if (check == -1483450127) {
                     throw new IllegalStateException();
                  }

                  if (!element.optionTexts[index].trim().isEmpty()) {
                     return element.optionTexts[index];
                  }

                  if (check == -1483450127) {
                     throw new IllegalStateException();
                  }
               }
            }
         }

         return null;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "uu.av(" + ')');
      }
   }

   public String getOptionLabel(Element element, int index) {
      // One-expression form of getOptionText without the check throws; a set bit or a non-null
      // options array lets the text lookup proceed.
      return !StructLoader.isBitSet(this.getSlotIndex(element, 936678005), index, 142696770) && null == element.options?null:(null != element.optionTexts && element.optionTexts.length > index && null != element.optionTexts[index] && !element.optionTexts[index].trim().isEmpty()?element.optionTexts[index]:null);
   }

   /**
    * Adds nothing and returns false if the slot manager already holds a target or element is null.
    * Otherwise it resolves the element through resolveNextChecked, and a non-null result goes to
    * ActionState.setupStatic with x and y.
    */
   public boolean tryAdd(Element element, int x, int y, byte check) {
      try {
         if (this.slotManager.hasTarget(1767976367)) {
            if (check == 2) {
               throw new IllegalStateException();
            }

            return false;
         }

         if (null != element) {
            if (check == 2) {
               throw new IllegalStateException();
            }

            if (this.resolveNextChecked(element, (byte)113) != null) {
               // resolveNextChecked runs a second time here, repeating the range search and parent
               // walk, so the value passed is recomputed rather than reused from the test above.
               ActionState.setupStatic(this.slotManager, element, this.resolveNextChecked(element, (byte)109), x, y, 1794549835);
               return true;
            }

            if (check == 2) {
               throw new IllegalStateException();
            }
         }

         return false;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "uu.bf(" + ')');
      }
   }

   /**
    * Hop count comes from computeFlags and hops follow nextKey, as in walkChainShort.
    */
   public static Element walkChain(SceneController controller, Element element, short code) {
      if (controller == null) {
         controller.walkChainShort(element, code);
      }
      try {
         // The hop count is recomputed from the current flags on every call, so a change to
         // entityTable or to fastMode changes how far the walk goes.
         int count = ItemHelpers.extractBits(controller.computeFlags(element, -669085791), (byte)-61);
         if (0 == count) {
            return null;
         } else {
            for (int i = 0; i < count; ++i) {
               // A code of 1000 throws on the first hop, so it only matters when count is at least
               // one.
               if (code == 1000) {
                  throw new IllegalStateException();
               }
               element = controller.getEntry(-308871311 * element.parentId, (byte)-6);
               if (null == element) {
                  if (code == 1000) {
                     throw new IllegalStateException();
                  }
                  return null;
               }
            }
            return element;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "uu.be(" + ')');
      }
   }

   public boolean isEmpty() {
      return this.currentTarget == null;
   }

   /**
    * False only when isSelfHidden is false, the flags and slot index are both zero, and the
    * element is not the slot manager's peekNext; in every other case true. Any check other than 29
    * throws on that path.
    */
   public static boolean canInteract(SceneController controller, Element element, byte check) {
     if(controller == null)
     {
        return controller.checkInteract(element, check);
     }

      try {
         if (!element.isSelfHidden()) {
            if (check != 29) {
               throw new IllegalStateException();
            }

            if (controller.computeFlags(element, -1817919877) == 0 && controller.getSlotIndex(element, 936678005) == 0) {
               if (element != ActionState.peekNext(controller.slotManager, 688108411)) {
                  return false;
               }

               if (check != 29) {
                  throw new IllegalStateException();
               }
            }
         }

         return true;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "uu.ar(" + ')');
      }
   }

   /**
    * Same decision as canInteract, except that the first test uses isMarked instead of
    * isSelfHidden.
    */
   public boolean checkInteract(Element element, byte check) {
      try {
         if (!element.isMarked(1056253981)) {
            if (check != 29) {
               throw new IllegalStateException();
            }

            if (this.computeFlags(element, -1817919877) == 0 && this.getSlotIndex(element, 936678005) == 0) {
               if (element != ActionState.peekNext(this.slotManager, 688108411)) {
                  return false;
               }

               if (check != 29) {
                  throw new IllegalStateException();
               }
            }
         }

         return true;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "uu.ar(" + ')');
      }
   }

   /**
    * Instance form of walkChain with the same hop count, parent lookups and null results.
    */
   public Element walkChainShort(Element element, short code) {
      try {
         int count = ItemHelpers.extractBits(this.computeFlags(element, -669085791), (byte)-61);
         if(0 == count) {
            return null;
         } else {
            for(int i = 0; i < count; ++i) {
               if(code == 1000) {
                  throw new IllegalStateException();
               }

               element = this.getEntry(-308871311 * element.parentId, (byte)-6);
               if(null == element) {
                  if(code == 1000) {
                     throw new IllegalStateException();
                  }

                  return null;
               }
            }

            return element;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "uu.be(" + ')');
      }
   }

   /**
    * The five archives go to DefinitionCache, which getEntry and getChildChecked presumably read
    * from. slotManager and linkQueue are final, created only here, and shared by every getter that
    * returns them.
    */
   public SceneController(Archive2 archive1, Archive2 archive2, Archive2 archive3, Archive2 archive4, Archive2 archive5) {
      super(archive1, archive2, archive3, archive4, archive5);
      // Puts the same values in stateId, tempQueue and currentTarget as the reset methods do, and
      // also sets pendingTarget, pendingCount, tickCounter and active, which no reset method
      // touches.
      this.stateId = -899261971;
      this.tempQueue = new NodeHashTable3(8);
      this.pendingTarget = null;
      this.pendingCount = 0;
      this.tickCounter = 320327545;
      this.currentTarget = null;
      this.slotManager = new ActionState();
      this.linkQueue = new HoverTracker();
      this.active = false;
   }

   // The names the menu actions (ObjectList, ContentType) use for the lookups above.

   /** Component id's dynamic child, or the component itself for child -1. */
   public Element findWidget(int id, int child, int check) {
      return this.getChildChecked(id, child, check);
   }

   /**
    * Same delegation as findWidget.
    */
   public Element findElement(int id, int child, int check) {
      return this.getChildChecked(id, child, check);
   }

   /**
    * Returns the element registered under id via getEntry, the same lookup the parent walks use
    * for each hop.
    */
   public Element getElement(int id, byte check) {
      return this.getEntry(id, check);
   }

   public String getDisplayName(Element element, byte check) {
      return this.getName(element, check);
   }

   /** The op bits of the component (server-set or its default). */
   public int resolveTarget(Element element, int check) {
      // The value comes from getSlotIndex, so a check other than 936678005 throws whenever a range
      // node is visited.
      return this.getSlotIndex(element, check);
   }

   /** True while no component is selected. */
   public boolean isReady(byte check) {
      return this.isIdle(check);
   }

   /**
    * Same as setTarget: only currentTarget changes.
    */
   public void setSelected(Element element, int check) {
      this.setTarget(element, check);
   }
}
