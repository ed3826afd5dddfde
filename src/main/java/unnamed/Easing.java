/*
 * Turns the elapsed share of a duration into eased progress using 28 curve constants: linear,
 * sine, powers two to five, exponential, circular, back and elastic. Each constant stores one
 * number twice, scaled, as a formula selector and as a lookup index. The static block builds
 * BY_INDEX so that fromId and fromIndex turn a stored number back into a constant, and getIndex
 * hands that number out. computeEase, computeEaseLegacy and computeEaseAlt run the same body. Each
 * clamps elapsed/total into 0..1, returns exactly 0 or 1 at the ends, and otherwise applies the
 * formula the constant's type selects.
 */
package unnamed;

public class Easing implements Indexed {

   /**
    * Formula selector, stored as the constructor's number times -529337013. The ease methods
    * multiply it by -335614877, which wraps back to that number in int arithmetic. The switch
    * labels 1 to 27 therefore match the numbers the constants pass in, and the two multipliers
    * must change together.
    */
   final   int type;
  
   /**
    * Every constant passes one number twice, as type and as index. LINEAR passes 0, which scales
    * to 0 both ways and has no switch label, so its ease is the default branch and returns t
    * unchanged.
    */
   public static final Easing LINEAR = new Easing(0, 0);
  
  static final  Easing IN_SINE = new Easing(1, 1);
  
   static final Easing OUT_SINE = new Easing(2, 2);
  
   static final Easing IN_OUT_SINE = new Easing(3, 3);
  
  /**
   * From IN_QUAD on, the constants get their values in the static block below, which runs after
   * these declarations in textual order.
   */
  static final  Easing IN_QUAD;
  
   static final Easing OUT_QUAD;
  
   static final Easing IN_OUT_QUAD;
  
   static final Easing IN_CUBIC;
  
    static final Easing OUT_CUBIC;
  
   static final Easing IN_OUT_CUBIC;
  
   static final Easing IN_QUART;
  
  static  final Easing OUT_QUART;
  
  static  final Easing IN_OUT_QUART;
  
  static  final Easing IN_QUINT;
  
   static final Easing OUT_QUINT;
  
   static final Easing IN_OUT_QUINT;
  
   static final Easing IN_EXPO;
  
   static final Easing OUT_EXPO;
  
   static final Easing IN_OUT_EXPO;
  
   static final Easing IN_CIRC;
  
  static final  Easing OUT_CIRC;
  
   static final Easing IN_OUT_CIRC;
  
   static final Easing IN_BACK;
  
   static final Easing OUT_BACK;
  
    static final Easing IN_OUT_BACK;
  
   static final Easing IN_ELASTIC;
  
   static final Easing OUT_ELASTIC;
  
     static final Easing IN_OUT_ELASTIC;
  
    /**
     * Lookup position, stored as the constructor's number times 17041615. getIndex,
     * getIndexChecked and the BY_INDEX fill multiply it by 258735663, and the product wraps back
     * to the original number, since 17041615 times 258735663 is 1 modulo 2^32.
     */
    final   int index;
  
   /**
    * Filled once during class initialization. Its length is that of the array
    * SolveTask.getTypeArray returns, and each element sits at its own read-back index.
    */
   static final Easing[] BY_INDEX;
  
  /**
   * Plain array access with no range check. An id below 0, or at or past BY_INDEX.length, throws
   * ArrayIndexOutOfBoundsException, and a slot no element filled yields null.
   */
  public static Easing fromId(int id) {
     return BY_INDEX[id];
  }
  
