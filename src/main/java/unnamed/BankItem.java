/*
 * Pairs a sticker's pixels with its transform; both fields are public and may be replaced later.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/** One sticker: its bitmap and the matrix that places it. */
public class BankItem {
    public Bitmap bitmap;
    public Matrix matrix;

    public BankItem(Bitmap bitmap, Matrix matrix) {
        this.bitmap = bitmap;
        this.matrix = matrix;
    }
}
