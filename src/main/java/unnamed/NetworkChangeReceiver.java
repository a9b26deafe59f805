/*
 * Broadcast receiver that only logs the current connectivity, which it reads through isConnected()
 * rather than from the broadcast itself.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import pic.selfie.beauty.camera.selfie.App;

/**
 * Hears connectivity changes; isConnected() asks the ConnectivityManager.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("NetworkChange", "connected=" + isConnected());
    }

    public static boolean isConnected() {
        // Uses the App context, not the receiver's, so it can be called outside onReceive once App
        // provides its context.
        ConnectivityManager manager =
                (ConnectivityManager) App.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // No active network gives null, which counts as disconnected.
        return network != null && network.isConnected();
    }
}
