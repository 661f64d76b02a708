/*
 * Provides one shared GraphRequest callback that, whatever the response holds, logs an
 * app-index-sent message under APP_EVENTS using ViewIndexSender's tag.
 */
package app.callbacks;

import com.facebook.internal.Logger;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.LoggingBehavior;

public final class AppIndexListener implements GraphRequest.Callback {
    public static final AppIndexListener INSTANCE = new AppIndexListener();

    @Override
    public final void onCompleted(GraphResponse appLink) {
        LoggingBehavior behavior = LoggingBehavior.APP_EVENTS;
        Logger.Companion.log(behavior, ViewIndexSender.getTag(), "App index sent to FB!");
    }
}
