// Stand-in for the popup window base of razerdp BasePopup, which no registry serves: an Android
// PopupWindow that keeps its Anchor and finds the activity behind a context.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.PopupWindow;

public abstract class BasePopupWindow extends PopupWindow {
    public final Anchor anchor;

    public BasePopupWindow(View contentView, int width, int height, Anchor anchor) {
        super(contentView, width, height);
        this.anchor = anchor;
    }

    public abstract void showPopupAt(View view, int gravity, int x, int y);

    public abstract boolean isPopupShowing();

    public Activity findActivity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }
}
