// Stand-in for a Play Core 1.x asset-pack extraction step.
package oblanex;

public final class SliceTask extends ExtractionTask {
    public SliceTask(int sessionId) {
        super(sessionId);
    }
}
