package unnamed;

/**
 * A text queued for a resource in client.pendingMessages; its size is added to the running
 * total client.pendingMessageSize.
 */
public class PendingMessage {
   final CacheResource resource;
   final String text;
   /** Bytes the text takes when written. Stored encoded: reads multiply by -2065856923. */
   final int size;
   /** The world-map view that the options of world-map elements (menu actions 1008 to 1012) go to. */
   static final MenuNode sender = client.worldMap;

   PendingMessage(CacheResource resource, String text) {
      this.resource = resource;
      this.text = text;
      this.size = StringEncoding.encodedLength(text, 1275769841) * -1722107027;
   }
}
