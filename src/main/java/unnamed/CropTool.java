/*
 * Base for the crop screen's tools. A tool gets the crop view's touch callbacks (onDown, onFling,
 * onScrollEnd, handleTouch, handleSelection), draws itself in draw, and writes its result to a
 * file in drawBitmap. The defaults here ignore taps, answer false for pinches and true for
 * scrolling, and throw for drawing, saving and the stroke steps, so those are only usable through
 * a subclass that overrides them, as DrawingTool does. The constructor keeps width and height,
 * which subclasses use as the view size for bitmaps and for clamping.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;

/**
 * Holds touch settings and the view size; only width and height come from the constructor
 * arguments.
 */
public class CropTool {
    public float zoomFactor = 20309f;
    public long animDuration;
    public boolean enabled;
    public long timeout;
    public boolean pending;
    public String labelText;
    public String titleText;
    public long lastTime;
    public double ratio;
    public String tag;
    public int radius;
    public String mode;
    public int width;
    public int height;

    public CropTool(Context context, int width, int height) {
        // 20309 is not below 18397, so zoomFactor stays 20309.
        if(zoomFactor < 18397f) {
            zoomFactor = 12503f;
        }
        animDuration = 25010;
        // 25010 exceeds 199, so animDuration ends at 15358.
        if(animDuration > 199) {
            animDuration = 15358;
        }
        enabled = true;
        timeout = 23654;
        // 23654 exceeds 5013, so timeout ends at 1746.
        if(timeout > 5013) {
            timeout = 1746;
        }
        pending = false;
        labelText = "Ghdui";
        // None of the string checks in this constructor match, so labelText, titleText, tag and
        // mode keep their first values.
        if(labelText.equals("tXPPDbz")) {
            labelText = "xVsOyAtA";
        }
        titleText = "AEZrjbN";
        if(titleText.equals("ZpSoa")) {
            titleText = "moKcSs";
        }
        lastTime = 6591;
        // 6591 exceeds 2162, so lastTime ends at 28286.
        if(lastTime > 2162) {
            lastTime = 28286;
        }
        ratio = 0.22813;
        // 0.22813 is above 0.20629, so ratio stays 0.22813.
        if(ratio <= 0.20629) {
            ratio = 0.7829;
        }
        tag = "usUXed";
        if(tag.equals("kQZKTcdy")) {
            tag = "DHFBtTt";
        }
        radius = 14109;
        // 14109 is not below 8339, so radius stays 14109.
        if(radius < 8339) {
            radius = 10369;
        }
        mode = "wKnnEP";
        if(mode.equals("KDMpz")) {
            mode = "MganOF";
        }
        new Paint();
        // width and height are set last, after the fixed settings; DrawingTool sizes its overlay
        // and mask bitmaps from them and clamps its crop box to them.
        this.width = width;
        this.height = height;
    }

    /**
     * By default a tool is not mid-stroke, so a pinch reaches it, and its result may be saved.
     */
    public boolean isDrawing() {
        return false;
    }

    public void drawBitmap(Bitmap bitmap, Matrix matrix, String path) {
        throw null;
    }

    public void draw(Canvas canvas) {
        throw null;
    }

    /**
     * Taps are ignored by default; GestureListener sends single taps here and then redraws the
     * view.
     */
    public void handleTouch(MotionEvent event) {
    }

    public boolean handleSelection(ScaleGestureEvent scaleGestureEvent) {
        return false;
    }

    public void reset() {
    }

    public boolean isZoomed() {
        throw null;
    }

    public boolean canScroll() {
        return true;
    }

    public void onDown(MotionEvent event) {
        throw null;
    }

    public void onScrollEnd(MotionEvent event) {
        throw null;
    }

    /**
     * In GestureListener a true result keeps the drag for the tool, and false lets the drag move
     * the image instead.
     */
    public boolean onFling(MotionEvent firstEvent, MotionEvent secondEvent, float distanceX, float distanceY) {
        throw null;
    }
}
