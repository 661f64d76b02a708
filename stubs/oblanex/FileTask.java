// Stand-in for a Play Core 1.x asset-pack extraction step.
package oblanex;

public final class FileTask extends ExtractionTask {
    public FileTask(int sessionId) {
        super(sessionId);
    }
}
