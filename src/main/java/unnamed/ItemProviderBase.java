/*
 * Adapts a list of Uris to a RecyclerView and leaves the row layout and the binding to subclasses.
 */
package unnamed;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per Uri in imageUris, inflated from getLayoutId() and filled by bind; a tap on a row
 * goes to onItemClickListener with the row's position.
 */
public abstract class ItemProviderBase extends RecyclerView.Adapter<ItemViewHolder> {

    public List<Uri> imageUris;
    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public ItemProviderBase(List<Uri> list) {
        // A null list becomes an empty one, so getItemCount and onBindViewHolder never read null.
        // A given list is kept by reference, not copied.
        imageUris = list != null ? list : new ArrayList<>();
    }

    public abstract int getLayoutId();

    public abstract void bind(ItemViewHolder holder, Object item);

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // The listener is attached again on every bind. The position is read at click time from
        // getAdapterPosition, so a row that has moved since binding reports where it is now.
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(view, holder.getAdapterPosition());
            }
        });
        // bind receives the Uri typed as Object.
        bind(holder, imageUris.get(position));
    }

    @Override
    public int getItemCount() {
        return imageUris.size();
    }
}
