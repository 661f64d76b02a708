// Stand-in for a Facebook SDK merged Runnable (the metadata indexing start) under its obfuscated name.
package com.facebook.appevents;

public final class b_2 implements Runnable {
    public static final b_2 d = new b_2();

    private b_2() {
    }

    /**
     * The indexing rules come from the app settings server, which does not exist here, so there
     * is nothing to start.
     */
    @Override
    public void run() {
    }
}
