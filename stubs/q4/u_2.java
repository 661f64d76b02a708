// Stand-in for Gson's JsonSyntaxException under its obfuscated name (real Gson is not used).
package q4;

public class u_2 extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public u_2(String message, Throwable cause) {
        super(message, cause);
    }
}
