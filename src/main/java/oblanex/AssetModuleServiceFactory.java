/*
 * Turns a binder into the asset module service interface: an object implementing the service in
 * the same process is returned as is, otherwise a proxy wraps the binder. The shared instance
 * serves as the converter.
 */
package oblanex;

import android.os.IBinder;
import android.os.IInterface;

import internal.BinderConverter;
import internal.RemoteAssetModuleService;
import internal.RemoteAssetModuleServiceProxy;

public final class AssetModuleServiceFactory implements BinderConverter {
    public static final AssetModuleServiceFactory instance = new AssetModuleServiceFactory();

    @Override
    public final Object convert(IBinder b) {
        // A null binder gives a null result rather than a proxy around nothing.
        if (b == null) {
            return null;
        }
        IInterface localService = b.queryLocalInterface("com.google.android.play.core.assetpacks.protocol.IAssetModuleService");
        if (localService instanceof RemoteAssetModuleService) {
            return (RemoteAssetModuleService) localService;
        }
        return new RemoteAssetModuleServiceProxy(b);
    }
}
