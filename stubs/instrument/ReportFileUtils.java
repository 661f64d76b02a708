// Stand-in for the Facebook SDK's InstrumentUtility, under a second invented name (no Graph API server: sent reports are kept in memory and fail).
package instrument;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

public final class ReportFileUtils {
    /**
     * Every report upload asked for, as "key=json", oldest first.
     */
    public static final List<String> sentReports = Collections.synchronizedList(new ArrayList<>());

    private ReportFileUtils() {
    }

    public static File getReportDir() {
        return InstrumentFiles.getReportDir();
    }

    /**
     * Keeps the upload and answers the callback with a failure, since there is no server to reach.
     */
    public static void sendReports(String key, JSONArray reports, GraphRequest.Callback callback) {
        sentReports.add(key + "=" + reports);
        if (callback != null) {
            callback.onCompleted(new GraphResponse("No network here"));
        }
    }
}
