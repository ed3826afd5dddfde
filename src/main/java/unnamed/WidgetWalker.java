/*
 * Collects indices of Element nodes under a root into an int stack and then hands them back one at
 * a time. A start method sets root, clears both counters and pushes indices. Mode 0 pushes every
 * non-null node's id. Mode 1 pushes the direct children, matched by parentId, of the root or of
 * one chosen child, and mode 2 also descends into nested children. Filter methods swap stack and
 * spareStack and re-push only the nodes whose attribute matches a value. Pop methods then read
 * entries back through readIndex until it reaches writeIndex, returning -1 after that.
 */
package unnamed;

import java.util.Arrays;

public class WidgetWalker {

   /**
    * Holds the pushed node indices. It is replaced by a copy of double the length when full, so
    * its length can exceed the count.
    */
   int[] stack = new int[32];
   /**
    * Swapped with stack by the filter methods, so each filter pass reuses the other buffer instead
    * of allocating a new one.
    */
   int[] spareStack = new int[32];
   public static final int MAX_DEPTH = 9;
   static final int ROOT_DEPTH = 0;
   static final int MODE_CHILDREN = 1;
   /**
    * Every pop indexes root.nodes with a stored value, so pushed ids are used as slots in this
    * array.
    */
   Element root;
   /**
    * Both counters are stored scaled and read through fixed multipliers. Assigning 0 resets both
    * to the empty state.
    */
   int readIndex;
   int writeIndex;


   static Config3 sharedState;

   /**
    * Returns the node at the next read index, or null once every pushed entry has been read.
    */
   public static Element popChildNode(WidgetWalker walker) {
      if(walker == null) {
         walker.peekPrevIndex();
      }

      int index = walker.popIndex(-698389985);
      return index >= 0?walker.root.nodes[index]:null;
   }

