/*
 * Shows a list of files as a grid of thumbnails. Each item view is an ImageView created in code
 * rather than from a layout resource, which is why the layout id passed to the base class is 0.
 * convert loads the file into that view as a bitmap through ImageLoader.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.io.File;
import java.util.List;

/** The home screen's saved results as square thumbnails; files is the adapter's own list. */
public class FileListAdapter extends BaseQuickAdapter<File, BaseViewHolder> {
    public static final int COLUMNS = 3;
    public final List<File> files;

    public FileListAdapter(List<File> files) {
        super(0, files);
        this.files = files;
    }

    @NonNull
    @Override
    protected BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // The height is a third of the parent's width, so cells come out square with three
        // columns; a 1080-pixel-wide parent gives 360-pixel cells. If the parent has not been
        // measured yet, its width is 0 and the cells get no height.
        int side = parent.getWidth() / COLUMNS;
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, side));
        int padding = AndroidUtils.dpToPx(2);
        imageView.setPadding(padding, padding, padding, padding);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return createBaseViewHolder(imageView);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, File file) {
        RequestBuilder<Bitmap> requestBuilder = ImageLoader.with(getContext()).asBitmap();
        // Binding a recycled view starts a new load for it, which with Glide replaces any earlier
        // request on that view.
        requestBuilder.load(file);
        requestBuilder.into((ImageView) holder.itemView);
    }
}