  // Maps the elapsed part of total to an eased progress value between 0 and 1.
  public static double computeEase(long elapsed, long total, Easing easing) {
      // A total of 0 or less forces t to 1, so the result is 1.0. Elapsed beyond total clamps to
      // 1, and negative elapsed clamps to 0. The division runs in float, so very large longs lose
      // precision; elapsed 250 of total 1000 gives t = 0.25.
      float clamped = total > 0L ? Math.max(0.0F, Math.min((float)elapsed / (float)total, 1.0F)) : 1.0F;
      double t = (double)clamped;
	     // The ends return exact values even for curves whose formula misses them. Case 16 at t =
	     // 0 would give 2^-10, about 0.00098, but this branch returns 0.0.
	     if (!(t <= 0.0D) && !(t >= 1.0D)) {
  	      // The product recovers the constant's number. Anything without a label, such as LINEAR's
  	      // 0, falls to the default and returns t.
  	      switch (easing.type * -335614877) {
  	      case 1:
  	         return 1.0D - Math.cos(t * 3.141592653589793D / 2.0D);
  	      case 2:
  	         return Math.sin(t * 3.141592653589793D / 2.0D);
  	      case 3:
  	         return -(Math.cos(3.141592653589793D * t) - 1.0D) / 2.0D;
  	      // Power curves at t = 0.25: case 4 gives 0.0625, and case 5 gives 1 - 0.75^2 = 0.4375.
  	      case 4:
  	         return t * t;
  	      case 5:
  	         return 1.0D - (1.0D - t) * (1.0D - t);
  	      case 6:
  	         // In-out forms split at t = 0.5 and mirror each other. At t = 0.25 this gives 2 *
  	         // 0.0625 = 0.125, and at t = 0.75 it gives 1 - 0.5^2 / 2 = 0.875.
  	         return t < 0.5D ? t * (2.0D * t) : 1.0D - Math.pow(2.0D + t * -2.0D, 2.0D) / 2.0D;
  	      case 7:
  	         return t * (t * t);
  	      case 8:
  	         return 1.0D - Math.pow(1.0D - t, 3.0D);
  	      case 9:
  	         return t < 0.5D ? t * (4.0D * t * t) : 1.0D - Math.pow(2.0D + -2.0D * t, 3.0D) / 2.0D;
  	      case 10:
  	         return t * t * t * t;
  	      case 11:
  	         return 1.0D - Math.pow(1.0D - t, 4.0D);
  	      case 12:
   	         return t < 0.5D ? t * (t * (t * (t * 8.0D))) : 1.0D - Math.pow(-2.0D * t + 2.0D, 4.0D) / 2.0D;
  	      case 13:
  	         return t * (t * t * t) * t;
  	      case 14:
  	         return 1.0D - Math.pow(1.0D - t, 5.0D);
  	      case 15:
  	         return t < 0.5D ? t * (16.0D * t) * t * t * t : 1.0D - Math.pow(t * -2.0D + 2.0D, 5.0D) / 2.0D;
  	      // Exponential curves only approach the ends, which is why the end branch above matters.
  	      // Case 18 at t = 0.25 gives 2^-5 / 2 = 0.015625.
  	      case 16:
  	         return Math.pow(2.0D, 10.0D * t - 10.0D);
  	      case 17:
  	         return 1.0D - Math.pow(2.0D, -10.0D * t);
  	      case 18:
  	         return t < 0.5D ? Math.pow(2.0D, 20.0D * t - 10.0D) / 2.0D : (2.0D - Math.pow(2.0D, 10.0D + -20.0D * t)) / 2.0D;
  	      // t is strictly between 0 and 1 here, so every square-root argument in the circular
  	      // cases stays at or above 0. Case 21 at t = 0.5 reaches exactly sqrt(0).
  	      case 19:
  	         return 1.0D - Math.sqrt(1.0D - Math.pow(t, 2.0D));
  	      case 20:
  	         return Math.sqrt(1.0D - Math.pow(t - 1.0D, 2.0D));
  	      case 21:
  	         return t < 0.5D ? (1.0D - Math.sqrt(1.0D - Math.pow(2.0D * t, 2.0D))) / 2.0D : (Math.sqrt(1.0D - Math.pow(2.0D + -2.0D * t, 2.0D)) + 1.0D) / 2.0D;
  	      // Back curves leave the 0..1 range between the ends. Case 22 at t = 0.25 gives 2.70158 *
  	      // 0.015625 - 1.70158 * 0.0625, about -0.064.
  	      case 22:
  	         double factor = 1.70158D;
  	         double term = 2.70158D;
  	         return t * (t * (2.70158D * t)) - 1.70158D * t * t;
  	      case 23:
  	         factor = 1.70158D;
  	         term = 2.70158D;
  	         return 1.0D + 2.70158D * Math.pow(t - 1.0D, 3.0D) + 1.70158D * Math.pow(t - 1.0D, 2.0D);
  	      // Case 24 at t = 0.25 gives 0.25 * (7.189819 * 0.25 - 2.5949095) / 2, about -0.0997, so
  	      // the in-out form also dips below 0 before t = 0.5.
  	      case 24:
  	         factor = 1.70158D;
  	         term = 2.5949095D;
  	         return t < 0.5D ? Math.pow(2.0D * t, 2.0D) * (7.189819D * t - 2.5949095D) / 2.0D : (Math.pow(t * 2.0D - 2.0D, 2.0D) * (2.5949095D + (t * 2.0D - 2.0D) * 3.5949095D) + 2.0D) / 2.0D;
  	      // Elastic curves multiply a power of 2 by a sine, so they swing past the range. Case 25
  	      // at t = 0.9 gives -0.5 * 0.5 = -0.25. Case 26 at t = 0.1 gives 0.5 * 0.5 + 1 = 1.25.
  	      case 25:
  	         factor = 2.0943951023931953D;
  	         return -Math.pow(2.0D, 10.0D * t - 10.0D) * Math.sin((t * 10.0D - 10.75D) * factor);
  	      case 26:
  	         factor = 2.0943951023931953D;
  	         return Math.pow(2.0D, -10.0D * t) * Math.sin((t * 10.0D - 0.75D) * factor) + 1.0D;
  	      case 27:
  	         factor = 1.3962634015954636D;
  	         term = Math.sin((20.0D * t - 11.125D) * factor);
  	         return t < 0.5D ? -(Math.pow(2.0D, 20.0D * t - 10.0D) * term) / 2.0D : Math.pow(2.0D, -20.0D * t + 10.0D) * term / 2.0D + 1.0D;
  	      default:
  	         return t;
  	      }
     } else {
        return t <= 0.0D ? 0.0D : 1.0D;
     }
  }
  
