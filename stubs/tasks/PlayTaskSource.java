// Stand-in for Play Core 1.x's TaskCompletionSource (as the review code names it).
package tasks;

public final class PlayTaskSource {
    public final PlayTask task = new PlayTask();
}
