/*
 * Gets the renderer of a williamchart view by reflection, looking the getter up afresh on every
 * call and invoking it on the given view.
 */
package unnamed;

import com.db.williamchart.ChartContract;
import com.db.williamchart.view.AxisChartView;

import java.lang.reflect.Method;

/**
 * Reads the renderer of a williamchart view. AxisChartView keeps getRenderer() protected and its
 * chart views are final, so no subclass or public method reaches it.
 */
public final class ChartRendererAccess {

    public static ChartContract.Renderer of(AxisChartView chartView) {
        try {
            // Looked up on AxisChartView itself, where the getter is declared; if it is renamed or
            // removed, this fails at runtime.
            Method getRenderer = AxisChartView.class.getDeclaredMethod("getRenderer");
            getRenderer.setAccessible(true);
            return (ChartContract.Renderer) getRenderer.invoke(chartView);
        } catch (ReflectiveOperationException e) {
            // Every reflective failure comes out as an unchecked IllegalStateException that
            // carries the cause.
            throw new IllegalStateException(e);
        }
    }
}