  /**
   * Both fields are stored scaled. Read them only through the paired multiplications shown in the
   * switch, getIndex and the BY_INDEX fill.
   */
  Easing(int type, int index) {
     this.type = type * -529337013;
     this.index = index * 17041615;
  }

   static {
     // These 24 assignments complete the 28 constants. The four sine and linear ones were already
     // set by their field initializers.
     IN_QUAD = new Easing(4, 4);
     OUT_QUAD = new Easing(5, 5);
     IN_OUT_QUAD = new Easing(6, 6);
     IN_CUBIC = new Easing(7, 7);
     OUT_CUBIC = new Easing(8, 8);
     IN_OUT_CUBIC = new Easing(9, 9);
     IN_QUART = new Easing(10, 10);
     OUT_QUART = new Easing(11, 11);
     IN_OUT_QUART = new Easing(12, 12);
     IN_QUINT = new Easing(13, 13);
     OUT_QUINT = new Easing(14, 14);
     IN_OUT_QUINT = new Easing(15, 15);
     IN_EXPO = new Easing(16, 16);
     OUT_EXPO = new Easing(17, 17);
     IN_OUT_EXPO = new Easing(18, 18);
     IN_CIRC = new Easing(19, 19);
     OUT_CIRC = new Easing(20, 20);
     IN_OUT_CIRC = new Easing(21, 21);
     IN_BACK = new Easing(22, 22);
     OUT_BACK = new Easing(23, 23);
     IN_OUT_BACK = new Easing(24, 24);
     IN_ELASTIC = new Easing(25, 25);
     OUT_ELASTIC = new Easing(26, 26);
     IN_OUT_ELASTIC = new Easing(27, 27);
     // BY_INDEX takes the length of this array. An element whose read-back index falls outside
     // that length would throw here and fail class initialization.
     Easing[] values = SolveTask.getTypeArray(-1478705651);
     BY_INDEX = new Easing[values.length];
     Easing[] all = values;

     // Lookup table from index to easing.
     for(int i = 0; i < all.length; ++i) {
        Easing easing = all[i];
        // Each element lands at its read-back index. A repeated index keeps the later element, and
        // a slot no element names stays null.
        BY_INDEX[258735663 * easing.index] = easing;
     }

  }

