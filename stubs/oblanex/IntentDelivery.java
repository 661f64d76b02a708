// Stand-in for Play Core 1.x's delivery of a state broadcast to its receiver.
package oblanex;

import android.content.Context;
import android.content.Intent;

public final class IntentDelivery {
    public interface Receiver {
        void onIntent(Context context, Intent intent);
    }

    public final Receiver receiver;
    public final Context context;

    public IntentDelivery(Receiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }
}
