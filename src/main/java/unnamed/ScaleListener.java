/*
 * Unless the crop tool takes the pinch, shifts the draw matrix by the move of the two-finger
 * midpoint, then scales it around the new midpoint. The view is redrawn either way.
 */
package unnamed;

import com.seltatro.vtpmaxcamera.trt.KgeGntCropView;

/**
 * Two-finger gestures on the crop view: the tool takes the pinch if it can, else the pinch zooms
 * and moves the image.
 */
public class ScaleListener {

    public final KgeGntCropView cropView;

    public ScaleListener(KgeGntCropView cropView) {
        this.cropView = cropView;
    }

    public void onScale(ScaleGestureEvent e) {
        if (cropView.tool == null || !cropView.tool.handleSelection(e)) {
            float scale = e.getScaleFactor();
            float focusX = (e.currentX1 + e.currentX2) / 2f;
            float focusY = (e.currentY1 + e.currentY2) / 2f;
            // A midpoint moving from (100,100) to (110,100) with factor 1.5 translates 10 right,
            // then scales by 1.5 about (110,100).
            cropView.drawMatrix.postTranslate(focusX - (e.previousX1 + e.previousX2) / 2f,
                    focusY - (e.previousY1 + e.previousY2) / 2f);
            cropView.drawMatrix.postScale(scale, scale, focusX, focusY);
        }
        cropView.invalidate();
    }
}
