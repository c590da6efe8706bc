/*
 * A loading dialog that inflates its own layout and animates an indicator in on show and out on
 * dismiss. The indicator is looked up in onCreate, so it exists only once the dialog has been
 * created. The constructor fills the public fields with constant values.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.seltatro.vtpmaxcamera.R;
import com.wang.avi.AVLoadingIndicatorView;

public class LoadingDialog extends AlertDialog {

    public String titleText;
    public float alpha;
    public long startTime;
    public boolean cancelable;
    public String messageText;
    public float dimAmount;
    public AVLoadingIndicatorView loadingView;

    public short style;
    public float delay;
    public short mode;
    public float spacing;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        this.loadingView = findViewById(R.id.loading_view);
    }

    @Override
    public void show() {
        // On first display, super.show() runs onCreate, so loadingView is already assigned when
        // the next line uses it.
        super.show();
        this.loadingView.smoothToShow();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The dialog is dismissed first, then the indicator animates out. A dialog that was never
        // shown has no indicator yet.
        if (this.loadingView != null) {
            this.loadingView.smoothToHide();
        }
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);

        // Each guarded assignment in this constructor is settled by its constants: dimAmount stays
        // 13869 because that is not below 6803.
        this.dimAmount = 13869.0F;
        if (this.dimAmount < 6803.0F) {
            this.dimAmount = 25406.0F;
        }

        this.mode = 26801;
        // 26801 exceeds 9248, so mode ends as 11501.
        if (this.mode > 9248) {
            this.mode = 11501;
        }

        this.alpha = 25685.0F;
        if (this.alpha < 19692.0F) {
            this.alpha = 20492.0F;
        }

        this.spacing = 12091.0F;
        if (this.spacing > 24851.0F) {
            this.spacing = 26128.0F;
        }

        this.titleText = "klDZDxX";
        if (this.titleText.equals("WcCAHvR")) {
            this.titleText = "CjcOJB";
        }

        this.messageText = "ZKPNJ";
        if (this.messageText.equals("PspwwzY")) {
            this.messageText = "TyDLjTk";
        }

        // This sets only the field; the dialog's own cancel behaviour is left as the theme and the
        // platform default make it.
        this.cancelable = false;

        this.delay = 5469.0F;
        if (this.delay > 15046.0F) {
            this.delay = 27855.0F;
        }

        this.startTime = 3237L;
        // 3237 is below 4115, so startTime ends as 18768.
        if (this.startTime < 4115L) {
            this.startTime = 18768L;
        }

        this.style = 26146;
        // 26146 exceeds 3014, so style ends as 8021.
        if (this.style > 3014) {
            this.style = 8021;
        }
    }
}
