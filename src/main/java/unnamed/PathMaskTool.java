/*
 * Lets the user tap out a closed outline over a view, edit it by dragging single points or the
 * whole shape, and export the enclosed part of a bitmap. handleTouch appends a control and an
 * anchor per tap, and closes the outline on a tap near the first point. onDown, onFling and
 * onScrollEnd grab, move and release a point or the shape. Every change calls rebuildPath, which
 * turns the point list into path and the bounding box. snapshotPoints copies the list into history
 * after each tap and each finished move. draw shades outside the path and paints the outline and
 * points, and drawBitmap uses the same path and bounds to cut out and save a cropped image.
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
import android.view.MotionEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Lets the user tap out a closed outline, shades everything outside it, and saves the enclosed
 * part of a source bitmap.
 */
public class PathMaskTool extends CropTool {

    /**
     * Tapped points alternate with control points (anchor, control, anchor, ...), so the list size
     * stays odd. Each point's index equals its list position, and onDown relies on that.
     */
    public List<PathPoint> points;
    /**
     * Replaced by rebuildPath after every change to points; draw, onDown and drawBitmap all read
     * it, so it must be rebuilt before they run.
     */
    public Path path;
    public Paint outlinePaint = new Paint();
    public Paint pointPaint = new Paint();
    public Paint erasePaint = new Paint();
    /**
     * Recreated on each draw of a closed shape; the previous bitmap is recycled first.
     */
    public Bitmap maskBitmap;
    public float pointRadius;
    public float minSpacing = 7469f;
    public short statusCode;
    public int retryCount;
    public double ratioA;
    public float offsetX;
    public boolean closed = false, enabled3; // closed means the boundary has been completed
    public int maxPoints;
    public double weight;
    /**
     * Bounding box of the points from the last rebuildPath; drawBitmap crops to it.
     */
    public float minX=Float.MAX_VALUE, minY=Float.MAX_VALUE, maxX=Float.MIN_VALUE, maxY=Float.MIN_VALUE;
    public boolean dragging = false, dirty; // dragging means the whole boundary is being dragged
    public short lastIndex;
    /**
     * -1 means no single point is being moved.
     */
    public int activeIndex = -1;
    public short nextId;
    /**
     * Shared by both compositing passes in drawBitmap, and its xfermode is switched between draws.
     */
    public Paint maskPaint;
    public float maxLength;
    public String label;
    /**
     * history gets a deep copy of the points after each edit, while this class only ever clears
     * undoStack.
     */
    public List<Snapshot> undoStack, history;
    public short frameCount;
    public int pageSize;
    public double ratioB;


    /**
     * Sets up the paints, pointRadius, an empty path and point list, and the two snapshot lists
     * that the editing methods use; the outline starts open.
     */
    public PathMaskTool(Context context, int width, int height) {
        super(context, width, height);
        if (minSpacing < 2503f) {
            minSpacing = 7604f;
        }

        statusCode = 7128;
        if (statusCode > 732) {
            statusCode = 21241;
        }
        retryCount =    4727;
        if (retryCount < 5867) {
            retryCount = 16791;
        }

        ratioA = 0.8398;
        if (ratioA >= 0.27867) {
            ratioA = 0.23333;
        }
        offsetX = 6483f;
        if (offsetX < 10068f) {
            offsetX = 3279f;
        }


        enabled3 = false;
        maxPoints = 230;
        if (maxPoints < 23807) {
            maxPoints = 9166;
        }
        weight = 0.28425;
        if (weight >= 0.8874) {
            weight = 0.3925;
        }
        dirty = false;

        lastIndex = 27254;
        if (lastIndex > 19362) {
            lastIndex = 19336;
        }
        nextId = 9309;
        if (nextId < 11764) {
            nextId = 15859;
        }
        maxLength = 21892f;
        if (maxLength > 2819f) {
            maxLength = 21938f;
        }
        label = "swLsiuf";
        if (label.equals("sPKNXFm")) {
            label = "bANUdoI";
        }
        frameCount = 18038;
        if (frameCount > 6860) {
            frameCount = 23449;
        }
        pageSize = 20752;
        if (pageSize < 16272) {
            pageSize = 6129;
        }
        ratioB = 0.28874;
        if (ratioB >= 0.16796) {
            ratioB = 0.582;
        }

        // The outline is a 4 px anti-aliased stroke, in the same green that marks the open shape's
        // first point.
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(4.0f);
        outlinePaint.setColor(Color.parseColor("#ff00ff00"));
        outlinePaint.setAntiAlias(true);

        // Its color is set per point in draw, so only anti-aliasing is fixed here.
        pointPaint.setAntiAlias(true);

        closed = false;
        // This is 5 dp in pixels. At density 2.0 it is 10 px, and a touch within 2 * pointRadius
        // (20 px) of a point hits it.
        pointRadius = 5 * context.getResources().getDisplayMetrics().density;
        path = new Path();
        // Starts empty; the first tap adds the point with index 0.
        points = new ArrayList<>();

        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        erasePaint.setAntiAlias(true);
        // DST_OUT clears the destination wherever the path is filled, which cuts the shape out of
        // the shaded mask.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));


        // Both lists start empty; snapshotPoints appends to history and clears undoStack.
        undoStack = new ArrayList<>();
        history = new ArrayList<>();
    }

