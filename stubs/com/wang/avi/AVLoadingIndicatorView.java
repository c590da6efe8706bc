// Stand-in for AVLoadingIndicatorView, which no registry serves: a small view that draws a
// turning arc while visible; smoothToShow and smoothToHide switch its visibility.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float angle;

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Always white here: the indicator name and color attributes that the library reads are
        // ignored.
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void smoothToShow() {
        // Shown at once with no fade, unlike the library, which animates it in and out.
        setVisibility(VISIBLE);
    }

    public void smoothToHide() {
        setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        paint.setStrokeWidth(stroke);
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        canvas.drawArc(oval, angle, 270, false, paint);
        angle = (angle + 10) % 360;
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
