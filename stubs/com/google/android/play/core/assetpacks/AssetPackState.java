// Stand-in for Play Core 1.x's AssetPackState (no packs here, so none is made).
package com.google.android.play.core.assetpacks;

public abstract class AssetPackState {
}
