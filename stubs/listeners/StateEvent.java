// Stand-in for Play Core 1.x's own Task, as a listener receives it (nothing is read from it).
package listeners;

public interface StateEvent {
}
