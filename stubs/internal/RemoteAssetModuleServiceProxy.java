// Stand-in for Play Core 1.x's proxy to a remote asset module service.
package internal;

import android.os.IBinder;

public final class RemoteAssetModuleServiceProxy implements RemoteAssetModuleService {
    private final IBinder remote;

    public RemoteAssetModuleServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
