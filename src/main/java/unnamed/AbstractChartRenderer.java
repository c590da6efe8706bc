/*
 * Shared base for chart renderers. The constructor builds the label text and background paints and
 * turns the dp margin into pixels with the display density. updateAttributes restyles those paints
 * from the chart's line data. drawLabel then paints text into contentRect, which has to be set
 * before each call. The viewport setters pass non-null viewports on to the chart's computator.
 * Both updateAttributes and refresh reset the animator that isAnimating queries.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import lecho.lib.hellocharts.model.Viewport;

/** Base class for Renderers. **/
public abstract class AbstractChartRenderer implements ChartRenderer {
    public int marginDp = 4;
    public int marginPx;
    public float density;
    public float scaledDensity;
    public RectF contentRect;
    public ChartComputator chartComputator;
    public ChartAnimator animator;
    public ChartView chart;
    public Paint.FontMetricsInt fontMetrics;
    public Paint textPaint;
    public Paint backgroundPaint;
    public boolean backgroundEnabled;
    public boolean backgroundColorEnabled;
    public boolean enabled = true;
    public char[] labelBuffer;
    public int contentMargin;

    public AbstractChartRenderer(Context context, ChartView chart) {
        textPaint = new Paint();
        backgroundPaint = new Paint();
        contentRect = new RectF();
        fontMetrics = new Paint.FontMetricsInt();
        animator = new ChartAnimator();
        labelBuffer = new char[64];
        density = context.getResources().getDisplayMetrics().density;
        scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        this.chart = chart;
        this.chartComputator = chart.getChartComputator();
        // marginPx depends on the density read above, so that read must come first; contentMargin
        // starts out equal to it.
        marginPx = ChartUtils.dpToPx(density, marginDp);
        contentMargin = marginPx;

        // Create paint for labels
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textPaint.setColor(Color.WHITE);

        // Create paint for label text background.
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void updateAttributes() {
        ChartData data = chart.getChartData();

        // The chart data must be a LineChartData because it is cast here; a null typeface keeps
        // the paint's current one, which at first is the default bold face.
        Typeface typeface = ((LineChartData) chart.getChartData()).typeface;
        if (null != typeface) {
            textPaint.setTypeface(typeface);
        }
        LineChartData labelData = (LineChartData) data;
        textPaint.setColor(labelData.labelTextColor);
        // The size is given in sp and converted with scaledDensity, and the font metrics on the
        // next line must be read after it so they match the new size.
        textPaint.setTextSize(ChartUtils.spToPx(scaledDensity, labelData.labelTextSize));
        textPaint.getFontMetricsInt(fontMetrics);
        backgroundEnabled = labelData.labelBackgroundEnabled;
        backgroundColorEnabled = labelData.labelBackgroundColorEnabled;
        // drawLabel may overwrite this color with a per-label color, and this line restores the
        // data's color on the next update.
        backgroundPaint.setColor(labelData.labelBackgroundColor);
        animator.reset();
    }

    public boolean isAnimating() {
        return animator.isRunning();
    }

    public void drawLabel(Canvas canvas, char[] labelBuffer, int labelOffset, int labelLength, int labelColor) {
        float left;
        float bottom;
        // Text sits on contentRect's bottom-left; with a background the rect is filled and the
        // text is inset by marginPx, so left 10, bottom 50 and margin 8 draw it at (18, 42).
        if (backgroundEnabled) {
            if (backgroundColorEnabled) {
                backgroundPaint.setColor(labelColor);
            }
            canvas.drawRect(contentRect, backgroundPaint);
            left = contentRect.left + marginPx;
            bottom = contentRect.bottom - marginPx;
        } else {
            left = contentRect.left;
            bottom = contentRect.bottom;
        }
        canvas.drawText(labelBuffer, labelOffset, labelLength, left, bottom, textPaint);
    }

    public void setCurrentViewport(Viewport viewport) {
        // A null viewport is ignored and the computator keeps its current one.
        if (null != viewport) {
            chartComputator.setCurrentViewport(viewport);
        }
    }

    public void setMaximumViewport(Viewport viewport) {
        if (null != viewport) {
            chartComputator.setMaximumViewport(viewport);
        }

    }

    @Override
    public void refresh() {
        animator.reset();
    }
}
