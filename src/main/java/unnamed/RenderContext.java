package unnamed;

/**
 * The bone poses that skeletal frames use while posing one model: one slot per bone. Copies made
 * in a context (Model2.copyInContext) pose their bones through its slots.
 */
public class RenderContext {
   /** Bones a skeleton may have. */
   static final int SLOT_COUNT = 256;
   /** The context of the scene's own models. */
   public static RenderContext defaultContext = new RenderContext();
   /** The context that ModelSet reads its bone sources from. */
   public static RenderContext shared = defaultContext;
   public RenderSlot[] slots = new RenderSlot[SLOT_COUNT];

   public RenderContext() {
      for(int i = 0; i < SLOT_COUNT; ++i) {
         this.slots[i] = new RenderSlot();
      }
   }
}
