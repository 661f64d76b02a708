/*
 * Abstract options holding an update type and an asset pack deletion flag, with create building an
 * AppUpdateOptionsImpl from the type.
 */
package app.update;

import androidx.annotation.NonNull;

public abstract class AppUpdateOptions {

    @NonNull
    public static AppUpdateOptions create(int appUpdateType) {
        byte b = 0;

        // b2 is always 3 here, so create returns an AppUpdateOptionsImpl built from the given type
        // and false.
        byte b2 = (byte) ((byte) (b | 1) | 2);
        if (b2 == 3) {
            return new AppUpdateOptionsImpl(appUpdateType, false);
        }
        StringBuilder sb = new StringBuilder();
        if ((b2 & 1) == 0) {
            sb.append(" appUpdateType");
        }
        if ((b2 & 2) == 0) {
            sb.append(" allowAssetPackDeletion");
        }
        throw new IllegalStateException("Missing required properties:".concat(sb.toString()));
    }

    public abstract boolean allowAssetPackDeletion();

    public abstract int getUpdateType();
}
