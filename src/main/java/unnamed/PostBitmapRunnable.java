/*
 * Holds the finished bitmap and its ImageSaveTask until run on the main thread, then swaps the
 * result into the editor. The sticker bank is cleared only after the bitmap is set: the stickers
 * are already in its pixels and would otherwise show twice. invalidate then redraws the emptied
 * layer.
 */
package unnamed;

import android.graphics.Bitmap;

import com.seltatro.vtpmaxcamera.rsp.AduWiuImageEditActivity;
import com.seltatro.vtpmaxcamera.wdo.AzeGalStickerView;

/**
 * Takes a saved bitmap back on the main thread. The stickers are drawn into it, so it becomes the
 * shown edited bitmap and the sticker layer is emptied.
 */
public class PostBitmapRunnable implements Runnable {
    public final ImageSaveTask task;
    public final Bitmap bitmap;

    public PostBitmapRunnable(ImageSaveTask task, Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        AduWiuImageEditActivity.setEditedBitmap(task.activity, bitmap);
        task.activity.showEditedBitmap();
        AzeGalStickerView stickerView = AduWiuImageEditActivity.getStickerView(task.activity);
        stickerView.getBank().clear();
        stickerView.invalidate();
    }
}
