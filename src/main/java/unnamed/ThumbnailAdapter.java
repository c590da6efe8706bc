/*
 * Binds each PhotoBean in its list to a row of the selected sheet, with the thumbnail loaded by
 * uri through ImageLoader and the name from photo.name. PhotoGridListener.selectionChanged refills
 * this list from SelectionStore and notifies. A tap passes the row's current position to
 * ThumbnailListener, which drops that pick. listener must be set before the first tap.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.seltatro.vtpmaxcamera.R;
import com.seltatro.vtpmaxcamera.nxe.PhotoBean;

import java.util.List;

/** The selected sheet: one row (thumbnail and name) per picked photo. Taps go to the listener. */
public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.Holder> {
    /**
     * Must be a mutable list separate from SelectionStore.selectedPhotos, because selectionChanged
     * clears it and then copies the store into it.
     */
    public List<PhotoBean> photos;
    public Activity activity;
    public ThumbnailListener listener;

    public ThumbnailAdapter(List<PhotoBean> photos, Activity activity) {
        this.photos = photos;
        this.activity = activity;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_thumbnail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        PhotoBean photo = photos.get(position);
        RequestBuilder<Drawable> request = ImageLoader.with(activity).asDrawable();
        request.load(photo.uri);
        request.into(holder.image);
        holder.name.setText(photo.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, so the position follows rows that have moved since this bind.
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
        public TextView name;

        public Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.thumbnail_photo);
            name = itemView.findViewById(R.id.thumbnail_name);
        }
    }
}
