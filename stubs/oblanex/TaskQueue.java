// Stand-in for Play Core 1.x's source of asset-pack extraction steps (no packs here).
package oblanex;

public final class TaskQueue {
    /** No pack is ever downloaded here, so there is never a step to run. */
    public ExtractionTask next() {
        return null;
    }
}
