// Stand-in for the Facebook SDK's FetchedAppSettings under its obfuscated name.
package com.facebook.internal;

public final class FetchedAppSettings {
    /**
     * Whether codeless events are enabled for the app.
     */
    public boolean codelessEventsEnabled;
}
