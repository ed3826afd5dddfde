package unnamed;

/**
 * Listener of a text field ({@link DbRowData}): told when the text changes, and when the pointer
 * enters and leaves the field. {@link ItemAction} queues the component's scripts for them.
 */
public interface ClickListener {
   void onUpdate(int guard);

   void onHover();

   void onExit();

   /** The text field's name for {@link #onUpdate}: the text changed. */
   default void onChanged(int guard) {
      onUpdate(guard);
   }
}
