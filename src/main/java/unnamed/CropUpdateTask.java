/*
 * Runnable that calls the static KgeGntCropView.fit on the stored crop view when its bitmap is
 * non-null. The bitmap is only checked and is never passed on.
 */
package unnamed;

import android.graphics.Bitmap;

import com.seltatro.vtpmaxcamera.trt.KgeGntCropView;

/**
 * 裁剪更新任务
 */
public class CropUpdateTask implements Runnable {

    public final KgeGntCropView cropView;
    public final Bitmap bitmap;

    public CropUpdateTask(KgeGntCropView cropView, Bitmap bitmap) {
        this.cropView = cropView;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (bitmap != null) {
            KgeGntCropView.fit(cropView);
        }
    }
}
