// Stand-in for UMP's ConsentRequestParameters, under the invented package the code uses.
package consent;

public final class ConsentParams {
    private final boolean tagForUnderAgeOfConsent;

    public ConsentParams(Builder builder) {
        this.tagForUnderAgeOfConsent = builder.tagForUnderAgeOfConsent;
    }

    public static final class Builder {
        public boolean tagForUnderAgeOfConsent;
    }
}
