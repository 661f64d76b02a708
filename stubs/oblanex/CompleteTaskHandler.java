// Stand-in for a Play Core 1.x asset-pack extraction step handler (no packs here).
package oblanex;

public final class CompleteTaskHandler {
    /** There is no pack data to extract here, so the step fails. */
    public void handle(CompleteTask task) {
        throw new ExtractionException("Asset pack extraction is not available", task.sessionId);
    }
}
