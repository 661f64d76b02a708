// Stand-in for Play Core 1.x's asset module service binder interface.
package internal;

import android.os.IInterface;

public interface RemoteAssetModuleService extends IInterface {
}
