/*
 * Appends the scanner's photos to the grid adapter's list rather than replacing it, so another run
 * would add them again. The notify call follows the addAll, and postStartAction runs last.
 */
package unnamed;

import com.seltatro.vtpmaxcamera.rsp.TkgJgmPhotosActivity;

/**
 * Runs on the main thread once the MediaLoader has read the images: fills the grid with them and
 * closes the loading dialog.
 */
public class ScanCallback implements Runnable {
    public TkgJgmPhotosActivity activity;

    public ScanCallback(TkgJgmPhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PhotoGridAdapter adapter = TkgJgmPhotosActivity.getPhotoAdapter(activity);
        adapter.photos.addAll(TkgJgmPhotosActivity.getMediaScanner(activity).photos);
        adapter.notifyDataSetChanged();
        activity.postStartAction();
    }
}
