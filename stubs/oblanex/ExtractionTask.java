// Stand-in for Play Core 1.x's base of the asset-pack extraction steps.
package oblanex;

public abstract class ExtractionTask {
    public final int sessionId;

    protected ExtractionTask(int sessionId) {
        this.sessionId = sessionId;
    }
}
