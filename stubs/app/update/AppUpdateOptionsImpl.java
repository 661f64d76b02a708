// Stand-in for Play Core 1.x's generated AppUpdateOptions value class.
package app.update;

final class AppUpdateOptionsImpl extends AppUpdateOptions {
    private final int updateType;
    private final boolean allowAssetPackDeletion;

    AppUpdateOptionsImpl(int updateType, boolean allowAssetPackDeletion) {
        this.updateType = updateType;
        this.allowAssetPackDeletion = allowAssetPackDeletion;
    }

    @Override
    public boolean allowAssetPackDeletion() {
        return allowAssetPackDeletion;
    }

    @Override
    public int getUpdateType() {
        return updateType;
    }
}
