package unnamed;

/**
 * A payload of totalSize bytes made of units whose size its source gives; Cursor works out the
 * unit count from it.
 */
public class Buffer3 {

   /** Unit provider of a payload. */
   public interface Source {
      int getUnitSize(int guard);
   }

   int totalSize;
   Source source;
}
