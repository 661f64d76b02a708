// Stand-in for a Play Core 1.x asset-pack extraction step.
package oblanex;

public final class CompleteTask extends ExtractionTask {
    public CompleteTask(int sessionId) {
        super(sessionId);
    }
}
