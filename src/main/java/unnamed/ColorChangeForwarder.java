package unnamed;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.seltatro.vtpmaxcamera.dfn.VzpFitColorView;

/**
 * Passes the picker's colour changes on to the listener registered on the view at that time.
 */
public class ColorChangeForwarder implements ColorPicker.OnColorChangedListener {
    public final VzpFitColorView view;

    public ColorChangeForwarder(VzpFitColorView view) {
        this.view = view;
    }

    @Override
    public void onColorChanged(int color) {
        VzpFitColorView.getColorChangedListener(view).onColorChanged(color);
    }
}