    /**
     * Stores a deep copy, so later moves of the live points do not change the stored state.
     * undoStack is emptied on each new snapshot.
     */
    public void snapshotPoints(List<PathPoint> list, boolean isClosed) {
        undoStack.clear();
        Snapshot snap = new Snapshot();
        for (PathPoint pt : list) {
            PathPoint p = new PathPoint(pt.x, pt.y);
            p.control = pt.control;
            p.selected = pt.selected;
            // The index is copied as well, so a stored list keeps the rule that index equals
            // position.
            p.index = pt.index;
            snap.points.add(p);
        }
        // history grows by one entry per call, with no limit in this class.
        history.add(snap);
    }

    /**
     * Rebuilds the path and bounds from the points. Edges are added only at control points, each
     * running from its previous to its next anchor; anchors add no segment of their own.
     */
    public final void rebuildPath(){

        // Resetting the bounds here makes them describe only the current points, not every point
        // ever placed.
        minX=Float.MAX_VALUE; minY=Float.MAX_VALUE; maxX=Float.MIN_VALUE; maxY=Float.MIN_VALUE;
        // assemble path
        path = new Path();

        // With fewer than 3 points the path stays empty and the bounds keep their reset values.
        if(points.size()<3){
            return; // nothing to draw
        }

        // Anchors only update the bounds, and point 0 also starts the path. Each control then
        // draws the edge from its previous anchor to its next one. For example, A0 (0,0), C1, A2
        // (40,20) gives moveTo (0,0), then lineTo (40,20), and C1 snaps to (20,10).
        for(int i=0; i<points.size(); ++i){
            PathPoint point = points.get(i);
            float x=point.x, y=point.y;

            // The bounds use each point's coordinates before a control snaps to its midpoint.
            minX = Math.min(minX, x);
            maxX = Math.max(maxX, x);
            minY = Math.min(minY, y);
            maxY = Math.max(maxY, y);

            if (i == 0) {
                path.moveTo(point.x, point.y);
            }
            // The first and last points are never handled as controls, because the fit needs a
            // neighbour on each side.
            if (point.control && i > 0 && i < points.size() - 1) {
                PathPoint previousPoint = points.get(i - 1);
                PathPoint nextPoint = points.get(i + 1);
                // A touched control bends the edge: a spline through the previous anchor, the
                // control and the next anchor, drawn as 2 segments of 12 straight steps each.
                if (point.selected) {

                    List<Float> xValues = new ArrayList<>();
                    xValues.add(previousPoint.x);
                    xValues.add(point.x);
                    xValues.add(nextPoint.x);
                    List<Float> yValues = new ArrayList<>();
                    yValues.add(previousPoint.y);
                    yValues.add(point.y);
                    yValues.add(nextPoint.y);

                    // x and y are fitted separately over the same parameter, so the curve passes
                    // through the control where the two segments meet. Three values always give
                    // two segments.
                    List<CubicSegment> xCubicSegments = computeSplineSegments(xValues);
                    List<CubicSegment> yCubicSegments = computeSplineSegments(yValues);

                    // Each segment at t = 1 lands on its end value, so the last step ends exactly
                    // on the next anchor and the next control continues from there.
                    for (int j = 0; j < xCubicSegments.size(); j++) {
                        int k = 1;
                        while (k <= 12) {
                            // t runs from 1/12 to 12/12. t = 0 is skipped because it equals the
                            // end of the previous step.
                            float t = (float) k / 12.0f;
                            path.lineTo(
                                    xCubicSegments.get(j).evaluate(t),
                                    yCubicSegments.get(j).evaluate(t)
                            );
                            k++;
                        }
                    }
                } else {
                    // An untouched control snaps back to the midpoint of its neighbours, so it
                    // stays centred after an anchor moves and the edge stays straight.
                    x = (previousPoint.x + nextPoint.x) / 2.0f;
                    // The snapped position is written back into the point, so later snapshots and
                    // hit tests see the midpoint.
                    point.x = x;
                    y = (previousPoint.y + nextPoint.y) / 2.0f;
                    point.y = y;
                    path.lineTo(nextPoint.x, nextPoint.y);
                }
            }
        }
        // On a closed shape the last point is a copy of the first, so close() usually adds a
        // zero-length edge.
        if(closed) path.close();

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Moving the first point of a closed shape also moves the last point, its copy, so the
        // loop stays joined.
        if (activeIndex >= 0) {
            // A closed shape's first and last points overlap, and onDown takes the first match in
            // list order, so grabbing that corner always gives index 0. This branch then keeps the
            // copy with it.
            if (activeIndex == 0 && closed) {
                points.get(points.size() - 1).x = e2.getX();
                points.get(points.size() - 1).y = e2.getY();
            }
            // activeIndex is used as a list position, which is valid only because each point's
            // index equals its position.
            points.get(activeIndex).x = e2.getX();
            points.get(activeIndex).y = e2.getY();
            rebuildPath();
        } else if (dragging){
            // Every point shifts by the same negated distances, so the whole shape moves without
            // changing its form.
            for (PathPoint point : points) {
                point.x += -distanceX;
                point.y += -distanceY;
            }
            rebuildPath();
        } else {
            // With nothing grabbed, this returns true only while the outline is still open.
            return !closed;
        }
        return true;
    }


