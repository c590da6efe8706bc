package unnamed;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seltatro.vtpmaxcamera.rsp.MainActivity;
import com.seltatro.vtpmaxcamera.rsp.ViewImageActivity;

public class ImageClickListener  implements BaseQuickAdapter.SaEpY {

    public final ImageListHost host;

    public ImageClickListener(ImageListHost host) {
        super();

        this.host = host;
    }

    @Override
    public void SaEpY(BaseQuickAdapter adapter, View view, int position) {

        // The Intent is built from the host owner's activity context.
        Intent intent = new Intent(host.owner.activity.getContext(), ViewImageActivity.class);

        // position indexes the file adapter's list; an out-of-range position throws
        // IndexOutOfBoundsException.
        intent.putExtra("tkg_jgm_imagePath",
                MainActivity.getFileAdapter(host.owner.activity).files.get(position).getAbsolutePath());

        host.owner.activity.startActivity(intent);
        // The pending-return flag is set only after the viewer is launched.
        MainActivity.setPendingReturn(host.owner.activity, true);

    }
}
