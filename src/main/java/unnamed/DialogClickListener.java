/*
 * Handles both buttons of a permission dialog, using the request code and permission list from a
 * DialogConfig. On the positive button it first notifies the value listener. It then asks for the
 * permissions through the parent fragment when there is one, so the result reaches that fragment,
 * or else through the hosting activity. Any other button notifies the value listener and reports
 * all configured permissions as denied. Either listener may be null.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import java.util.Arrays;

/**
 * The buttons of a ConfirmDialogFragment: positive tells the value listener and asks for the
 * permissions (through the parent fragment if there is one); negative tells both listeners the
 * permissions are denied.
 */
public class DialogClickListener implements DialogInterface.OnClickListener {
    public final Fragment fragment;
    public final DialogConfig config;
    public final PermissionCallback permissionCallback;
    public final ValueListener valueListener;

    public DialogClickListener(Fragment fragment, DialogConfig config, PermissionCallback permissionCallback,
                               ValueListener valueListener) {
        this.fragment = fragment;
        this.config = config;
        this.permissionCallback = permissionCallback;
        this.valueListener = valueListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int code = config.requestCode;
        if (which == DialogInterface.BUTTON_POSITIVE) {
            if (valueListener != null) {
                valueListener.onValueSelected(code);
            }
            Fragment parent = fragment.getParentFragment();
            if (parent != null) {
                parent.requestPermissions(config.permissions, code);
            } else {
                // requireActivity throws if the fragment is not attached, so the click has to come
                // while it is still attached.
                ActivityCompat.requestPermissions(fragment.requireActivity(), config.permissions, code);
            }
        } else {
            if (valueListener != null) {
                valueListener.onValueChanged(code);
            }
            if (permissionCallback != null) {
                permissionCallback.onPermissionsDenied(code, Arrays.asList(config.permissions));
            }
        }
    }
}
