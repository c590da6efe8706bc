/*
 * Callbacks for back presses, touch, key and generic motion events, and gesture start, end and
 * cancel, each returning a boolean.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * Handles key and touch input.
 */
public interface TouchEventHandler {
    boolean onBackPressed();
    boolean onTouchEvent(MotionEvent event);
    boolean onKeyEvent(KeyEvent event);
    boolean onMotionEvent(MotionEvent event);

    boolean onGestureStart();
    boolean onGestureEnd();
    boolean onGestureCancel();
}
