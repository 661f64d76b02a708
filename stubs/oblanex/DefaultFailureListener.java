// Stand-in for Play Core 1.x's logging failure listener of the installed-pack report.
package oblanex;

import tasks.FailureListener;

public final class DefaultFailureListener implements FailureListener {
    public static final DefaultFailureListener instance = new DefaultFailureListener();

    @Override
    public void onFailure(Exception exception) {
        AssetPackStorage.log.error("Could not report the installed packs: %s", exception);
    }
}
