// Stand-in for Firebase Remote Config's config container, under the second name the code uses.
package configstore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

public class ConfigSnapshot extends ConfigContainer {
    /** The fetch time given to values that were never fetched, such as defaults. */
    public static final Date DEFAULT_FETCH_TIME = new Date(0L);

    public ConfigSnapshot(JSONObject configs, Date fetchTime, JSONArray entries, JSONObject personalization)
            throws JSONException {
        super(configs, fetchTime, entries, personalization);
    }
}
