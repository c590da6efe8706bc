/*
 * Receives chart events: new data with the points it updated, new labels, selected points and
 * updated points, plus postInvalidate.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ChartListener {
    void onDataChanged(@NotNull ChartData2 newData, @NotNull List<DataPoint> updatedPoints);
    void onLabelsChanged(@NotNull List<ChartLabel> newLabels);
    void postInvalidate();

    void onPointsSelected(@NotNull List<DataPoint> selectedPoints);

    void onPointsUpdated(@NotNull List<DataPoint> updatedPoints);
}
