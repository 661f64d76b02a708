// Stand-in for the Facebook SDK's InstrumentUtility, under an invented name (the SDK is never initialised, so reports are kept in memory).
package instrument;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class InstrumentFiles {
    /**
     * Reports written, by file name.
     */
    public static final Map<String, String> writtenReports = Collections.synchronizedMap(new LinkedHashMap<>());

    private InstrumentFiles() {
    }

    /**
     * The report directory lives in the cache of the context the SDK is initialised with; nothing
     * initialises it here, so there is none.
     */
    public static File getReportDir() {
        return null;
    }

    /**
     * Without a report directory the report is kept in memory under its file name.
     */
    public static void writeFile(String fileName, String content) {
        writtenReports.put(fileName, content);
    }

    /**
     * Reads a report file as UTF-8 text, or returns null if it cannot be read.
     */
    public static String readFile(File file) {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