  /**
   * Returns the row's mirrorModel field as is. A null row throws NullPointerException.
   */
  public static TextLayout getCurveFrom(DbRowData row) {
     return row.mirrorModel;
  }
  
  /**
   * For IN_QUAD this returns 4, the number its constructor received, because the multiplication
   * undoes the scaling applied in the constructor.
   */
  @Override
  public int getIndex() {
     return index * 258735663;
  }
  
  /**
   * Builds a new 28-element array on every call, from LINEAR at position 0 to IN_OUT_ELASTIC at
   * 27. Position i holds the constant whose getIndex is i, and callers may modify the array
   * freely.
   */
  static Easing[] listAll() {
     return new Easing[]{LINEAR, IN_SINE, OUT_SINE, IN_OUT_SINE, IN_QUAD, OUT_QUAD, IN_OUT_QUAD, IN_CUBIC, OUT_CUBIC, IN_OUT_CUBIC, IN_QUART, OUT_QUART, IN_OUT_QUART, IN_QUINT, OUT_QUINT, IN_OUT_QUINT, IN_EXPO, OUT_EXPO, IN_OUT_EXPO, IN_CIRC, OUT_CIRC, IN_OUT_CIRC, IN_BACK, OUT_BACK, IN_OUT_BACK, IN_ELASTIC, OUT_ELASTIC, IN_OUT_ELASTIC};
  }
  
  /**
   * Same 28 constants in the same order as listAll, again as a fresh array per call.
   */
  static Easing[] listAllCopy() {
     return new Easing[]{LINEAR, IN_SINE, OUT_SINE, IN_OUT_SINE, IN_QUAD, OUT_QUAD, IN_OUT_QUAD, IN_CUBIC, OUT_CUBIC, IN_OUT_CUBIC, IN_QUART, OUT_QUART, IN_OUT_QUART, IN_QUINT, OUT_QUINT, IN_OUT_QUINT, IN_EXPO, OUT_EXPO, IN_OUT_EXPO, IN_CIRC, OUT_CIRC, IN_OUT_CIRC, IN_BACK, OUT_BACK, IN_OUT_BACK, IN_ELASTIC, OUT_ELASTIC, IN_OUT_ELASTIC};
  }
  
