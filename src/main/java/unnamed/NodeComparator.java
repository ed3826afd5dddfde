/*
 * Orders NamedEntry objects by name and reverses the order when built with ascending false, by
 * swapping the arguments to compareName. compare casts both arguments and goes through
 * compareWithOrder, so a non-NamedEntry argument fails with a ClassCastException wrapped by
 * ExceptionWrapper. A separate static helper tests whether an item reference, or any definition
 * loaded from its transforms, has a scaled mapIconId other than -1.
 */
package unnamed;

import java.util.Comparator;

public class NodeComparator implements Comparator {

   final boolean ascending;
   public static final int SORT_LIMIT = 50;
   static final int DEFAULT_LIMIT = 45;

   public NodeComparator(boolean ascending) {
      this.ascending = ascending;
   }

   @Override
   public int compare(Object first, Object second) {
      try {
         return this.compareWithOrder((NamedEntry)first, (NamedEntry)second, (byte) 119);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "xt.compare(" + ')');
      }
   }

   /**
    * When transforms is non-null, the reference's own mapIconId is never checked. Each transform
    * id is loaded through DefinitionLoader, and the first one whose scaled mapIconId is not -1
    * returns true; an empty array returns false. A level of 1299232211 or less throws
    * IllegalStateException once the loop body runs.
    */
   static boolean hasSlot(ItemRef ref, int level) {
      try {
         if(ref.transforms != null) {
            int[] transforms = ref.transforms;

            for(int i = 0; i < transforms.length; ++i) {
               if(level <= 1299232211) {
                  throw new IllegalStateException();
               }

               if(-1 != -822016425 * DefinitionLoader.load(transforms[i], (byte) 84).mapIconId) {
                  if(level <= 1299232211) {
                     throw new IllegalStateException();
                  }

                  return true;
               }
            }
         } else if(-1 != -822016425 * ref.mapIconId) {
            return true;
         }

         return false;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "xt.ae(" + ')');
      }
   }

   /**
    * A garbageValue of 0 or less throws only on the ascending path; the descending path ignores
    * it.
    */
   int compareWithOrder(NamedEntry left, NamedEntry right, byte garbageValue) {
      try {
         int result;
         if(this.ascending) {
            if(garbageValue <= 0) {
               throw new IllegalStateException();
            }

            result = left.compareName(right, 1117850131);
         } else {
            result = right.compareName(left, 1117850131);
         }

         return result;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "xt.aq(" + ')');
      }
   }
   
   /**
    * compareAsc, compareDesc and compareKeys all pass positive bytes, so none of them trips that
    * check. All three follow the ascending field, whatever their names say.
    */
   public int compareAsc(Object b, Object b2) {
      return this.compareWithOrder((NamedEntry) b, (NamedEntry) b2, (byte)115);
   }
   
   public int compareDesc(Object b, Object b2) {
      return this.compareWithOrder((NamedEntry) b, (NamedEntry) b2, (byte)70);
   }
   
   public int compareKeys(Object b, Object b2) {
      return this.compareWithOrder((NamedEntry) b, (NamedEntry) b2, (byte)5);
   }

   /**
    * Object.equals is inherited unchanged here, so this is identity equality.
    */
   public boolean isEqual(Object o) {
      return super.equals(o);
   }

   public boolean sameAs(Object o) {
      return super.equals(o);
   }
   
   /**
    * Gives the same result as compareWithOrder, without the argument check or the wrapping.
    */
   int compareForward(NamedEntry left, NamedEntry right) {
      return this.ascending ? left.compareName(right, 1117850131) : right.compareName(left, 1117850131);
   }
   
   int compareBackward(NamedEntry left, NamedEntry right) {
	   return this.ascending ? left.compareName(right, 1117850131) : right.compareName(left, 1117850131);
   }
   
   @Override
   public boolean equals(Object o) {
      try {
         return super.equals(o);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "xt.equals(" + ')');
      }
   }

}
