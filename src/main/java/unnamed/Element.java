package unnamed;

/**
 * An interface component: one node of an interface group's tree, with its layout, scroll state,
 * option labels and the script argument arrays run on its events. Int fields are stored encoded:
 * reads multiply by the constant named beside each field, writes by its inverse.
 */
public class Element {
   /** Component id, group << 16 | child; read {@code * -1433340435}, write {@code * -298602523}. */
   public int id = 298602523;
   /** Id of the parent component, -1 at a group's top; read {@code * -308871311}. */
   public int parentId = 1192762991;
   /** Child slot under the parent of a group's top component; read {@code * 1946674331}. */
   public int childId = -1755013523;
   /** Index in the parent's dynamic children, -1 for a static component; read {@code * 1717905675}. */
   public int slot = -1528519331;
   /** Component kind (0 container, 11, 12 text field …); read {@code * 2140737509}. */
   public int type;
   /** Content type (1337 game view, 1338, 1400 world map …); read {@code * 10498641}. */
   public int kind;
   /** Laid-out width; read {@code * 1338785445}. */
   public int width;
   /** Laid-out height; read {@code * 431093449}. */
   public int height;
   /** Horizontal scroll offset; read {@code * 71427587}. */
   public int scrollX;
   /** Vertical scroll offset; read {@code * -757074413}, write {@code * 1466713115}. */
   public int scrollY;
   /** Height of the scrolled content; read {@code * -1129925911}. */
   public int cwOffset;
   /** Pixels a press must move before a drag starts; read {@code * 457557431}. */
   public int dragThreshold;
   /** Ticks a press must be held before a drag starts; read {@code * -1432174343}. */
   public int dragDelay;
   /** Drag flags; read {@code * -1945324783}. */
   public int meta;
   /** Item quantity shown on the component; read {@code * 1760477243}. */
   public int itemCount;
   /** Index of the target option, negative for none; read {@code * 840404875}. */
   public int targetIndex;
   /** Server-set flag word default; read {@code * 49392011}. */
   public int defaultValue;
   /**
    * Child range of the walk, the lowest and highest index of the group's components under this
    * one; read {@code * 2019186309} and {@code * 37671519}. It starts empty (Integer.MAX_VALUE to
    * -1), so a component with no children walks none.
    */
   public int innerX = 23711155;
   public int innerY = -1579813279;
   /**
    * How far this component has read the client's change logs (CursorTracker), so its change
    * scripts run once per change: var changes (read {@code * 877469773}), stat changes
    * ({@code * 1595640403}), value changes ({@code * 1108152477}) and the other logs
    * ({@code * -949678743}).
    */
   public int shiftA;
   public int shiftB;
   public int shiftC;
   public int shiftD;
   /** Per-frame counters cleared when the group is reset. */
   public int counterA;
   public int counterB;

   /** Laid-out position inside the parent; x read {@code * -631802605}, y {@code * -2090935453}. */
   public int offsetX;
   public int offsetY;
   /**
    * Size modes (0 absolute, 1 parent minus, 2 proportional in 1/16384, 4 aspect ratio) and the raw
    * sizes they apply to; x mode read {@code * -40974851}, y mode {@code * 1207462279}.
    */
   public int modeX;
   public int modeY;
   public int targetX;
   public int targetY;
   /** Aspect ratio of mode 4. */
   public int speedX;
   public int speedY;
   /** Position modes (0 from the start, 1 centred, 2 from the end, 3 and up proportional) and raw offsets. */
   public int calcModeX;
   public int calcModeY;
   public int calcOffsetX;
   public int calcOffsetY;
   /** Width of the scrolled content, 0 for none; read {@code * 465677771}. */
   public int scrollWidth;
   /** Script arguments run when the layout changes the component's size. */
   public Object[] pendingEvent;
   /** Further properties the component ops 1605-1613 (and 2605-2613 by id) read. */
   public int flags;
   public int scale;
   public int auxX;
   public int auxY;
   public int auxWidth;
   public int auxHeight;
   public int parent;
   public int state;
   public Indexed tag;

   /** The position it was last drawn at. */
   int renderX;
   int renderY;

   public boolean hidden;
   public boolean interactive;
   public boolean hasEvents;
   public boolean hasScript;
   public boolean holdActive;
   public boolean pressActive;
   public boolean hoverA;
   public boolean hoverB;
   public boolean enabled;
   public boolean isPrefixed;

   public String text;
   public String label;
   public String name;
   public String prefixText;
   public String targetLabel;

