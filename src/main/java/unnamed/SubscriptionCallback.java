/*
 * Adapts framework MediaBrowser subscription callbacks to the
 * MediaBrowserCompat.SubscriptionCallback held as callback by the base class. Each method prepares
 * the bundle's class loader and then forwards the call with the same id and bundle.
 */
package unnamed;

import android.media.browse.MediaBrowser;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.annotation.NonNull;

import java.util.List;

public class SubscriptionCallback<T extends MediaItemType> extends BrowserCallbackBase<T> {
    public SubscriptionCallback(T t) {
        super(t);
    }

    /**
     * Converts the framework MediaItem list into compat MediaItems via fromMediaItemList; the cast
     * assumes callback is a MediaBrowserCompat.SubscriptionCallback.
     */
    @Override
    public void onChildrenLoaded(@NonNull String str, List<MediaBrowser.MediaItem> list, @NonNull Bundle bundle) {
        // The bundle gets the media class loader before it is forwarded.
        MediaSessionCompat.ensureClassLoader(bundle);
        ((MediaBrowserCompat.SubscriptionCallback) this.callback).onChildrenLoaded(str, MediaBrowserCompat.MediaItem.fromMediaItemList(list), bundle);
    }

    @Override
    public void onError(@NonNull String str, @NonNull Bundle bundle) {
        // Same class-loader preparation as onChildrenLoaded, so the compat callback can unparcel
        // the bundle's contents.
        MediaSessionCompat.ensureClassLoader(bundle);
        ((MediaBrowserCompat.SubscriptionCallback) this.callback).onError(str, bundle);
    }
}
