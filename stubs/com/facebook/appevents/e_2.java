// Stand-in for a Facebook SDK merged Runnable (the event filter start) under its obfuscated name.
package com.facebook.appevents;

public final class e_2 implements Runnable {
    public static final e_2 e = new e_2();

    private e_2() {
    }

    /**
     * The filter rules come from the app settings server, which does not exist here, so there is
     * nothing to load.
     */
    @Override
    public void run() {
    }
}
