// Stand-in for the Facebook SDK's GraphRequest, under an invented name (no Graph API server here: requests are kept in memory and fail).
package sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

public final class ServerRequest {
    public static final Companion Companion = new Companion();

    /**
     * Every batch handed to executeBatchAsync, oldest first.
     */
    public static final List<ServerRequestBatch> executedBatches = Collections.synchronizedList(new ArrayList<>());

    public final String graphPath;
    public final JSONObject parameters;
    public final GraphRequest.Callback callback;

    ServerRequest(String graphPath, JSONObject parameters, GraphRequest.Callback callback) {
        this.graphPath = graphPath;
        this.parameters = parameters;
        this.callback = callback;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The access token is only needed by a server, so it is not kept.
         */
        public ServerRequest newPostRequest(Object accessToken, String graphPath, JSONObject parameters,
                GraphRequest.Callback callback) {
            return new ServerRequest(graphPath, parameters, callback);
        }

        /**
         * Keeps the batch and answers each request's callback with a failure, since there is no
         * server to reach.
         */
        public void executeBatchAsync(ServerRequestBatch batch) {
            executedBatches.add(batch);
            // Callbacks run at once on the caller's thread; GraphRequest runs them later, after
            // the network call.
            for (ServerRequest request : batch.requests) {
                if (request.callback != null) {
                    request.callback.onCompleted(new GraphResponse("No network here"));
                }
            }
        }
    }
}
