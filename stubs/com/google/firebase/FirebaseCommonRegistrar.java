// Stand-in for firebase-common's FirebaseCommonRegistrar, only its value cleaner (no Firebase services here).
package com.google.firebase;

public final class FirebaseCommonRegistrar {
    private FirebaseCommonRegistrar() {
    }

    /** Makes a value safe to report as a library version: spaces and slashes become underscores. */
    public static String a(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
