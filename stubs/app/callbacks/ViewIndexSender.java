// Stand-in for the Facebook SDK's ViewIndexer, under an invented name (only its log tag is read).
package app.callbacks;

public final class ViewIndexSender {
    private ViewIndexSender() {
    }

    public static String getTag() {
        return ViewIndexSender.class.getCanonicalName();
    }
}
