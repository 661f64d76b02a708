// Stand-in for Firebase datatransport's TransportContext (no event transport here).
package com.google.android.datatransport.runtime;

/** Where a group of events goes: a backend and a priority. */
public abstract class TransportContext {
}
