/*
 * Builds a bar chart configuration from a horizontal bar chart view's measured size, padding and
 * styling, then hands it to the view's renderer through preDraw. Measured width and height stay
 * zero until the view has been measured, so the snapshot is only meaningful after layout.
 */
package unnamed;

import android.view.View;

import com.db.williamchart.data.Paddings;
import com.db.williamchart.data.configuration.BarChartConfiguration;
import com.db.williamchart.view.HorizontalBarChartView;

public final class HorizontalBarChartRunnable implements Runnable {
    public final View afterMeasuredView;
    public final HorizontalBarChartView chartView;

    public HorizontalBarChartRunnable(View afterMeasuredView, HorizontalBarChartView chartView) {
        this.afterMeasuredView = afterMeasuredView;
        this.chartView = chartView;
    }

    @Override
    public final void run() {
        // Takes a snapshot of size, float paddings, axis, label size, scale, label formatter, bar
        // background color and bar spacing for the renderer.
        BarChartConfiguration configuration = new BarChartConfiguration(this.chartView.getMeasuredWidth(), this.chartView.getMeasuredHeight(), new Paddings((float)this.chartView.getPaddingLeft(), (float)this.chartView.getPaddingTop(), (float)this.chartView.getPaddingRight(), (float)this.chartView.getPaddingBottom()), this.chartView.getAxis(), this.chartView.getLabelsSize(), this.chartView.getScale(), this.chartView.getLabelsFormatter(), this.chartView.getBarsBackgroundColor(), this.chartView.getSpacing());
        // The configuration goes to the renderer that ChartRendererAccess.of returns for this
        // chart view.
        ChartRendererAccess.of(this.chartView).preDraw(configuration);
    }
}
