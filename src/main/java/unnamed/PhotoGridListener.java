/*
 * Applies one grid tap to SelectionStore, then redraws everything that shows the picks. With
 * maxCount 3 in multiple select and three photos picked, tapping a fourth adds nothing, yet
 * selectionChanged still runs. In single select with A picked, tapping B leaves just B, and
 * tapping B again leaves none.
 */
package unnamed;

import com.seltatro.vtpmaxcamera.nxe.PhotoBean;
import com.seltatro.vtpmaxcamera.rsp.TkgJgmPhotosActivity;

import java.util.List;

/**
 * A tap on the grid: a picked photo is dropped; otherwise it is added, replacing the old pick in
 * single select, and only while fewer than maxCount are picked in multiple select.
 */
public class PhotoGridListener {
    public TkgJgmPhotosActivity activity;

    public PhotoGridListener(TkgJgmPhotosActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(int position) {
        PhotoGridAdapter adapter = TkgJgmPhotosActivity.getPhotoAdapter(activity);
        PhotoBean photo = adapter.photos.get(position);
        List<PhotoBean> selected = SelectionStore.selectedPhotos;
        if (selected.contains(photo)) {
            selected.remove(photo);
        } else if (adapter.singleSelect) {
            selected.clear();
            selected.add(photo);
        } else if (SelectionStore.getSelectedCount() < activity.maxCount) {
            selected.add(photo);
        }
        selectionChanged(activity);
    }

    /** Shows the selection in the grid marks, the selected sheet, the done button and the count badge. */
    public static void selectionChanged(TkgJgmPhotosActivity activity) {
        // The whole grid is redrawn because a single-select swap changes two marks at once.
        TkgJgmPhotosActivity.getPhotoAdapter(activity).notifyDataSetChanged();
        ThumbnailAdapter sheet = TkgJgmPhotosActivity.getSelectedAdapter(activity);
        // Clearing and refilling keeps the sheet in pick order. The sheet's list must be a
        // separate object from the store's, or clear would empty both.
        sheet.photos.clear();
        sheet.photos.addAll(SelectionStore.selectedPhotos);
        sheet.notifyDataSetChanged();
        int count = SelectionStore.getSelectedCount();
        TkgJgmPhotosActivity.getDoneButton(activity).setEnabled(count > 0);
        if (count > 0) {
            TkgJgmPhotosActivity.showCountBadge(activity);
        } else {
            TkgJgmPhotosActivity.refreshCount(activity);
        }
    }
}
