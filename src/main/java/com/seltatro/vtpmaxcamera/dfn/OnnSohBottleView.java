/*
 * A custom view that fills its whole area with one rectangle painted by a layered bitmap shader.
 * The foreground is scaled to cover the view and centred, then XOR-combined with a background
 * stretched to the view, and an overlay stretched the same way is drawn on top. setBitmaps and
 * setForeground store bitmaps and call rebuildShader, which builds nothing until all three bitmaps
 * exist and which onMeasure calls again once a size is known. Each constructor also stores a set
 * of numeric and text settings through setters that replace out-of-range values with fixed ones;
 * the drawing code here reads none of them.
 */
package com.seltatro.vtpmaxcamera.dfn;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.Nullable;

public class OnnSohBottleView extends View {
    public boolean active = false;
    public double alphaRatio = 0;
    public boolean antiAlias;
    public Bitmap backgroundBitmap;
    public long baseTime = 0;
    public long cycleLength = 0;
    public boolean clipEnabled = false;
    public long durationMs = 0;
    public Bitmap foregroundBitmap;
    public short index = 0;
    public boolean invertMask;
    public String label;
    public int limit;
    public float maxRadius;
    public DisplayMetrics metrics;
    public long minInterval;
    public int minOffset;
    /**
     * Set by the first onMeasure; onDraw paints nothing before then.
     */
    public boolean measured;
    public short opacity;
    public Bitmap overlayBitmap;
    public Paint paint;
    public double scaleFactor = 0;
    public long startDelay = 0;
    public long threshold;
    /**
     * Target size for the shader matrices, set in onMeasure from the display width rather than
     * from the measure specs.
     */
    public int viewWidth;
    public int viewHeight;

    public OnnSohBottleView(Context context) {
        super(context);

        // Each setter may replace the value passed in. For example, 0.5385 is at most 0.8004, so
        // scaleFactor ends up 0.15038, and 24593 is above 281, so startDelay becomes 1102.
        this.setScaleFactor(0.5385);
        this.setStartDelay(24593L);
        this.setMinOffset(11448);
        this.setCycleLength(29834L);
        this.setAlphaRatio(0.12669);
        this.setAntiAlias(true);
        this.setBaseTime(15840L);
        this.setLabel("BcKbh");
        this.setInvertMask(true);
        this.setOpacity((short) 19163);
        this.setLimit(29726);
        this.setClipEnabled(false);
        this.setMinInterval(25129L);
        this.setDurationMs(7930L);
        this.setActive(true);
        this.setIndex((short) 29156);
        this.setThreshold(28132L);
        this.setMaxRadius(13812.0f);
        // The paint is created after the setters run, and no shader is attached until
        // rebuildShader succeeds. If the view is measured before all three bitmaps are set, onDraw
        // fills it with this plain white.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        metrics = getResources().getDisplayMetrics();
        // Makes the nested ComposeShader and its XOR blend draw through a software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        paint.setColor(Color.WHITE);
    }

