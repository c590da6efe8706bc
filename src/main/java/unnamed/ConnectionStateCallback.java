package unnamed;

import android.media.browse.MediaBrowser;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.Log;

import androidx.core.app.BundleCompat;

/**
 * Forwards framework browser connection events to the compat connection callback,
 * updating the browser implementation's messenger and session token on the way.
 */
public class ConnectionStateCallback<T extends BrowserConnectionListener> extends MediaBrowser.ConnectionCallback {
    public final T connectionRef;


    public ConnectionStateCallback(T connectionRef) {
        this.connectionRef = connectionRef;
    }

    @Override
    public void onConnected() {
        // The cast throws ClassCastException if connectionRef is any other listener type.
        final MediaBrowserCompat.ConnectionCallback.t0n1N5_2 connection = (MediaBrowserCompat.ConnectionCallback.t0n1N5_2) connectionRef;
        // With no internal callback, no browser state is updated and only the compat callback is
        // notified.
        final MediaBrowserCompat.ConnectionCallback.ConnectionCallbackInternal internal = connection.this$0.mConnectionCallbackInternal;
        if (internal != null) {
            final MediaBrowserCompat.yhW browserImpl = (MediaBrowserCompat.yhW) internal;
            Bundle extras = ((MediaBrowser) browserImpl.GoIBY).getExtras();
            if (extras != null) {
                extras.getInt("extra_service_version", 0);
                // Without a messenger binder, the messenger fields are left as they were, but the
                // session token may still be set below.
                IBinder binder = BundleCompat.getBinder(extras, "extra_messenger");
                if (binder != null) {
                    browserImpl.xk5SIp = new MediaBrowserCompat.kwdXCPwh(binder, browserImpl.Zgf8);
                    browserImpl.lWPH = new Messenger(browserImpl.LU3G);
                    browserImpl.LU3G.SaEpY(browserImpl.lWPH);
                    try {
                        // A RemoteException here is only logged, so the connection is still
                        // reported as connected.
                        browserImpl.xk5SIp.t0n1N5(browserImpl.xuwAm, browserImpl.lWPH);
                    } catch (RemoteException e) {
                        Log.i("MediaBrowserCompat", "Remote error registering client messenger.");
                    }
                }
                MediaSessionBinder sessionBinder = MediaSessionBinder.Stub.asInterface(BundleCompat.getBinder(extras, "extra_session_binder"));
                if (sessionBinder != null) {
                    // The token is only replaced when the extras carry a session binder.
                    browserImpl.mj5yK = MediaSessionCompat.Token.fromToken(((MediaBrowser) browserImpl.GoIBY).getSessionToken(), sessionBinder);
                }
            }
        }
        // This is called last so the compat callback sees the messenger and token already updated.
        connection.this$0.onConnected();
    }

    @Override
    public void onConnectionSuspended() {
        final MediaBrowserCompat.ConnectionCallback.t0n1N5_2 connection = (MediaBrowserCompat.ConnectionCallback.t0n1N5_2) connectionRef;
        final MediaBrowserCompat.ConnectionCallback.ConnectionCallbackInternal internal = connection.this$0.mConnectionCallbackInternal;
        if (internal != null) {
            final MediaBrowserCompat.yhW browserImpl = (MediaBrowserCompat.yhW) internal;
            // Clearing happens before forwarding, so the compat callback never sees stale binders.
            browserImpl.xk5SIp = null;
            browserImpl.lWPH = null;
            browserImpl.mj5yK = null;
            browserImpl.LU3G.SaEpY(null);
        }
        connection.this$0.onConnectionSuspended();
    }

    @Override
    public void onConnectionFailed() {
        final MediaBrowserCompat.ConnectionCallback.t0n1N5_2 connection = (MediaBrowserCompat.ConnectionCallback.t0n1N5_2) connectionRef;
        final MediaBrowserCompat.ConnectionCallback.ConnectionCallbackInternal internal = connection.this$0.mConnectionCallbackInternal;
        if (internal != null) {
            ((MediaBrowserCompat.yhW) internal).oUlWWc2Y();
        }
        // This is forwarded whether or not an internal callback exists.
        connection.this$0.onConnectionFailed();
    }
}