   /**
    * Per op, the key codes that trigger it while the component is open (optionFlags holds each
    * key's modifier flags, optionBase the op's repeat delay in ticks, optionTimes the extra delay
    * before the first repeat; optionState the tick each op may fire again).
    */
   public int[][] options;
   public String[] optionTexts;
   public String[] optionLabels;
   public byte[][] optionFlags;
   public int[] optionBase;
   public int[] optionTimes;
   public int[] optionState;
   public int[] flagIds;
   public int[] flagIdsB;
   public int[] flagIdsC;
   public int[][] scripts;
   public int[] scriptArgs;
   public int[] firstValues;
   public int[] secondValues;

   /** Text-field state of a text-field component, null for other components. */
   public WidgetBinding attachment;

   /** Dynamic children, made by scripts at run time. */
   public Element[] children;
   /** All components of the tree below this one, in walk order. */
   public Element[] nodes;
   /** The component that flag lookups fall back to. */
   public Element fallback;

   /** Script argument arrays run on this component's events. */
   public Object[] initEvent;
   public Object[] renderEvent;
   public Object[] clickEvent;
   public Object[] changeEvent;
   public Object[] changeEventB;
   public Object[] dragEvent;
   public Object[] dropEvent;
   public Object[] releaseEvent;
   public Object[] hoverEvent;
   public Object[] hoverEndEvent;
   public Object[] pressEvent;
   public Object[] pressEndEvent;
   public Object[] pressOutEvent;
   public Object[] keyEventA;
   public Object[] keyEventB;
   public Object[] lateEvent;
   public Object[] listEvent;
   public Object[] attachedTarget;
   public Object[] linkedId;
   public Object[] eventC;
   public Object[] eventD;
   public Object[] eventE;
   public Object[] eventF;
   public Object[] eventG;
   public Object[] eventH;
   public Object[] eventI;
   public Object[] eventJ;
   public Object[] eventK;

   public Element() {
   }

   public int getId() {
      return this.id * -1433340435;
   }

   public int getType() {
      return this.type * 2140737509;
   }

   /** Index among the parent's dynamic children, -1 for a static component. */
   public int getIndex() {
      return this.slot * 1717905675;
   }

   /**
    * The parent the host's view of the tree gives the component: a sub-interface's top components
    * hang under the component it is open in. Their own parentId stays -1, which the walks match.
    */
   int renderParentId = -1;

   /** Hangs this component under the given parent id in the host's view of the tree. */
   public void assignParent(int parentId) {
      this.renderParentId = parentId;
   }

   public boolean isSelfHidden() {
      return this.hidden;
   }

   public int getRelativeX() {
      return this.offsetX * -631802605;
   }

   public int getRelativeY() {
      return this.offsetY * -2090935453;
   }

   public void setRenderX(int x) {
      this.renderX = x;
   }

   public void setRenderY(int y) {
      this.renderY = y;
   }

   /** The text-field editing state, or null when this is not a text field. */
   public DbRowData getRowData(int guard) {
      return this.attachment != null ? this.attachment.focusState : null;
   }

   public DbRowData getRow(int guard) {
      return getRowData(guard);
   }

   public DbRowData getData(int guard) {
      return getRowData(guard);
   }

   /** The text-field binding, or null when this is not a text field. */
   public WidgetBinding getBinding(int guard) {
      return this.attachment;
   }

   /** The text field's key filter, or null when this is not a text field or it has none. */
   public IntArrayHolder getKeyState(int guard) {
      return this.attachment != null ? this.attachment.holder : null;
   }

   public IntArrayHolder getArray(int guard) {
      return getKeyState(guard);
   }

   public IntArrayHolder getIntArrayHolder(int guard) {
      return getKeyState(guard);
   }

   /** The text-field binding whose script runs on the field's changes; same as getBinding. */
   public WidgetBinding getDefinition(int guard) {
      return this.attachment;
   }

   /** The three ints of a text field that script ops 1617-1620 read, or null. */
   public static FriendActions getFriendActions(Element element, byte guard) {
      return element.attachment != null ? element.attachment.style : null;
   }

   /** A type-11 component's downloaded config (see ClientUtil.tickWidgetState); null for others. */
   public ResourceConfig loader;
   /** The config's load state that the component last acted on; read {@code * 1518278851}, write {@code * 97409003}. */
   public int stage;

   /**
    * Whether a type-11 component takes part in the input pass: once its config has loaded. The
    * client's access mask is not compared with anything of the component in this tree.
    */
   boolean checkAccess(SceneController controller, int accessMask, int guard) {
      return this.loader != null && this.loader.getState(0) == ResourceConfig.STATE_READY;
   }

