package unnamed;

import com.seltatro.vtpmaxcamera.R;
import com.seltatro.vtpmaxcamera.rsp.AjbCuqPipActivity;

public class ColorListener implements ActivityColorHolder.ColorCallback {
    public final AjbCuqPipActivity activity;

    public ColorListener(AjbCuqPipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorSelected(int color) {
        // findViewById returns null when the layout lacks rl_idea_advertisement.
        activity.findViewById(R.id.rl_idea_advertisement).setBackgroundColor(color);
    }
}
