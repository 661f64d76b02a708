// Stand-in for Firebase Messaging's RemoteMessage (a message built from a delivered intent's extras).
package k4;

import android.os.Bundle;

import java.util.Map;

public final class x_2 {
    /** The delivered extras. */
    public final Bundle a;
    /** The data map; the receiver builds it from a on first use. */
    public Map<String, String> b;
    /** The notification; the receiver builds it from a on first use. */
    public b_2 c;

    public x_2(Bundle extras) {
        this.a = extras;
    }

    /** A message's notification: a is the title, b the body (either may be null). */
    public static final class b_2 {
        public final String a;
        public final String b;

        /** The second argument carries nothing here. */
        public b_2(v_2 params, Object unused) {
            this.a = params.get("title");
            this.b = params.get("body");
        }
    }
}
