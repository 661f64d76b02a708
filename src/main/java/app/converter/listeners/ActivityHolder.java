/*
 * Abstract base that keeps an Activity reference for its subclasses to share.
 */
package app.converter.listeners;

import android.app.Activity;

public abstract class ActivityHolder {
    public Activity activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
