/*
 * Wraps a single Paint, centred for text, and uses it both to measure text and to apply text
 * drawing settings. Every method writes a size, and some write a typeface, into that same Paint,
 * so each call leaves state the next one sees. Measurement uses the helper's typeface field, while
 * configurePaint$default sets the Paint's typeface directly.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TextPaintHelper {
    @NotNull
    public final Paint paint;
    @Nullable
    public Typeface typeface;

    public TextPaintHelper(Paint paint, Typeface typeface, int defaultsMask) {
        // Bit 1 of defaultsMask replaces the passed paint with a new Paint.
        if ((defaultsMask & 1) != 0) {
            paint = new Paint();
        }
        if (paint == null) {
            Intrinsics.checkNotNullParameter(paint, "paint");
            throw null;
        }
        this.paint = paint;
        this.typeface = typeface;
        // Centre alignment means the x coordinate given when drawing marks the middle of the text.
        this.paint.setTextAlign(Paint.Align.CENTER);
    }

    public final float measureTextWidth(@NotNull String text, float textSize) {
        if (text == null) {
            Intrinsics.checkNotNullParameter(text, "text");
            throw null;
        }
        this.paint.setTypeface(this.typeface);
        this.paint.setTextSize(textSize);
        return this.paint.measureText(text);
    }

    public final float getAscent(float textSize) {
        this.paint.setTextSize(textSize);
        return this.paint.ascent();
    }

    public final float getTextHeight(float textSize) {
        this.paint.setTextSize(textSize);
        // ascent is negative above the baseline, so an ascent of -11 and a descent of 3 give a
        // height of 14.
        return this.paint.descent() - this.paint.ascent();
    }

    public static Paint configurePaint$default(TextPaintHelper helper, float textSize,
                                               int color, Paint.Style style, float strokeWidth, Shader shader, Typeface typeface, int defaultsMask) {
        // Each mask bit restores one default; mask 5 (bits 1 and 4) gives size 15 and FILL, while
        // the other arguments are used as passed.
        if ((defaultsMask & 1) != 0) {
            textSize = 15.0F;
        }

        if ((defaultsMask & 2) != 0) {
            color = Color.BLACK;
        }

        if ((defaultsMask & 4) != 0) {
            style = Paint.Style.FILL;
        }

        if ((defaultsMask & 8) != 0) {
            strokeWidth = 4.0F;
        }

        if ((defaultsMask & 16) != 0) {
            shader = null;
        }

        if ((defaultsMask & 32) != 0) {
            typeface = null;
        }
        if (style == null) {
            Intrinsics.checkNotNullParameter(style, "style");
            throw null;
        }
        helper.paint.setTextSize(textSize);
        helper.paint.setColor(color);
        helper.paint.setStyle(style);
        helper.paint.setStrokeWidth(strokeWidth);
        helper.paint.setShader(shader);
        helper.paint.setTypeface(typeface);
        return helper.paint;
    }
}
