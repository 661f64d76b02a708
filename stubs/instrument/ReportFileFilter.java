// Stand-in for the Facebook SDK's crash-shield report file filter (a FilenameFilter lambda), under an invented name.
package instrument;

import java.io.File;
import java.io.FilenameFilter;

public final class ReportFileFilter implements FilenameFilter {
    public static final ReportFileFilter INSTANCE = new ReportFileFilter();

    private ReportFileFilter() {
    }

    /**
     * Accepts the crash-shield report files, named "crash_shield_" + timestamp + ".json".
     */
    @Override
    public boolean accept(File dir, String name) {
        return name.matches("^crash_shield_[0-9]+\\.json$");
    }
}
