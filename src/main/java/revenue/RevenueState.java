package revenue;

/**
 * Revenue state shared by the process.
 */
public class RevenueState {
    /** Paid-event micros gathered until they reach 0.01 USD; saved as KEY_CURRENT_TOTAL_REVENUE_001_AD. */
    public static float pendingMicros = 0f;
    /** Environment of the ad setup ("develop" or "production"). */
    public static String environment = "";
}