   /** Whether the component's loaded config has a started tracker to report its use to. */
   boolean hasAction(int guard) {
      return this.loader != null && this.loader.getTracker() != null;
   }

   /** The component's downloaded config. */
   ResourceConfig getConfig(byte guard) {
      return this.loader;
   }

   /** A type-11 component's config has loaded: its tracker starts, with the component id as the source. */
   static void finishLoading(Element element, DefinitionCache definitions, byte guard) {
      element.loader.initTracker(element.loader.appKey, element.loader.url, Integer.toString(element.id * -1433340435), 0);
   }

   /**
    * A click at (x, y) within a type-11 component; it counts (the host hears of a change) when
    * the component's config has loaded and its tracker started.
    */
   boolean processClick(int x, int y, int button, int modifiers, short guard) {
      return this.checkAccess(null, 0, 0) && this.hasAction(0);
   }

   boolean processInput(int x, int y, int button, int modifiers, short guard) {
      return this.processClick(x, y, button, modifiers, guard);
   }

   /** A text field's tick in the input pass: its caret blinks and its multi-click window runs down. */
   void clearTarget(SceneController controller, int guard) {
      DbRowData row = this.getRowData(guard);
      if (row != null) {
         row.tick((byte) 0);
      }
   }

   /** Whether the component stands at the top of its group (it has no parent component). */
   public static boolean isRootOf(Element element, int guard) {
      return element.parentId * -308871311 == -1;
   }

   /** Transparency the component is drawn with, 0 opaque to 255 clear. */
   public int opacity;

   /** The component's params (int or text by key), read with its scripts; null when it has none. */
   public NodeHashTable params;

   /** The key its extra file names it by (see applyExtra); null when it has none. */
   public String key;

