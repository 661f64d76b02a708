// Stand-in for Play Core 1.x's OnCompleteListener (as the asset-pack code names it).
package tasks;

public interface CompletionListener {
    void onTaskComplete(PendingTask task);
}
