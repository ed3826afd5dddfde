/*
 * Percent-encodes text in form-encoding style. ASCII letters, digits and . - * _ pass through, a
 * space becomes '+', and every other char becomes one byte from GameUtils.toCp1252Byte, written as
 * '%' plus two uppercase hex digits. The four encode methods run the same loop and differ only in
 * the second argument they pass to toCp1252Byte. One further method writes a fixed value into a
 * MenuNode's worldMapZoom field.
 */
package unnamed;

public class UrlEncoder {

	/**
	 * Any construction throws, so callers reach this class through its static methods.
	 */
	UrlEncoder() throws Throwable {
		throw new Error();
	}
	 static final int BYTE_MASK = 255;
	   public static String encode(CharSequence sequence) {
		      int length = sequence.length();
		      // Sized to the input length, which is the exact output size when nothing needs
		      // escaping; each escaped char takes three slots, so the builder grows as needed.
		      StringBuilder builder = new StringBuilder(length);

		      for(int i = 0; i < length; ++i) {
		         char c = sequence.charAt(i);
		         // The numeric bounds are the ASCII ranges a-z, A-Z and 0-9, with 95 being '_',
		         // matching the char-literal test in encodeWithCodes.
		         if((c < 97 || c > 122) && (c < 65 || c > 90) && (c < 48 || c > 57) && '.' != c && '-' != c && '*' != c && c != 95) {
		            if(c == 32) {
		               builder.append('+');
		            } else {
		               byte encoded = GameUtils.toCp1252Byte(c, 1319735150);
		               builder.append('%');
		               // The byte is signed, so >> 4 sign-extends, and masking with 15 keeps the
		               // high nibble in 0..15. Example: byte -117 (0x8B) gives nibbles 8 and 11,
		               // written as "%8B".
		               int nibble = encoded >> 4 & 15;
		               if(nibble >= 10) {
		                  // Adding 55 maps 10..15 to 'A'..'F'; adding 48 maps 0..9 to '0'..'9'.
		                  builder.append((char)(nibble + 55));
		               } else {
		                  builder.append((char)(48 + nibble));
		               }

		               nibble = encoded & 15;
		               if(nibble >= 10) {
		                  builder.append((char)(55 + nibble));
		               } else {
		                  builder.append((char)(48 + nibble));
		               }
		            }
		         } else {
		            builder.append(c);
		         }
		      }

		      return builder.toString();
		   }
	   public static void resetWorldMapZoom(MenuNode node) {
		      if(node == null) {
		         node.refresh();
		      }

		      // Stores a fixed constant, replacing whatever zoom value the node held.
		      node.worldMapZoom = 1218277303;
		   }

		   public static String encodeWithCodes(CharSequence sequence) {
		      int length = sequence.length();
		      StringBuilder builder = new StringBuilder(length);

		      for(int i = 0; i < length; ++i) {
		         char c = sequence.charAt(i);
		         // Same pass-through test as encode, written with char literals.
		         if((c < 'a' || c > 'z') && (c < 'A' || c > 'Z') && (c < '0' || c > '9') && '.' != c && '-' != c && '*' != c && c != '_') {
		            if(c == ' ') {
		               builder.append('+');
		            } else {
		               byte encoded = GameUtils.toCp1252Byte(c, -1666678630);
		               builder.append('%');
		               int nibble = encoded >> 4 & 15;
		               if(nibble >= 10) {
		                  builder.append((char)(nibble + 55));
		               } else {
		                  builder.append((char)(48 + nibble));
		               }

		               nibble = encoded & 15;
		               if(nibble >= 10) {
		                  builder.append((char)(55 + nibble));
		               } else {
		                  builder.append((char)(48 + nibble));
		               }
		            }
		         } else {
		            builder.append(c);
		         }
		      }

		      return builder.toString();
		   }

		   public static String encodeUnreserved(CharSequence sequence) {
		      int length = sequence.length();
		      StringBuilder builder = new StringBuilder(length);

		      for(int i = 0; i < length; ++i) {
		         char c = sequence.charAt(i);
		         if((c < 97 || c > 122) && (c < 65 || c > 90) && (c < 48 || c > 57) && '.' != c && '-' != c && '*' != c && c != 95) {
		            if(c == 32) {
		               builder.append('+');
		            } else {
		               byte encoded = GameUtils.toCp1252Byte(c, -1797174181);
		               builder.append('%');
		               int nibble = encoded >> 4 & 15;
		               if(nibble >= 10) {
		                  builder.append((char)(nibble + 55));
		               } else {
		                  builder.append((char)(48 + nibble));
		               }

		               nibble = encoded & 15;
		               if(nibble >= 10) {
		                  builder.append((char)(55 + nibble));
		               } else {
		                  builder.append((char)(48 + nibble));
		               }
		            }
		         } else {
		            builder.append(c);
		         }
		      }

		      return builder.toString();
		   }
		   /**
		    * Same output rule as encode; only the argument passed to toCp1252Byte differs.
		    */
		   public static String encodeWithOffsets(CharSequence sequence) {
		      int length = sequence.length();
		      StringBuilder builder = new StringBuilder(length);

		      for(int i = 0; i < length; ++i) {
		         char c = sequence.charAt(i);
		         if((c < 97 || c > 122) && (c < 65 || c > 90) && (c < 48 || c > 57) && '.' != c && '-' != c && '*' != c && c != 95) {
		            if(c == 32) {
		               builder.append('+');
		            } else {
		               byte encoded = GameUtils.toCp1252Byte(c, 1963821929);
		               builder.append('%');
		               int nibble = encoded >> 4 & 15;
		               if(nibble >= 10) {
		                  builder.append((char)(nibble + 55));
		               } else {
		                  builder.append((char)(48 + nibble));
		               }

		               nibble = encoded & 15;
		               if(nibble >= 10) {
		                  builder.append((char)(55 + nibble));
		               } else {
		                  builder.append((char)(nibble + 48));
		               }
		            }
		         } else {
		            builder.append(c);
		         }
		      }

		      return builder.toString();
		   }

}
