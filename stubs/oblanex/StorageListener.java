// Stand-in for Play Core 1.x's follow-up once the installed packs are reported.
package oblanex;

import tasks.SuccessListener;

/** Cleans the pack folders of old versions. */
public final class StorageListener implements SuccessListener {
    private final AssetPackStorage storage;

    public StorageListener(AssetPackStorage storage) {
        this.storage = storage;
    }

    @Override
    public void onSuccess(Object result) {
        new PackScanTask(storage).run();
    }
}
