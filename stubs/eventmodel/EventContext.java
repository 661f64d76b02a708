// Stand-in for Firebase datatransport's TransportContext, under the name the code uses when reading it back (no event transport here).
package eventmodel;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.TransportContext;

public abstract class EventContext extends TransportContext {
    public static Builder builder() {
        return new AutoEventContext.Builder();
    }

    public abstract static class Builder {
        public abstract Builder setBackendName(String backendName);

        public abstract Builder setPriority(Priority priority);
    }
}
