package unnamed;

/**
 * Static helpers: queue appends and the render origin's z.
 */
public class Player2 {

   /**
    * Render origin z, stored encoded (read as originZ * -590001927).
    */
   public static int originZ;

   /**
    * Puts node at the front of the queue, so the front holds the most recently used node and
    * last() the least recently used one.
    */
   public static void append(NodeChain queue, LinkedNode node) {
      queue.addFirst(node);
   }

   /**
    * Adds node at the end of the chain.
    */
   public static void applyLayoutNode(NodeChain chain, LinkedNode node) {
      chain.addLast(node);
   }

   /**
    * The loc definition caches' slot of the clear-caches job (TileItemImpl.clearCaches): the
    * definitions, models and icons of ObjectDefinition, which no other slot of the job empties.
    */
   public static void clearCache(int guard) {
      ObjectDefinition.definitionCache.clear();
      ObjectDefinition.modelCache.clear();
      ObjectDefinition.spriteCache.clear();
   }
}
