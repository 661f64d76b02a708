// Stand-in for Play Core 1.x's OnSuccessListener.
package tasks;

public interface SuccessListener {
    void onSuccess(Object result);
}
