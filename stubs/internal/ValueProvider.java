// Stand-in for Play Core 1.x's internal dependency provider (as the asset-pack code names it).
package internal;

public interface ValueProvider {
    Object get();
}
