package unnamed;

/**
 * A pointer event on a component, queued by the input pass and handled after the scripts of the
 * frame have run: action 0 is a press, 1 a release; x and y are relative to the component.
 * Ints are stored encoded (action read {@code * -436988543}, x {@code * 950725945}, y
 * {@code * -106395147}).
 */
public class EventEntry extends LinkedNode2 {
   /** The component the event happened on. */
   public Element component;
   public int action;
   public int x;
   public int y;

   public EventEntry(int action, int x, int y, Element component) {
      this.action = action * 1434069633;
      this.x = x * -654053111;
      this.y = y * 668408413;
      this.component = component;
   }
}