  /**
   * Same clamping, end handling and case-by-case formulas as computeEase, so it returns the same
   * value for the same inputs.
   */
  public static double computeEaseLegacy(long elapsed, long total, Easing easing) {
      float clamped = total > 0L ? Math.max(0.0F, Math.min((float)elapsed / (float)total, 1.0F)) : 1.0F;
      double t = (double)clamped;
      if (!(t <= 0.0D) && !(t >= 1.0D)) {
          switch (easing.type * -335614877) {
          case 1:
             return 1.0D - Math.cos(t * 3.141592653589793D / 2.0D);
          case 2:
             return Math.sin(t * 3.141592653589793D / 2.0D);
          case 3:
             return -(Math.cos(3.141592653589793D * t) - 1.0D) / 2.0D;
          case 4:
             return t * t;
          case 5:
             return 1.0D - (1.0D - t) * (1.0D - t);
          case 6:
             return t < 0.5D ? t * (2.0D * t) : 1.0D - Math.pow(2.0D + t * -2.0D, 2.0D) / 2.0D;
          case 7:
             return t * (t * t);
          case 8:
             return 1.0D - Math.pow(1.0D - t, 3.0D);
          case 9:
             return t < 0.5D ? t * (4.0D * t * t) : 1.0D - Math.pow(2.0D + -2.0D * t, 3.0D) / 2.0D;
          case 10:
             return t * t * t * t;
          case 11:
             return 1.0D - Math.pow(1.0D - t, 4.0D);
          case 12:
     	      return t < 0.5D ? t * (t * (t * (t * 8.0D))) : 1.0D - Math.pow(-2.0D * t + 2.0D, 4.0D) / 2.0D;
          case 13:
             return t * (t * t * t) * t;
          case 14:
             return 1.0D - Math.pow(1.0D - t, 5.0D);
          case 15:
             return t < 0.5D ? t * (16.0D * t) * t * t * t : 1.0D - Math.pow(t * -2.0D + 2.0D, 5.0D) / 2.0D;
          case 16:
             return Math.pow(2.0D, 10.0D * t - 10.0D);
          case 17:
             return 1.0D - Math.pow(2.0D, -10.0D * t);
          case 18:
             return t < 0.5D ? Math.pow(2.0D, 20.0D * t - 10.0D) / 2.0D : (2.0D - Math.pow(2.0D, 10.0D + -20.0D * t)) / 2.0D;
          case 19:
             return 1.0D - Math.sqrt(1.0D - Math.pow(t, 2.0D));
          case 20:
             return Math.sqrt(1.0D - Math.pow(t - 1.0D, 2.0D));
          case 21:
             return t < 0.5D ? (1.0D - Math.sqrt(1.0D - Math.pow(2.0D * t, 2.0D))) / 2.0D : (Math.sqrt(1.0D - Math.pow(2.0D + -2.0D * t, 2.0D)) + 1.0D) / 2.0D;
          case 22:
             double factor = 1.70158D;
             double term = 2.70158D;
             return t * (t * (2.70158D * t)) - 1.70158D * t * t;
          case 23:
             factor = 1.70158D;
             term = 2.70158D;
             return 1.0D + 2.70158D * Math.pow(t - 1.0D, 3.0D) + 1.70158D * Math.pow(t - 1.0D, 2.0D);
          case 24:
             factor = 1.70158D;
             term = 2.5949095D;
             return t < 0.5D ? Math.pow(2.0D * t, 2.0D) * (7.189819D * t - 2.5949095D) / 2.0D : (Math.pow(t * 2.0D - 2.0D, 2.0D) * (2.5949095D + (t * 2.0D - 2.0D) * 3.5949095D) + 2.0D) / 2.0D;
          case 25:
             factor = 2.0943951023931953D;
             return -Math.pow(2.0D, 10.0D * t - 10.0D) * Math.sin((t * 10.0D - 10.75D) * factor);
          case 26:
             factor = 2.0943951023931953D;
             return Math.pow(2.0D, -10.0D * t) * Math.sin((t * 10.0D - 0.75D) * factor) + 1.0D;
          case 27:
             factor = 1.3962634015954636D;
             term = Math.sin((20.0D * t - 11.125D) * factor);
             return t < 0.5D ? -(Math.pow(2.0D, 20.0D * t - 10.0D) * term) / 2.0D : Math.pow(2.0D, -20.0D * t + 10.0D) * term / 2.0D + 1.0D;
          default:
             return t;
          }
      } else {
          return t <= 0.0D ? 0.0D : 1.0D;
      }
  }
  
  /**
   * Multiplies the buffer's limit field in long arithmetic, wrapping on overflow. A null buffer
   * throws NullPointerException.
   */
  public static long tickOf(StreamBuffer buffer) {
     return -2923237458248216043L * buffer.limit;
  }
  
