package unnamed;

/**
 * The tracker attached to a downloaded config: it is started with the application key, the config
 * URL and the source that asked for it, and keeps them for the config's owner.
 */
public class MessageSink {

   String appKey;
   String url;
   String source;
   boolean started;

   /** Starts tracking; a later start replaces the earlier values. */
   public void start(String appKey, String url, String source, int guard) {
      this.appKey = appKey;
      this.url = url;
      this.source = source;
      this.started = true;
   }
}
