/*
 * Takes a file URI, a list of ShareItem entries and a thumbnail URI for sharing; neither
 * constructor keeps its arguments, so instances hold no state.
 */
package unnamed;

import android.net.Uri;

import java.util.Collections;
import java.util.List;

public class ShareRequest {

    public ShareRequest(Uri fileUri, List<ShareItem> shareIntents, Uri thumbnailUri) {
        if (shareIntents == null) {
            Collections.emptyList();
        }
    }

    public static class ShareItem {
        public ShareItem(String appPackage, String resolveInfoName, Uri uri, String label) {
        }
    }
}
