/*
 * Caches the installed app's version code, read once from the package manager. -1 marks it unread,
 * and a failed lookup leaves -1, so the next call tries again and callers get -1 in the meantime.
 */
package oblanex;

import android.content.Context;
import android.content.pm.PackageManager;

import internal.Logger;

public final class PackageVersionCache {
    public static final Logger log = new Logger("PackageStateCache");
    public final Context context;
    public int cachedVersionCode;

    public PackageVersionCache(Context context) {
        this.cachedVersionCode = -1;
        this.context = context;
    }

    /**
     * Synchronized so concurrent first calls query the package manager one at a time and all see
     * the same cached value.
     */
    public final synchronized int getVersionCode() {
        if (this.cachedVersionCode == -1) {
            try {
                String packageName = this.context.getPackageName();
                this.cachedVersionCode = this.context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                log.error("The current version of the app could not be retrieved");
            }
        }
        return this.cachedVersionCode;
    }
}
