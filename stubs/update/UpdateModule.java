// Stand-in for Play Core 1.x's app-update module (it supplies the context).
package update;

import android.content.Context;

public final class UpdateModule {
    public final Context context;

    public UpdateModule(Context context) {
        this.context = context;
    }
}
