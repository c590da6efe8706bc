/*
 * Keeps the host once and leaves each permission step to subclasses: sending the request,
 * supplying a context and a fragment manager, and saying whether to show a rationale. T is the
 * host's type, such as an activity or fragment.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

/** Runtime permission requests made on behalf of a host (an activity or a fragment). */
public abstract class PermissionRequester<T> {
    public final T host;

    public PermissionRequester(T host) {
        this.host = host;
    }

    public abstract void requestPermissions(int requestCode, @NonNull String... permissions);

    public abstract Context getContext();

    public abstract boolean shouldShowRationale(@NonNull String permission);

    public abstract FragmentManager getFragmentManager();
}
