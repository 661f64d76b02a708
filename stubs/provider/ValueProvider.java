// Stand-in for Play Core 1.x's internal dependency provider (as the app-update code names it).
package provider;

public interface ValueProvider {
    Object get();
}
