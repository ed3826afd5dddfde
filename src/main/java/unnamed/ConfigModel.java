package unnamed;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The values of a downloaded JSON config: a name, the resources to download ("resources", a list of
 * URLs), plain lists ("items", "options"), float coefficients, and keyed int and string values
 * ("ints", "strings"). Every key is optional.
 */
public class ConfigModel {

   String name;
   final ArrayList entries = new ArrayList();
   final ArrayList items = new ArrayList();
   final ArrayList options = new ArrayList();
   float[] coefficients = new float[0];
   final HashMap intValues = new HashMap();
   final HashMap stringValues = new HashMap();

   /**
    * Adds the values of the JSON object to the model; each resource URL is queued on the downloader.
    * Returns false when the model is null or a value has the wrong type or a URL is malformed; the
    * values read before the fault stay. version is the config's version (below 2 for this format).
    */
   static boolean load(ConfigModel model, JSONObject json, int version, AbstractDownloader downloader, int guard) {
      if (model == null) {
         return false;
      }
      try {
         if (json.has("name")) {
            model.name = json.getString("name");
         }
         JSONArray resources = json.optJSONArray("resources");
         if (resources != null) {
            for (int i = 0; i < resources.length(); ++i) {
               String url = resources.getString(i);
               model.entries.add(new ConfigEntry(url, downloader.enqueue(new URL(url), -1796968930)));
            }
         }
         JSONArray items = json.optJSONArray("items");
         if (items != null) {
            model.items.addAll(items.toList());
         }
         JSONArray options = json.optJSONArray("options");
         if (options != null) {
            model.options.addAll(options.toList());
         }
         JSONArray coefficients = json.optJSONArray("coefficients");
         if (coefficients != null) {
            model.coefficients = new float[coefficients.length()];
            for (int i = 0; i < coefficients.length(); ++i) {
               model.coefficients[i] = (float) coefficients.getDouble(i);
            }
         }
         JSONObject ints = json.optJSONObject("ints");
         if (ints != null) {
            for (Iterator keys = ints.keys(); keys.hasNext();) {
               String key = (String) keys.next();
               model.intValues.put(key, Integer.valueOf(ints.getInt(key)));
            }
         }
         JSONObject strings = json.optJSONObject("strings");
         if (strings != null) {
            for (Iterator keys = strings.keys(); keys.hasNext();) {
               String key = (String) keys.next();
               model.stringValues.put(key, strings.getString(key));
            }
         }
         return true;
      } catch (JSONException | MalformedURLException e) {
         return false;
      }
   }

   /** One line naming the config and counting its parts, e.g. "news: 2 resources, 3 items, 0 options". */
   static String summarize(ConfigModel model, int guard) {
      if (model == null) {
         return "";
      }
      return model.name + ": " + model.entries.size() + " resources, " + model.items.size() + " items, "
         + model.options.size() + " options";
   }
}
