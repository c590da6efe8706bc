/*
 * Runs as a short-lived fragment. execute checks the camera permissions, creates a file named by
 * the time, stores its path in the arguments, attaches itself and starts the capture intent.
 * onActivityResult then opens the crop screen on that path and detaches the fragment in either
 * case.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.seltatro.vtpmaxcamera.R;
import com.seltatro.vtpmaxcamera.rsp.AduWiuImageEditActivity;
import com.seltatro.vtpmaxcamera.rsp.RycJiwCropActivity;

import java.io.File;

/**
 * Takes a photo with the camera app into a file under the temp folder, then hands the file to the
 * crop screen, whose result the editor turns upright and adds as a sticker. A headless fragment, so
 * that it receives the camera's result itself; the file's path is kept in its arguments.
 */
public class CameraAction extends Fragment {
    public AduWiuImageEditActivity activity;

    public CameraAction() {
    }

    public CameraAction(AduWiuImageEditActivity activity) {
        this.activity = activity;
    }

    public void execute() {
        // Without the permissions it only asks for them, with request code 1; execute must be
        // called again once they are granted.
        if (!BitmapUtils.hasPermissions(activity, activity.cameraPermissions)) {
            BitmapUtils.requestPermissions(activity, activity.getString(R.string.permission_ask_1), 1, activity.cameraPermissions);
            return;
        }
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + activity.getString(R.string.image_folder) + activity.getString(R.string.app_name)
                + activity.getString(R.string.temp_folder) + System.currentTimeMillis() + ".jpg");
        // The camera app writes to this path, so its folders must exist beforehand.
        file.getParentFile().mkdirs();
        Bundle args = new Bundle();
        // The path is kept in the arguments, which are saved with the fragment, and not in a
        // field.
        args.putString("path", file.getAbsolutePath());
        setArguments(args);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The authority is the package name plus file_provider_end and must match the FileProvider
        // the app declares.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity,
                activity.getPackageName() + activity.getString(R.string.file_provider_end), file));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // commitNow attaches the fragment before startActivityForResult, which needs an attached
        // fragment and sends the result back here.
        activity.getSupportFragmentManager().beginTransaction().add(this, null).commitNow();
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // getActivity is used because the activity field stays null when the fragment is
            // recreated through the no-argument constructor.
            RycJiwCropActivity.start(getActivity(), getArguments().getString("path"));
        }
        // Runs after success and after cancel alike, so the fragment never stays attached.
        getParentFragmentManager().beginTransaction().remove(this).commit();
    }
}
