// Stand-in for the Facebook SDK's error-report file filter (an R8-merged lambda holder).
package com.facebook.internal;

import java.io.FilenameFilter;

public final class z_2 {
    /**
     * Accepts the error report files, named "error_log_" + timestamp + ".json".
     */
    public static final FilenameFilter d = (dir, name) -> name.matches("^error_log_[0-9]+\\.json$");

    private z_2() {
    }
}
