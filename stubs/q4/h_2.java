// Stand-in for Gson's Gson under its obfuscated name (real Gson is not used): it finds adapters through the factories it is given.
package q4;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class h_2 {
    private final List<b0_2> factories;

    public h_2(b0_2... factories) {
        this.factories = new ArrayList<>(Arrays.asList(factories));
    }

    /**
     * The first adapter a factory offers for the type.
     *
     * @throws IllegalArgumentException if no factory handles the type
     */
    public <T> a0_2<T> c(TypeToken<T> type) {
        // Only the given factories count; Gson adds built-in ones.
        for (b0_2 factory : factories) {
            a0_2<T> adapter = factory.a(this, type);
            if (adapter != null) {
                return adapter;
            }
        }
        throw new IllegalArgumentException("No type adapter for " + type.a.getName());
    }
}
