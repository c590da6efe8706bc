/*
 * Removes the pick at the tapped row from SelectionStore before selectionChanged rebuilds the
 * sheet, so the sheet no longer lists it. The overlay is closed last, and only once the count
 * reaches zero.
 */
package unnamed;

import com.seltatro.vtpmaxcamera.rsp.TkgJgmPhotosActivity;

/** A tap in the selected sheet drops that pick; the sheet closes when none is left. */
public class ThumbnailListener {
    public TkgJgmPhotosActivity activity;

    public ThumbnailListener(TkgJgmPhotosActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(int position) {
        SelectionStore.selectedPhotos.remove(TkgJgmPhotosActivity.getSelectedAdapter(activity).photos.get(position));
        PhotoGridListener.selectionChanged(activity);
        if (SelectionStore.getSelectedCount() == 0) {
            TkgJgmPhotosActivity.animateOverlay(activity, false);
        }
    }
}
