// Stand-in for the Facebook SDK's ExceptionAnalyzer, under an invented name.
package instrument;

public final class ExceptionAnalysis {
    public static boolean enabled;

    private ExceptionAnalysis() {
    }
}
