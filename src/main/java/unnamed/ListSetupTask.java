/*
 * Wires the activity's shared file adapter into a recycler view: a grid layout with
 * FileListAdapter.COLUMNS columns, an item click listener built around this task, and then the
 * adapter itself.
 */
package unnamed;

import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seltatro.vtpmaxcamera.rsp.TnuWuwMainActivity;

/** Joins the home screen's result list to its adapter and to the click listener that opens the viewer. */
public class ListSetupTask implements Runnable {
    public final TnuWuwMainActivity activity;
    public final RecyclerView recyclerView;

    /**
     * iconView is accepted but not kept; only the activity and the list are stored.
     */
    public ListSetupTask(TnuWuwMainActivity activity, ImageView iconView, RecyclerView recyclerView) {
        this.activity = activity;
        this.recyclerView = recyclerView;
    }

    @Override
    public void run() {
        FileListAdapter adapter = TnuWuwMainActivity.getFileAdapter(activity);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, FileListAdapter.COLUMNS));
        // The listener is attached before setAdapter, so the list is never shown without it.
        adapter.setOnItemClickListener(new ImageClickListener(new ImageListHost(this)));
        recyclerView.setAdapter(adapter);
    }
}
