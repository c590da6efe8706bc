/*
 * Binds each PhotoBean of the photos list to a grid cell. The image is loaded by uri through
 * ImageLoader, and the mark shows while SelectionStore.selectedPhotos holds the photo, compared by
 * PhotoBean's equals. A tap passes the cell's current position to PhotoGridListener, which changes
 * the store and then calls notifyDataSetChanged here to redraw every mark. listener must be set
 * before the first tap.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.seltatro.vtpmaxcamera.R;
import com.seltatro.vtpmaxcamera.nxe.PhotoBean;

import java.util.List;

/** The picker's grid of photos; a mark shows which are in SelectionStore. Taps go to the listener. */
public class PhotoGridAdapter extends RecyclerView.Adapter<PhotoGridAdapter.Holder> {
    /**
     * The list object is kept as passed, so ScanCallback's addAll lands in it directly; any change
     * must be followed by a notify call.
     */
    public List<PhotoBean> photos;
    public Activity activity;
    public boolean singleSelect;
    public PhotoGridListener listener;

    public PhotoGridAdapter(List<PhotoBean> photos, Activity activity) {
        this.photos = photos;
        this.activity = activity;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_grid_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        PhotoBean photo = photos.get(position);
        RequestBuilder<Drawable> request = ImageLoader.with(activity).asDrawable();
        request.load(photo.uri);
        request.into(holder.image);
        // Set both ways on every bind because holders are reused; without the GONE branch, a
        // recycled cell could keep an earlier photo's mark.
        holder.mark.setVisibility(SelectionStore.selectedPhotos.contains(photo) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not captured at bind, so it follows rows that
                // have moved since.
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ImageView mark;

        public Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.grid_photo);
            mark = itemView.findViewById(R.id.grid_photo_mark);
        }
    }
}
