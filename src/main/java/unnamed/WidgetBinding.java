package unnamed;

/**
 * What a text-field component carries beside its layout: the editing state of its text, and the
 * scripts run when it gains or loses the keyboard focus and when its text is submitted (enter).
 * Reached through {@link Element#getBinding}.
 */
public class WidgetBinding {
   /** The field's text and caret; its focus flag is the field's keyboard focus. */
   public DbRowData focusState;
   /** Script arguments run when the focus changes. */
   public Object[] focusHandler;
   /** Script arguments run when the text is submitted. */
   public Object[] submitHandler;
   /** Script arguments run when the text changes or the pointer enters or leaves the field. */
   public Object[] script;
   /** Which keys and chars the field takes, read with the component (Element.readFields). */
   public IntArrayHolder holder;
   /** The three ints that script ops 1617, 1618 and 1620 read of the field; null until set. */
   public FriendActions style;

   public WidgetBinding(DbRowData text) {
      this.focusState = text;
   }
}