   /**
    * Reads a component file without the leading -1: this project's own layout, with no opcodes,
    * every value in this fixed order (shorts and ints big-endian):
    * <ol>
    * <li>type (byte), content type (short), parent component id (int, -1 for the group's top);</li>
    * <li>a flag byte: 1 hidden, 2 interactive, 4 runs a script when drawn, 8 has events, 16 a
    * text field's part follows (below);</li>
    * <li>position modes x and y (bytes) and raw offsets x and y (signed shorts);</li>
    * <li>size modes x and y (bytes), raw sizes x and y (signed shorts) and the aspect ratio of
    * size mode 4, x and y (shorts);</li>
    * <li>scroll width and scroll height (shorts), drag threshold (byte), drag delay (short), the
    * server flag word default (int) and the item quantity (int);</li>
    * <li>text and label (strings, 0-terminated), the count of op labels (byte) and the labels;</li>
    * <li>the count of key-triggered ops (byte) and for each: its key count (byte), each key's
    * code and modifier flags (bytes), its repeat delay and first extra delay (shorts);</li>
    * <li>for a config component (type 11) only, its JSON config's path on the HTTP server
    * (string, e.g. "news.json"): the component's loader asks the client's downloader for it at
    * the server of the setting http.port (LoginScreen.fileUrl), under that path as its label.</li>
    * <li>for a text field (type 12) with flag 16 only: its font (short: the group of the fonts archive with its
    * metrics and the group of the same id of the sprites archive with its glyphs, as the login
    * box's font; where the sprites archive lacks the glyphs, the metrics alone measure the text
    * and nothing is drawn, as the text-measuring script ops make their fonts), its key filter (a
    * count (short) and for each a key code or char code (short) and its IntArrayHolder flags
    * (byte)), then the script arguments of its focus change and of its submit (Enter), each an
    * event array as readHeader reads them.</li>
    * </ol>
    * Decoded ints are stored encoded, with the inverse of each field's read multiplier.
    */
   public void readFields(Buffer4 buffer, short guard) {
      this.type = buffer.readUnsignedByte() * 471635437;
      this.kind = buffer.readUnsignedShort() * -545892687;
      this.parentId = buffer.readInt(0) * -1192762991;
      int flagBits = buffer.readUnsignedByte();
      this.hidden = (flagBits & 1) != 0;
      this.interactive = (flagBits & 2) != 0;
      this.hasScript = (flagBits & 4) != 0;
      this.hasEvents = (flagBits & 8) != 0;
      boolean textFieldPart = (flagBits & 16) != 0;
      this.calcModeX = buffer.readUnsignedByte() * -946597885;
      this.calcModeY = buffer.readUnsignedByte() * 90561373;
      this.calcOffsetX = (short) buffer.readUnsignedShort() * -1184376023;
      this.calcOffsetY = (short) buffer.readUnsignedShort() * 1128897849;
      this.modeX = buffer.readUnsignedByte() * 1191919445;
      this.modeY = buffer.readUnsignedByte() * 1436093495;
      this.targetX = (short) buffer.readUnsignedShort() * 470021287;
      this.targetY = (short) buffer.readUnsignedShort() * -588833989;
      this.speedX = buffer.readUnsignedShort() * -562106477;
      this.speedY = buffer.readUnsignedShort() * -258626899;
      this.scrollWidth = buffer.readUnsignedShort() * 465309667;
      this.cwOffset = buffer.readUnsignedShort() * -346340007;
      this.dragThreshold = buffer.readUnsignedByte() * 1868900359;
      this.dragDelay = buffer.readUnsignedShort() * 1728446793;
      this.defaultValue = buffer.readInt(0) * 719828515;
      this.itemCount = buffer.readInt(0) * -1636951821;
      this.text = buffer.readCString(0);
      this.label = buffer.readCString(0);
      int labelCount = buffer.readUnsignedByte();
      if (labelCount > 0) {
         this.optionTexts = new String[labelCount];
         for (int index = 0; index < labelCount; ++index) {
            this.optionTexts[index] = buffer.readCString(0);
         }
      }
      int opCount = buffer.readUnsignedByte();
      // A component with the script flag has its key-op arrays, empty for none: the interface
      // pass reads their length for each such component.
      if (opCount > 0 || this.hasScript) {
         this.options = new int[opCount][];
         this.optionFlags = new byte[opCount][];
         this.optionBase = new int[opCount];
         this.optionTimes = new int[opCount];
         for (int op = 0; op < opCount; ++op) {
            int keyCount = buffer.readUnsignedByte();
            this.options[op] = new int[keyCount];
            this.optionFlags[op] = new byte[keyCount];
            for (int key = 0; key < keyCount; ++key) {
               this.options[op][key] = buffer.readUnsignedByte();
               this.optionFlags[op][key] = (byte) buffer.readUnsignedByte();
            }
            this.optionBase[op] = buffer.readUnsignedShort();
            this.optionTimes[op] = buffer.readUnsignedShort();
         }
      }
      if (this.type * 2140737509 == 11) {
         String path = buffer.readCString(0);
         this.loader = new ResourceConfig();
         this.loader.setUrl(LoginScreen.fileUrl(path), path, LoginScreen.fetcher);
      }
      if (this.type * 2140737509 == 12) {
         // A text field: its editing state, which the layout sizes and the keys edit.
         this.attachment = new WidgetBinding(new DbRowData());
      }
      if (this.type * 2140737509 == 12 && textFieldPart) {
         int font = buffer.readUnsignedShort();
         ArchiveData glyphs = ArcShape.loadEntry(MapBuilder.spriteLoader, (Archive2) UpdateTypeFive.fonts, font, 0, (byte) 0);
         this.attachment.focusState.attachFont(glyphs != null ? glyphs : new ArchiveData(UpdateTypeFive.fonts.getFile(font, 0, 0)), (byte) 20);
         this.attachment.holder = new IntArrayHolder();
         for (int count = buffer.readUnsignedShort(); count > 0; --count) {
            this.attachment.holder.update(buffer.readUnsignedShort(), buffer.readUnsignedByte());
         }
         this.attachment.focusHandler = readEvent(buffer);
         this.attachment.submitHandler = readEvent(buffer);
      }
   }

