/*
 * Tracks one two-finger gesture. The second pointer down reads span and focus, copies them to
 * previous, and asks onTransformBegin whether to go on; each move while in progress reads again
 * and calls onTransform. Any pointer up, up or cancel ends the gesture, so lifting one of three
 * fingers stops updates until a later second-finger down.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.seltatro.vtpmaxcamera.rog.Vector2D;

/**
 * Two-finger transform gestures: the span (second pointer minus first) and focus (their midpoint)
 * of each event. The previous span is the one of the gesture's begin, or of the last event whose
 * onTransform returned true. currentSpan, previousSpan and cachedScaleFactor are -1 until a caller
 * computes them for the current event.
 */
public class TransformGestureDetector {

    public final SimpleOnTransformListener listener;
    public boolean inProgress;
    public float focusX, focusY;
    public float currentSpanX, currentSpanY, previousSpanX, previousSpanY;
    public float currentSpan = -1f, previousSpan = -1f, cachedScaleFactor = -1f;
    public Vector2D currentSpanVector = new Vector2D();

    /**
     * The defaults begin every gesture and never accept a move, so the previous span stays at the
     * span of the begin.
     */
    public static class SimpleOnTransformListener {
        public boolean onTransformBegin(View view, TransformGestureDetector detector) {
            return true;
        }

        public boolean onTransform(View view, TransformGestureDetector detector) {
            return false;
        }
    }

    public TransformGestureDetector(SimpleOnTransformListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_POINTER_DOWN && event.getPointerCount() == 2) {
            read(event);
            previousSpanX = currentSpanX;
            previousSpanY = currentSpanY;
            inProgress = listener.onTransformBegin(view, this);
        } else if (action == MotionEvent.ACTION_MOVE && inProgress) {
            read(event);
            // Previous moves only when the listener accepts. With span 100 at begin and refused
            // moves at 105 and 110, a move at 120 still compares with 100.
            if (listener.onTransform(view, this)) {
                previousSpanX = currentSpanX;
                previousSpanY = currentSpanY;
            }
        } else if (action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_CANCEL) {
            inProgress = false;
        }
        // Always true, so the view keeps receiving the rest of the gesture.
        return true;
    }

    private void read(MotionEvent event) {
        float x0 = event.getX(0), y0 = event.getY(0), x1 = event.getX(1), y1 = event.getY(1);
        currentSpanX = x1 - x0;
        currentSpanY = y1 - y0;
        focusX = (x0 + x1) / 2f;
        focusY = (y0 + y1) / 2f;
        currentSpanVector.set(currentSpanX, currentSpanY);
        currentSpan = -1f;
        previousSpan = -1f;
        cachedScaleFactor = -1f;
    }
}
