package unnamed;

import android.content.Context;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import okhttp3.HttpUrl;

/**
 * The reachability probe: whether the app-wall server at ApiClient's base URL accepts a
 * connection. Blocks, so it runs off the main thread.
 */
final class ConnectionProbe {
    static boolean isReachable(Context context) {
        // The port is the URL's own, or the scheme's default (80 for http) when none is given.
        final HttpUrl url = HttpUrl.get(ApiClient.baseUrl);
        try (Socket socket = new Socket()) {
            // Gives up after 5000 ms; a refused connection or an unresolved host also returns
            // false.
            socket.connect(new InetSocketAddress(url.host(), url.port()), 5000);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
