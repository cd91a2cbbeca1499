package apk.tool.patcher;

/** Stand-in for the call that stands where the app once showed an ad: it does nothing. */
public class RemoveAds {
    public static void Zero() {
    }
}
