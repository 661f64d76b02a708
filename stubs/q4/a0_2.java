// Stand-in for Gson's TypeAdapter under its obfuscated name (real Gson is not used).
package q4;

import w4.a_2;
import w4.c_2;

public abstract class a0_2<T> {
    /**
     * Reads one value.
     */
    public abstract T a(a_2 in);

    /**
     * Writes one value.
     */
    public abstract void b(c_2 out, T value);
}
