package unnamed;

/**
 * The archive stages a KeyedState key passes in order: A, B (only where the archive lists it) and
 * C. The id of A and B is the group name that holds the key as a file; C's id is the file name
 * inside the group named by the key. The names are among the texts the program keeps encoded, so
 * they stand empty here like the other hidden texts.
 */
public enum Stage {
   STAGE_A(""),
   STAGE_B(""),
   STAGE_C("");

   /** Group name (A, B) or file name (C) checked for a key. */
   final String id;

   Stage(String id) {
      this.id = id;
   }
}
