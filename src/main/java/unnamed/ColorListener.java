/*
 * Paints a color picked in a ColorSheet as the background of one view in the BottlePipActivity it
 * holds.
 */
package unnamed;

import com.seltatro.vtpmaxcamera.R;
import com.seltatro.vtpmaxcamera.rsp.BottlePipActivity;

public class ColorListener implements ColorSheet.ColorCallback {
    public final BottlePipActivity activity;

    public ColorListener(BottlePipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorSelected(int color) {
        // Requires the activity's current layout to contain rl_idea_advertisement, since
        // findViewById gives null otherwise.
        activity.findViewById(R.id.rl_idea_advertisement).setBackgroundColor(color);
    }
}
