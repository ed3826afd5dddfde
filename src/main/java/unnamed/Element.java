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
   /** Child range of the walk; read {@code * 2019186309} and {@code * 37671519}. */
   public int innerX;
   public int innerY;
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

   public String[] options;
   public String[] optionTexts;
   public String[] optionLabels;
   public byte[][] optionFlags;
   public int[] optionBase;
   public int[] optionTimes;
   public int[] optionState;
   public int[] flagIds;
   public int[] flagIdsB;
   public int[] flagIdsC;
   public int[] entryKeys;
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

   /** Hangs this component under the given parent id. */
   public void assignParent(int parentId) {
      this.parentId = parentId * -1192762991;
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
}
