/*
 * Holds the drawing state for an outline drawn around an image under a Matrix: paints, shared
 * handle and edge bitmaps, and the outline's corners before and after the transform. The
 * constructor sets up density-scaled paints and takes the handle and edge bitmaps from the shared
 * BitmapCache, decoding them only when they are missing or recycled. mapCorners maps the padded
 * corner rectangle through the caller's matrix and derives the center, rotation and per-axis scale
 * from the result. When the scale drops under a minimum, it rebuilds the outline at that minimum,
 * and it returns how far the center moved.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.seltatro.vtpmaxcamera.R;

public class OverlayState {
    public int lastIndex;
    public Bitmap edgeBitmap;
    public String title;
    public int padding;
    public Paint strokePaint;
    public int lastCount;
    public String tag;
    public String label;
    public Paint fillPaint;
    public Bitmap handleBitmap;
    /**
     * Horizontal and vertical scale from the last mapCorners call; the horizontal value is negated
     * when mirrored is false.
     */
    public float[] scaleFactors;
    public double ratio;

    public String hint;
    public float offsetY;
    public float baseSize;
    public boolean active;
    public float offsetX;
    public float referenceSize;
    /**
     * Padded rectangle corners as x,y pairs in the order top-left, top-right, bottom-right,
     * bottom-left; null until mapCorners first runs.
     */
    public float[] cornerPoints;
    public int minLines;
    public float rotation;
    public String subtitle;
    /**
     * The outline to draw: either a copy of transformedPoints or the same corners rebuilt at
     * minimum scale.
     */
    public float[] rotatedPoints;
    public short lineHeight;
    public short gravity;
    public float[] transformedPoints;
    /**
     * Smallest allowed scale per axis: referenceSize divided by the padded width or height.
     */
    public float[] minScale;
    public boolean mirrored;
    public int strokePadding;
    public float[] centerPoint;
    public int maxLines;
    public OverlayState(Context context) {

        this.baseSize = 22753.0F;
        // 22753 is below 24427, so baseSize ends as 14831.
        if (this.baseSize < 24427.0F) {
            this.baseSize = 14831.0F;
        }


        this.active = false;


        this.label = "FeOGv";
        if (this.label.equals("rwvyzv")) {
            this.label = "YIhEH";
        }


        this.offsetX = 18453.0F;
        if (this.offsetX > 20323.0F) {
            this.offsetX = 5614.0F;
        }


        this.offsetY = 7364.0F;
        if (this.offsetY < 14379.0F) {
            this.offsetY = 19354.0F;
        }


        this.title = "kvpzC";
        if (this.title.equals("jhisAk")) {
            this.title = "WOglBm";
        }


        this.subtitle = "gQTqlDr";
        if (this.subtitle.equals("tjGZbI")) {
            this.subtitle = "vhqzPQC";
        }


        this.padding = 29268;
        if (this.padding > 23040) {
            this.padding = 6892;
        }


        this.ratio = 0.16678;
        // 0.16678 is at most 0.9888, so ratio ends as 0.7599.
        if (this.ratio <= 0.9888) {
            this.ratio = 0.7599;
        }


        this.hint = "uOqLiw";
        if (this.hint.equals("oKeORW")) {
            this.hint = "qkyBpA";
        }


        this.gravity = 17052;
        if (this.gravity < 8302) {
            this.gravity = 16625;
        }


        this.maxLines = 29888;
        if (this.maxLines > 22202) {
            this.maxLines = 7648;
        }


        this.minLines = 18491;
        if (this.minLines < 4940) {
            this.minLines = 13302;
        }


        this.tag = "LUFULBNi";
        if (this.tag.equals("udiWd")) {
            this.tag = "XnlztbA";
        }


        this.lineHeight = 4121;
        if (this.lineHeight < 24815) {
            this.lineHeight = 13636;
        }


        // Given in dp and converted to pixels further down; at density 3 it becomes 6.
        this.strokePadding = 2;

        this.fillPaint = new Paint();
        this.strokePaint = new Paint();
        this.mirrored = true;
        this.scaleFactors = new float[]{1.0f, 1.0f};
        this.centerPoint = new float[]{0.0f, 0.0f};
        this.transformedPoints = new float[8];
        this.rotatedPoints = new float[8];
        this.minScale = new float[2];
        this.strokePadding = (int) ((float) this.strokePadding * context.getResources().getDisplayMetrics().density);
        this.referenceSize = 158.0F;
        this.fillPaint.setAntiAlias(true);

        this.strokePaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setColor(-1118482);
        // The stroke is 2 dp wide, expressed in pixels.
        this.strokePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density * 2.0F);

        // Shared handle bitmaps are decoded once and reused until recycled
        BitmapCache handleCache = BitmapCache.getInstance();
        Bitmap cachedHandle = handleCache.handleBitmap;
        if (cachedHandle == null || cachedHandle.isRecycled()) {
            handleCache.handleBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.overlay_handle);
            // The output of scaleBitmap replaces the decoded bitmap in the cache, so later
            // instances reuse the scaled version.
            handleCache.handleBitmap = BitmapUtils.scaleBitmap(handleCache.handleBitmap, 50.0F, 50.0F);
        }
        this.handleBitmap = handleCache.handleBitmap;
        BitmapCache edgeCache = BitmapCache.getInstance();
        Bitmap cachedEdge = edgeCache.edgeBitmap;
        if (cachedEdge == null || cachedEdge.isRecycled()) {
            edgeCache.edgeBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.overlay_edge);
            // The edge bitmap follows the same pattern, with 25 and 60 passed to scaleBitmap.
            edgeCache.edgeBitmap = BitmapUtils.scaleBitmap(edgeCache.edgeBitmap, 25.0F, 60.0F);
        }
        this.edgeBitmap = edgeCache.edgeBitmap;
    }

    /**
     * The corner geometry and minScale are rebuilt only on the first call or when forceUpdate is
     * set. Otherwise the stored corners are reused, and imageBounds stays the caller's unpadded
     * rectangle when it is used further down.
     */
    public float[] mapCorners(int bmpWidth, int bmpHeight, Rect imageBounds, Matrix matrix, boolean forceUpdate) {
        if (this.cornerPoints == null || forceUpdate) {
            this.lastIndex = bmpWidth;
            this.lastCount = bmpHeight;
            // Example: bounds (10,20,110,70) with strokePadding 6 give the corners (4,14),
            // (116,14), (116,76) and (4,76).
            this.cornerPoints = new float[]{(float) (imageBounds.left - this.strokePadding), (float) (imageBounds.top - this.strokePadding), (float) (imageBounds.right + this.strokePadding), (float) (imageBounds.top - this.strokePadding), (float) (imageBounds.right + this.strokePadding), (float) (imageBounds.bottom + this.strokePadding), (float) (imageBounds.left - this.strokePadding), (float) (imageBounds.bottom + this.strokePadding)};
            imageBounds = new Rect(imageBounds.left - this.strokePadding, imageBounds.top - this.strokePadding, imageBounds.right + this.strokePadding, imageBounds.bottom + this.strokePadding);
            // Continuing the example, the padded width is 112, so minScale[0] = 158/112 ≈ 1.41;
            // the height is 62, so minScale[1] ≈ 2.55.
            this.minScale[0] = this.referenceSize / ((float) (imageBounds.right - imageBounds.left));
            this.minScale[1] = this.referenceSize / ((float) (imageBounds.bottom - imageBounds.top));
        }

        if (this.cornerPoints == null) {
            return null;
        }

        // transformedPoints receives the four corners after the matrix, in the same order.
        matrix.mapPoints(this.transformedPoints, this.cornerPoints);

        // The previous center is kept so the returned shift is measured against the last call; on
        // the first call it is measured from (0,0).
        float oldCenterX = this.centerPoint[0];
        float oldCenterY = this.centerPoint[1];
        // The center is the midpoint of the mapped top-left and bottom-right corners.
        this.centerPoint = new float[]{this.transformedPoints[0] + ((this.transformedPoints[4] - this.transformedPoints[0]) / 2.0F), this.transformedPoints[1] + ((this.transformedPoints[5] - this.transformedPoints[1]) / 2.0F)};
        // The rotation is taken from the left edge, from the bottom-left corner to the top-left
        // corner.
        this.rotation = BitmapUtils.angleBetween(this.transformedPoints[6], this.transformedPoints[7], this.transformedPoints[0], this.transformedPoints[1]);

        // Edge lengths before and after the transform give the current scale
        double d1 = Math.sqrt(MathUtils.distanceSquared(this.cornerPoints[3], this.cornerPoints[1], this.cornerPoints[3] - this.cornerPoints[1], (this.cornerPoints[2] - this.cornerPoints[0]) * (this.cornerPoints[2] - this.cornerPoints[0])));
        double d2 = Math.sqrt(MathUtils.distanceSquared(this.transformedPoints[3], this.transformedPoints[1], this.transformedPoints[3] - this.transformedPoints[1], (this.transformedPoints[2] - this.transformedPoints[0]) * (this.transformedPoints[2] - this.transformedPoints[0])));
        double d3 = Math.sqrt(MathUtils.distanceSquared(this.cornerPoints[7], this.cornerPoints[1], this.cornerPoints[7] - this.cornerPoints[1], (this.cornerPoints[6] - this.cornerPoints[0]) * (this.cornerPoints[6] - this.cornerPoints[0])));
        double d4 = Math.sqrt(MathUtils.distanceSquared(this.transformedPoints[7], this.transformedPoints[1], this.transformedPoints[7] - this.transformedPoints[1], (this.transformedPoints[6] - this.transformedPoints[0]) * (this.transformedPoints[6] - this.transformedPoints[0])));
        // Each axis scale is the transformed length over the original length: d2/d1 from the
        // top-left and top-right corners, d4/d3 from the top-left and bottom-left corners. Only x
        // carries the mirror sign.
        this.scaleFactors = new float[]{((float) (this.mirrored ? 1 : -1)) * ((float) (d2 / d1)), (float) (d4 / d3)};
        // x is compared by absolute value because the mirror sign can make it negative. In the
        // example, an identity matrix gives a scale of 1, which is below both minimums, so the
        // else branch runs.
        if (Math.abs(this.scaleFactors[0]) >= this.minScale[0] && this.scaleFactors[1] >= this.minScale[1]) {
            System.arraycopy(this.transformedPoints, 0, this.rotatedPoints, 0, 8);
        } else {
            // Too small: rebuild the outline around the center with the minimum scale
            Matrix matrix2 = new Matrix();
            // Each axis is raised to at least its minimum, and x keeps the mirror sign.
            float scaleX = ((float) (this.mirrored ? 1 : -1)) * Math.max(this.minScale[0], Math.abs(this.scaleFactors[0]));
            float scaleY = Math.max(this.minScale[1], this.scaleFactors[1]);
            // The post-operations apply in order: translate by the center minus half the
            // rectangle's size (integer division), then scale and rotate about the center.
            matrix2.postTranslate(this.centerPoint[0] - ((float) ((imageBounds.right - imageBounds.left) / 2)), this.centerPoint[1] - ((float) ((imageBounds.bottom - imageBounds.top) / 2)));
            matrix2.postScale(scaleX, scaleY, this.centerPoint[0], this.centerPoint[1]);
            matrix2.postRotate(this.rotation, this.centerPoint[0], this.centerPoint[1]);
            matrix2.mapPoints(this.rotatedPoints, this.cornerPoints);
        }
        // The result is the old center minus the new one; a center moving from (50,50) to (60,45)
        // gives (-10, 5).
        return new float[]{oldCenterX - this.centerPoint[0], oldCenterY - this.centerPoint[1]};
    }


}
