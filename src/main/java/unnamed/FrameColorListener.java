/*
 * Colour-sheet callback for the frame screen that applies the chosen colour as a colour filter on
 * the preview image, replacing any earlier filter.
 */
package unnamed;

import com.seltatro.vtpmaxcamera.rsp.PhotoFrameActivity;

/**
 * Tints the frame with the picked colour; its transparent middle stays clear.
 */
public class FrameColorListener implements ColorSheet.ColorCallback {
    public final PhotoFrameActivity activity;

    public FrameColorListener(PhotoFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorSelected(int color) {
        PhotoFrameActivity.getPreview(activity).setColorFilter(color);
    }
}
