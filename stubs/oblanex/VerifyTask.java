// Stand-in for a Play Core 1.x asset-pack extraction step.
package oblanex;

public final class VerifyTask extends ExtractionTask {
    public final String packName;
    public final int appVersionCode;
    public final long packVersion;

    public VerifyTask(int sessionId, String packName, int appVersionCode, long packVersion) {
        super(sessionId);
        this.packName = packName;
        this.appVersionCode = appVersionCode;
        this.packVersion = packVersion;
    }
}
