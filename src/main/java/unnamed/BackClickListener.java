/*
 * Closes its screen when clicked, by calling closeScreen on the activity it was built with.
 */
package unnamed;

import android.view.View;

/** The title bar's back control: closes its screen. */
public class BackClickListener implements View.OnClickListener {
    public final BaseActivity2 activity;

    public BackClickListener(BaseActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeScreen();
    }
}
