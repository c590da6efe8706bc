package unnamed;

import com.seltatro.vtpmaxcamera.rsp.AduWiuImageEditActivity;

/**
 * When run, puts the owner activity's original bitmap back into its image view.
 */
public class BitmapUpdateTask implements Runnable{
    public final ColorMatrixTask owner;
    public BitmapUpdateTask(ColorMatrixTask colorMatrixTask) {
        this.owner = colorMatrixTask;
    }

    @Override
    public void run() {
        AduWiuImageEditActivity.getImageView(owner.activity).setImageBitmap(AduWiuImageEditActivity.getOriginalBitmap(owner.activity));
    }
}
