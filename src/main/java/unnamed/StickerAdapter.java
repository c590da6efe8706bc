/*
 * BaseQuickAdapter over a list of sticker uris. The constructor supplies the item_sticker layout
 * and the list, and convert loads each cell's uri as a bitmap into its iv_sticker image. Glide
 * replaces any earlier load on a reused ImageView, so a recycled cell does not end up showing the
 * old sticker.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltatro.vtpmaxcamera.R;

import java.util.List;

/** The sticker grid: each cell shows one sticker, loaded by the image loader. */
public class StickerAdapter extends BaseQuickAdapter<Uri, BaseViewHolder> {

    public StickerAdapter(List<Uri> stickerUris) {
        super(R.layout.item_sticker, stickerUris);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Uri uri) {
        RequestBuilder<Bitmap> requestBuilder = ImageLoader.with(getContext()).asBitmap();
        requestBuilder.load(uri);
        requestBuilder.into(holder.<android.widget.ImageView>getView(R.id.iv_sticker));
    }
}
