// Stand-in for the Facebook SDK's GraphRequestBatch, under an invented name.
package sdk;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ServerRequestBatch {
    public final List<ServerRequest> requests;

    public ServerRequestBatch(Collection<ServerRequest> requests) {
        this.requests = new ArrayList<>(requests);
    }
}
