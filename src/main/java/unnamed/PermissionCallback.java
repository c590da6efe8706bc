/*
 * Two callbacks for a permission request, each given the request code and the permissions granted
 * or denied.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.List;

/** Receives the outcome of a runtime permission request. */
public interface PermissionCallback {
    void onPermissionsGranted(int requestCode, @NonNull List<String> perms);

    void onPermissionsDenied(int requestCode, @NonNull List<String> perms);
}
