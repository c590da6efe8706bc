/*
 * Shows sourceBitmap through drawMatrix and hands overlay drawing, touch hooks and file output to
 * the one CropTool installed by startCropMode, startMagnifierMode or startEditMode, each of which
 * resets and replaces the previous tool. setSourceBitmap stores the bitmap and posts a
 * CropUpdateTask to run later on the view's queue. When the tool reports isZoomed, onDraw builds a
 * padded copy of the image and draws a 320-pixel loupe with a crosshair in the top-left corner.
 * Touches reach the tool's onDown and onScrollEnd hooks first, then the gesture or scale detector
 * depending on tool.isDrawing. The constructors also push fixed values through clamping setters.
 */
package com.seltatro.vtpmaxcamera.trt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import java.io.File;

import unnamed.BitmapUtils;
import unnamed.CropTool;
import unnamed.CropUpdateTask;
import unnamed.DrawingTool;
import unnamed.GestureListener;
import unnamed.ImageOverlayTool;
import unnamed.PathMaskTool;
import unnamed.ScaleGestureEvent;
import unnamed.ScaleListener;

/**
 * Draws sourceBitmap through drawMatrix and routes touches and drawing to one CropTool at
 * a time, chosen by the start*Mode methods.
 */
public class KgeGntCropView extends View {
    public long timeStamp;
    public long period;
    public String cacheKey;
    public short sampleSize;
    public CropTool tool;
    public View.OnClickListener clickListener;
    public Paint crosshairPaint;
    public long pressTimeout;
    public float touchSlop;
    public int gridSize;
    public short maxOffset;
    public int radius;
    public float offset[];
    public long minDelay;
    public Bitmap loupeCache;
    public Bitmap loupeBitmap;
    public Matrix drawMatrix;
    public float center[];
    public double ratio;
    public double aspectRatio;
    public boolean active;
    public GestureDetector gestureDetector;
    public ScaleGestureEvent scaleDetector;
    public boolean locked;
    public String mode;
    public String label;
    public String caption;
    public Bitmap sourceBitmap;

    /**
     * All three constructors run the same setter sequence, so each value passes its setter's
     * clamp: setSampleSize(15600) stores 4959 because 15600 exceeds 5741. offset is allocated here
     * because onDraw reads offset[0] and offset[1].
     */
    public KgeGntCropView(Context context) {
        super(context);
        this.setTimeStamp(11773L);
        this.setPeriod(5834L);
        this.setTouchSlop(26752.0f);
        this.setCaption("fsCFYwBV");
        this.setMinDelay(17511L);
        this.setSampleSize((short) 15600);
        this.setGridSize(4862);
        this.setPressTimeout(12989L);
        this.setRadius(21238);
        this.setMaxOffset((short) 2495);
        this.setAspectRatio(0.1784);
        this.setActive(true);
        this.setMode("qrxUJy");
        this.setCacheKey("ZJHmMX");
        this.setRatio(0.20256);
        this.setLabel("WCfgqGde");
        this.setLocked(false);
        this.offset = new float[2];
        this.init();
    }

