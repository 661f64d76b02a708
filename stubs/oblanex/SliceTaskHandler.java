// Stand-in for a Play Core 1.x asset-pack extraction step handler (no packs here).
package oblanex;

public final class SliceTaskHandler {
    /** There is no pack data to extract here, so the step fails. */
    public void handle(SliceTask task) {
        throw new ExtractionException("Asset pack extraction is not available", task.sessionId);
    }
}
