/*
 * Draws an image through a matrix made of two parts. The base matrix places the image by the
 * display type, and the support matrix holds the user's zoom and pan. The base is rebuilt whenever
 * the drawable, display type or layout changes, and the support matrix is left alone, so the
 * user's adjustment survives. Every change pushes base followed by support to the view as its
 * image matrix.
 */
package com.seltatro.vtpmaxcamera.wdo;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView drawn through a matrix: a base matrix places the image by the display type, and
 * suppMatrix holds the user's zoom and pan on top of it. Both only scale and translate.
 */
public class TouchImageViewBase extends ImageView {

    public enum DisplayType {
        // The image at its own size, centred.
        NONE,
        // The image scaled to fit the view, centred.
        FIT_TO_SCREEN
    }

    public DisplayType displayType = DisplayType.NONE;
    public final Matrix baseMatrix = new Matrix();
    public final Matrix suppMatrix = new Matrix();

    public TouchImageViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX makes the ImageView draw with the matrix given to setImageMatrix instead of
        // fitting the image itself.
        setScaleType(ScaleType.MATRIX);
    }

    public void setDisplayType(DisplayType displayType) {
        this.displayType = displayType;
        updateBaseMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateBaseMatrix();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Layout is the first point where the width and height are known, so the base is placed
        // again here.
        updateBaseMatrix();
    }

    public void updateBaseMatrix() {
        Drawable drawable = getDrawable();
        // Reset first, so with no drawable or no size yet the base is the identity.
        baseMatrix.reset();
        if (drawable != null && getWidth() > 0 && getHeight() > 0) {
            float width = drawable.getIntrinsicWidth();
            float height = drawable.getIntrinsicHeight();
            // A 1000x800 view and a 2000x1000 image give min(0.5, 0.8) = 0.5, so the image is
            // drawn at 1000x500 and offset by (0, 150).
            float scale = displayType == DisplayType.FIT_TO_SCREEN
                    ? Math.min(getWidth() / width, getHeight() / height) : 1f;
            baseMatrix.postScale(scale, scale);
            baseMatrix.postTranslate((getWidth() - width * scale) / 2f, (getHeight() - height * scale) / 2f);
        }
        // suppMatrix is not touched, so the user's zoom and pan are kept across a relayout.
        setImageMatrix(getImageViewMatrix());
    }

    /** A new matrix mapping image pixels to view coordinates. */
    public Matrix getImageViewMatrix() {
        Matrix matrix = new Matrix(baseMatrix);
        // The base is applied first, then the support in view coordinates, so zoom focus points
        // are view pixels.
        matrix.postConcat(suppMatrix);
        return matrix;
    }

    /** Lets go of the shown image. */
    public void release() {
        // setImageDrawable also rebuilds the base matrix, which resets to the identity with no
        // drawable.
        setImageDrawable(null);
    }
}
