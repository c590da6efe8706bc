/*
 * Connects the picker to the view: each colour change goes to whatever listener the view holds at
 * that moment.
 */
package unnamed;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.seltatro.vtpmaxcamera.dfn.FitColorView;

/**
 * Passes the picker's colour changes on to the listener registered on the view at that time.
 */
public class ColorChangeForwarder implements ColorPicker.OnColorChangedListener {
    public final FitColorView view;

    public ColorChangeForwarder(FitColorView view) {
        this.view = view;
    }

    @Override
    public void onColorChanged(int color) {
        // The listener is looked up on every change, so one replaced later is used; a listener
        // must be set before the first change.
        FitColorView.getColorChangedListener(view).onColorChanged(color);
    }
}
