// Stand-in for an R8 outline helper in Gson's code (real Gson is not used).
package q4;

import w4.a_2;

public final class x_2 {
    private x_2() {
    }

    /**
     * The message followed by the path of the value the reader read last.
     */
    public static String a(a_2 reader, String message) {
        return message + reader.getPreviousPath();
    }
}