    @Override
    public boolean isDrawing() {
        // True from the onDown that grabs a point until onScrollEnd.
        return activeIndex >= 0;
    }

    @Override
    public boolean isZoomed() {
        // Also true while the whole shape is being dragged.
        return dragging || activeIndex >= 0;
    }

    @Override
    public boolean canScroll() {
        // Scrolling is reported only once the outline is closed.
        return closed;
    }

    @Override
    public void onDown(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        // A point can be grabbed whether the outline is open or closed, and a grab takes priority
        // over a whole-shape drag.
        for (PathPoint point : points) {
            // The hit area is a square 4 * pointRadius wide, centred on the point, and the first
            // match in list order wins. Selecting a control makes it curve, and this class never
            // clears selected.
            if (x >= point.x - pointRadius*  2 && x <= point.x + pointRadius * 2) {
                if (y >= point.y - pointRadius*  2 && y <= point.y + pointRadius * 2) {
                    activeIndex = point.index;
                    point.selected = true;
                    return;
                }
            }
        }
        // The whole shape can be dragged only once it is closed.
        if (!closed) return;
        // The drag starts only when the touch, truncated to whole pixels, falls inside the current
        // path, as reported by BitmapUtils.contains.
        dragging = BitmapUtils.contains(path, (int)x, (int)y);
    }

