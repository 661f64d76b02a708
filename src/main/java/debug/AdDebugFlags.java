package debug;

/**
 * Debug switch for the native ad media-view checks.
 */
public class AdDebugFlags {
    /**
     * Off by default. It is a mutable static, so any code can switch it.
     */
    public static boolean enabled = false;
}
