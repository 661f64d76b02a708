// Stand-in for a Play Core 1.x asset-pack extraction step.
package oblanex;

public final class DeleteTask extends ExtractionTask {
    public final String packName;
    public final int appVersionCode;
    public final long packVersion;

    public DeleteTask(int sessionId, String packName, int appVersionCode, long packVersion) {
        super(sessionId);
        this.packName = packName;
        this.appVersionCode = appVersionCode;
        this.packVersion = packVersion;
    }
}
