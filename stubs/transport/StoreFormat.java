// Stand-in for Firebase datatransport's Encoding, under the second name the code uses (no event transport here).
package transport;

import com.google.android.datatransport.Encoding;

public final class StoreFormat extends Encoding {
    public StoreFormat(String name) {
        super(name);
    }
}
