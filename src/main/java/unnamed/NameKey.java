/*
 * Pairs a name with a key derived from it by NameNormalizer.normalize, and bases equality, hashing
 * and ordering on the key alone, so names with the same key behave as one. A null key is allowed:
 * two null keys are equal, both hash to 0 and compare as 0, while a null key sorts after any
 * non-null key. Many methods are duplicate accessors or comparisons over the same two fields, and
 * several rethrow RuntimeExceptions through ExceptionWrapper.wrap with a tag.
 */
package unnamed;

public class NameKey implements Comparable {
	String name;
	
	 /**
	  * Derived form of name; may be null, and every comparison, equals and hashCode below handles
	  * null explicitly.
	  */
	 String key;
	 public static String keyOf(NameKey nameKey, int dummy) {
	      if(nameKey == null) {
	         return nameKey.keyOrNull(dummy);
	      } else {
	         try {
	            return nameKey.key;
	         } catch (RuntimeException ex) {
	            throw ExceptionWrapper.wrap(ex, "zq.ah(" + ')');
	         }
	      }
	 }

	   /**
	    * The key is computed once here; later writes to the name field do not update key.
	    */
	   public NameKey(String name, Category category) {
	      this.name = name;
	      this.key = NameNormalizer.normalize(name, category, -455003725);
	   }

	   public int compareKeysSafe(NameKey other) {
		      // Same ordering as compareKeys without guard checks: null against null gives 0, null
		      // against non-null gives 1, non-null against null gives -1, and otherwise
		      // String.compareTo decides.
		      return this.key == null? (other.key == null?0:1):(other.key == null?-1:this.key.compareTo(other.key));
		   }

		   public boolean hasKey() {
		      return null != this.key;
		   }

	 public static String nameOf(NameKey nameKey, int dummy) {
	      if(nameKey == null) {
	         return nameKey.nameOrNull(dummy);
	      } else {
	         try {
	            return nameKey.name;
	         } catch (RuntimeException ex) {
	            throw ExceptionWrapper.wrap(ex, "zq.aq(" + ')');
	         }
	      }
	   }
	 public String getName() {
	      return this.name;
	   }

	   public int compareKey(NameKey other) {
	      return this.key == null?(other.key == null?0:1):(other.key == null?-1:this.key.compareTo(other.key));
	   }

	   @Override
	   public boolean equals(Object obj) {
	      try {
	         if(obj instanceof NameKey) {
	            NameKey other = (NameKey)obj;
	            // The hashCode test is only an early exit, and it stays consistent because
	            // hashCode is exactly key.hashCode() or 0 for a null key, so equal keys always
	            // share a hash.
	            return null == this.key?null == other.key:(other.key == null?false:(this.hashCode() != other.hashCode()?false:this.key.equals(other.key)));
	         } else {
	            return false;
	         }
	      } catch (RuntimeException ex) {
	         throw ExceptionWrapper.wrap(ex, "zq.equals(" + ')');
	      }
	   }

	   /**
	    * Uses Category.EMPTY where the other constructor takes the caller's category.
	    */
	   public NameKey(String name) {
	      this.name = name;
	      this.key = NameNormalizer.normalize(name, Category.EMPTY, -1970429384);
	   }
	   @Override
	   public String toString() {
	      try {
	         // Returns the name, not the key.
	         return nameOf(this, -1118796542);
	      } catch (RuntimeException ex) {
	         throw ExceptionWrapper.wrap(ex, "zq.toString(" + ')');
	      }
	   }

	   /**
	    * Guard -2000046676 throws IllegalStateException whenever either key is null; other guards
	    * get the plain null-last ordering. Example: keys "b" and null give -1, so the non-null key
	    * comes first, and null with null gives 0.
	    */
	   public int compareKeys(NameKey other, int guard) {
	      try {
	         if(this.key == null) {
	            if(guard == -2000046676) {
	               throw new IllegalStateException();
	            }

	            if(other.key == null) {
	               if(guard == -2000046676) {
	                  throw new IllegalStateException();
	               }

	               return 0;
	            }

	            return 1;
	         }

	         if(other.key == null) {
	            if(guard == -2000046676) {
	               throw new IllegalStateException();
	            }

	            return -1;
	         }

	         return this.key.compareTo(other.key);
	      } catch (RuntimeException ex) {
	         throw ExceptionWrapper.wrap(ex, "zq.az(" + ')');
	      }
	   }

	   @Override
	   public int compareTo(Object obj) {
	      try {
	         // A non-NameKey argument fails the cast with ClassCastException, which is wrapped
	         // like the other RuntimeExceptions.
	         return this.compareKeys((NameKey)obj, -472789682);
	      } catch (RuntimeException ex) {
	         throw ExceptionWrapper.wrap(ex, "zq.compareTo(" + ')');
	      }
	   }
	   public String plainName() {
		      return nameOf(this, 372323690);
		   }
	   public String displayName() {
		      return nameOf(this, -1448593502);
		   }
	   public String rawName() {
		      return nameOf(this, -114944601);
		   }
	   public int keyHash() {
		      // Matches hashCode exactly, so it agrees with equals on which keys are the same.
		      return null == this.key?0:this.key.hashCode();
		   }
	   @Override
	   public int hashCode() {
	      try {
	         return null == this.key?0:this.key.hashCode();
	      } catch (RuntimeException ex) {
	         throw ExceptionWrapper.wrap(ex, "zq.hashCode(" + ')');
	      }
	   }
	   public int keyHashCode() {
		      return null == this.key?0:this.key.hashCode();
		   }

		   public boolean hasKeyByte(byte dummy) {
		      try {
		         return null != this.key;
		      } catch (RuntimeException ex) {
		         throw ExceptionWrapper.wrap(ex, "zq.ae(" + ')');
		      }
		   }

		   public int compareToObject(Object obj) {
		      return this.compareKeys((NameKey)obj, -1779246206);
		   }
		   public String originalName() {
			      return this.name;
			   }
				   public String sourceName() {
			      return this.name;
			   }

			   public String getKey() {
			      return this.key;
			   }
			   public boolean keyEquals(Object obj) {
				      if(obj instanceof NameKey) {
				         NameKey other = (NameKey)obj;
				         return null == this.key?null == other.key:(other.key == null?false:(this.hashCode() != other.hashCode()?false:this.key.equals(other.key)));
				      } else {
				         return false;
				      }
				   }

				   public boolean hasKeyFlag() {
				      return null != this.key;
				   }
				   public int compareKeysUnchecked(NameKey other) {
					      return this.key == null?(other.key == null?0:1):(other.key == null?-1:this.key.compareTo(other.key));
					   }
					   public boolean keyEqualsAlt(Object obj) {
						      if(obj instanceof NameKey) {
						         NameKey other = (NameKey)obj;
						         return null == this.key?null == other.key:(other.key == null?false:(this.hashCode() != other.hashCode()?false:this.key.equals(other.key)));
						      } else {
						         return false;
						      }
						   }
						   public  String keyOrNull(int dummy) {
							      try {
							         return this.key;
							      } catch (RuntimeException ex) {
							         throw ExceptionWrapper.wrap(ex, "zq.ah(" + ')');
							      }
							   }
						   public  String nameOrNull(int dummy) {
							      try {
							         return this.name;
							      } catch (RuntimeException ex) {
							         throw ExceptionWrapper.wrap(ex, "zq.aq(" + ')');
							      }
							   }

	

	   /**
	    * Orders by key as compareKeys does, null keys last.
	    */
	   public int compareTo(NameKey other, int guard) {
	      return this.compareKeys(other, guard);
	   }
}
