/*
 * Chooses imageView's parent for SaveViewTask; the cast expects that parent to be a View, else
 * ClassCastException.
 */
package unnamed;

import android.view.View;

import com.seltatro.vtpmaxcamera.rsp.PhotoFrameActivity;

/**
 * Saves the photo with its frame (the area holding both).
 */
public class PrepareFrameTask extends SaveViewTask {
    public PrepareFrameTask(PhotoFrameActivity activity) {
        super(activity, (View) activity.imageView.getParent());
    }
}
