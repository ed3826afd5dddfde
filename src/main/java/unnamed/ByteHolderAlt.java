package unnamed;

/**
 * Base of what the scene draws (actors, ground items, graphics objects): each gives the model to
 * draw this frame and says whether its model is ready. The subclasses name these methods in
 * several ways; each name here gives what its subclass overrides it with, and by default the
 * one model method.
 */
public class ByteHolderAlt extends LinkedNode {

   /** The sequence definition of id. */
   public static RunLayout get(int id, int guard) {
      return RunLayout.get(id);
   }

   public static RunLayout getSequence(int id, int guard) {
      return RunLayout.get(id);
   }

   /** A comparison result as -1, 0 or 1. */
   public static int normalizeResult(int comparison, byte guard) {
      return Integer.signum(comparison);
   }

   /** The model to draw this frame, or null when there is none (yet). */
   protected Model2 getTransformedModel() {
      return null;
   }

   protected Model2 getTransformedModelAlt(int mode) {
      return this.getTransformedModel();
   }

   protected Model2 getTransformedModel2() {
      return this.getTransformedModel();
   }

   protected Model2 getModelForFrame(int frame) {
      return this.getTransformedModel();
   }

   protected Model2 loadModelAlt() {
      return this.getTransformedModel();
   }

   protected Model2 loadModelB() {
      return this.getTransformedModel();
   }

   /** Whether the model can be built without waiting for the cache. */
   protected boolean hasModel() {
      return true;
   }

   protected boolean hasModel(int mode) {
      return this.hasModel();
   }

   protected boolean hasModelSimple() {
      return this.hasModel();
   }

   protected boolean hasModelA() {
      return this.hasModel();
   }

   protected boolean hasModelB() {
      return this.hasModel();
   }

   protected boolean hasModelC() {
      return this.hasModel();
   }

   protected boolean hasWornModel() {
      return this.hasModel();
   }

   protected boolean hasHeadModel() {
      return this.hasModel();
   }

   protected boolean hasBodyModel() {
      return this.hasModel();
   }

   protected boolean hasAnimatedModel(int check) {
      return this.hasModel();
   }

   /** The animation state: frame count, current frame, cycles per frame, speed and frame offset. */
   protected int getSequenceLength() {
      return 0;
   }

   protected int getSequenceFrame() {
      return 0;
   }

   protected int getSequenceDelay() {
      return 0;
   }

   protected int getSequenceSpeed() {
      return 0;
   }

   protected int getSequenceOffset(int check) {
      return 0;
   }
}
