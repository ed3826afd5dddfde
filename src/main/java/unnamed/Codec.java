package unnamed;

import java.util.Comparator;

/**
 * Orders the synth's queued sample loads (ObjectDefinitions entries) by their priority, lowest
 * first, so the preload task takes them in that order. Also holds the statics: the easing lookup
 * that loc definitions decode with, the shared value valueA (read * -1129309427, write *
 * 1538272197) that ObjectDefinition.stepTowards moves, the current id format and the chat text
 * packer.
 */
public class Codec implements Comparator<ObjectDefinitions> {

   static int valueA;

   /**
    * The id format the appearance decode reads offsets with (Buffer4.readDataType): the provider of
    * SettingsHolder.DEFAULT, whose value is the width of an id.
    */
   static final Codec current = new Codec(SettingsHolder.DEFAULT.provider);

   /**
    * The chat text packer of ClientPreferences.writeString and Config2.readEncodedString; set once
    * its code lengths are loaded from the cache, as the archives open (client.CHAT_CODEC_GROUP).
    */
   static ChatTextCodec encoder;

   /** The id format of current; null in the comparator instances. */
   final ConfigProvider format;

   Codec() {
      this(null);
   }

   Codec(ConfigProvider format) {
      this.format = format;
   }

   @Override
   public int compare(ObjectDefinitions a, ObjectDefinitions b) {
      return Integer.compare(a.id * 2143577443, b.id * 2143577443);
   }

   /**
    * The easing with id (see Easing.fromId).
    */
   static Easing byId(int id, byte guard) {
      return Easing.fromId(id);
   }
}
