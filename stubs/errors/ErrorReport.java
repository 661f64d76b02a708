// Stand-in for the Facebook SDK's ErrorReportData, under a second invented name.
package errors;

public final class ErrorReport extends errorreport.ErrorReport {
    public ErrorReport(String message) {
        super(message);
    }
}
