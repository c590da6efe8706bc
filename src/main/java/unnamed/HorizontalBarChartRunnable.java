package unnamed;

import android.view.View;

import com.db.williamchart.view.HorizontalBarChartView;

public final class HorizontalBarChartRunnable implements Runnable {
    public final View afterMeasuredView;
    public final HorizontalBarChartView chartView;

    public HorizontalBarChartRunnable(View afterMeasuredView, HorizontalBarChartView chartView) {
        this.afterMeasuredView = afterMeasuredView;
        this.chartView = chartView;
    }

    /**
     * Meant to run after layout, because measured width and height are zero before measurement.
     */
    @Override
    public final void run() {
        View view = this.afterMeasuredView;
        // Takes a snapshot of size, float paddings, axis, label size and bar background color for
        // the renderer.
        BarChartConfiguration configuration = new BarChartConfiguration(this.chartView.getMeasuredWidth(), this.chartView.getMeasuredHeight(), new Paddings((float)this.chartView.getPaddingLeft(), (float)this.chartView.getPaddingTop(), (float)this.chartView.getPaddingRight(), (float)this.chartView.getPaddingBottom()), this.chartView.getAxis(), this.chartView.getLabelsSize(), this.chartView.getBarsBackgroundColor());
        this.chartView.getRenderer().preDraw(configuration);
    }
}
