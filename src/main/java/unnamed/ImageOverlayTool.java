/*
 * Lets the user place an overlay bitmap over a dimmed view by dragging, rotating, scaling and
 * stretching it, then exports the part of another bitmap that lies under the overlay. All
 * placement lives in imageMatrix: the constructor centres and scales it, onFling and
 * handleSelection post-multiply it on each gesture step, onScrollEnd records it and may snap its
 * rotation, and draw and drawBitmap read it. Each gesture must begin with onDown, which refreshes
 * the frame corners on overlayState, sets the three touching flags that pick the gesture, and
 * clears the pivot. draw re-maps the corners on every frame, so the outline and icons follow the
 * matrix.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.MotionEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

//region ImageOverlay
public class ImageOverlayTool extends CropTool {

    /**
     * The tool lets the user edit an overlay image placed over the crop view. A drag inside the
     * frame moves it. The handle at corner 2 rotates and scales it. The edge icon stretches it
     * horizontally. A pinch rotates and scales it.
     */
    public OverlayState overlayState;

    /**
     * Maps sourceBitmap into view coordinates. Every gesture post-multiplies it, so each change
     * applies on top of the current placement.
     */
    public Matrix imageMatrix;
    /**
     * The overlay image. Its full size is the rectangle handed to mapCorners, and its centre,
     * mapped through imageMatrix, is the gesture pivot.
     */
    public Bitmap sourceBitmap;

    /**
     * Screen position of the bitmap centre. onDown resets it to null, and the first gesture step
     * recomputes it, so the pivot stays fixed for the whole gesture.
     */
    public float[] pivotPoints;
    /**
     * Scratch layer owned by draw and replaced on every call.
     */
    public Bitmap dimmedBitmap;

    public long lastStampA = 8530;
    public boolean touchingRotateHandle;
    public boolean touchingFrame;
    public boolean touchingBody;
    public String labelC;

    public float[] matrixValues;
    public long stampC;
    /**
     * Set to DST_OUT in the constructor. draw uses it to erase the overlay's shape from the dimmed
     * layer.
     */
    public Paint erasePaint;
    public long stampD;
    /**
     * minX, maxX, minY and maxY form the overlay's bounding box. Each drawBitmap call rebuilds it
     * and clamps it to the view size.
     */
    public float maxY;
    public float sizeA;
    public float sizeB;
    public float minY;
    public String labelB;
    public int countB;
    /**
     * Both passes of drawBitmap share this paint and switch its transfer mode between normal and
     * DST_OUT, so each use sets the mode it needs first.
     */
    public Paint bitmapPaint;
    public long lastStampB;
    public short shortA;
    public double ratioB;
    public float minX;
    public float maxX;

    public double ratioA;
    /**
     * Cleared each time a finished gesture adds a snapshot to snapshotHistory.
     */
    public List<MatrixSnapshot> pendingSnapshots;
    /**
     * Gains one MatrixSnapshot per finished gesture that began on the overlay. Nothing in this
     * class removes entries.
     */
    public List<MatrixSnapshot> snapshotHistory;
    public boolean flagA;
    public boolean flagB;

    public int countA;
    public String labelA;

    /**
     * The nine entries of a 3x3 Matrix, in the layout Matrix.getValues fills.
     */
    class MatrixSnapshot {
        /**
         * Each snapshot gets a new array, so each history entry holds its own values.
         */
        public float[] values = new float[9];
    }

    /**
     * Draws b through outputMatrix, keeps only the pixels lying under the overlay, crops to the
     * overlay bounds and writes the result to path. Nothing is written when sourceBitmap is null.
     * The min/max bounds start over on each call, so they hold only the current corners.
     */
    @Override
    public void drawBitmap(Bitmap b, Matrix outputMatrix, String path) {

        // compute bounding box of the current overlay matrix
        minX = Float.MAX_VALUE;
        minY = Float.MAX_VALUE;
        maxX = Float.MIN_VALUE;
        maxY = Float.MIN_VALUE;
        // drawBitmap does not re-map the corners itself. It exports the placement they last
        // recorded on overlayState.
        float[] pts = overlayState.transformedPoints;
        // transformedPoints holds four x,y pairs, one per corner.
        expandBounds(pts[0], pts[1]);
        expandBounds(pts[2], pts[3]);
        expandBounds(pts[4], pts[5]);
        expandBounds(pts[6], pts[7]);

        // clamp to target canvas/bitmap size
        minX = Math.max(0f, minX);
        // Keeps the crop rectangle inside the width x height bitmap it is cut from.
        maxX = Math.min(maxX, width);
        // Corners from x -40 to 700 and y -30 to 500 in a 600 by 400 view give a box from (0,0) to
        // (600,400), so the crop stays inside cutoutBitmap.
        minY = Math.max(0f, minY);
        maxY = Math.min(maxY, height);

        // build final bitmap and save it to the provided path
        if (sourceBitmap != null) {
            // Mask pass. Its alpha ends up as 1 minus the overlay alpha.
            Bitmap maskBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas maskCanvas = new Canvas(maskBmp);

            // normal mode
            bitmapPaint.setXfermode(null);

            // Every pixel starts opaque, so the DST_OUT below leaves the mask opaque only where
            // the overlay is transparent. An overlay pixel of alpha 255 gives a mask alpha of 0.
            maskCanvas.drawColor(Color.WHITE);

            // draw image on the mask
            maskCanvas.drawBitmap(b, outputMatrix, bitmapPaint);

            // cut out mask
            bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

            // Uses imageMatrix, so the cut-out matches the overlay's on-screen placement.
            maskCanvas.drawBitmap(sourceBitmap, imageMatrix, bitmapPaint);

            // newly rendered bitmap
            Bitmap cutoutBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // A new ARGB_8888 bitmap starts fully transparent, so only b, drawn next, fills this
            // layer before the mask trims it.
            Canvas cutoutCanvas = new Canvas(cutoutBitmap);

            // normal mode
            bitmapPaint.setXfermode(null);
            // bitmapPaint is shared and still held DST_OUT from the mask pass. The reset just
            // above makes b draw normally here.
            cutoutCanvas.drawBitmap(b, outputMatrix, bitmapPaint);

            // remove everything outside the overlay area
            bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            // Result alpha is b's alpha times (1 minus mask alpha), which is b's alpha times
            // overlay alpha. An overlay pixel at alpha 128 keeps b at about half alpha.
            cutoutCanvas.drawBitmap(maskBmp, 0, 0, bitmapPaint);

            // fix canvas size
            Bitmap result = BitmapUtils.crop(cutoutBitmap, maxX - minX, maxY - minY, minX, minY);

            // save bitmap in dimensions of canvas
            BitmapUtils.save(new File(path), result);

            // clean up used surfaces
            BitmapUtils.recycle(new Bitmap[]{maskBmp, cutoutBitmap});
        }
    }

    /**
     * Grows the box to include (x, y). Min values must start large so the first point replaces
     * them.
     */
    public final void expandBounds(float x, float y) {
        // Points (10,40) then (30,20) leave minX 10, maxX 30, minY 20 and maxY 40.
        minX = Math.min(minX, x);
        maxX = Math.max(maxX, x);
        minY = Math.min(minY, y);
        maxY = Math.max(maxY, y);
    }

    /**
     * Classifies what the touch hit. The flags are not exclusive: a handle or edge hit can also be
     * a frame hit. onFling checks the handle first, then the edge, then the frame.
     */
    @Override
    public void onDown(MotionEvent e) {
        pivotPoints = null;

        // make handlers available
        overlayState.mapCorners(width, height, new Rect(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight()), imageMatrix, false);

        // All three flags are reset or reassigned below, so they describe only this touch.
        touchingBody = false;
        touchingRotateHandle = false;

        // touch inside the frame
        int frameX = (int) e.getX();
        int frameY = (int) e.getY();
        // Without corner points nothing can be hit.
        if (overlayState.rotatedPoints == null) {
            touchingFrame = false;
        } else {
            // The quadrilateral follows the corners in order, so the hit test follows the frame's
            // rotation.
            Path framePath = new Path();
            // Corner k sits at indices 2k and 2k+1, so this traces corners 0, 1, 2 and 3 and
            // closes back to 0.
            framePath.moveTo(overlayState.rotatedPoints[0], overlayState.rotatedPoints[1]);
            framePath.lineTo(overlayState.rotatedPoints[2], overlayState.rotatedPoints[3]);
            framePath.lineTo(overlayState.rotatedPoints[4], overlayState.rotatedPoints[5]);
            framePath.lineTo(overlayState.rotatedPoints[6], overlayState.rotatedPoints[7]);
            framePath.close();
            // The pointer was truncated to whole pixels above, so a touch at x 99.8 tests as 99.
            touchingFrame = BitmapUtils.contains(framePath, frameX, frameY);
        }

        // touch on the edge icon, centred between corners 1 and 2
        int edgeX = (int) e.getX();
        int edgeY = (int) e.getY();
        boolean hitEdge = false;
        // The edge icon sits at the midpoint of corners 1 and 2. Its hit box is an axis-aligned,
        // half-open square, even though the icon is drawn rotated.
        if (overlayState.rotatedPoints != null) {
            // A missing or recycled icon leaves hitEdge false.
            Bitmap edgeBitmap = overlayState.edgeBitmap;
            if (edgeBitmap != null && !edgeBitmap.isRecycled()) {
                int halfWidth = overlayState.edgeBitmap.getWidth() / 2;
                int halfHeight = overlayState.edgeBitmap.getHeight() / 2;
                float centerX = (overlayState.rotatedPoints[4] + overlayState.rotatedPoints[2]) / 2f;
                float centerY = (overlayState.rotatedPoints[5] + overlayState.rotatedPoints[3]) / 2f;
                // A 48 by 32 icon centred at (100,100) accepts x from 76 to 123 and y from 84 to
                // 115.
                hitEdge = edgeX >= centerX - halfWidth && edgeX < centerX + halfWidth
                        && edgeY >= centerY - halfHeight && edgeY < centerY + halfHeight;
            }
        }
        // An edge hit is stored in touchingBody, which selects the horizontal stretch in onFling.
        touchingBody = hitEdge;

        // touch on the rotate/resize handle at corner 2
        int handleX = (int) e.getX();
        int handleY = (int) e.getY();
        boolean hitHandle = false;
        // The handle sits on corner 2 (indices 4 and 5).
        if (overlayState.rotatedPoints != null) {
            Bitmap handleBitmap = overlayState.handleBitmap;
            if (handleBitmap != null && !handleBitmap.isRecycled()) {
                int half = overlayState.handleBitmap.getWidth() / 2;
                float[] points = overlayState.rotatedPoints;
                // Only the handle's width sets the box, on both axes. A 40-wide handle at
                // (200,300) accepts x from 180 to 219 and y from 280 to 319.
                hitHandle = handleX >= points[4] - half && handleX < points[4] + half
                        && handleY >= points[5] - half && handleY < points[5] + half;
            }
        }
        touchingRotateHandle = hitHandle;
    }

    /**
     * The snapshot is taken before the rotation snap below, so a snapped turn is not part of the
     * recorded values. The handle and edge flags are cleared, so isZoomed turns false once the
     * gesture ends.
     */
    @Override
    public void onScrollEnd(MotionEvent e) {

        // A snapshot is only recorded when the touch started on the overlay.
        if (touchingFrame || touchingBody || touchingRotateHandle) {
            // record the current matrix
            Matrix matrix = imageMatrix;

            // clear pending snapshots
            pendingSnapshots.clear();

            MatrixSnapshot snapshot = new MatrixSnapshot();
            // getValues copies the entries out, so later changes to imageMatrix leave this
            // snapshot as it is.
            matrix.getValues(snapshot.values);

            snapshotHistory.add(snapshot);
        }

        // touchingFrame is left set. Only onDown recomputes it, so handleSelection still sees it
        // after the scroll ends.
        touchingBody = false;
        touchingRotateHandle = false;

        // Only the final lift snaps. Any other action passed here keeps the rotation.
        if (e.getAction() == MotionEvent.ACTION_UP) {

            // pivotPoints is non-null only if a gesture step ran since onDown, so a plain tap
            // never snaps.
            if (pivotPoints != null && sourceBitmap != null) {

                // snap rotation back to zero when close to it
                if (overlayState.rotation >= 355 || overlayState.rotation <= 5) {
                    // Rotation within 5 degrees of zero on either side snaps back. At 357,
                    // postRotate(-357) turns by +3 (mod 360). At 3, it turns by -3.
                    imageMatrix.postRotate(-overlayState.rotation, pivotPoints[0], pivotPoints[1]);
                }
            }
        }
    }

    /**
     * The dimmed layer is recycled and reallocated at view size on every draw.
     */
    @Override
    public void draw(Canvas canvas) {

        // The previous layer is recycled before the new one is allocated, so at most one is held
        // between draws.
        BitmapUtils.recycle(dimmedBitmap);
        // The layer is sized to the full view on each call, so a changed width or height is picked
        // up on the next draw.
        dimmedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas dimmedCanvas = new Canvas(dimmedBitmap);

        // dim the whole area
        dimmedCanvas.drawARGB(200, 0, 0, 0);

        // clear the image area to show what lies beneath
        dimmedCanvas.drawBitmap(sourceBitmap, imageMatrix, erasePaint);

        // The view is darkened with black at alpha 200/255 (about 78%). The image area erased by
        // erasePaint stays clear.
        canvas.drawBitmap(dimmedBitmap, 0, 0, null);

        // update the frame's screen coordinates
        overlayState.mapCorners(width, height, new Rect(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight()), imageMatrix, false);

        // Reads the rotatedPoints that mapCorners just refreshed, so the outline matches the
        // current matrix.
        if (overlayState.cornerPoints != null) {

            // frame outline
            canvas.drawLine(
                    overlayState.rotatedPoints[0], overlayState.rotatedPoints[1],
                    overlayState.rotatedPoints[2], overlayState.rotatedPoints[3],
                    overlayState.strokePaint
            );
            // With the segments around it, this joins corners 0-1, 1-2, 2-3 and 3-0 into a closed
            // outline.
            canvas.drawLine(
                    overlayState.rotatedPoints[2], overlayState.rotatedPoints[3],
                    overlayState.rotatedPoints[4], overlayState.rotatedPoints[5],
                    overlayState.strokePaint
            );
            canvas.drawLine(
                    overlayState.rotatedPoints[4], overlayState.rotatedPoints[5],
                    overlayState.rotatedPoints[6], overlayState.rotatedPoints[7],
                    overlayState.strokePaint
            );
            canvas.drawLine(
                    overlayState.rotatedPoints[6], overlayState.rotatedPoints[7],
                    overlayState.rotatedPoints[0], overlayState.rotatedPoints[1],
                    overlayState.strokePaint
            );

            // Midpoint of corners 1 and 2, matching onDown's edge hit centre. Corners at (100,50)
            // and (100,150) give (100,100).
            float pointX = overlayState.rotatedPoints[2] + (overlayState.rotatedPoints[4] - overlayState.rotatedPoints[2]) / 2f;
            float pointY = overlayState.rotatedPoints[3] + (overlayState.rotatedPoints[5] - overlayState.rotatedPoints[3]) / 2f;

            // edge indicator icon
            if (!(pointX < -overlayState.edgeBitmap.getWidth() && pointY < -overlayState.edgeBitmap.getHeight()) &&
                    !(pointX > overlayState.lastIndex + overlayState.edgeBitmap.getWidth() && pointY < overlayState.lastCount + overlayState.edgeBitmap.getHeight())
            ) {

                // restoreToCount keeps this rotation from affecting later drawing on the canvas.
                int c = canvas.save();

                canvas.rotate(overlayState.rotation, pointX, pointY);

                // Half the icon size is taken off so the icon is centred on the midpoint. A
                // 48-wide icon at x 100 starts at x 76.
                canvas.drawBitmap(
                        overlayState.edgeBitmap,
                        pointX - overlayState.edgeBitmap.getWidth() / 2,
                        pointY - overlayState.edgeBitmap.getHeight() / 2,
                        overlayState.fillPaint
                );

                canvas.restoreToCount(c);
            }

            // rotate/resize handle icon
            if (!(overlayState.rotatedPoints[4] < -overlayState.handleBitmap.getWidth() && overlayState.rotatedPoints[5] < -overlayState.handleBitmap.getHeight()) &&
                    !(overlayState.rotatedPoints[4] > overlayState.lastIndex + overlayState.handleBitmap.getWidth() && overlayState.rotatedPoints[5] < overlayState.lastCount + overlayState.handleBitmap.getHeight())
            ) {

                int c = canvas.save();

                // Turns about corner 2, the same point onDown centres the handle's hit box on.
                canvas.rotate(overlayState.rotation, overlayState.rotatedPoints[4], overlayState.rotatedPoints[5]);

                canvas.drawBitmap(
                        overlayState.handleBitmap,
                        overlayState.rotatedPoints[4] - overlayState.handleBitmap.getWidth() / 2,
                        overlayState.rotatedPoints[5] - overlayState.handleBitmap.getHeight() / 2,
                        overlayState.fillPaint
                );

                canvas.restoreToCount(c);
            }
        }
    }

    /**
     * defaultScale shows the bitmap at two-thirds of the view width. With w 900 and a bitmap 600
     * wide, the scale is 1800/1800 = 1.0, and 600 is 2/3 of 900.
     */
    public ImageOverlayTool(Context context, int w, int h, Bitmap bitmap) {
        super(context, w, h);

        // take scale of canvas into account
        final float defaultScale = 2f * w / (bitmap.getWidth() * 3);

        if (lastStampA < 27755) {
            lastStampA = 21844;
        }
        ratioA = 0.2166;
        if (ratioA >= 0.3777) {
            ratioA = 0.22906;
        }
        countA = 29987;
        if (countA < 10559) {
            countA = 27148;
        }
        labelA = "jhnds";
        if (labelA.equals("XvzpgFJ")) {
            labelA = "hgPNrsa";
        }
        lastStampB = 29794;
        if (lastStampB < 14689) {
            lastStampB = 19790;
        }
        labelB = "LxGEsj";
        if (labelB.equals("JiSPdAWBJ")) {
            labelB = "yQQEvlo";
        }
        shortA = 24834;
        if (shortA < 26787) {
            shortA = 4264;
        }
        ratioB = 0.19204;
        if (ratioB >= 0.10993) {
            ratioB = 0.22079;
        }
        labelC = "yaYuLahoc";
        if (labelC.equals("oXwGH")) {
            labelC = "FvMbg";
        }
        countB = 17369;
        if (countB > 11988) {
            countB = 12858;
        }
        flagA = false;
        if (flagA) {
            flagA = false;
        }
        sizeA = 9161;
        if (sizeA > 4230) {
            sizeA = 18681;
        }
        sizeB = 18585;
        if (sizeB < 8081) {
            sizeB = 16473;
        }
        stampC = 28192;
        if (stampC > 14688) {
            stampC = 4703;
        }
        flagB = false;
        if (flagB) {
            flagB = false;
        }
        stampD = 29831;
        if (stampD > 29238) {
            stampD = 19068;
        }
        // erasePaint gets its DST_OUT mode further down. bitmapPaint's mode is set on each use in
        // drawBitmap.
        erasePaint = new Paint();
        bitmapPaint = new Paint();

        touchingBody = false;
        touchingRotateHandle = false;
        touchingFrame = false;

        // Min values start at the largest float so the first expandBounds call replaces them.
        minX = Float.MAX_VALUE;
        minY = Float.MAX_VALUE;
        maxX = Float.MIN_VALUE;
        maxY = Float.MIN_VALUE;

        overlayState = new OverlayState(context);

        imageMatrix = new Matrix();
        // Assigned by reference, not copied, so reset acts on the caller's bitmap.
        sourceBitmap = bitmap;
        // Centres the bitmap first. The scale below then runs about the view centre, so the bitmap
        // stays centred. Integer division can shift it by half a pixel.
        imageMatrix.setTranslate(
                width / 2 - sourceBitmap.getWidth() / 2,
                height / 2 - sourceBitmap.getHeight() / 2);
        // With a 900 by 1600 view and a 600 by 400 bitmap, the translate puts the top-left at
        // (150,600). Had the scale been 0.5, the bitmap would span (300,700) to (600,900) and stay
        // centred.
        imageMatrix.postScale(defaultScale, defaultScale, width / 2, height / 2);

        // recalculate the frame points and store them on overlayState
        overlayState.mapCorners(width, height, new Rect(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight()), imageMatrix,true);

        matrixValues = new float[9];
        // getValues copies, so later gestures change imageMatrix but not this array.
        imageMatrix.getValues(matrixValues);

        bitmapPaint.setAntiAlias(true);

        erasePaint.setAntiAlias(true);
        // Used in draw to clear the dimmed layer wherever sourceBitmap is opaque.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        // Both lists start empty. onScrollEnd clears the first and appends to the second.
        pendingSnapshots = new ArrayList();
        snapshotHistory = new ArrayList();
    }

    /**
     * draw, onDown and the gestures all read sourceBitmap, so none of them may run after this.
     */
    @Override
    public void reset() {
       BitmapUtils.recycle(sourceBitmap);
    }

    /**
     * True only during a handle or edge gesture. A frame drag does not count.
     */
    @Override
    public boolean isZoomed() {
        return touchingBody || touchingRotateHandle;
    }

    /**
     * e2 plus distance is the previous pointer position, so each step compares previous and
     * current points around the pivot. Returns false when the touch hit nothing.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        if (touchingRotateHandle) {
            // rotate and scale
            if (pivotPoints == null) {
                pivotPoints = new float[]{sourceBitmap.getWidth() / 2f, sourceBitmap.getHeight() / 2f};
                // A 600 by 400 bitmap gives the local centre (300,200), which mapPoints turns into
                // its current screen position.
                imageMatrix.mapPoints(pivotPoints);
            }
            float a = BitmapUtils.getAngle(
                    pivotPoints[0], pivotPoints[1],
                    e2.getX() + distanceX, e2.getY() + distanceY
            );
            float b = BitmapUtils.getAngle(
                    pivotPoints[0], pivotPoints[1],
                    e2.getX(), e2.getY()
            );

            // a and b are the angles of the previous and current pointer around the pivot. A step
            // from 30 to 40 turns the matrix by 10 about the pivot.
            float rotateBy = b - a;

            imageMatrix.postRotate(rotateBy, pivotPoints[0], pivotPoints[1]);

            float c = BitmapUtils.getDistance(
                    pivotPoints[0], pivotPoints[1],
                    e2.getX() + distanceX, e2.getY() + distanceY
            );
            float d = BitmapUtils.getDistance(
                    pivotPoints[0], pivotPoints[1],
                    e2.getX(), e2.getY()
            );

            // A finger that moves from 100 to 120 px from the pivot gives a scale of 1.2.
            float scaleBy = d / c;

            // Rotation and scale share one pivot, so the overlay turns and grows about its centre
            // and the centre stays put.
            imageMatrix.postScale(scaleBy, scaleBy, pivotPoints[0], pivotPoints[1]);

        } else {
            if (touchingBody) {
                // stretch horizontally
                if (pivotPoints == null) {
                    pivotPoints = new float[]{sourceBitmap.getWidth() / 2f, sourceBitmap.getHeight() / 2f};
                    imageMatrix.mapPoints(pivotPoints);
                }
                // c and d are the pointer's previous and current distances from the pivot. A move
                // from 100 to 150 px stretches the width by 1.5.
                float c = BitmapUtils.getDistance(
                        pivotPoints[0], pivotPoints[1],
                        e2.getX() + distanceX, e2.getY() + distanceY
                );
                float d = BitmapUtils.getDistance(
                        pivotPoints[0], pivotPoints[1],
                        e2.getX(), e2.getY()
                );

                // Becomes -1 only on the step where the pointer crosses the pivot's x, so each
                // crossing mirrors the image exactly once.
                float scaleBy = 1f;

                // mirror bitmap when sliding over pivot
                if (overlayState.mirrored) {
                    // Take a pivot at x 300 with mirrored set. A move to x 300 or less clears the
                    // flag and flips the image back, so x exactly at the pivot counts as the left
                    // side.
                    if (!(e2.getX() > pivotPoints[0])) {
                        // mirror back
                        overlayState.mirrored = false;
                        scaleBy = -1f;
                    }
                } else {
                    if (e2.getX() > pivotPoints[0]) {
                        overlayState.mirrored = true;
                        scaleBy = -1f;
                    }
                }

                // Un-rotating first aligns the frame with the screen axes. Without it, the x scale
                // would skew a rotated image.
                imageMatrix.postRotate(-overlayState.rotation, pivotPoints[0], pivotPoints[1]);

                // scale along the frame's own x axis, then restore its rotation
                imageMatrix.postScale(scaleBy * (d / c), 1f, pivotPoints[0], pivotPoints[1]);

                // The net change is a pure stretch along the frame's x axis only when
                // overlayState.rotation equals the rotation the matrix currently holds.
                imageMatrix.postRotate(overlayState.rotation, pivotPoints[0], pivotPoints[1]);

            } else {
                // distance is previous minus current, so negating it moves the image with the
                // finger.
                if (touchingFrame) {
                    // translate
                    imageMatrix.postTranslate(-distanceX, -distanceY);
                } else {
                    // A touch that hit nothing leaves the matrix as it is and reports the event as
                    // not handled.
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * A pinch only acts when the touch started inside the frame.
     */
    @Override
    public boolean handleSelection(ScaleGestureEvent e) {
        if (touchingFrame) {
            if (pivotPoints == null) {
                pivotPoints = new float[]{sourceBitmap.getWidth() / 2f, sourceBitmap.getHeight() / 2f};
                imageMatrix.mapPoints(pivotPoints);
            }
            // a and b are the angles of the line between the two fingers before and after this
            // event. Their difference is the pinch's twist.
            float a = BitmapUtils.getAngle(
                    e.previousX1, e.previousY1,
                    e.previousX2, e.previousY2
            );
            float b = BitmapUtils.getAngle(
                    e.currentX1, e.currentY1,
                    e.currentX2, e.currentY2
            );

            float rotateBy = b - a;

            // A rotation step of 18 degrees or more between two events is dropped. The scale is
            // still applied.
            if (Math.abs(rotateBy) < 18f) {
                imageMatrix.postRotate(rotateBy, pivotPoints[0], pivotPoints[1]);
            }

            // The factor is applied as given: 1.1 grows the overlay by 10% about the pivot for
            // this event.
            float scaleBy = e.getScaleFactor();

            imageMatrix.postScale(scaleBy, scaleBy, pivotPoints[0], pivotPoints[1]);

            return true;
        }

        // A pinch that began outside the frame changes nothing and is reported as not handled.
        return false;
    }

}
//endregion
