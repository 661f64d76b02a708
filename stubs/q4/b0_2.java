// Stand-in for Gson's TypeAdapterFactory under its obfuscated name (real Gson is not used).
package q4;

import com.google.gson.reflect.TypeToken;

public interface b0_2 {
    /**
     * An adapter for the type, or null if this factory does not handle it.
     */
    <T> a0_2<T> a(h_2 gson, TypeToken<T> type);
}