    public OnnSohBottleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.setScaleFactor(0.5385);
        this.setStartDelay(24593L);
        this.setMinOffset(11448);
        this.setCycleLength(29834L);
        this.setAlphaRatio(0.12669);
        this.setAntiAlias(true);
        this.setBaseTime(15840L);
        this.setLabel("BcKbh");
        this.setInvertMask(true);
        this.setOpacity((short) 19163);
        this.setLimit(29726);
        this.setClipEnabled(false);
        this.setMinInterval(25129L);
        this.setDurationMs(7930L);
        this.setActive(true);
        this.setIndex((short) 29156);
        this.setThreshold(28132L);
        this.setMaxRadius(13812.0f);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        metrics = getResources().getDisplayMetrics();
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        paint.setColor(Color.WHITE);
    }

    public OnnSohBottleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.setScaleFactor(0.5385);
        this.setStartDelay(24593L);
        this.setMinOffset(11448);
        this.setCycleLength(29834L);
        this.setAlphaRatio(0.12669);
        this.setAntiAlias(true);
        this.setBaseTime(15840L);
        this.setLabel("BcKbh");
        this.setInvertMask(true);
        this.setOpacity((short) 19163);
        this.setLimit(29726);
        this.setClipEnabled(false);
        this.setMinInterval(25129L);
        this.setDurationMs(7930L);
        this.setActive(true);
        this.setIndex((short) 29156);
        this.setThreshold(28132L);
        this.setMaxRadius(13812.0f);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        metrics = getResources().getDisplayMetrics();
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        paint.setColor(Color.WHITE);
    }

    /**
     * Only the foreground arrives through setForeground, so the shader appears only after both
     * this and setForeground have been called, in either order.
     */
    public final void setBitmaps(Bitmap backgroundBitmap, Bitmap overlayBitmap) {
        this.backgroundBitmap = backgroundBitmap;
        this.overlayBitmap = overlayBitmap;
        rebuildShader();
    }

    /**
     * Stretches each axis on its own, so the aspect ratio is not kept. For example, a 540x960
     * bitmap in a 1080x1080 view scales by 2.0 horizontally and 1.125 vertically.
     */
    public final Matrix createScaleMatrix(int width, int height) {
        Matrix matrix = new Matrix();
        matrix.setScale((viewWidth * 1.0f) / width, (viewHeight * 1.0f) / height);
        return matrix;
    }

    /**
     * Returns without change while any of the three bitmaps is null. The matrices use the size at
     * call time, so onMeasure calls this again once the size is known.
     */
    public final void rebuildShader() {
        if (overlayBitmap == null || backgroundBitmap == null || foregroundBitmap == null) {
            return;
        }

        BitmapShader backgroundShader = new BitmapShader(backgroundBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Resize background to fit the size of the view
        backgroundShader.setLocalMatrix(createScaleMatrix(backgroundBitmap.getWidth(), backgroundBitmap.getHeight()));

        BitmapShader foregroundShader = new BitmapShader(foregroundBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        int imageWidth = foregroundBitmap.getWidth();
        int imageHeight = foregroundBitmap.getHeight();
        Matrix localMat = new Matrix();
        float imageRatio;
        float dx;
        float dy = 0.0f;
        // Resize foreground to maximize coverage while keeping ratio
        // Make image at center of the view
        if (imageWidth * viewHeight > viewWidth * imageHeight) {
            imageRatio = viewHeight / (float) imageHeight;
            dx = (viewWidth - imageWidth * imageRatio) * 0.5f;
        } else {
            imageRatio = (float) viewWidth / imageWidth;
            dy = (viewHeight - imageHeight * imageRatio) * 0.5f;
            dx = 0.0f;
        }
        localMat.setScale(imageRatio, imageRatio);
        // The offset is rounded to whole pixels after scaling, so the translation is in view
        // pixels, not bitmap pixels.
        localMat.postTranslate(Math.round(dx), Math.round(dy));
        foregroundShader.setLocalMatrix(localMat);

        BitmapShader overlayShader = new BitmapShader(overlayBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Resize overlay to fit the size of the view
        overlayShader.setLocalMatrix(createScaleMatrix(overlayBitmap.getWidth(), overlayBitmap.getHeight()));

        // Combine foreground and background with XOR, then draw the overlay on top
        ComposeShader comboShader = new ComposeShader(foregroundShader, backgroundShader, PorterDuff.Mode.XOR);
        // XOR leaves a pixel where only one of foreground and background is opaque and clears it
        // where both are. SRC_OVER then places the overlay, as the source, over that result.
        ComposeShader finalShader = new ComposeShader(comboShader, overlayShader, PorterDuff.Mode.SRC_OVER);
        paint.setShader(finalShader);

        // Force redraw
        postInvalidate();
    }

    /**
     * Replacing the foreground rebuilds all three shaders, not just this one.
     */
    public final void setForeground(Bitmap bitmap) {
        foregroundBitmap = bitmap;
        rebuildShader();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The rectangle uses the view's real size. Outside the viewWidth x viewHeight area, the
        // CLAMP tile mode repeats the bitmaps' edge pixels.
        if (measured)
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        measured = true;
        // With a display 1080 pixels wide, the shaders are sized to 1080x1080 whatever size the
        // measure specs give the view.
        viewWidth = metrics.widthPixels;
        viewHeight = viewWidth;
        // This rebuilds on every measure pass, so the shaders follow display width changes.
        rebuildShader();
    }

    public void setActive(boolean active) {
        this.active = active;
        if (this.active) {
        }
    }

    /**
     * The constructor's 0.12669 is at most 0.19241, so 0.14445 is stored. Larger values are kept.
     */
    public void setAlphaRatio(double alphaRatio) {
        this.alphaRatio = alphaRatio;
        if (this.alphaRatio <= 0.19241) {
            this.alphaRatio = 0.14445;
        }
    }

    public void setAntiAlias(boolean antiAlias) {
        this.antiAlias = antiAlias;
        if (this.antiAlias) {
        }
    }

    public void setBaseTime(long baseTime) {
        this.baseTime = baseTime;
        // 15840 from the constructor is kept. Anything below 10233 becomes 1389.
        if (this.baseTime < 10233L) {
            this.baseTime = 1389L;
        }
    }

    public void setClipEnabled(boolean clipEnabled) {
        this.clipEnabled = clipEnabled;
        if (this.clipEnabled) {
        }
    }

    public void setCycleLength(long cycleLength) {
        this.cycleLength = cycleLength;
        // The constructor's 29834 exceeds 13958, so 21754 is stored.
        if (this.cycleLength > 13958L) {
            this.cycleLength = 21754L;
        }
    }

    public void setDurationMs(long durationMs) {
        this.durationMs = durationMs;
        // 7930 is kept. Only values above 16393 are replaced, with 9382.
        if (this.durationMs > 16393L) {
            this.durationMs = 9382L;
        }
    }

    public void setIndex(short s) {
        this.index = s;
        // The constructor's 29156 exceeds 10184, so index becomes 17687.
        if (this.index > 10184) {
            this.index = 17687;
        }
    }

    public void setInvertMask(boolean invertMask) {
        this.invertMask = invertMask;
        if (this.invertMask) {
        }
    }

    public void setLabel(String label) {
        this.label = label;
        // Only this exact string is swapped. Any other label, including the constructor's, is
        // stored as given.
        if (this.label.equals("cMJPTzS")) {
            this.label = "JjPPe";
        }
    }

    public void setLimit(int limit) {
        this.limit = limit;
        // 29726 is kept. Any value below 26693 becomes 931, so smaller inputs end up even smaller.
        if (this.limit < 26693) {
            this.limit = 931;
        }
    }

    public void setMaxRadius(float maxRadius) {
        this.maxRadius = maxRadius;
        // 13812.0 is kept. Values above 27248.0 become 13951.0.
        if (this.maxRadius > 27248.0f) {
            this.maxRadius = 13951.0f;
        }
    }

    public void setMinInterval(long minInterval) {
        this.minInterval = minInterval;
        // 25129 is kept. Values below 211 become 7761.
        if (this.minInterval < 211L) {
            this.minInterval = 7761L;
        }
    }

    public void setMinOffset(int minOffset) {
        this.minOffset = minOffset;
        // The constructor's 11448 is below 16425, so 20523 is stored.
        if (this.minOffset < 16425) {
            this.minOffset = 20523;
        }
    }

    public void setOpacity(short s) {
        this.opacity = s;
        // The constructor's 19163 exceeds 811, so 16715 is stored.
        if (this.opacity > 811) {
            this.opacity = 16715;
        }
    }

    public void setScaleFactor(double scaleFactor) {
        this.scaleFactor = scaleFactor;
        if (this.scaleFactor <= 0.8004) {
            this.scaleFactor = 0.15038;
        }
    }

    public void setStartDelay(long startDelay) {
        this.startDelay = startDelay;
        if (this.startDelay > 281L) {
            this.startDelay = 1102L;
        }
    }

    public void setThreshold(long threshold) {
        this.threshold = threshold;
        // 28132 is kept. Values below 24481 become 4245.
        if (this.threshold < 24481L) {
            this.threshold = 4245L;
        }
    }
}
