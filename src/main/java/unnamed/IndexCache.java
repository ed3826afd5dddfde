package unnamed;

import java.util.HashMap;

/**
 * Static holder: the chat messages (by id, in arrival order and per chat type) and the glyph y
 * offsets of the font being unpacked.
 */
public class IndexCache {

   /**
    * Y offsets of the glyphs decoded last, handed to the font built from them and then cleared.
    */
   static int[] yOffsets;

   /**
    * The chat lines of each chat type (MessageBuffer), by type id.
    */
   static final HashMap buffers = new HashMap();

   /**
    * Every chat message by its id; table is the same table.
    */
   static final NodeHashTable messagesById = new NodeHashTable(1024);
   static final NodeHashTable table = messagesById;

   /**
    * Every chat message in arrival order; chain is the same list.
    */
   static final NodeChain messageList = new NodeChain();
   static final NodeChain chain = messageList;
}
