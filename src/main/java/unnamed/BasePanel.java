/*
 * Builds its content and its popup once, in the constructor, and shows them on demand. The popup
 * wraps this frame and is focusable, which is why back and outside touches dismiss it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * A panel shown over the bottom of an activity. Its content comes from onCreateView, which runs
 * while the panel is built; a touch outside or back closes it.
 */
public abstract class BasePanel extends FrameLayout {
    public final PopupWindow popupWindow;

    public BasePanel(Context context) {
        super(context);
        // onCreateView runs from this constructor, before a subclass's own field initializers, so
        // it must not depend on those fields.
        addView(onCreateView());
        popupWindow = new PopupWindow(this, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
    }

    /**
     * The panel must be built with an Activity as its context, or this cast throws
     * ClassCastException.
     */
    public Activity getActivity() {
        return (Activity) getContext();
    }

    /** The least height of the panel, in dp. */
    public void setPanelHeight(int height) {
        setMinimumHeight(AndroidUtils.dpToPx(height));
    }

    public View inflate(int layoutId) {
        return LayoutInflater.from(getContext()).inflate(layoutId, this, false);
    }

    public abstract View onCreateView();

    public void execute() {
        // The activity's window must already be attached, because the decor view supplies the
        // popup's window token.
        popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
