// Stand-in for Play Core 1.x's Tasks helper.
package tasks;

public final class TaskResults {
    private TaskResults() {
    }

    public static TaskResult failed(Exception exception) {
        TaskResult task = new TaskResult();
        task.setException(exception);
        return task;
    }
}
