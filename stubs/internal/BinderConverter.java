// Stand-in for Play Core 1.x's internal binder-to-service converter.
package internal;

import android.os.IBinder;

public interface BinderConverter {
    Object convert(IBinder binder);
}
