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

   /** The last event reported on the config's use: its kind and value. */
   int eventKind;
   int eventValue;

   /** Reports an event of the config's use (the interface pass reports kind 3 with the config's version). */
   public void setValue(int kind, int value, byte guard) {
      this.eventKind = kind;
      this.eventValue = value;
   }

   /** Starts tracking; a later start replaces the earlier values. */
   public void start(String appKey, String url, String source, int guard) {
      this.appKey = appKey;
      this.url = url;
      this.source = source;
      this.started = true;
   }
}
