package app.holder;

/**
 * Load state of an ad holder.
 */
public enum AdState {
    /** No ad is held. */
    AD_NONE,
    /** An ad is held and may be shown. */
    AD_LOADED
}
