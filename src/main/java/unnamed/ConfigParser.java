package unnamed;

import org.json.JSONObject;

/**
 * Builds a fresh {@link ConfigModel} from a version-2 config: parse reads the JSON (same keys as
 * {@link ConfigModel#load}) and build hands out the model, named by the config's label when the
 * JSON names none.
 */
public class ConfigParser {

   /** The parser that every config shares. */
   static ConfigParser instance = new ConfigParser();

   /** The model read by the last parse; null after a failed parse or once built. */
   ConfigModel parsed;

   static void parse(ConfigParser parser, JSONObject json, int version, AbstractDownloader downloader, int guard) {
      ConfigModel model = new ConfigModel();
      parser.parsed = ConfigModel.load(model, json, version, downloader, guard) ? model : null;
   }

   /** The parsed model, or null when the last parse failed. */
   static ConfigModel build(ConfigParser parser, String label, int guard) {
      ConfigModel model = parser.parsed;
      parser.parsed = null;
      if (model != null && model.name == null) {
         model.name = label;
      }
      return model;
   }

   /** Drops a model parsed but not yet built. */
   static void clearCache(int guard) {
      instance.parsed = null;
   }
}
