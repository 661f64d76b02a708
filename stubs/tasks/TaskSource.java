// Stand-in for Play Core 1.x's TaskCompletionSource (as MainActivity names it).
package tasks;

public final class TaskSource {
    public final TaskResult task = new TaskResult();
}