   /**
    * Reads a component file that starts with -1, the scripted layout: the -1, everything that
    * readFields reads, then the script argument arrays of its events and the ids its change
    * events watch, and last its params table as the definitions write theirs (Decoder.readParams).
    * Each event array is a count (byte, 0 for none) and that many values, each a
    * tag byte (0 an int follows, 1 a string) and the value; the events come in this order, named
    * by what fires them in the interface pass (SceneRenderer):
    * <ol>
    * <li>init: the init pass, as its group opens;</li>
    * <li>draw: each frame's draw pass;</li>
    * <li>config loaded: a config component (type 11), each pass while its config is loaded;</li>
    * <li>var change and stat change: a change of a watched var or stat (any, where none is
    * watched);</li>
    * <li>wheel: the mouse wheel over the component, and each tick of a drag of it past its
    * threshold;</li>
    * <li>click end: the button let go after a click on it;</li>
    * <li>held: each frame the button is held over it, and the release of a drag of it;</li>
    * <li>click: a click on it; click held: each frame from that click while the button is held;</li>
    * <li>pointer enter, pointer over (each frame, the entering one too) and pointer leave;</li>
    * <li>key down and key up: each key pressed or let go since the last tick;</li>
    * <li>late: each pass, run after the others;</li>
    * <li>typed: each key event of the tick, with its code and character;</li>
    * <li>load: as its group opens (its load script), and when a target op selects it;</li>
    * <li>op: a component op used on it, before its packet is sent;</li>
    * <li>eventC to eventK: the nine further changes of the client's tracker (eventC watches the
    * third id list).</li>
    * </ol>
    * The watched ids are three lists (vars, stats, other values), each a count (byte) and that
    * many ints.
    */
   public void readHeader(Buffer4 buffer, byte guard) {
      buffer.readUnsignedByte();
      this.readFields(buffer, (short) 0);
      this.initEvent = readEvent(buffer);
      this.renderEvent = readEvent(buffer);
      this.clickEvent = readEvent(buffer);
      this.changeEvent = readEvent(buffer);
      this.changeEventB = readEvent(buffer);
      this.dragEvent = readEvent(buffer);
      this.dropEvent = readEvent(buffer);
      this.releaseEvent = readEvent(buffer);
      this.hoverEvent = readEvent(buffer);
      this.hoverEndEvent = readEvent(buffer);
      this.pressEvent = readEvent(buffer);
      this.pressEndEvent = readEvent(buffer);
      this.pressOutEvent = readEvent(buffer);
      this.keyEventA = readEvent(buffer);
      this.keyEventB = readEvent(buffer);
      this.lateEvent = readEvent(buffer);
      this.listEvent = readEvent(buffer);
      this.attachedTarget = readEvent(buffer);
      this.linkedId = readEvent(buffer);
      this.eventC = readEvent(buffer);
      this.eventD = readEvent(buffer);
      this.eventE = readEvent(buffer);
      this.eventF = readEvent(buffer);
      this.eventG = readEvent(buffer);
      this.eventH = readEvent(buffer);
      this.eventI = readEvent(buffer);
      this.eventJ = readEvent(buffer);
      this.eventK = readEvent(buffer);
      this.flagIds = readIds(buffer);
      this.flagIdsB = readIds(buffer);
      this.flagIdsC = readIds(buffer);
      this.params = Decoder.readParams(buffer, null, 0);
   }

   /** One event's script arguments as readHeader describes them; null for a count of 0. */
   static Object[] readEvent(Buffer4 buffer) {
      int count = buffer.readUnsignedByte();
      if (count == 0) {
         return null;
      }
      Object[] arguments = new Object[count];
      for (int index = 0; index < count; ++index) {
         int tag = buffer.readUnsignedByte();
         arguments[index] = tag == 0 ? (Object) buffer.readInt(0) : buffer.readCString(0);
      }
      return arguments;
   }

   /** A count (byte) and that many ints; null for a count of 0. */
   static int[] readIds(Buffer4 buffer) {
      int count = buffer.readUnsignedByte();
      if (count == 0) {
         return null;
      }
      int[] ids = new int[count];
      for (int index = 0; index < count; ++index) {
         ids[index] = buffer.readInt(0);
      }
      return ids;
   }

   /**
    * Reads a component's extra file: its key (a 0-terminated string), by which the group that
    * holds it is found (DefinitionCache.keyToGroup).
    */
   public static void applyExtra(Element element, Buffer4 buffer, int guard) {
      element.key = buffer.readCString(0);
   }

   /**
    * Whether the component takes the pointer of itself (its definition's interactive bit), so
    * that it needs no server flag to be clicked.
    */
   public boolean isMarked(int guard) {
      return this.interactive;
   }

   /**
    * The param under key (an Integer or a String), or defaultValue when the component has no such
    * param.
    */
   public Object getAttribute(int key, Object defaultValue, int guard) {
      if (this.params == null) {
         return defaultValue;
      }
      LinkedNode2 node = this.params.find(key);
      if (node instanceof IntValueNode) {
         return ((IntValueNode) node).value;
      }
      if (node instanceof ValueNode) {
         return ((ValueNode) node).value;
      }
      return defaultValue;
   }

   public int getOpacity() {
      return this.opacity;
   }

   /**
    * A type-11 component's config value under key (ResourceConfig.getInt), as script op reads it;
    * NO_VALUE (-1) while its config has not loaded.
    */
   public int getValue(String key, byte guard) {
      return this.checkAccess(null, 0, 0) ? this.loader.getInt(key, -378589353) : ResourceConfig.NO_VALUE;
   }
}