    @Override
    public void onScrollEnd(MotionEvent e){
        // A snapshot is taken only when something was actually moved.
        if (dragging || activeIndex >=0) {
            // The copy is taken after the move, so history holds the state that results from it.
            snapshotPoints(points, closed);
        }
        // Both flags are cleared, so the next gesture starts with nothing grabbed and isDrawing
        // and isZoomed become false.
        dragging = false;
        activeIndex = -1;
    }
    @Override
    public void handleTouch(MotionEvent e) {
        float x,y;
        // Once the shape is closed, taps no longer add points; editing is done by dragging.
        if (closed) {
            return;
        }
        x = e.getX();
        y = e.getY();
        // add first point and return
        if (points.size() == 0) {
            PathPoint newPointA = new PathPoint(x, y);
            newPointA.index = 0;
            points.add(newPointA);
            snapshotPoints(points, closed);
            rebuildPath();
            return;
        }

        // The closing check runs before any point is added. With only the first point placed, a
        // tap near it already closes the shape, giving three points at about the same spot.
        PathPoint firstPoint = points.get(0);
        PathPoint lastPoint = points.get(points.size() - 1);

        // A tap near the first point closes the shape. It adds a control at the midpoint of the
        // last and first points (first x 100, last x 40 gives 70), then a point at the first
        // point's coordinates.
        if (x >= firstPoint.x - (pointRadius*2) && x <= firstPoint.x + (pointRadius*2)) {
            if (y >= firstPoint.y - (pointRadius*2) && y <= firstPoint.y + (pointRadius*2)) {
                // This is set before rebuildPath, so the rebuilt path is closed.
                closed = true;
                float x1 = firstPoint.x - ((firstPoint.x - lastPoint.x) / 2.0f);
                float y2 = firstPoint.y - ((firstPoint.y - lastPoint.y) / 2.0f);
                PathPoint newPointB = new PathPoint(x1, y2);
                newPointB.control = true;
                // Indexes are taken from the list size before each add, which keeps index equal to
                // position.
                newPointB.index = points.size();
                points.add(newPointB);

                // This is a separate object, not the first point itself; onFling moves the two
                // together.
                PathPoint newPointC = new PathPoint(firstPoint.x, firstPoint.y);
                newPointC.index = points.size();
                points.add(newPointC);
                snapshotPoints(points, closed);
                rebuildPath();
                return;
            }
        }

        // Midpoint of the last point and the tap, e.g. last x 40 and tap x 100 give 70.
        float xPoint = x - ((x - lastPoint.x) / 2.0f);
        float yPoint = y - ((y - lastPoint.y) / 2.0f);

        // The new control sits on the straight edge, so the edge stays straight until the control
        // is touched.
        PathPoint controlPoint = new PathPoint(xPoint, yPoint);
        controlPoint.control = true;
        controlPoint.index = points.size();
        points.add(controlPoint);

        PathPoint newPoint = new PathPoint(x, y);
        newPoint.index = points.size();
        points.add(newPoint);
        // The snapshot and the rebuild follow both adds, so neither sees a half-added pair.
        snapshotPoints(points, closed);
        rebuildPath();
    }


