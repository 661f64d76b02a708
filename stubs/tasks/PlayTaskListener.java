// Stand-in for Play Core 1.x's OnCompleteListener (as the review code names it).
package tasks;

public interface PlayTaskListener {
    void onTaskComplete(PlayTask task);
}
