// Stand-in for the Facebook SDK's GraphRequest, under an invented package (no Graph API server here).
package fbcore;

public final class GraphRequest {
    private GraphRequest() {
    }

    public interface Callback {
        void onCompleted(GraphResponse response);
    }
}
