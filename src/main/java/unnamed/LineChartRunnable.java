package unnamed;

import android.view.View;

import com.db.williamchart.data.Paddings;
import com.db.williamchart.data.configuration.LineChartConfiguration;
import com.db.williamchart.extensions.IntExtKt;
import com.db.williamchart.view.LineChartView;

public final class LineChartRunnable implements Runnable {
    public final View afterMeasuredView;
    public final LineChartView chartView;

    public LineChartRunnable(View afterMeasuredView, LineChartView chartView) {
        this.afterMeasuredView = afterMeasuredView;
        this.chartView = chartView;
    }

    /**
     * Meant to run after layout, because measured width and height are zero before measurement.
     */
    @Override
    public final void run() {
        // A points drawable resource of -1 means there is none, so width and height are passed as
        // -1. Otherwise the drawable is fetched twice, once for its intrinsic width and once for
        // its height. Clicks reach 24 dp around a point, as in williamchart's own LineChartView.
        LineChartConfiguration configuration = new LineChartConfiguration(this.chartView.getMeasuredWidth(), this.chartView.getMeasuredHeight(), new Paddings(this.chartView.getPaddingLeft(), this.chartView.getPaddingTop(), this.chartView.getPaddingRight(), this.chartView.getPaddingBottom()), this.chartView.getAxis(), this.chartView.getLabelsSize(), this.chartView.getScale(), this.chartView.getLabelsFormatter(), this.chartView.getLineThickness(), this.chartView.getPointsDrawableRes() == -1 ? -1 : BitmapUtils.getDrawable((View)this.chartView, this.chartView.getPointsDrawableRes()).getIntrinsicWidth(), this.chartView.getPointsDrawableRes() == -1 ? -1 : BitmapUtils.getDrawable((View)this.chartView, this.chartView.getPointsDrawableRes()).getIntrinsicHeight(), this.chartView.getFillColor(), this.chartView.getGradientFillColors(), IntExtKt.toPx(24));
        ChartRendererAccess.of(this.chartView).preDraw(configuration);
    }
}
