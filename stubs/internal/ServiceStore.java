// Stand-in for a Play Core 1.x internal store type (only passed between its providers).
package internal;

public interface ServiceStore {
}
