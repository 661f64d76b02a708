// Stand-in for Play Core 1.x's app-update component type (the factory keeps one per process).
package internal;

public interface ServiceState {
}
