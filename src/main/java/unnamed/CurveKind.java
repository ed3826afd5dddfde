package unnamed;

/**
 * The four kinds a curve loader range works through.
 */
public enum CurveKind {
   FIRST,
   SECOND,
   THIRD,
   FOURTH;
}
