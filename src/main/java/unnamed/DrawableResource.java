/*
 * Holds an animated drawable's first frame and a State whose map caches transformed first frames,
 * one per transformation key. The state object is created with the resource and is never replaced.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/** An animated drawable's frames: the first frame, and its transformed versions. */
public class DrawableResource {
    public final Bitmap firstFrame;
    public final State state = new State();

    public DrawableResource(Bitmap firstFrame) {
        this.firstFrame = firstFrame;
    }

    public Bitmap getFirstFrame() {
        return firstFrame;
    }

    public static class State {
        /** The first frame after each transformation, keyed by the transformation. */
        public final Map<Object, Bitmap> frameCache = new HashMap<>();
    }
}
