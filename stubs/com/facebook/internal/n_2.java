// Stand-in for the Facebook SDK's FetchedAppSettings under its obfuscated name.
package com.facebook.internal;

public final class n_2 {
    /**
     * Whether codeless events are enabled for the app.
     */
    public boolean g;
}
