package unnamed;

import com.seltatro.vtpmaxcamera.dfn.VzpFitColorView;

public class FitColorListener implements VzpFitColorView.ColorChangeListener {

    /**
     * Set once in the constructor and never replaced.
     */
    public final ActivityColorHolder target;

    public FitColorListener(ActivityColorHolder target) {
        this.target = target;
    }

    @Override
    public void onColorChanged(int color) {
        target.colorListener.onColorSelected(color);
    }

}
