/*
 * Tracks image requests in two collections, a weakly keyed active set and a strongly held pending
 * list. removeRequest takes a request out of both, then clears it and, if asked, recycles it.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public class RequestTracker {

    /**
     * Backed by a WeakHashMap, so an active request that is no longer referenced elsewhere can
     * drop out of the set after garbage collection.
     */
    public final Set<ImageRequest> activeRequests = Collections
            .newSetFromMap(new WeakHashMap<ImageRequest, Boolean>());
    public final List<ImageRequest> pendingRequests = new ArrayList<>();

    public boolean isPaused;

    public final boolean removeRequest(@Nullable ImageRequest request, boolean isRecyclable) {
        // A null request counts as handled: it returns true without touching either collection.
        if (request == null) {
            return true;
        }

        // Both removals run before the results are combined, so a request held in both collections
        // is removed from each; folding them into one || would skip the second.
        boolean isInActiveRequests = activeRequests.remove(request);
        boolean isInPendingRequests = pendingRequests.remove(request);

        boolean isOwnedByUs = isInPendingRequests || isInActiveRequests;
        if (isOwnedByUs) {
            request.clear();

            if (isRecyclable) {
                request.recycle();
            }
        }

        return isOwnedByUs;
    }

    @Override
    public String toString() {
        // numRequests reports only the active set, so pending requests are not counted.
        return super.toString() + "{" + "numRequests=" + activeRequests.size() + ", isPaused="
                + isPaused + "}";
    }
}
