// Stand-in for Play Core 1.x's internal logger (as MainActivity names it).
package logging;

import internal.Logger;

public final class PlayLogger extends Logger {
    public PlayLogger(String name) {
        super(name);
    }
}
