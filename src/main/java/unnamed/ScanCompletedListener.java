/*
 * The empty callback ignores both path and uri, so a failed scan, which reports a null uri,
 * changes nothing.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

/** The media scanner's answer for a scanned file; nothing waits on it. */
public class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
