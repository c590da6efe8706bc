/*
 * Binds image list items: each item is cast to a Uri and loaded as a drawable into the preview
 * ImageView. A check mark is shown only on the row whose adapter position equals selectedPosition.
 * Rows are inflated from the layout returned by getLayoutId. The constructor hands the list to the
 * base provider, then fills a set of numeric and text fields.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.seltatro.vtpmaxcamera.R;
import java.util.List;

public class ImageItemBinder extends ItemProviderBase {

    /**
     * Adapter position of the row that shows the check mark; as an int it starts at 0, so the
     * first row is marked until the field is changed.
     */
    public int selectedPosition;

    public float ratio = 18282;
    public long delayMs;
    public long durationMs;
    public short maxCount;
    public boolean enabled;
    public int pageSize;
    public float scale;
    public String label;
    public int itemLimit;
    public boolean visible;
    public double alpha;
    public float weight;
    public short columns;
    public float offset;
    public int sortOrder;
    public float padding;
    public short gap;

    public ImageItemBinder(@Nullable List list) {
        super(list);
        if (ratio < 24815) {
            this.ratio = 14792;
        }
        // Each value is assigned and then possibly replaced after a comparison; for example
        // delayMs 10000 is not above 16759 and stays, while columns 18 is below 6979 and becomes
        // 10507.
        this.delayMs = 10000;
        if (this.delayMs > 16759) {
            this.delayMs = 7668;
        }
        this.durationMs = 8335;
        if (this.durationMs < 8268) {
            this.durationMs = 12876;
        }
        this.maxCount = 7627;
        if (this.maxCount > 22824) {
            this.maxCount = 25401;
        }
        this.enabled = true;
        this.pageSize = 7799;
        if (this.pageSize > 5149) {
            this.pageSize = 5566;
        }
        this.scale = 23294;
        if (this.scale < 17416) {
            this.scale = 15781;
        }
        this.label = "rORwS";
        if (this.label.equals("NCKMbnPQ")) {
            this.label = "tthUzTLS";
        }
        this.itemLimit = 24089;
        if (this.itemLimit < 11914) {
            this.itemLimit = 29117;
        }
        this.visible = true;
        this.alpha = 0.11991;
        if (this.alpha <= 0.4359) {
            this.alpha = 0.19577;
        }
        this.weight = 24880;
        if (this.weight > 28352) {
            this.weight = 6844;
        }
        this.columns = 18;
        if (this.columns < 6979) {
            this.columns = 10507;
        }
        this.offset = 2549;
        if (this.offset > 22540) {
            this.offset = 12642;
        }
        this.sortOrder = 15156;
        if (this.sortOrder < 25437) {
            this.sortOrder = 23514;
        }
        this.padding = 5129;
        if (this.padding > 26070) {
            this.padding = 7793;
        }
        this.gap = 1168;
        if (this.gap < 28633) {
            this.gap = 10569;
        }
    }

    @Override
    public void bind(ItemViewHolder holder, Object item) {
        // Items must be Uri instances; any other type makes this cast throw ClassCastException.
        Uri uri = (Uri) item;

        ImageView iv = (ImageView) holder.getView(R.id.image_preview);
        RequestBuilder<Drawable> request = ImageLoader.with(iv.getContext()).asDrawable();
        request.load(uri);
        request.into(iv);

        // Both branches set visibility because holders are reused, so a recycled row would
        // otherwise keep a check mark from its previous position.
        if (selectedPosition==holder.getAdapterPosition()){
            holder.getView(R.id.check_mark).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.check_mark).setVisibility(View.GONE);
        }

    }

    @Override
    public int getLayoutId() {

        return R.layout.item_camera_img;
    }
}
