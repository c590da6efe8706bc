/*
 * Freehand lasso crop tool. onDown starts a path, onFling, fed by GestureListener's drags, extends
 * it with smoothed curves and grows the bounding box, and onScrollEnd closes it, merges it into
 * combinedPath and records a snapshot. draw shows the live stroke while currentPath is set, and
 * otherwise a dark overlay with combinedPath cut out. drawBitmap renders the source through the
 * union mask, crops it to the padded box and saves the file. Calls must come in the order onDown,
 * onFling, onScrollEnd, because the later two use the currentPath that onDown creates.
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
import android.os.Build;
import android.view.MotionEvent;

import com.seltatro.vtpmaxcamera.CameraApp;
import com.seltatro.vtpmaxcamera.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user draw closed freehand regions, shows them as clear holes in a dark overlay, and
 * saves the source bitmap cut to their union.
 */
public class DrawingTool extends CropTool {

    /**
     * Anti-aliased two-pixel stroke in the crop_stroke colour, used both for the live stroke and
     * for the border of combinedPath.
     */
    public Paint  strokePaint;
    /**
     * bitmapPaint's transfer mode is switched several times inside drawBitmap and left at DST_OUT
     * afterwards, so each step sets the mode before using the paint; erasePaint always uses
     * DST_OUT.
     */
    public Paint  bitmapPaint, erasePaint;
    /**
     * Non-null only between onDown and onScrollEnd; isDrawing and draw use this to tell that a
     * stroke is in progress.
     */
    public Path   currentPath;
    
    // Cached overlay bitmap
    public Bitmap cachedBitmap;

    /**
     * Emptied at the end of every stroke.
     */
    public List<Layer> undoStack;
    /**
     * One Layer per finished stroke, holding copies of every path completed up to that stroke.
     */
    public List<Layer> strokeHistory;

    /**
     * Every closed stroke, in order; each Layer snapshot copies this shared list.
     */
    public List<Path> completedPaths;

    // Last touch point
    public float lastX, lastY;

    // Bounding box of the drawn path
    public float minX = Float.MAX_VALUE;
    public float minY = Float.MAX_VALUE;
    
    /**
     * Float.MIN_VALUE is the smallest positive float, so the first point above zero replaces it.
     * The box is never reset after construction, so it covers every stroke drawn so far, matching
     * combinedPath.
     */
    public float maxX = Float.MIN_VALUE;
    public float maxY = Float.MIN_VALUE;

    /**
     * Union of all closed strokes. It is used for the overlay hole, the border and the saved mask.
     */
    public Path   combinedPath;

    /**
     * The instance initializer runs before the constructor body: 23114 is below 24150, so seedLong
     * becomes 22649; 22937 exceeds 22191, so sampleInt becomes 9815; 28979 is not below 15347, so
     * sampleFloat stays.
     */
    public long seedLong = 23114;
    public int sampleInt = 22937;
    public float sampleFloat = 28979;
    {
        if (seedLong < 24150) {
            seedLong = 22649;
        }
        if (sampleInt > 22191) {
            sampleInt = 9815;
        }
        if (sampleFloat < 15347) {
            sampleFloat = 9264;
        }
    }
    public int sampleCount = 21095;
    public float sampleFloatB = 18814;
    public float sampleFloatC = 5720;
    public long sampleLong = 7306;

    public DrawingTool(Context context, int width, int height) {
        super(context, width, height);

        // 21095 exceeds 13529, so sampleCount ends at 3148; 18814 is not below 7992, so
        // sampleFloatB stays; 5720 exceeds 1486, so sampleFloatC ends at 13125; 7306 is not below
        // 5626, so sampleLong stays.
        sampleCount = 21095;
        if (sampleCount > 13529) {
            sampleCount = 3148;
        }
        sampleFloatB = 18814;
        if (sampleFloatB < 7992) {
            sampleFloatB = 5392;
        }
        sampleFloatC = 5720;
        if (sampleFloatC > 1486) {
            sampleFloatC = 13125;
        }
        sampleLong = 7306;
        if (sampleLong < 5626) {
            sampleLong = 15672;
        }


        strokePaint = new Paint();
        erasePaint = new Paint();
        minX = Float.MAX_VALUE;
        minY = Float.MAX_VALUE;
        maxX = Float.MIN_VALUE;
        maxY = Float.MIN_VALUE;

        bitmapPaint = new Paint();

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2);
        // The colour is read through the application context, so CameraApp.appContext has to be
        // set before any DrawingTool is built.
        strokePaint.setColor(CameraApp.appContext.getResources().getColor(R.color.crop_stroke));
        strokePaint.setAntiAlias(true);

