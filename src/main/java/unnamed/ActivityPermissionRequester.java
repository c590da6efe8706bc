/*
 * Adapts an AppCompatActivity to the PermissionRequester base, so that permission requests,
 * rationale checks, the context and the fragment manager all come from that one activity through
 * ActivityCompat and its support fragment manager.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;

public class ActivityPermissionRequester extends PermissionRequester<AppCompatActivity> {

    public ActivityPermissionRequester(AppCompatActivity object) {
        super(object);
    }

    @Override
    public void requestPermissions(int requestCode, @NonNull String... permissions) {
        // The activity gets the answer in its permission-result callback with this same
        // requestCode, so callers match each response to its request by that code.
        ActivityCompat.requestPermissions(host, permissions, requestCode);
    }

    @Override
    public Context getContext() {
        return host;
    }

    @Override
    public boolean shouldShowRationale(@NonNull String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(host, permission);
    }

    @Override
    public FragmentManager getFragmentManager() {
        return host.getSupportFragmentManager();
    }
}
