// Stand-in for a Play Core 1.x internal registry type (only passed between its providers).
package internal;

public interface ServiceRegistry {
}