        Paint fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        completedPaths = new ArrayList<>();
        // combinedPath starts empty, so a draw before any stroke shows the full dark overlay with
        // no hole.
        combinedPath = new Path();

        bitmapPaint.setAntiAlias(true);

        erasePaint.setAntiAlias(true);
        // DST_OUT clears destination pixels wherever this paint draws, which cuts the selected
        // region out of the overlay.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        undoStack = new ArrayList<>();

        strokeHistory = new ArrayList<>();
    }

    @Override
    public void onDown(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();

        // lastX and lastY anchor both the movement threshold and the next curve segment in
        // onFling.
        lastX = x;
        lastY = y;

        // Each stroke gets a fresh Path; the previous one stays in completedPaths.
        currentPath = new Path();
        // Set the start point for the new path
        currentPath.moveTo(x, y);
    }

    @Override
    public boolean isDrawing() {
        // True from onDown until onScrollEnd, while a stroke is open.
        return currentPath != null;
    }

    /**
     * Extends the open stroke with a quadratic curve whose control point is the previous point and
     * whose end is the midpoint to the new point. For example, from (100, 100) to (110, 104) the
     * curve ends at (105, 102), which smooths the line. currentPath must already have been set by
     * onDown. The method always returns true, so GestureListener never pans the image while this
     * tool is active.
     */
    @Override
    public boolean onFling(MotionEvent ev, MotionEvent first, float dx, float dy) {
        // In GestureListener's call the second argument is the latest drag event, so x and y are
        // the current finger position.
        float x = first.getX();
        float y = first.getY();
        
        // Ignore too small Movements
        if (Math.abs(x - lastX) < 5 && Math.abs(y - lastY) < 5) {
            // True is returned even when the point is skipped, so the drag still does not move the
            // image. lastX and lastY stay put, so small steps add up until one axis has moved 5
            // pixels or more.
            return true;
        }
        
        // Update to include latest point
        minX = Math.min(minX, x);
        maxX = Math.max(maxX, x);
        minY = Math.min(minY, y);
        maxY = Math.max(maxY, y);

        // Set a curve between the last and current point
        currentPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
        
        // Set the new last position to the current position
        lastX = x;
        lastY = y;
        
        return true;
    }

    /**
     * Ends a stroke. Closing the path joins its last point to its start, so even an open scribble
     * encloses a region for the union.
     */
    @Override
    public void onScrollEnd(MotionEvent ev) {

        // Close the last path
        currentPath.close();

        // Path.op needs API 19. Older devices only append the subpath, so overlapping strokes are
        // not merged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // combinedPath only accumulates; nothing here removes a stroke, so the selected region
            // can only grow.
            combinedPath.op(currentPath, Path.Op.UNION);
        }
        else
        {
            combinedPath.addPath(currentPath);
        }

        // Add to path for rendering and release it
        completedPaths.add(currentPath);
        // strokeHistory grows by one Layer per stroke, and each Layer holds copies of all paths so
        // far, so the third Layer has three paths.
        Layer layer = new Layer();
        // Same list, not a copy. Each path is copied below so the Layer does not share Path
        // objects with later edits.
        List<Path> oldPaths = completedPaths;
        undoStack.clear();

        // Every path is copied again, including those already copied into earlier Layers, so each
        // Layer stands on its own.
        for (Path oldPath : oldPaths) {
            Path newPath = new Path(oldPath);
            layer.paths.add(newPath);
        }

        strokeHistory.add(layer);

        // Null switches draw() to the overlay view.
        currentPath = null;
    }

    @Override
    public boolean isZoomed() {
        return true;
    }

    /**
     * Saves the selection. The source bitmap, drawn through sourceMatrix onto a view-sized canvas,
     * is masked to combinedPath, cropped to the bounding box plus 32 pixels of padding clamped to
     * the view, and written to filepath. Each call creates two ARGB_8888 bitmaps of width by
     * height and recycles them at the end.
     */
    @Override
    public void drawBitmap(Bitmap sourceBitmap, Matrix sourceMatrix, String filepath) {
        // Pad the drawn bounding box, as locals so that the drawn bounds stay for a later save
        float minX = this.minX, minY = this.minY, maxX = this.maxX, maxY = this.maxY;
        float buffer = 32;
        // For example, minX 10 becomes -22 and is then clamped to 0.
        minX -= buffer;
        minY -= buffer;
        maxX += buffer;
        maxY += buffer;

        // Make sure the bounding box stays within the view layer
        minX = Math.max(0, minX);
        // For example, with a width of 1080 a maxX of 1070 becomes 1102 and is then clamped to
        // 1080.
        maxX = Math.min(maxX, width);
        minY = Math.max(0, minY);
        maxY = Math.min(maxY, height);

        Bitmap newCanvasBitmap;
        Canvas newCanvas;

        if (combinedPath != null) {
            // Create a bitmap to use Porter-Duff to draw the combined mask
            Bitmap maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas maskCanvas = new Canvas(maskBitmap);

            // Clear PorterDuffXfermode
            bitmapPaint.setXfermode(null);

            // Fill the mask with white
            maskCanvas.drawColor(Color.WHITE);

            // Draw the source bitmap on the mask bitmap
            maskCanvas.drawBitmap(sourceBitmap, sourceMatrix, bitmapPaint);

            // Set PorterDuffXfermode again for DST_OUT
            bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

            // Draw the combined path on the mask bitmap with DST_OUT to erase pixels
            maskCanvas.drawPath(combinedPath, bitmapPaint);

            // Create a new bitmap to apply the mask
            newCanvasBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            newCanvas = new Canvas(newCanvasBitmap);

            // Clear Xfermode for drawing the source bitmap
            bitmapPaint.setXfermode(null);
            newCanvas.drawBitmap(sourceBitmap, sourceMatrix, bitmapPaint);

            // Apply the mask bitmap over the source with DST_OUT (this removes the underlying source pixels)
            // DST_OUT means "keep the destination only where the source is transparent"
            bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            // This removes the source wherever the mask is opaque, so only pixels inside
            // combinedPath remain.
            newCanvas.drawBitmap(maskBitmap, 0, 0, bitmapPaint);

            // Crop to the bounding box and save
            File file = new File(filepath);
            // The crop size is the clamped box. Width is maxX - minX and height is maxY - minY.
            Bitmap bitmap = BitmapUtils.crop(newCanvasBitmap, maxX - minX, maxY - minY, minX, minY);
            
            BitmapUtils.save(file, bitmap);
            // The source bitmap and the cropped result are not recycled here.
            BitmapUtils.recycle(new Bitmap[]{maskBitmap, newCanvasBitmap});
        }
    }

    /**
     * During a stroke only the live path is drawn. Otherwise every call recycles the previous
     * overlay bitmap, creates a new view-sized one, darkens it and cuts the union out of it before
     * drawing it. The border of combinedPath is drawn in both cases.
     */
    @Override
    public void draw(Canvas canvas) {
        // Only draw während dragging
        if (currentPath != null) {
            canvas.drawPath(currentPath, strokePaint);
        } else {
            // Geschlossene Pfade items
            BitmapUtils.recycle(cachedBitmap);
            cachedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas tempCanvas = new Canvas(cachedBitmap);

            // Black at alpha 180 of 255 darkens everything outside the selection.
            tempCanvas.drawARGB(180, 0, 0, 0); // Overlay

            // Punch hole für den selected region
            tempCanvas.drawPath(combinedPath, erasePaint);
            // Display the cached bitmap
            canvas.drawBitmap(cachedBitmap, 0, 0, null);
        }

        // Always draw the border
        canvas.drawPath(combinedPath, strokePaint);

    }

    /**
     * Snapshot of the completed paths after one stroke.
     */
    class Layer {
        public List<Path> paths;

        public Layer() {
            paths = new ArrayList<>();
        }
    }
}
