/*
 * Flattens the edited image and its stickers into one JPEG at filePath, then either shares the
 * file or hands it to the media scanner. run reads the view matrix, the edited bitmap and the
 * sticker bank from the activity. It maps each sticker from view space into bitmap space, draws
 * it, writes the result and posts the bitmap back through the activity's handler.
 * activity.postStartAction also sits in the finally block, so it runs after an IO failure too.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.seltatro.vtpmaxcamera.R;
import com.seltatro.vtpmaxcamera.rsp.AduWiuImageEditActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;

public class ImageSaveTask implements Runnable{

    public final AduWiuImageEditActivity activity;
    public final String filePath;

    public ImageSaveTask(AduWiuImageEditActivity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public void run() {
        Matrix imageMatrix = AduWiuImageEditActivity.getImageView(activity).getImageViewMatrix();
        Bitmap resultBitmap = Bitmap.createBitmap(AduWiuImageEditActivity.getEditedBitmap(activity)
                .copy(Bitmap.Config.ARGB_8888, true));
        Canvas canvas = new Canvas(resultBitmap);
        Matrix inverseMatrix;
        float[] values = new float[9];
        imageMatrix.getValues(values);
        float scaleX = values[Matrix.MSCALE_X];
        float scaleY = values[Matrix.MSCALE_Y];
        // Build the inverse of the view's scale/translate matrix
        final float[] inverseValues = new float[9];
        // Only scale and translation are inverted, as x' = (x - tx) / sx; for example, scale 2 and
        // translate 10 map view x 30 to bitmap x 10, and the skew and perspective terms of the
        // view matrix are never read.
        inverseValues[Matrix.MSCALE_X] = 1 / scaleX;
        inverseValues[Matrix.MSKEW_X] = 0;
        inverseValues[Matrix.MTRANS_X] = -1 * values[Matrix.MTRANS_X] / scaleX;
        inverseValues[Matrix.MSKEW_Y] = 0;
        inverseValues[Matrix.MSCALE_Y] = 1 / scaleY;
        inverseValues[Matrix.MTRANS_Y] = -1 * values[Matrix.MTRANS_Y] / scaleY;
        inverseValues[Matrix.MPERSP_0] = 0;
        inverseValues[Matrix.MPERSP_1] = 0;
        inverseValues[Matrix.MPERSP_2] = 1;
        inverseMatrix = new Matrix();
        inverseMatrix.setValues(inverseValues);
        LinkedHashMap<Integer, BankItem> bank = AduWiuImageEditActivity.getStickerView(activity).getBank();
        // LinkedHashMap iterates in insertion order, so later stickers are drawn over earlier
        // ones.
        for (Integer integer : bank.keySet()) {
            BankItem bankItem = bank.get(integer);
            // A copy of each sticker's matrix is moved from view coordinates to bitmap
            // coordinates; the sticker itself stays where it is shown.
            Matrix stickerMatrix = new Matrix(bankItem.matrix);
            stickerMatrix.postConcat(inverseMatrix);
            canvas.drawBitmap(bankItem.bitmap, stickerMatrix, null);
        }

        File file = new File(filePath);
        // The parent directory is created first so the output stream can be opened.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try {

            if (!file.exists()) {
                file.createNewFile();
            }

            // try-with-resources closes the stream even if compress or flush throws.
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                resultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
            }
            // Paths that contain the share folder string are shared; all others go to the media
            // scanner.
            if (filePath.contains(activity.getString(R.string.share_path))) {
                AndroidUtils.shareFile(activity.getContext(), file);
                activity.postStartAction();
            } else {
                AndroidUtils.scanMediaFile(filePath);
                activity.postStartAction();
            }
            // The finished bitmap goes to the activity's handler, which runs PostBitmapRunnable on
            // that handler's thread.
            activity.getHandler().post(new PostBitmapRunnable(this, resultBitmap));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            activity.postStartAction();
        }
    }

}