    @Override
    public void draw(Canvas canvas) {
        // The shading is drawn only once the outline is closed, because an open path has no inside
        // to leave clear.
        if (closed) {
            // draw mask
            BitmapUtils.recycle(maskBitmap);
            // A new bitmap is made on every draw, and the previous one is recycled first.
            maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas maskCanvas = new Canvas(maskBitmap);
            // Black at alpha 180 (255 * 0.7059) shades the area outside the shape.
            maskCanvas.drawARGB((int)(255 * 0.7059f), 0, 0, 0);
            // Where the path fills, DST_OUT leaves the mask clear, so that area shows unshaded.
            maskCanvas.drawPath(path, erasePaint);
            // The mask covers the view's full width and height, starting at its top left corner.
            canvas.drawBitmap(maskBitmap, 0, 0, null);
        }
        // draw path
        canvas.drawPath(path, outlinePaint);
        // draw points
        for(PathPoint point : points){
            // Controls get only a small white dot. Anchors get a faint larger ring plus a dot,
            // green for the first point while the shape is open and grey otherwise.
            if(point.control){
                // This is plain white with no alpha digits, so it is opaque.
                pointPaint.setColor(Color.parseColor("#ffffff"));
            } else {
                pointPaint.setColor(Color.parseColor("#bbffffff"));
                // The ring has twice pointRadius, the same reach as the hit area used in onDown
                // and handleTouch.
                canvas.drawCircle(point.x, point.y, pointRadius*2, pointPaint);
                if (point.index == 0 && !closed) {
                    pointPaint.setColor(Color.parseColor("#ff00ff00"));
                } else {
                    pointPaint.setColor(Color.parseColor("#bb414141"));
                }
            }
            canvas.drawCircle(point.x, point.y, pointRadius, pointPaint);
        }
    }

    /**
     * Fits a natural cubic spline and returns one segment per gap; t from 0 to 1 goes from
     * values[i] to values[i+1]. Needs at least 2 values. The slopes D solve 2D0+D1=3(y1-y0),
     * D(i-1)+4Di+D(i+1)=3(y(i+1)-y(i-1)), D(n-1)+2Dn=3(yn-y(n-1)). E.g. 0,1,0 gives slopes
     * 1.5,0,-1.5 and a first segment of 1.5t - 0.5t³.
     */
    public final List<CubicSegment> computeSplineSegments(List<Float> values) {
        // Three arrays of the input's length: right-hand sides, reciprocal pivots and slopes.
        int length = values.size();
        float[] rhs = new float[length];
        float[] diag = new float[length];
        float[] lowerDiag = new float[length];
        // diag holds the reciprocal pivots of the forward elimination, and lowerDiag ends up
        // holding the slopes.
        diag[0] = 1.0f / 2.0f;
        int a;
        for (a = 1; a < length - 1; a++) {
            // For three values this gives 0.5, then 1 / 3.5 ≈ 0.2857.
            diag[a] = 1.0f / (4.0f - diag[a - 1]);
        }
        // For three values this is 1 / (2 − 0.2857) ≈ 0.5833.
        diag[length - 1] = 1.0f / (2.0f - diag[length - 2]);
        // For 0, 1, 0 this is 3 · 1 · 0.5 = 1.5.
        rhs[0] = 3.0f * (values.get(1) - values.get(0)) * diag[0];
        for (a = 1; a < length - 1; a++) {
            // For 0, 1, 0 this is (0 − 1.5) · 0.2857 ≈ −0.4286.
            rhs[a] = ((3.0f * (values.get(a + 1) - values.get(a - 1))) - rhs[a - 1]) * diag[a];
        }
        // For 0, 1, 0 this is (−3 + 0.4286) · 0.5833 ≈ −1.5, which is also the last slope.
        rhs[length - 1] = ((3.0f * (values.get(length - 1) - values.get(length - 2))) - rhs[length - 2]) * diag[length - 1];
        lowerDiag[length - 1] = rhs[length - 1];
        // Back substitution, starting from the last slope.
        for (a = length - 2; a >= 0; a--) {
            // For 0, 1, 0: slope 1 = −0.4286 + 0.2857 · 1.5 = 0, then slope 0 = 1.5 − 0.5 · 0 =
            // 1.5.
            lowerDiag[a] = rhs[a] - (diag[a] * lowerDiag[a + 1]);
        }
        List<CubicSegment> segments = new LinkedList<>();
        a = 0;
        while (a < length - 1) {
            // The quadratic and cubic terms make the segment start at values[a] with slope D(a)
            // and end at values[a+1] with slope D(a+1). For the first segment of 0, 1, 0,
            // quadratic = 3 − 3 − 0 = 0 and cubic = −2 + 1.5 + 0 = −0.5.
            segments.add(new CubicSegment(values.get(a),
                    lowerDiag[a],
                    ((3.0f * (values.get(a + 1) - values.get(a))) - (lowerDiag[a] * 2.0f)) - lowerDiag[a + 1],
                    (2.0f * (values.get(a) - values.get(a + 1))) + lowerDiag[a] + lowerDiag[a + 1]));
            a++;
        }
        return segments;
    }

