package unnamed;

/**
 * Y of the current zone-update base (encoded: reads * 920582997, writes * -1143133699).
 */
public class SceneBaseY {
   static int baseY;
}
