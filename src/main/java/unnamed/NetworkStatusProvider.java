/*
 * Answers whether the active network is connected, through one shared instance that holds the
 * application context.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device's active network is connected.
 */
final class NetworkStatusProvider {
    private static NetworkStatusProvider instance;

    private final Context context;

    private NetworkStatusProvider(Context context) {
        this.context = context;
    }

    static synchronized NetworkStatusProvider getInstance(Context context) {
        final Context appContext = context.getApplicationContext();
        // The instance is rebuilt whenever a different application context arrives. synchronized
        // keeps two threads from creating it at once.
        if (instance == null || instance.context != appContext) {
            instance = new NetworkStatusProvider(appContext);
        }
        return instance;
    }

    boolean isAvailable() {
        final NetworkInfo info = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network yields null, which counts as unavailable.
        return info != null && info.isConnected();
    }
}
