// Stand-in for Play Core 1.x's own Task (as the app-update code names it).
package tasks;

public class UpdateTask extends TaskResult {
}
