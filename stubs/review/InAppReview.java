// Stand-in for Play Core 1.x's ReviewManager implementation (as MainActivity names it).
package review;

public final class InAppReview extends ReviewLauncher {
    public final ReviewClient client;

    public InAppReview(ReviewClient client) {
        this.client = client;
    }
}
