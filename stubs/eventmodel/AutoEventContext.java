// Stand-in for Firebase datatransport's generated TransportContext value class (no event transport here).
package eventmodel;

import com.google.android.datatransport.Priority;

/**
 * Holds a backend name, priority and optional extras. Unlike the AutoValue-generated class, it
 * defines no equals or hashCode, so two contexts with equal values are still unequal.
 */
public final class AutoEventContext extends EventContext {
    public final String backendName;
    public final Priority priority;
    public final byte[] extras;

    private AutoEventContext(String backendName, Priority priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }

    /** Collects the values; the backend name and the priority are required, the extras are not. */
    public static final class Builder extends EventContext.Builder {
        private String backendName;
        private Priority priority;
        public byte[] extras;

        Builder() {
        }

        @Override
        public EventContext.Builder setBackendName(String backendName) {
            if (backendName == null) {
                throw new NullPointerException("Null backendName");
            }
            this.backendName = backendName;
            return this;
        }

        @Override
        public EventContext.Builder setPriority(Priority priority) {
            if (priority == null) {
                throw new NullPointerException("Null priority");
            }
            this.priority = priority;
            return this;
        }

        public EventContext build() {
            String missing = "";
            if (backendName == null) {
                missing += " backendName";
            }
            if (priority == null) {
                missing += " priority";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoEventContext(backendName, priority, extras);
        }
    }
}
