package unnamed;

/**
 * X of the current zone-update base (encoded: reads * -1755460139, writes * 1176830845).
 */
public class SceneBaseX {
   static int baseX;
}
