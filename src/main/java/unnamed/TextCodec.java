package unnamed;

/**
 * The step of the chat pipeline between the codec that unpacks a chat text
 * (Config2.readEncodedString) and the escaping for display. The sender writes the text as typed
 * (MessageBuilder cuts only its colour and effect prefixes), so the text comes through as read.
 */
public class TextCodec {

   static String decode(String text, int guard) {
      return text;
   }
}
