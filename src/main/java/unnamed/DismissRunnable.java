/*
 * Dismisses the progress dialog obtained from BaseActivity2 for the held activity when run.
 */
package unnamed;

public class DismissRunnable implements Runnable {

    public final BaseActivity2 dialog;

    public DismissRunnable(BaseActivity2 dialog) {
        this.dialog = dialog;
    }

    @Override public void run() {
        BaseActivity2.getProgressDialog(dialog).dismiss();
    }

}
