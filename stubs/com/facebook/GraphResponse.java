// Stand-in for the Facebook SDK's GraphResponse (no Graph API server here, so every response is an error).
package com.facebook;

public final class GraphResponse {
    /**
     * Why the request failed, or null when it succeeded.
     */
    public final String error;

    public GraphResponse(String error) {
        this.error = error;
    }
}
