/*
 * Builds a confirmation alert whose message, button labels and optional theme are read from the
 * arguments through DialogConfig. Listeners are picked up in onAttach, first from the parent
 * fragment and then from the host context, which replaces a parent match of the same type. They
 * are cleared in onDetach. One DialogClickListener serves both buttons and receives the fragment,
 * the config and the listener references as they stand when the dialog is created.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * Non-cancelable dialog showing a message with positive and negative buttons, configured from the fragment
 * arguments.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ConfirmDialogFragment extends AppCompatDialogFragment {

    public ValueListener secondaryListener;
    public PermissionCallback primaryListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Set here and again on the builder below so back presses and outside touches do not
        // dismiss the dialog.
        setCancelable(false);

        DialogConfig config = new DialogConfig(getArguments());
        DialogClickListener listener = new DialogClickListener(this, config, primaryListener, secondaryListener);

        AlertDialog.Builder builder;
        Context context = getContext();
        int themeResId = config.themeResId;
        // A theme id of zero or less counts as unset, so the context's default alert dialog theme
        // is used.
        if(themeResId > 0) {
            builder = new AlertDialog.Builder(context, themeResId);
        } else {
            builder = new AlertDialog.Builder(context);
        }

        return builder.setCancelable(false)
                .setPositiveButton(config.positiveButton, listener)
                .setNegativeButton(config.negativeButton, listener)
                .setMessage(config.message)
                .create();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (getParentFragment() != null) {
            if (getParentFragment() instanceof PermissionCallback) {
                primaryListener = ((PermissionCallback) getParentFragment());
            }
            if (getParentFragment() instanceof ValueListener) {
                secondaryListener = (ValueListener) getParentFragment();
            }
        }

        if (context instanceof PermissionCallback) {
            primaryListener = ((PermissionCallback) context);
        }
        if (context instanceof ValueListener) {
            secondaryListener = (ValueListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        primaryListener = null;
        secondaryListener = null;
    }
}
