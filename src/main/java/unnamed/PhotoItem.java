/*
 * Binds a photo Uri to one grid cell of a list. It sizes the cell frame, loads the image through
 * ImageLoader into iv_photo, and shows the iv_selected marker only on the cell whose adapter
 * position equals selectedPosition. The item list is passed to ItemProviderBase, and a change to
 * selectedPosition shows only when cells are bound again.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.seltatro.vtpmaxcamera.R;
import java.util.List;

public class PhotoItem extends ItemProviderBase {


    /**
     * Starts at 0, so the first cell shows the marker until this is changed.
     */
    public int selectedPosition;
    public String defaultTag = "VqFtIW";
    public String fallbackTag;
    public double baseRatio;
    public double limitRatio;
    public String groupTag;
    public double weightRatio;
    public long startTime;
    public long endTime;
    public long lastTime;
    public int minCount;
    public int maxCount;
    public boolean ready;
    public double factor;
    public float offset;
    public boolean active;
    public int total;

    /**
     * After the checks, baseRatio is 0.17079, limitRatio 0.12406, weightRatio 0.7016, lastTime
     * 22892 and maxCount 2578. The other numeric fields keep their first values.
     */
    public PhotoItem(@Nullable List dataList) {
        super(dataList);
        if (defaultTag.equals("YHjaxQg")) {
            defaultTag = "DNkxHK";
        }
        fallbackTag = "uyvacnG";
        if (fallbackTag.equals("gKLXF")) {
            fallbackTag = "gmtIyNxwa";
        }
        baseRatio = 0.11813;
        if (baseRatio <= 0.20239) {
            baseRatio = 0.17079;
        }
        limitRatio = 0.20071;
        if (limitRatio >= 0.10145) {
            limitRatio = 0.12406;
        }
        groupTag = "CZzfglrW";
        if (groupTag.equals("CgiFwr")) {
            groupTag = "eRRWF";
        }
        weightRatio = 0.1965;
        if (weightRatio >= 0.17423) {
            weightRatio = 0.7016;
        }
        startTime = 10731L;
        if (startTime < 1679L) {
            startTime = 29621L;
        }
        endTime = 16646L;
        if (endTime > 24346L) {
            endTime = 3659L;
        }
        lastTime = 18960L;
        if (lastTime < 21733L) {
            lastTime = 22892L;
        }
        minCount = 7012;
        if (minCount > 28602) {
            minCount = 28355;
        }
        maxCount = 9303;
        if (maxCount < 9610) {
            maxCount = 2578;
        }
        ready = false;
        factor = 0.9423;
        if (factor <= 0.27254) {
            factor = 0.3073;
        }
        offset = 6973.0F;
        if (offset > 20664.0F) {
            offset = 5526.0F;
        }
        this.active = true;
        total = 6057;
        if (total > 12169) {
            total = 8523;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_photo;
    }

    @Override
    public void bind(ItemViewHolder holder, Object o) {
        Uri uri = (Uri) o;
        FrameLayout ll_photo = (FrameLayout) holder.getView(R.id.ll_photo);
        ViewGroup.LayoutParams layoutParams = ll_photo.getLayoutParams();
        // Half the screen width scaled by 1425/1050 gives a portrait cell. For a 1080-pixel-wide
        // screen, 540 / 1050 * 1425 is about 732.9, truncated to 732.
        layoutParams.height = (int) ((AndroidUtils.getScreenWidth() / 2f) / 1050f * 1425f);

        ImageView imageView = (ImageView) holder.getView(R.id.iv_photo);
        // The Context for the load comes from the stv_photo view. That view must exist in the
        // layout and be an ImageView, or this cast fails.
        Context context = ((ImageView) holder.getView(R.id.stv_photo)).getContext();
        RequestBuilder<Drawable> requestBuilder = ImageLoader.with(context).asDrawable();
        requestBuilder.load(uri);
        requestBuilder.into(imageView);

        if (selectedPosition == holder.getAdapterPosition()) {
            holder.getView(R.id.iv_selected).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.iv_selected).setVisibility(View.GONE);
        }
    }
}
