// Stand-in for the Facebook SDK's app-settings callback of AppEventsManager, under its obfuscated name.
package com.facebook.appevents;

public final class l_2 {
    public l_2() {
    }
}
