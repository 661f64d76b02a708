// Stand-in for the Facebook SDK's FileDownloadTask, under an invented name (only its callback type is used).
package loading;

import java.io.File;

public final class FileLoader {
    private FileLoader() {
    }

    public interface Callback {
        void onFileReady(File file);
    }
}
