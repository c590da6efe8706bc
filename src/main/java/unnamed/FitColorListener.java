/*
 * Relays each color change from a FitColorView to the color listener held by the given ColorSheet.
 */
package unnamed;

import com.seltatro.vtpmaxcamera.dfn.FitColorView;

public class FitColorListener implements FitColorView.ColorChangeListener {

    public final ColorSheet target;

    public FitColorListener(ColorSheet target) {
        this.target = target;
    }

    @Override
    public void onColorChanged(int color) {
        target.colorListener.onColorSelected(color);
    }

}
