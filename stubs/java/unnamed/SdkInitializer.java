// Stand-in for the Google Mobile Ads SDK (not served here): a plain ad stand-in that never has an
// ad to give. The SDK's start-up: it records that it was started.
package unnamed;

import android.content.Context;

public class SdkInitializer {
    private static boolean started;

    public static void init(Context context, InitConfig config) {
        // Ignores both arguments and only records the call, unlike the SDK's real start-up.
        started = true;
    }

    public static boolean isStarted() {
        return started;
    }
}
