package unnamed;

/**
 * The style in which an actor's overhead texts are drawn.
 */
public enum FontStyle {
   PLAIN;
}
