/*
 * Adds pinch zoom and finger panning to the matrix image view. Every touch event goes to a scale
 * detector first, which changes the zoom in the support matrix around the pinch focus. The same
 * event then pans by the movement of the fingers' centre. Both paths push the combined matrix to
 * the view at once. The last centre and finger count are kept between events to measure each pan
 * step.
 */
package com.seltatro.vtpmaxcamera.wdo;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Zooms the image with two fingers (between 1x and 4x of the base placement) and pans it with
 * one or more.
 */
public class ZnyHneTouchImageView extends TouchImageViewBase {

    public final ScaleGestureDetector scaleDetector;
    public float lastX;
    public float lastY;
    public int lastPointerCount;

    public ZnyHneTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float[] values = new float[9];
                suppMatrix.getValues(values);
                // suppMatrix holds only scale and translation, so MSCALE_X is its current zoom,
                // and it starts at 1.
                float scale = values[Matrix.MSCALE_X];
                // Clamps the resulting zoom to the range 1 to 4. At zoom 3 a pinch factor of 1.5
                // would give 4.5, so 4 is kept and the factor applied is 4/3.
                float factor = Math.max(1f, Math.min(4f, scale * detector.getScaleFactor())) / scale;
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(getImageViewMatrix());
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Pans by the centre of the fingers; a finger put down or lifted starts the pan afresh.
        int count = event.getPointerCount();
        float x = 0;
        float y = 0;
        for (int i = 0; i < count; i++) {
            // Averages the finger positions. Fingers at (100, 0) and (300, 0) give a centre of
            // (200, 0).
            x += event.getX(i) / count;
            y += event.getY(i) / count;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && count == lastPointerCount) {
            suppMatrix.postTranslate(x - lastX, y - lastY);
            setImageMatrix(getImageViewMatrix());
        }
        lastX = x;
        lastY = y;
        lastPointerCount = count;
        // Always true, so the view keeps getting every event of the gesture.
        return true;
    }
}
