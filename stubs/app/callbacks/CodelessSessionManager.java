// Stand-in for the Facebook SDK's CodelessManager, under an invented name (session checks are kept in memory).
package app.callbacks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CodelessSessionManager {
    public static final CodelessSessionManager INSTANCE = new CodelessSessionManager();

    /**
     * The application ids a session check was asked for, oldest first.
     */
    public static final List<String> checkedAppIds = Collections.synchronizedList(new ArrayList<>());

    private CodelessSessionManager() {
    }

    /**
     * A check would ask the server whether a codeless session is open; there is none here, so the
     * request is only kept.
     */
    public void checkCodelessSession(String applicationId) {
        checkedAppIds.add(applicationId);
    }
}
