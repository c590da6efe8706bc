/*
 * Handles a tap on a list item by looking up the file at the tapped position in the main
 * activity's file adapter. It passes that file's absolute path to ViewImageActivity under the
 * extra "tkg_jgm_imagePath", starts that activity, and then marks the main activity as having a
 * pending return.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.seltatro.vtpmaxcamera.rsp.TnuWuwMainActivity;
import com.seltatro.vtpmaxcamera.rsp.ViewImageActivity;

public class ImageClickListener  implements OnItemClickListener {

    public final ImageListHost host;

    public ImageClickListener(ImageListHost host) {
        super();

        this.host = host;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        Intent intent = new Intent(host.owner.activity.getContext(), ViewImageActivity.class);

        // position must be a valid index into the adapter's files list, or get throws
        // IndexOutOfBoundsException before any activity is started.
        intent.putExtra("tkg_jgm_imagePath",
                TnuWuwMainActivity.getFileAdapter(host.owner.activity).files.get(position).getAbsolutePath());

        host.owner.activity.startActivity(intent);
        TnuWuwMainActivity.setPendingReturn(host.owner.activity, true);

    }
}
