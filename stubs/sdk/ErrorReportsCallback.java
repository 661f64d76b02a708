// Stand-in for the Facebook SDK's error-report upload callback (a GraphRequest.Callback lambda), under an invented name.
package sdk;

import java.io.File;
import java.util.List;

import errorreport.ErrorReport;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import instrument.InstrumentFiles;

public final class ErrorReportsCallback implements GraphRequest.Callback {
    private final List<ErrorReport> reports;

    public ErrorReportsCallback(List<ErrorReport> reports) {
        this.reports = reports;
    }

    /**
     * Sent reports are deleted from the report directory; failed ones stay for the next try.
     */
    @Override
    public void onCompleted(GraphResponse response) {
        File dir = InstrumentFiles.getReportDir();
        if (response.error != null || dir == null) {
            return;
        }
        for (ErrorReport report : reports) {
            new File(dir, report.fileName).delete();
        }
    }
}
