// Stand-in for a Play Core 1.x asset-pack extraction step.
package oblanex;

public final class PatchTask extends ExtractionTask {
    public PatchTask(int sessionId) {
        super(sessionId);
    }
}
