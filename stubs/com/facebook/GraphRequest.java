// Stand-in for the Facebook SDK's GraphRequest (no Graph API server here).
package com.facebook;

public final class GraphRequest {
    private GraphRequest() {
    }

    public interface Callback {
        void onCompleted(GraphResponse response);
    }
}
