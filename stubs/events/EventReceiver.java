// Stand-in for Firebase Crashlytics' analytics event logger (no crash reporting here).
package events;

import android.os.Bundle;

public interface EventReceiver {
    void onEvent(String name, Bundle params);
}
