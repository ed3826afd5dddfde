/*
 * Defines fixed Mode2 instances: two built from a single value and six from an id and an order,
 * each number stored multiplied by a constant factor. getOrder, orderOf and getId all return order
 * multiplied by the same factor. The isFull checks compare by identity with FULL. Two static
 * helpers sit here as well: one sets a preference flag and one resolves a text range from a row.
 */
package unnamed;

public class Mode2 implements Indexed {
    final int value;
    static final Mode2 MODE_THREE;
    static final Mode2 MODE_ONE;

    static {
        MODE_ONE = new Mode2(1);
        MODE_THREE = new Mode2(3);
    }

    /**
     * Stores value multiplied by -188871757; readers scale value again before use.
     */
    Mode2(final int value) {
        this.value = -188871757 * value;
        this.id = 0;
        this.order = 0;
    }

	   final int id;
	   final int order;
	   static final Mode2 OVERLAY;
	   static final Mode2 HIDDEN;
	   public static final Mode2 NONE = new Mode2(0, 0);
	   static final Mode2 BOTH;
	   public static final Mode2 FULL;
	   static final Mode2 DOCKED;

	   static {
	      FULL = new Mode2(5, 2);
	      HIDDEN = new Mode2(3, 5);
	      DOCKED = new Mode2(4, 6);
	      OVERLAY = new Mode2(1, 7);
	      BOTH = new Mode2(2, 8);
	   }

	   @Override
	   public int getOrder() {
	      return -1176473443 * this.order;
	   }

	   /**
	    * Each constructor sets the fields that the other one fills to 0.
	    */
	   Mode2(int id, int order) {
	      this.id = id * -1153181431;
	      this.order = 1313445301 * order;
	      this.value = 0;
	   }

	   @Override
	   public int orderOf(int dummy) {
	      try {
	         return -1176473443 * this.order;
	      } catch (RuntimeException ex) {
	         throw ExceptionWrapper.wrap(ex, "zw.ah(" + ')');
	      }
	   }
	   /**
	    * Sets rememberUsername on p and then reports a change through ChangeTracker.markChanged.
	    */
	   public static void applyFlag(ClientPreferences p, boolean flag) {
		      if(p == null) {
		         p.getUsernameAlt();
		      }

		      p.rememberUsername = flag;
		      ChangeTracker.markChanged(1250729340);
		   }
		   public boolean isFullChecked(int dummy) {
			      try {
			         return FULL == this;
			      } catch (RuntimeException ex) {
			         throw ExceptionWrapper.wrap(ex, "zw.aq(" + ')');
			      }
			   }
		   /**
		    * Asks the row's text model for the range between its anchor and caret positions, after
		    * multiplying each of them by its factor.
		    */
		   public static TextRange resolveLayout(DbRowData row) {
		      return row.textModel.rangeOf(-1731471375 * row.anchorPos, -865702983 * row.caretPos, 1212404790);
		   }

		   /**
		    * Compares by identity, so only the FULL instance itself returns true.
		    */
		   public boolean isFull() {
		      return FULL == this;
		   }

		   public boolean isFullNow() {
			      return FULL == this;
			   }

	   /**
	    * Ignores guard and returns the same result as getOrder.
	    */
	   @Override
	   public int getId(int guard) {
	      return this.getOrder();
	   }
}
