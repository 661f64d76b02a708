// Stand-in for Play Core 1.x's InstallState (no install ever happens here, so none is made).
package com.google.android.play.core.install;

public abstract class InstallState {
    public abstract int installStatus();
}
