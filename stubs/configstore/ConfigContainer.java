// Stand-in for Firebase Remote Config's config container (one set of config values).
package configstore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

public class ConfigContainer {
    /** Values by key. */
    public final JSONObject configs;
    /** When the values were fetched. */
    public final Date fetchTime;
    /** The experiments that came with the values. */
    public final JSONArray entries;
    /** Personalization data that came with the values. */
    public final JSONObject personalization;

    public ConfigContainer(JSONObject configs, Date fetchTime, JSONArray entries, JSONObject personalization) {
        this.configs = configs;
        this.fetchTime = fetchTime;
        this.entries = entries;
        this.personalization = personalization;
    }

    /**
     * Key names differ from Firebase's ("configs_key" and so on), so the files are not
     * interchangeable.
     */
    String toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("configs", configs);
        json.put("fetch_time", fetchTime.getTime());
        json.put("entries", entries);
        json.put("personalization", personalization);
        return json.toString();
    }

    static ConfigContainer fromJson(String text) throws JSONException {
        JSONObject json = new JSONObject(text);
        return new ConfigContainer(json.getJSONObject("configs"), new Date(json.getLong("fetch_time")),
                json.getJSONArray("entries"), json.getJSONObject("personalization"));
    }
}
