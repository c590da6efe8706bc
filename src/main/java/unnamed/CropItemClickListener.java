/*
 * Handles a tap on a crop tool row: it stores the tapped position as the adapter's selection,
 * redraws every row so the highlight moves, then asks the crop screen to show that tool.
 */
package unnamed;

import android.view.View;

import com.seltatro.vtpmaxcamera.rsp.RycJiwCropActivity;

/**
 * Marks the tapped tool row as chosen and starts that tool on the crop screen.
 */
public class CropItemClickListener implements ItemProviderBase.OnItemClickListener {

    public final RycJiwCropActivity activity;

    public CropItemClickListener(RycJiwCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        ImageItemBinder adapter = RycJiwCropActivity.getAdapter(activity);
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
        activity.showItem(position);
    }
}
