/*
 * Turns one-finger gestures on the crop view into tool calls and image moves. Every down and
 * scroll stores the finger position in cropView.offset, taps go to the tool's handleTouch, and
 * drags go to the tool's onFling first. When there is no tool, or the tool returns false, the drag
 * moves drawMatrix instead. Each case that changes something invalidates the view.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.seltatro.vtpmaxcamera.trt.KgeGntCropView;

/**
 * One-finger gestures on the crop view: taps and drags go to its tool, and a drag the tool does
 * not take moves the image. The loupe follows the finger.
 */
public class GestureListener extends GestureDetector.SimpleOnGestureListener {

    public final KgeGntCropView cropView;

    public GestureListener(KgeGntCropView cropView) {
        this.cropView = cropView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        cropView.offset[0] = e.getX();
        cropView.offset[1] = e.getY();
        // Returning true is needed for the detector to report the scroll and tap events that
        // follow.
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (cropView.tool != null) {
            cropView.tool.handleTouch(e);
            cropView.invalidate();
        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        cropView.offset[0] = e2.getX();
        cropView.offset[1] = e2.getY();
        if (cropView.tool == null || !cropView.tool.onFling(e1, e2, distanceX, distanceY)) {
            // distanceX and distanceY are the previous position minus the current one, so they are
            // negated: a finger moving 10 pixels right gives a distanceX of -10 and moves the
            // image 10 pixels right.
            cropView.drawMatrix.postTranslate(-distanceX, -distanceY);
        }
        cropView.invalidate();
        return true;
    }
}
