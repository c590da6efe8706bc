/*
 * Gesture state handed to ScaleListener.onScale on each move after a second finger lands;
 * getScaleFactor compares the pointer distance now with that of the last event. A third finger
 * starts nothing, and moves keep reading pointers 0 and 1. Once a finger lifts, updates stop,
 * because moves with fewer than two pointers are skipped.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Follows the first two pointers of a gesture: their previous and current positions, handed to the
 * listener on every move. consumed is set from the second pointer down until the next gesture
 * starts, so the rest of that gesture is not taken as a one-finger drag or tap.
 */
public class ScaleGestureEvent {

    public final ScaleListener listener;
    public boolean consumed;
    public float previousX1, previousY1, previousX2, previousY2;
    public float currentX1, currentY1, currentX2, currentY2;

    public ScaleGestureEvent(Context context, ScaleListener listener) {
        this.listener = listener;
    }

    public void onTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                consumed = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    consumed = true;
                    readPointers(event);
                    // Copying right after reading makes previous equal current, so the first move
                    // compares with the starting positions.
                    keepCurrent();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (consumed && event.getPointerCount() >= 2) {
                    // Keeping before reading is the needed order; reversed, both sets would match
                    // and the factor would always be 1.
                    keepCurrent();
                    readPointers(event);
                    listener.onScale(this);
                }
                break;
        }
    }

    private void readPointers(MotionEvent event) {
        currentX1 = event.getX(0);
        currentY1 = event.getY(0);
        currentX2 = event.getX(1);
        currentY2 = event.getY(1);
    }

    private void keepCurrent() {
        previousX1 = currentX1;
        previousY1 = currentY1;
        previousX2 = currentX2;
        previousY2 = currentY2;
    }

    /** Current distance between the two pointers over the previous one. */
    public float getScaleFactor() {
        float previous = (float) Math.hypot(previousX2 - previousX1, previousY2 - previousY1);
        float current = (float) Math.hypot(currentX2 - currentX1, currentY2 - currentY1);
        // Pointers 100 apart before and 150 apart now give 1.5; a previous distance of 0 gives 1
        // instead of dividing by zero.
        return previous == 0 ? 1f : current / previous;
    }
}
