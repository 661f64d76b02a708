// Stand-in for the Facebook SDK's ModelManager, under an invented name (only its task handler is used).
package filetask;

import java.io.File;

public final class FileTaskRunner {
    private FileTaskRunner() {
    }

    /**
     * Holds a downloaded task and its file, and what to run once both are set.
     */
    public static final class Slave {
        public FileTask task;
        public File file;
        public Runnable onReady;
    }
}
