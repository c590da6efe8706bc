/*
 * Builds the frame picker. The constructor lists every asset under frame_border, turns each one
 * into an app uri and wraps them in an ImageChoiceSheet that passes the chosen index to
 * activity.loadPhotos. show just opens that sheet.
 */
package unnamed;

import android.net.Uri;

import com.seltatro.vtpmaxcamera.rsp.PhotoFrameActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The frames of the frame screen (assets under frame_border): selection is their sheet, and the
 * frame chosen there is loaded onto the photo.
 */
public class FrameSession implements ImageSourceAction {
    public final ImageChoiceSheet selection;

    public FrameSession(PhotoFrameActivity activity) {
        List<Uri> uris = new ArrayList<>();
        try {
            for (String name : activity.getAssets().list("frame_border")) {
                uris.add(AndroidUtils.parseAppUri("frame_border/" + name));
            }
        } catch (IOException e) {
            // If listing fails, the sheet is still built with whatever uris were added before the
            // error, possibly none.
            e.printStackTrace();
        }
        selection = new ImageChoiceSheet(activity, uris) {
            @Override
            public void onChosen(int index) {
                // The index is the position in uris, which follows the order in which the asset
                // listing returned the names.
                activity.loadPhotos(index);
            }
        };
    }

    @Override
    public void show() {
        selection.show();
    }
}
