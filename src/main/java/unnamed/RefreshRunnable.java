/*
 * Wraps the dialog's show call in a Runnable so it can be posted, since a dialog must be shown on
 * the main thread.
 */
package unnamed;

/** Shows the activity's loading dialog; DismissRunnable hides it again. */
public class RefreshRunnable implements Runnable {
    public final BaseActivity2 activity;

    public RefreshRunnable(BaseActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BaseActivity2.getProgressDialog(activity).show();
    }
}