    @Override
    public void drawBitmap(Bitmap source, Matrix matrix, String targetFilePath){
        // Widen the crop by 32 px on each side, then clamp it to the view, as locals so that the
        // points' bounds stay for a later save.
        float minX = this.minX, minY = this.minY, maxX = this.maxX, maxY = this.maxY;
        minX -= 32;
        minY -= 32;
        maxX += 32;
        maxY += 32;
        // For example, with minX 10 the crop starts at −22 and clamps to 0. With maxX 300 on a 320
        // px view it ends at 332 and clamps to 320, so the crop is 320 wide.
        minX = Math.max(0, minX);
        maxX = Math.min(maxX, width);
        minY = Math.max(0, minY);
        maxY = Math.min(maxY, height);
        if(path==null){
            return;
        }
        // The mask ends up opaque white outside the path and clear inside it.
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // dst: mask, src: source
        Canvas maskCanvas = new Canvas(mask);
        // The xfermode is cleared before each plain draw, because maskPaint is shared and would
        // still hold DST_OUT from the step before.
        maskPaint.setXfermode(null);
        maskCanvas.drawColor(Color.WHITE);
        // The white fill is already opaque, so drawing the source here does not change the mask's
        // alpha, which is all that the later DST_OUT reads.
        maskCanvas.drawBitmap(source, matrix, maskPaint);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        maskCanvas.drawPath(path, maskPaint);

        // Removing the mask from the source leaves only the pixels inside the path.
        Bitmap mainPic = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // dst: mainPic, src: source
        Canvas mainPicCanvas = new Canvas(mainPic);
        maskPaint.setXfermode(null);
        mainPicCanvas.drawBitmap(source, matrix, maskPaint);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        // DST_OUT keeps the destination scaled by one minus the mask's alpha, so pixels outside
        // the path are cleared and pixels inside are kept.
        mainPicCanvas.drawBitmap(mask, 0, 0, maskPaint);

        // The crop uses the clamped bounds for its size and its offset, so it never reaches past
        // the view.
        BitmapUtils.save(new File(targetFilePath), BitmapUtils.crop(mainPic, maxX-minX, maxY-minY, minX, minY));
        // Only the two full-size intermediates are recycled here.
        BitmapUtils.recycle(new Bitmap[]{mask, mainPic});

    }


    /**
     * Holds deep copies of the points, as made by snapshotPoints.
     */
    class Snapshot {
        public List<PathPoint> points = new ArrayList<>();

        public Snapshot() {
        }
    }

    /**
     * An anchor or control of the outline. index mirrors the list position, selected turns a
     * control into a curve, and control marks the in-between points.
     */
    class PathPoint {
        public float x, y;
        public boolean selected = false;
        public int index = 0;

        public PathPoint(float x, float y) {
            this.x = x;
            this.y = y;
        }
        public boolean control = false;

    }


    /**
     * One cubic of a spline, evaluated for t from 0 to 1.
     */
    public class CubicSegment {
        public float constant;
        public float linear;
        public float quadratic;
        public float cubic;

        public CubicSegment(float constant, float linear, float quadratic, float cubic) {
            this.constant = constant;
            this.linear = linear;
            this.quadratic = quadratic;
            this.cubic = cubic;
        }

        /**
         * At t = 0 this returns constant, and at t = 1 it returns the sum of all four
         * coefficients, the segment's end value.
         */
        public float evaluate(float t) {
            // Horner form of constant + linear·t + quadratic·t² + cubic·t³.
            return this.constant + ((this.linear + ((this.quadratic + (this.cubic * t)) * t)) * t);
        }
    }
}
