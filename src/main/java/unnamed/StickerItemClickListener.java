/*
 * Maps a tapped position to the uri at that index in the panel's sticker list and passes it to
 * loadSticker. The cast expects Uri elements, and the position must lie within that list.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/** A tapped cell of the sticker grid loads that sticker. */
public class StickerItemClickListener implements OnItemClickListener {
    public final StickerPanel panel;

    public StickerItemClickListener(StickerPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        panel.loadSticker((Uri) StickerPanel.getStickerUris(panel).get(position));
    }
}
