// Stand-in for Play Core 1.x's on-disk asset-pack storage.
package oblanex;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;

import internal.Logger;

/** Packs live in files/assetpacks/<pack>/<app version code>/<pack version>/. */
public final class AssetPackStorage {
    public static final Logger log = new Logger("AssetPackStorage");

    public final PackageVersionCache versionCache;
    private final File root;

    public AssetPackStorage(Context context, PackageVersionCache versionCache) {
        this.root = new File(context.getFilesDir(), "assetpacks");
        this.versionCache = versionCache;
    }

    /** One folder per pack; empty when there are none. */
    public ArrayList<File> getPackDirectories() {
        ArrayList<File> dirs = new ArrayList<>();
        File[] files = root.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    dirs.add(file);
                }
            }
        }
        return dirs;
    }

    /** Deletes the numbered subfolders of dir but the highest one; other entries stay. */
    public static void cleanDirectory(File dir) {
        long latest = latestVersion(dir, false);
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            long version = version(file);
            if (version >= 0 && version != latest) {
                delete(file);
            }
        }
    }

    /** The highest numbered subfolder of dir, or -1; with skipStale, folders holding stale.tmp don't count. */
    public static long latestVersion(File dir, boolean skipStale) {
        long latest = -1;
        File[] files = dir.listFiles();
        if (files == null) {
            return latest;
        }
        for (File file : files) {
            long version = version(file);
            if (version > latest && !(skipStale && new File(file, "stale.tmp").exists())) {
                latest = version;
            }
        }
        return latest;
    }

    /** The folder of the pack's newest version for this app version, or null. */
    public String findPackPath(String packName) {
        File appVersionDir = appVersionDir(packName);
        long packVersion = latestVersion(appVersionDir, true);
        return packVersion < 0 ? null : new File(appVersionDir, String.valueOf(packVersion)).getPath();
    }

    /** The pack's newest version for this app version, or -1. */
    public long lookupPack(String packName) {
        return latestVersion(appVersionDir(packName), true);
    }

    /** Deletes every version of the pack except the given one. */
    public void removeOldVersions(String packName, int appVersionCode, long packVersion) {
        File[] appVersions = new File(root, packName).listFiles();
        if (appVersions == null) {
            return;
        }
        for (File appVersion : appVersions) {
            long code = version(appVersion);
            if (code < 0) {
                continue;
            }
            if (code != appVersionCode) {
                delete(appVersion);
                continue;
            }
            File[] packVersions = appVersion.listFiles();
            for (File version : packVersions == null ? new File[0] : packVersions) {
                if (version(version) >= 0 && version(version) != packVersion) {
                    delete(version);
                }
            }
        }
    }

    private File appVersionDir(String packName) {
        return new File(new File(root, packName), String.valueOf(versionCache.getVersionCode()));
    }

    private static long version(File file) {
        if (!file.isDirectory()) {
            return -1;
        }
        try {
            return Long.parseLong(file.getName());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        if (!file.delete()) {
            log.error("Could not delete %s", file);
        }
    }
}
