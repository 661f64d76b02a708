// Stand-in for the Facebook SDK's AppEventsManager under its obfuscated name (the code only uses its class).
package com.facebook.appevents;

public final class AppEventsManager {
    private AppEventsManager() {
    }
}
