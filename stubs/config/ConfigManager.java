// Stand-in for Firebase Remote Config's main object, the part the activation step uses.
package config;

import configstore.ConfigCache;

import conversion.ConversionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ConfigManager {
    /** The cache of fetched values, emptied once they are activated. */
    public final ConfigCache activeCache;
    /** Told the experiments of newly activated values; none by default. */
    public UpdateListener listener;

    protected ConfigManager(ConfigCache activeCache) {
        this.activeCache = activeCache;
    }

    /** Receives the experiments of activated values. */
    public interface UpdateListener {
        void onUpdate(List<Map<String, String>> experiments);
    }

    /** Turns each object of the array into a map of its values as text. */
    public static List<Map<String, String>> toMaps(JSONArray array) throws JSONException, ConversionException {
        List<Map<String, String>> maps = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            Map<String, String> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object value = object.get(key);
                // Firebase keeps a nested object or array as its JSON text; this stub throws.
                if (value instanceof JSONObject || value instanceof JSONArray) {
                    throw new ConversionException("Value of " + key + " is not a single value");
                }
                map.put(key, String.valueOf(value));
            }
            maps.add(map);
        }
        return maps;
    }
}
