package unnamed;

/** Which pass of the frame walks the interface tree: layout/init, the main input pass, or drawing. */
public enum PassType {
   DEFAULT,
   INIT,
   MAIN,
   RENDER,
   UPDATE;
}