  /**
   * Identical in every branch to computeEase and computeEaseLegacy.
   */
  public static double computeEaseAlt(long elapsed, long total, Easing easing) {
      float clamped = total > 0L ? Math.max(0.0F, Math.min((float)elapsed / (float)total, 1.0F)) : 1.0F;
      double t = (double)clamped;
      if (!(t <= 0.0D) && !(t >= 1.0D)) {
          switch (easing.type * -335614877) {
          case 1:
             return 1.0D - Math.cos(t * 3.141592653589793D / 2.0D);
          case 2:
             return Math.sin(t * 3.141592653589793D / 2.0D);
          case 3:
             return -(Math.cos(3.141592653589793D * t) - 1.0D) / 2.0D;
          case 4:
             return t * t;
          case 5:
             return 1.0D - (1.0D - t) * (1.0D - t);
          case 6:
             return t < 0.5D ? t * (2.0D * t) : 1.0D - Math.pow(2.0D + t * -2.0D, 2.0D) / 2.0D;
          case 7:
             return t * (t * t);
          case 8:
             return 1.0D - Math.pow(1.0D - t, 3.0D);
          case 9:
             return t < 0.5D ? t * (4.0D * t * t) : 1.0D - Math.pow(2.0D + -2.0D * t, 3.0D) / 2.0D;
          case 10:
             return t * t * t * t;
          case 11:
             return 1.0D - Math.pow(1.0D - t, 4.0D);
          case 12:
     	      return t < 0.5D ? t * (t * (t * (t * 8.0D))) : 1.0D - Math.pow(-2.0D * t + 2.0D, 4.0D) / 2.0D;
          case 13:
             return t * (t * t * t) * t;
          case 14:
             return 1.0D - Math.pow(1.0D - t, 5.0D);
          case 15:
             return t < 0.5D ? t * (16.0D * t) * t * t * t : 1.0D - Math.pow(t * -2.0D + 2.0D, 5.0D) / 2.0D;
          case 16:
             return Math.pow(2.0D, 10.0D * t - 10.0D);
          case 17:
             return 1.0D - Math.pow(2.0D, -10.0D * t);
          case 18:
             return t < 0.5D ? Math.pow(2.0D, 20.0D * t - 10.0D) / 2.0D : (2.0D - Math.pow(2.0D, 10.0D + -20.0D * t)) / 2.0D;
          case 19:
             return 1.0D - Math.sqrt(1.0D - Math.pow(t, 2.0D));
          case 20:
             return Math.sqrt(1.0D - Math.pow(t - 1.0D, 2.0D));
          case 21:
             return t < 0.5D ? (1.0D - Math.sqrt(1.0D - Math.pow(2.0D * t, 2.0D))) / 2.0D : (Math.sqrt(1.0D - Math.pow(2.0D + -2.0D * t, 2.0D)) + 1.0D) / 2.0D;
          case 22:
             double factor = 1.70158D;
             double term = 2.70158D;
             return t * (t * (2.70158D * t)) - 1.70158D * t * t;
          case 23:
             factor = 1.70158D;
             term = 2.70158D;
             return 1.0D + 2.70158D * Math.pow(t - 1.0D, 3.0D) + 1.70158D * Math.pow(t - 1.0D, 2.0D);
          case 24:
             factor = 1.70158D;
             term = 2.5949095D;
             return t < 0.5D ? Math.pow(2.0D * t, 2.0D) * (7.189819D * t - 2.5949095D) / 2.0D : (Math.pow(t * 2.0D - 2.0D, 2.0D) * (2.5949095D + (t * 2.0D - 2.0D) * 3.5949095D) + 2.0D) / 2.0D;
          case 25:
             factor = 2.0943951023931953D;
             return -Math.pow(2.0D, 10.0D * t - 10.0D) * Math.sin((t * 10.0D - 10.75D) * factor);
          case 26:
             factor = 2.0943951023931953D;
             return Math.pow(2.0D, -10.0D * t) * Math.sin((t * 10.0D - 0.75D) * factor) + 1.0D;
          case 27:
             factor = 1.3962634015954636D;
             term = Math.sin((20.0D * t - 11.125D) * factor);
             return t < 0.5D ? -(Math.pow(2.0D, 20.0D * t - 10.0D) * term) / 2.0D : Math.pow(2.0D, -20.0D * t + 10.0D) * term / 2.0D + 1.0D;
          default:
             return t;
          }
      } else {
          return t <= 0.0D ? 0.0D : 1.0D;
      }
  }

  /**
   * Same unchecked array access as fromId, with the same exceptions and null slots.
   */
  public static Easing fromIndex(int id) {
     return BY_INDEX[id];
  }

  /**
   * Returns the same number as getIndex and ignores its argument. Any RuntimeException is rethrown
   * through ExceptionWrapper.wrap with a fixed method label.
   */
  @Override
  public int getIndexChecked(int unused) {
     try {
        return this.index * 258735663;
     } catch (RuntimeException e) {
        throw ExceptionWrapper.wrap(e, "yp.ah(" + ')');
     }
  }

  /**
   * Delegates to getIndex, and guard is never read.
   */
  @Override
  public int getId(int guard) {
    return this.getIndex();
  }
}
