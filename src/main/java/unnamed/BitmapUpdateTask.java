package unnamed;

import com.seltatro.vtpmaxcamera.rsp.AduWiuImageEditActivity;

/**
 * When run, shows the owner activity's edited bitmap, which the colour matrix task has just made,
 * in its image view.
 */
public class BitmapUpdateTask implements Runnable{
    public final ColorMatrixTask owner;
    public BitmapUpdateTask(ColorMatrixTask colorMatrixTask) {
        this.owner = colorMatrixTask;
    }

    @Override
    public void run() {
        AduWiuImageEditActivity.getImageView(owner.activity).setImageBitmap(AduWiuImageEditActivity.getEditedBitmap(owner.activity));
    }
}
