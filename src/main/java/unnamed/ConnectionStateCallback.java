package unnamed;

import android.media.browse.MediaBrowser;
import android.support.v4.media.MediaBrowserCompat;

/**
 * Forwards framework browser connection events to the compat connection callback. The browser's
 * own messenger and session token are kept by androidx.media itself, whose fields for them are
 * not reachable outside its package.
 */
public class ConnectionStateCallback<T extends BrowserConnectionListener> extends MediaBrowser.ConnectionCallback {
    public final T connectionRef;


    public ConnectionStateCallback(T connectionRef) {
        this.connectionRef = connectionRef;
    }

    @Override
    public void onConnected() {
        // The cast throws ClassCastException if connectionRef is any other listener type.
        final MediaBrowserCompat.ConnectionCallback connection = (MediaBrowserCompat.ConnectionCallback) connectionRef;
        connection.onConnected();
    }

    @Override
    public void onConnectionSuspended() {
        final MediaBrowserCompat.ConnectionCallback connection = (MediaBrowserCompat.ConnectionCallback) connectionRef;
        connection.onConnectionSuspended();
    }

    @Override
    public void onConnectionFailed() {
        final MediaBrowserCompat.ConnectionCallback connection = (MediaBrowserCompat.ConnectionCallback) connectionRef;
        connection.onConnectionFailed();
    }
}
