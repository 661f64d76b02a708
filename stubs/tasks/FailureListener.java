// Stand-in for Play Core 1.x's OnFailureListener.
package tasks;

public interface FailureListener {
    void onFailure(Exception exception);
}
