// Stand-in for the Facebook SDK's FileDownloadTask, under an invented name (only its listener type is used).
package app.callbacks;

public final class FileHandler {
    private FileHandler() {
    }

    public interface Listener {
    }
}
