// Stand-in for Firebase encoders' DataEncoder (no crash reports are sent here).
package com.google.firebase.encoders;

/** Turns a value into its JSON text. */
public interface DataEncoder {
    String encode(Object value);
}
