/*
 * Provides three shared instances, told apart only by identity, and a helper that reads four
 * floats from a JSON array with defaults of 0, 0, 1 and 1.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonFloats {
    public static final JsonFloats UNKNOWN = new JsonFloats();
    public static final JsonFloats YES = new JsonFloats();
    public static final int DEFAULT_VERSION = 86;
    public static final JsonFloats NO = new JsonFloats();

    JsonFloats() {
    }

    /**
     * Each slot falls back on its own through optDouble when its element is missing or not
     * numeric, so [0.5, 0.25] gives 0.5, 0.25, 1, 1. A missing or non-array key makes getJSONArray
     * throw, which resets all four slots; elements past the fourth are ignored.
     */
    static float[] readFloatArray(JSONObject src, String key, int ignored) throws JSONException {
        try {
            float[] out = new float[4];
            try {
                final JSONArray jsonArray = src.getJSONArray(key);
                out[0] = (float) jsonArray.optDouble(0, 0.0D);
                out[1] = (float) jsonArray.optDouble(1, 0.0D);
                out[2] = (float) jsonArray.optDouble(2, 1.0D);
                out[3] = (float) jsonArray.optDouble(3, 1.0D);
            } catch (JSONException e)
            {
                out[0] = 0.0F;
                out[1] = 0.0F;
                out[2] = 1.0F;
                out[3] = 1.0F;
            }

            return out;
        } catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, "qw.aq(" + ')');
        }
    }
}
