/*
 * Reads a dialog's settings out of an arguments Bundle once, in the constructor, using the KEY_
 * constants; the Bundle has to be filled with the same keys.
 */
package unnamed;

import android.os.Bundle;

/** The texts, theme, request code and permissions of a ConfirmDialogFragment, read from its arguments. */
public class DialogConfig {
    public static final String KEY_POSITIVE_BUTTON = "positiveButton";
    public static final String KEY_NEGATIVE_BUTTON = "negativeButton";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_THEME = "theme";
    public static final String KEY_REQUEST_CODE = "requestCode";
    public static final String KEY_PERMISSIONS = "permissions";

    public String positiveButton;
    public String negativeButton;
    public String message;
    public int themeResId;
    public int requestCode;
    public String[] permissions;

    public DialogConfig(Bundle args) {
        positiveButton = args.getString(KEY_POSITIVE_BUTTON);
        negativeButton = args.getString(KEY_NEGATIVE_BUTTON);
        message = args.getString(KEY_MESSAGE);
        // getInt gives 0 for a missing key, while getString and getStringArray give null, so
        // permissions can be null when none were stored.
        themeResId = args.getInt(KEY_THEME);
        requestCode = args.getInt(KEY_REQUEST_CODE);
        permissions = args.getStringArray(KEY_PERMISSIONS);
    }
}
