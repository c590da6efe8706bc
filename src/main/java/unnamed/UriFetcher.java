/*
 * Holds one Uri, fixed at construction, with no loading logic of its own.
 */
package unnamed;

import android.net.Uri;

/** Names the data loaded from a uri. */
public class UriFetcher {
    public final Uri uri;

    public UriFetcher(Uri uri) {
        this.uri = uri;
    }
}
