package unnamed;

/**
 * Which table of a CurveCache a loaded track goes to: PRIMARY to primaryTracks, any other to
 * secondaryTracks.
 */
public enum CurveType {
   PRIMARY,
   SECONDARY;
}
