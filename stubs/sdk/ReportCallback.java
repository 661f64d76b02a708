// Stand-in for the Facebook SDK's crash-shield report upload callback (a GraphRequest.Callback lambda), under an invented name.
package sdk;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import instrument.InstrumentReport;

public final class ReportCallback implements GraphRequest.Callback {
    private final InstrumentReport report;

    public ReportCallback(InstrumentReport report) {
        this.report = report;
    }

    /**
     * A sent report is removed; a failed one stays for the next try.
     */
    @Override
    public void onCompleted(GraphResponse response) {
        if (response.error == null) {
            report.clear();
        }
    }
}
