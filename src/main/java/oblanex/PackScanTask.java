/*
 * A Runnable with two jobs, picked by the constructor. Given storage (mode 0), it runs
 * cleanDirectory on each pack directory and its version directories. It also drops a stale.tmp
 * marker in the newest version directory when that version differs from the app's version code.
 * Given a request (mode 1), it collects installed packs whose path has an assets folder and sends
 * their lookups to the asset module service. It then attaches a storage listener and the default
 * failure listener to the returned task.
 */
package oblanex;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executor;

import tasks.FailureDispatcher;
import tasks.PendingTask;

public final class PackScanTask implements Runnable {
    public final int mode;
    public final Object payload;

    public PackScanTask(AssetPackStorage storage) {
        mode = 0;
        payload = storage;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                AssetPackStorage storage = (AssetPackStorage) payload;
                for (File packsDir : storage.getPackDirectories()) {
                    // listFiles returns null for a non-directory or on an I/O error, so such
                    // entries are skipped.
                    if (packsDir.listFiles() == null) continue;
                    AssetPackStorage.cleanDirectory(packsDir);
                    long latestVersion = AssetPackStorage.latestVersion(packsDir, false);
                    // The newest pack version no longer matches the app version: mark it stale.
                    if (storage.versionCache.getVersionCode() != latestVersion) {
                        // The marker goes in the directory named after the newest version number,
                        // for example packsDir/12 when latestVersion is 12; a failure to create it
                        // is only logged.
                        File markerDir = new File(packsDir, String.valueOf(latestVersion));
                        File marker = new File(markerDir, "stale.tmp");
                        try {
                            marker.createNewFile();
                        } catch (IOException e) {
                            AssetPackStorage.log.error("Could not write staleness marker.");
                        }
                    }
                    // Listed again after the marker step, so every version directory present at
                    // this point is cleaned.
                    File[] versionDirs = packsDir.listFiles();
                    for (File versionDir : versionDirs) {
                        AssetPackStorage.cleanDirectory(versionDir);
                    }
                }
                return;
            default:
                ExtractionRequest request = (ExtractionRequest) payload;
                AssetModuleService service = (AssetModuleService) request.serviceProvider.get();
                AssetPackStorage assetPackStorage = request.storage;
                HashMap packLocations = new HashMap();
                HashMap<String, AssetPackLocation> packHashes = new HashMap<>();
                // An IOException from getCanonicalPath ends the scan, but packs collected before
                // it are still reported.
                try {
                    ArrayList<File> dirs = assetPackStorage.getPackDirectories();
                    for (File dir : dirs) {
                        String path = assetPackStorage.findPackPath(dir.getName());
                        AssetPackLocation location = null;
                        if (path != null) {
                            File assetsDir = new File(path, "assets");
                            if (!assetsDir.isDirectory()) {
                                AssetPackStorage.log.error("Failed to find assets directory: %s", assetsDir);
                            } else {
                                location = new AssetPackLocation(0, path, assetsDir.getCanonicalPath());
                            }
                        }
                        // Packs with no found path, or with no assets directory, are left out of
                        // the update.
                        if (location != null) {
                            packHashes.put(dir.getName(), location);
                        }
                    }
                } catch (IOException e2) {
                    AssetPackStorage.log.error("Could not process directory while scanning installed packs: %s", e2);
                }
                // Only the names in packHashes are used; each maps to lookupPack's result in the
                // map sent to the service.
                for (String name : packHashes.keySet()) {
                    packLocations.put(name, assetPackStorage.lookupPack(name));
                }
                PendingTask pendingTask = service.updateInstalledPacks(packLocations);
                StorageListener cb = new StorageListener(request.storage);
                Executor executor = (Executor) request.executorProvider.get();
                pendingTask.addListener(executor, cb);
                Executor failureExecutor = (Executor) request.executorProvider.get();
                DefaultFailureListener failureListener = DefaultFailureListener.instance;
                pendingTask.listeners.add(new FailureDispatcher(failureExecutor, failureListener));
                // The storage listener is added through addListener and the failure dispatcher
                // straight onto the listener list; notifyListeners then runs on the task.
                pendingTask.notifyListeners();
                return;
        }
    }

    public PackScanTask(ExtractionRequest request) {
        mode = 1;
        payload = request;
    }
}
