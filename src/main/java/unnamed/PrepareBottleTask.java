/*
 * Only chooses the view to save; SaveViewTask does the drawing, so contentContainer must be laid
 * out when it runs.
 */
package unnamed;

import com.seltatro.vtpmaxcamera.rsp.BottlePipActivity;

/**
 * Saves the composed bottle picture (the square container with the bottle view).
 */
public class PrepareBottleTask extends SaveViewTask {
    public PrepareBottleTask(BottlePipActivity activity) {
        super(activity, activity.contentContainer);
    }
}
