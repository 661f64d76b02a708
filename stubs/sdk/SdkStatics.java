// Stand-in for the Facebook SDK's FacebookSdk statics, under an invented name (the code only reads a value to load the class).
package sdk;

public final class SdkStatics {
    public static int value;

    private SdkStatics() {
    }
}