   /**
    * Arrays.copyOf returns a new array of just the pushed entries, so later pushes or filters do
    * not change the result.
    */
   public int[] snapshotStack(int guard) {
      try {
         return Arrays.copyOf(this.stack, this.writeIndex * -1928908633);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "jj.aa(" + ')');
      }
   }

   /**
    * Returns -1 once the read position has reached the write count. Otherwise it updates readIndex
    * and returns the stack entry just before the updated position. With the guard -1349130374, the
    * empty case throws instead of returning -1.
    */
   public int popIndex(int guard) {
      try {
         if(this.readIndex * -1860850667 >= this.writeIndex * -1928908633) {
            if(guard == -1349130374) {
               throw new IllegalStateException();
            }

            return -1;
         } else {
            return this.stack[(readIndex -= 214252739) * -1860850667 - 1];
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "jj.ap(" + ')');
      }
   }

   // Masked text measures every character as '*'.
   public static int getCharAdvance(TextLayout layout, TextChar timeModel, boolean ignoreMask) {
      if(layout == null) {
         layout.refresh();
      }

      if('\n' == timeModel.character) {
         return 0;
      } else if(!ignoreMask && layout.lineSpacing *  1543725167 != 0) {
         return layout.font.advances[42];
      } else {
         int advance = (layout.font.advances[timeModel.character]);
         // A glyph with zero advance falls back to the space advance (index 32), tripled for a
         // tab. With a space advance of 4, a tab measures 12.
         if(advance == 0) {
            return '\t' == timeModel.character?3 * layout.font.advances[32]:layout.font.advances[32];
         } else {
            return advance;
         }
      }
   }

   public int getStackSize(byte guard) {
      try {
         return this.writeIndex * -1928908633;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "jj.az(" + ')');
      }
   }

   /**
    * Reports the same count as getStackSize.
    */
   public int getCount() {
      return this.writeIndex * -1928908633;
   }

   /**
    * Same read step as popIndex, without the guard check.
    */
   public int nextIndex() {
        if(this.readIndex * -1860850667 >= this.writeIndex * -1928908633) {
            return -1;
        }
        return this.stack[(this.readIndex -= 214252739) * -1860850667 - 1];
   }

   /**
    * Same copy as snapshotStack.
    */
   public int[] copyStack(){
        return Arrays.copyOf(this.stack, this.writeIndex * -1928908633);
   }

   /**
    * When the count equals the capacity, the array is doubled first. For example, the 33rd push
    * grows the array from 32 to 64 slots before writing.
    */
   final void pushIndex(int value) {
      if(this.writeIndex * -1928908633 == this.stack.length) {
         this.stack = Arrays.copyOf(this.stack, this.stack.length * 2);
      }


      this.stack[(this.writeIndex -= 1879345385) * -1928908633 - 1] = value;

   }

   public WidgetWalker() {
      // Starts with an empty read position. writeIndex is zero by default.
      this.readIndex = ROOT_DEPTH;
   }


   public int getScaledCount(){
        return this.writeIndex * 1757082322;
   }

   /**
    * The fixed guard passed to popIndex never equals the throwing value. An empty stack therefore
    * yields null. Any guard at or below 915339794 throws when a node index is available.
    */
   public Element popNodeOrNull(int guard) {
      try {
         int index = this.popIndex(1462869421);
         Element node;
         if(index >= 0) {

            if(guard <= 915339794) {
               throw new IllegalStateException();
            }

            node = this.root.nodes[index];
         } else {
            node = null;
         }

         return node;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "jj.aj(" + ')');
      }
   }

   /**
    * Filters the current entries in place. The pushed indices are moved to spareStack and
    * writeIndex is cleared. Each old index whose node exists and whose attribute for id and
    * filterValue matches dataValue is pushed again. Entries whose node slot is null are dropped.
    */
   public void notifyMatchingChildren(int id, Object dataValue, Object filterValue, int fd) {
      try {
         int[] old = this.stack;
         int count = writeIndex * -1928908633;
         this.stack = this.spareStack;
         writeIndex = 0;
         this.spareStack = old;

         for(int i = 0; i < count; ++i) {
             if(fd <= -31645197) throw new IllegalStateException();
            Element element = this.root.nodes[old[i]];
            if(null != element) {

                if(fd <= -31645197) return;
               Object value = element.getAttribute(id, filterValue, 1415274444);
                // A match is either the same reference, including both values being null, or
                // equals returning true. A null attribute with a non-null dataValue is skipped.
                if(value != dataValue) {
                    if(fd <= -31645197) return;
                    if(value == null) continue;
                    if(fd <= -31645197) return;
                    if(!value.equals(dataValue)) continue;
                    if(fd <= -31645197) throw new IllegalStateException();
                }
                this.pushIndexTo(this, old[i], -2138592592);
            }
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "jj.ai(" + ')');
      }
   }

   /**
    * Same traversal setup as startTraversal, wrapped so any failure is rethrown with a tag. An fd
    * of -1696381254 makes the first check it reaches return or throw.
    */
   public void resetTraversal(int mode, Element rootNode, int childIndex, int fd) {
      try {
         this.root = rootNode;
         writeIndex = 0;
         readIndex = 0;
         // A mode outside 0 to 2 throws, and that exception is wrapped by the catch below.
         if(mode >= 0 && mode < 3) {

               l1: {
                   if(null != rootNode) {
                       if( fd == -1696381254){
                           throw new IllegalStateException();
                       }
                       // A non-null root must have an id of -1 and a type of 0, both read through
                       // their multipliers. Any other root throws an empty RuntimeException.
                       if(-1 == 1717905675 * rootNode.id) {
                           if(fd == -1696381254){
                               return;
                           }
                           if(2140737509 * rootNode.type == 0) {
                               break l1;
                           }
                       }

                       throw new RuntimeException("");
                   }
               }

               if(rootNode != null){
                   if(fd == -1696381254){
                       throw new IllegalStateException();
                   }else{
                       if(rootNode.nodes != null) {
                           if(0 == mode) {
                               if(fd == -1696381254){
                                   return;
                               }else{
                                   // Mode 0 pushes each node's id, not its array position. Null
                                   // slots are skipped.
                                   Element[] kind = rootNode.nodes;

                                   for(int i = 0; i < kind.length; ++i) {
                                       if(fd == -1696381254)throw new IllegalStateException();
                                       Element f = kind[i];
                                       if(null != f) {
                                           if(fd == -1696381254)throw new IllegalStateException();
                                           this.pushIndexTo(this, f.id * 1717905675, -451481612);
                                       }
                                   }
                               }
                           } else {
                               boolean shallow;
                               // The flag is passed as the recursive argument, so mode 2 descends
                               // into nested children and mode 1 stops at direct children.
                               if(mode!=1){
                                   if(fd == -1696381254)throw new IllegalStateException();
                                   shallow = true;
                               } else {
                                   shallow = false;
                               }

                               // A childIndex of -1 walks the root's own children. An in-range
                               // index with a non-null node walks that node's children. Any other
                               // index pushes nothing.
                               if(childIndex == -1) {
                                   if(fd == -1696381254)throw new IllegalStateException();

                                   pushSubtree(rootNode, shallow, (byte) -96);
                               } else if(childIndex >= 0){
                                   if(fd == -1696381254)throw new IllegalStateException();

                                    if(childIndex < rootNode.nodes.length){
                                         if(fd == -1696381254)return;

                                         if(null != rootNode.nodes[childIndex]){

                                             if(fd == -1696381254)throw new IllegalStateException();

                                             this.pushSubtree(rootNode.nodes[childIndex], shallow, (byte) -20);
                                         }

                                    }

                               }
                           }

                       }
                   }
               }
         } else {
            throw new RuntimeException("");
         }
      } catch (RuntimeException e) {

         throw ExceptionWrapper.wrap(e, "jj.aq(" + ')');
      }
   }

   /**
    * Same lookup as popChildNode.
    */
   public static Element popSiblingNode(WidgetWalker walker) {
        if(walker == null){
            walker.readPrevIndex();
            }

      int index = walker.popIndex(-916865318);
      return index >= 0?walker.root.nodes[index]:null;
   }

   public static int sizeOf(WidgetWalker walker) {
      return walker.writeIndex * 1315253284;
   }

   public int getRawSize() {
       return writeIndex * 1315253284;
   }

    /**
     * Applies the same filter as notifyMatchingChildren without the fd aborts. The size is read
     * the same way.
     */
    public void notifyEqualChildren(int id, Object dataValue, Object filterValue) {
        int[] stack = this.stack;
        int size = writeIndex * -1928908633;
        this.stack = this.spareStack;
        writeIndex = 0;
        this.spareStack = stack;

        for(int subIdx = 0; subIdx < size; ++subIdx) {
            Element node = root.nodes[stack[subIdx]];
            if(null != node) {
                Object value = node.getAttribute(id, filterValue, 156740684);
                // Equals is called only on a non-null value. A null attribute matches only a null
                // dataValue, through the reference check.
                if (value == dataValue || value != null && value.equals(dataValue)) {
                    pushIndexTo(this, stack[subIdx], -1568743831);
                }
            }
        }

    }

    /**
     * Looks up the id among five VectorFactory constants. An unknown id falls back to PRIMARY,
     * unless the guard is at or below -762626299, in which case it throws.
     */
    public static VectorFactory getDefaultMode(int id, int guard) {
        try {
            VectorFactory mode = (VectorFactory)EnumHelper.findById(new VectorFactory[]{VectorFactory.PRIMARY, VectorFactory.SECONDARY, VectorFactory.TERTIARY, VectorFactory.QUATERNARY, VectorFactory.QUINARY}, id, 549070079);
            if(mode == null) {

                if(guard <= -762626299){
                    throw new IllegalStateException();
                }else{
                    mode = VectorFactory.PRIMARY;
                }

            }

            return mode;

        } catch (RuntimeException e) {

            throw ExceptionWrapper.wrap(e, "jj.aq(" + ')');
        }
    }

    /**
     * Same setup as startTraversal. An invalid mode or root throws an unwrapped RuntimeException.
     */
    public void startSubtreeTraversal(int mode, Element root, int childIndex) {
        this.root = root;
        writeIndex = 0;
        readIndex = 0;
        if(mode >= 0 && mode < 3) {
            if(null != root && (-1 != 1717905675 * root.id || 2140737509 * root.type != 0)){
                throw new RuntimeException("");
            }

            if(root != null && root.nodes != null) {
                if(0 == mode){
                    Element[] cts = root.nodes;

                    for(int i = 0; i < cts.length; ++i) {
                        Element ct = cts[i];
                        if(null != ct){
                            this.pushIndexTo(this, ct.id * 1717905675, -956884416);
                            }
                    }
                } else {

                    // z is true only when mode is not 1, so mode 2 recurses and mode 1 does not.
                    boolean z  = 1 != mode;

                    if(childIndex == -1) {
                        pushSubtree(root, z, (byte) -119);
                    } else if(childIndex >= 0 && childIndex < root.nodes.length){
                        if(null != root.nodes[childIndex]){
                            this.pushSubtree(root.nodes[childIndex], z, (byte) -36);


                        }
                    }
                }
            }
        } else {
            throw new RuntimeException("");
        }
    }

    /**
     * Appends a value to the given walker's stack, doubling the capacity when full. With guard
     * -349960834 and a full stack, the value is dropped and nothing is written.
     */
    public static void pushIndexTo(WidgetWalker mode, int fd, int guard) {

        if(mode == null){
            mode.pushToBackBuffer(fd,fd);
        }
        try {

            if(mode.writeIndex * -1928908633 == mode.stack.length) {
                if(guard==-349960834){
                    return;
                }else{
                    mode.stack = Arrays.copyOf(mode.stack, mode.stack.length * 2);
                }

            }

            mode.stack[(mode.writeIndex -= 1879345385) * -1928908633 - 1] = fd;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "jj.ah(" + ')');
        }
    }

    final void pushToBackBuffer(int value, int guard) {
        try {

            if(this.readIndex * -1928908633 == this.stack.length) {
                if(guard==-349960834){
                    return;
                }else{
                    this.stack = Arrays.copyOf(this.stack, this.spareStack.length * 2);
                }

            }

            this.spareStack[(this.readIndex = this.writeIndex - 1879345385) * -1928908633 - 1] = value;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "jj.ah(" + ')');
        }
    }


    /**
     * Same read step as popIndex, without the guard check.
     */
    public int peekPrevIndex() {
        return this.readIndex * -1860850667 < this.writeIndex * -1928908633?this.stack[(this.readIndex -= 214252739) * -1860850667 - 1]:-1;
    }

    /**
     * Same read step as popIndex, without the guard check.
     */
    public int readPrevIndex() {
        return this.readIndex * -1860850667 < this.writeIndex * -1928908633?this.stack[(this.readIndex -= 214252739) * -1860850667 - 1]:-1;
    }

   /**
    * For the root, scans every slot of root.nodes. For any other element, scans root.nodes from
    * its innerX to its innerY inclusive; an element with innerX 3 and innerY 5 checks slots 3, 4
    * and 5. Those bounds must lie within root.nodes. A child is pushed when its parentId equals
    * the element's id. With recursive set, the child's own range is then walked, but only if that
    * range is non-empty.
    */
   final void pushSubtree(Element element, boolean recursive, byte guard) {
      try {
         int firstChild;
        if(element == this.root) {
            // A guard of 1 or more returns at once for the root without pushing anything. For a
            // non-root element, it throws on the first slot scanned.
            if(guard>=1){

                return;
            }else{
                firstChild = ROOT_DEPTH;
            }

        } else {
            firstChild = element.innerX * 2019186309;
        }

        int lastChild;
        if(element == this.root) {
            lastChild = element.nodes.length - 1;
        } else {
            lastChild = element.innerY * 37671519;
        }


        for(int i = firstChild; i <= lastChild; ++i) {
            if(guard>=1){

                throw new IllegalStateException();
            }
            Element child = this.root.nodes[i];
            if(child != null && 1946674331 * child.parentId == element.id * 1717905675) {
                this.pushIndexTo(this, child.id * 1717905675, -132549951);
                if(recursive && child.innerX * 2019186309 <= child.innerY * 37671519) {
                    if(guard>=1){

                        throw new IllegalStateException();
                    }
                    // Nested levels always recurse, whatever flag started the walk.
                    this.pushSubtree(child, true, (byte) -102);
                }
            }
        }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "jj.ae(" + ')');
      }
   }

    /**
     * Same mode and childIndex rules as startSubtreeTraversal, and the root check reads id and
     * level the same way.
     */
    public void startTraversal(int mode, Element rootNode, int childIndex) {
        this.root = rootNode;
        this.writeIndex = 0;
        this.readIndex = 0;
        if(mode >= 0 && mode < 3) {

            if(null != rootNode && (-1 != 1717905675 * rootNode.id || 2140737509 * rootNode.type != 0)){
                throw new RuntimeException("");
            }

            if(rootNode != null && rootNode.nodes != null) {
                if(0 == mode){
                    Element[] children = rootNode.nodes;

                    for(int i = 0; i < children.length; ++i) {
                        Element child = children[i];
                        if(null != child){
                            this.pushIndexTo(this, child.id * 1717905675, -952092696);
                            }
                    }
                } else {
                    // The flag is false only for mode 1, so only mode 2 walks nested descendants.
                    boolean flag;
                    if(mode == 1){
                            flag = false;
                    } else {
                        flag = true;
                    }
                    if(childIndex == -1) {
                        this.pushSubtree(rootNode, flag, (byte) -56);
                    } else if(childIndex >= 0 && childIndex < rootNode.nodes.length){
                        if(null != rootNode.nodes[childIndex]) {
                            this.pushSubtree(rootNode.nodes[childIndex], flag, (byte) -37);
                        }
                    }
                }

            }
        } else {
            throw new RuntimeException("");
        }
    }

    /**
     * Scans the same slot range as pushSubtree with no guard checks. Nested levels are handed to
     * pushSubtree with a guard below 1, so they run fully.
     */
    final void pushDescendants(Element element, boolean recursive) {
        int firstIndex;
        if(element == this.root){
            firstIndex = ROOT_DEPTH;
        } else {
            firstIndex = element.innerX * 2019186309;
        }

        int lastIndex;
        if(element == this.root){
            lastIndex = element.nodes.length - 1;
        } else {
            lastIndex = element.innerY * 37671519;
        }

        for(int i = firstIndex; i <= lastIndex; ++i) {
           Element child = this.root.nodes[i];
            if(child != null && 1946674331 * child.parentId == element.id * 1717905675){
                this.pushIndexTo(this, child.id * 1717905675, 843013934);
                if(recursive && child.innerX * 2019186309 <= child.innerY * 37671519){
                    this.pushSubtree(child, true, (byte) -71);
                }
            }
        }

    }

   /**
    * Same read step as popIndex, without the guard check.
    */
   public int readNextIndex() {
      return this.readIndex * -1860850667 < this.writeIndex * -1928908633?this.stack[(this.readIndex -= 214252739) * -1860850667 - 1]:-1;
   }
}