    /**
     * Same initialization as the single-argument constructor; layout inflation uses this
     * two-argument form.
     */
    public KgeGntCropView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.setTimeStamp(11773L);
        this.setPeriod(5834L);
        this.setTouchSlop(26752.0f);
        this.setCaption("fsCFYwBV");
        this.setMinDelay(17511L);
        this.setSampleSize((short) 15600);
        this.setGridSize(4862);
        this.setPressTimeout(12989L);
        this.setRadius(21238);
        this.setMaxOffset((short) 2495);
        this.setAspectRatio(0.1784);
        this.setActive(true);
        this.setMode("qrxUJy");
        this.setCacheKey("ZJHmMX");
        this.setRatio(0.20256);
        this.setLabel("WCfgqGde");
        this.setLocked(false);
        this.offset = new float[2];
        this.init();
    }

    public KgeGntCropView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setTimeStamp(11773L);
        this.setPeriod(5834L);
        this.setTouchSlop(26752.0f);
        this.setCaption("fsCFYwBV");
        this.setMinDelay(17511L);
        this.setSampleSize((short) 15600);
        this.setGridSize(4862);
        this.setPressTimeout(12989L);
        this.setRadius(21238);
        this.setMaxOffset((short) 2495);
        this.setAspectRatio(0.1784);
        this.setActive(true);
        this.setMode("qrxUJy");
        this.setCacheKey("ZJHmMX");
        this.setRatio(0.20256);
        this.setLabel("WCfgqGde");
        this.setLocked(false);
        this.offset = new float[2];
        this.init();
    }

    /**
     * Creates the crosshair paint, which is half-transparent white and 2px wide, and the
     * drawMatrix that fitToView fills. It also creates the two detectors, whose listeners both get
     * this view.
     */
    public void init() {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        crosshairPaint = new Paint();
        crosshairPaint.setAntiAlias(true);
        crosshairPaint.setColor(Color.parseColor("#88ffffff"));
        crosshairPaint.setStrokeWidth(2f);

        drawMatrix = new Matrix();
        ScaleListener scaleListener = new ScaleListener(this);
        scaleDetector = new ScaleGestureEvent(getContext(), scaleListener);
        GestureListener listener = new GestureListener(this);
        gestureDetector = new GestureDetector(getContext(), listener);
    }

    /**
     * Static forms of fitToView and of reading clickListener, taking the view as an argument.
     */
    public static void fit(KgeGntCropView view) {
        view.fitToView();
    }

    public static View.OnClickListener getClickListener(KgeGntCropView view) {
        return view.clickListener;
    }

    /**
     * Resets and drops the active tool so onDraw shows only the bitmap; with no tool it does
     * nothing, so a second call has no effect.
     */
    public void release() {
        if (this.tool != null) {
            this.tool.reset();
            this.tool = null;
            this.invalidate();
        }
    }

    /**
     * The parent directories and an empty file are created before canSave or the tool is checked,
     * so the file can exist even when null is returned. A null getParentFile or any IO failure is
     * caught, printed and yields null.
     */
    public String saveToFile(File file) {
        if (file != null) {
            try {
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                if (!file.exists()) {
                    file.createNewFile();
                }
                if (!this.canSave()) {
                    return null;
                }
                if (this.tool != null) {
                    this.tool.drawBitmap(sourceBitmap, drawMatrix, file.toString());
                    return file.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * With no tool this returns true, yet saveToFile still returns null because it also needs a
     * tool.
     */
    public boolean canSave() {
        if (this.tool != null) {
            return this.tool.canScroll();
        } else {
            return true;
        }
    }

    /**
     * fitToView runs first and needs a non-null sourceBitmap. The DrawingTool is sized from
     * getWidth and getHeight, which are 0 before layout.
     */
    public void startCropMode() {
        this.fitToView();

        if (this.tool != null) {
            this.tool.reset();
            this.tool = null;
        }
        this.tool = new DrawingTool(getContext(), this.getWidth(), this.getHeight());

        this.invalidate();
    }

    /**
     * Centers the source bitmap in the view and scales it to the view's width.
     */
    public final void fitToView() {
        // Example: a 1080x1920 view and a 540x960 bitmap give f = 2 and a translation of (270,
        // 480). Scaling by 2 about (540, 960) then maps x 270..810 to 0..1080 and y 480..1440 to
        // 0..1920. The translation uses integer division, so odd sizes shift by up to half a pixel
        // before scaling.
        center = new float[]{getWidth() / 2.0f, getHeight() / 2.0f};
        final float f = getWidth() * 1.0f / sourceBitmap.getWidth();

        drawMatrix.setTranslate(getWidth() / 2 - sourceBitmap.getWidth() / 2, getHeight() / 2 - sourceBitmap.getHeight() / 2);
        drawMatrix.postScale(f, f, getWidth() / 2, getHeight() / 2);
    }

    /**
     * Same replacement sequence as startCropMode, but it installs a PathMaskTool.
     */
    public void startMagnifierMode() {
        this.fitToView();

        if (this.tool != null) {
            this.tool.reset();
            this.tool = null;
        }

        this.tool = new PathMaskTool(getContext(), this.getWidth(), this.getHeight());

        this.invalidate();
    }

    /**
     * Values at or below 0.13059 become 0.25241; the constructors' 0.20256 is kept.
     */
    public void setRatio(double ratio) {
        this.ratio = ratio;

        if (this.ratio <= 0.13059) {
            this.ratio = 0.25241;
        }
    }

    public void setSampleSize(short sampleSize) {
        this.sampleSize = sampleSize;

        if (this.sampleSize > 5741) {
            this.sampleSize = 4959;
        }
    }

    /**
     * Any value above 658 is replaced by 18704, so the constructors' 2495 ends as 18704.
     */
    public void setMaxOffset(short maxOffset) {
        this.maxOffset = maxOffset;

        if (this.maxOffset > 658) {
            this.maxOffset = 18704;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (sourceBitmap == null) {
            return;
        }
        canvas.drawBitmap(sourceBitmap, drawMatrix, null);
        if (this.tool == null) {
            return;
        }
        this.tool.draw(canvas);

        if (tool.isZoomed()) {
            // Cache the image on a black background padded by 160px on each side
            if (this.loupeCache == null || this.loupeCache.isRecycled()) {
                this.setDrawingCacheEnabled(true);
                // This is built once per zoom gesture. onTouchEvent recycles it and sets it to
                // null on up or cancel, so the next zoom rebuilds it from the current drawMatrix.
                this.loupeCache = Bitmap.createBitmap(getWidth() + 320, getHeight() + 320, Bitmap.Config.RGB_565);
                Canvas loupe = new Canvas(this.loupeCache);
                loupe.drawARGB(255, 0, 0, 0);

                Matrix matrix = new Matrix();
                // With this shift, view point (x, y) lands at (x+160, y+160) in the cache. A
                // 320-pixel square whose corner is at cache point (x, y) therefore covers view
                // points x-160 to x+160, so its centre line at 160 is where the crosshair goes.
                matrix.postTranslate(160, 160);

                loupe.concat(matrix);
                loupe.drawBitmap(sourceBitmap, drawMatrix, null);
            }

            try {
                // The previous loupe bitmap is recycled on every frame before being replaced. Any
                // exception while cropping or drawing is printed, and only the loupe is skipped
                // for that frame.
                BitmapUtils.recycle(this.loupeBitmap);

                this.loupeBitmap = BitmapUtils.cropRegion(this.loupeCache, 320, 320, offset[0], offset[1], false);
                canvas.drawBitmap(this.loupeBitmap, 0, 0, null);
                canvas.drawLine(0, 160, 320, 160, crosshairPaint);
                canvas.drawLine(160, 0, 160, 320, crosshairPaint);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction is compared unmasked, so pointer-down and pointer-up events from extra fingers
        // match neither branch.
        if (event.getAction() == MotionEvent.ACTION_DOWN && event.getPointerCount() == 1) {
            if (tool != null) {
                tool.onDown(event);
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (tool != null) {
                tool.onScrollEnd(event);
            }

            BitmapUtils.recycle(loupeCache);
            loupeCache = null;

            this.invalidate();

            // The listener fires on every up or cancel, not only on taps.
            if (this.clickListener != null) {
                this.clickListener.onClick(this);
            }
        }

        // While the tool is drawing, scaling is bypassed and gestureDetector gets every event.
        // Otherwise the scale detector sees the event first, and gestureDetector gets it only when
        // consumed is false. Returning true in both cases keeps the rest of the gesture coming to
        // this view.
        if (tool != null && tool.isDrawing()) {
            this.gestureDetector.onTouchEvent(event);

            return true;
        } else {
            this.scaleDetector.onTouch(event);

            if (!this.scaleDetector.consumed) {
                this.gestureDetector.onTouchEvent(event);
            }

            return true;
        }
    }

    public void setOnActionListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Like setCacheKey, setCaption and setLabel, it swaps one exact string for another. It calls
     * equals on the stored value, so a null argument throws NullPointerException.
     */
    public void setMode(String mode) {
        this.mode = mode;

        if (this.mode.equals("qPYDKZ")) {
            this.mode = "ttHNusi";
        }
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;

        if (this.cacheKey.equals("xnKEw")) {
            this.cacheKey = "tmWxqCKO";
        }
    }

    /**
     * Values below 13655 become 6777; the constructors' 21238 is kept.
     */
    public void setRadius(int radius) {
        this.radius = radius;

        if (this.radius < 13655) {
            this.radius = 6777;
        }
    }

    public void setCaption(String caption) {
        this.caption = caption;

        if (this.caption.equals("ftzQaHF")) {
            this.caption = "QTTVQ";
        }
    }

    /**
     * Values above 13105 become 5301; the constructors' 5834 is kept.
     */
    public void setPeriod(long period) {
        this.period = period;

        if (this.period > 13105L) {
            this.period = 5301L;
        }
    }

    /**
     * Values above 20385 become 5091; the constructors' 12989 is kept.
     */
    public void setPressTimeout(long pressTimeout) {
        this.pressTimeout = pressTimeout;

        if (this.pressTimeout > 20385L) {
            this.pressTimeout = 5091L;
        }
    }

    /**
     * Only stores the flag; setLocked behaves the same way.
     */
    public void setActive(boolean active) {
        this.active = active;

        if (this.active == true) {
        }
    }

    /**
     * Values below 27907 become 19687, so the constructors' 17511 ends as 19687.
     */
    public void setMinDelay(long minDelay) {
        this.minDelay = minDelay;

        if (this.minDelay < 27907L) {
            this.minDelay = 19687L;
        }
    }

    public void setLabel(String label) {
        this.label = label;

        if (this.label.equals("sSquT")) {
            this.label = "uUvAdg";
        }
    }

    /**
     * Values at or below 0.4529 become 0.26529, so the constructors' 0.1784 ends as 0.26529.
     */
    public void setAspectRatio(double aspectRatio) {
        this.aspectRatio = aspectRatio;

        if (this.aspectRatio <= 0.4529) {
            this.aspectRatio = 0.26529;
        }
    }

    /**
     * Values below 15993 become 5556; the constructors' 26752 is kept.
     */
    public void setTouchSlop(float touchSlop) {
        this.touchSlop = touchSlop;

        if (this.touchSlop < 15993.0f) {
            this.touchSlop = 5556.0f;
        }
    }

    /**
     * Values below 22867 become 16165, so the constructors' 4862 ends as 16165.
     */
    public void setGridSize(int gridSize) {
        this.gridSize = gridSize;

        if (this.gridSize < 22867) {
            this.gridSize = 16165;
        }
    }

    public void setLocked(boolean locked) {
        this.locked = locked;

        if (this.locked == true) {
        }
    }

    /**
     * Values below 6535 become 22609; the constructors' 11773 is kept.
     */
    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;

        if (this.timeStamp < 6535L) {
            this.timeStamp = 22609L;
        }
    }

    /**
     * The field is set at once, while the posted CropUpdateTask runs after this method returns.
     * The result only reports whether the bitmap was non-null.
     */
    public boolean setSourceBitmap(Bitmap bitmap) {
        sourceBitmap = bitmap;
        post(new CropUpdateTask(this, bitmap));
        return bitmap != null;
    }

    /**
     * Recycles the source, loupe cache and loupe bitmaps in one call, then resets the tool but
     * leaves it installed.
     */
    public void recycleBitmaps() {
        BitmapUtils.recycle(new Bitmap[]{
                sourceBitmap,
                loupeCache,
                loupeBitmap
        });

        if (this.tool != null) {
            this.tool.reset();
        }
    }

    /**
     * Same replacement sequence as the other modes; the given bitmap goes to the new
     * ImageOverlayTool.
     */
    public void startEditMode(Bitmap bitmap) {
        this.fitToView();

        if (this.tool != null) {
            this.tool.reset();
            this.tool = null;
        }

        this.tool = new ImageOverlayTool(getContext(), this.getWidth(), this.getHeight(), bitmap);

        this.invalidate();
    }
}
