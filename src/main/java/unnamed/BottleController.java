/*
 * Connects the bottle sheet to its activity: the sheet lists the activity's image URIs, and the
 * index of the chosen item goes straight to loadImages.
 */
package unnamed;

import com.seltatro.vtpmaxcamera.rsp.BottlePipActivity;

/**
 * The bottle sheet: shows the bottle images and loads the chosen one into the bottle view.
 */
public class BottleController extends ImageChoiceSheet {
    public final BottlePipActivity activity;

    public BottleController(BottlePipActivity activity) {
        super(activity, BottlePipActivity.getImageUris(activity));
        this.activity = activity;
    }

    @Override
    public void onChosen(int index) {
        activity.loadImages(index);
    }
}
