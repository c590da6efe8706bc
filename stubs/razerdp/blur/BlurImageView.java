// Stand-in for razerdp's BlurImageView, which no registry serves: an ImageView; the app only sets
// its image alpha, which ImageView itself does.
package razerdp.blur;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BlurImageView extends ImageView {

    /**
     * Draws the image without any blur, unlike the library's view.
     */
    public BlurImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
