/*
 * Base for subscription callbacks: it stores only callback, and the framework's callback methods
 * keep their empty defaults.
 */
package unnamed;

import android.media.browse.MediaBrowser;

/** A framework subscription callback that passes its results on to {@code callback}. */
public class BrowserCallbackBase<T> extends MediaBrowser.SubscriptionCallback {
    public final T callback;

    public BrowserCallbackBase(T callback) {
        this.callback = callback;
    }
}
