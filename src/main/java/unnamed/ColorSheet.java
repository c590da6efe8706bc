/*
 * Builds all of its content in the constructor: a vertical FitColorView fills a dialog window that
 * spans the full width and sits at the bottom edge of the screen.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDialog;

import com.seltatro.vtpmaxcamera.dfn.FitColorView;

/**
 * Bottom sheet with a FitColorView. Each colour picked there goes to colorListener.
 */
public class ColorSheet extends AppCompatDialog implements ImageSourceAction {
    public interface ColorCallback {
        void onColorSelected(int color);
    }

    public ColorCallback colorListener;

    public ColorSheet(Context context) {
        super(context);
        FitColorView colorView = new FitColorView(getContext());
        colorView.setOrientation(LinearLayout.VERTICAL);
        // The listener gets the sheet and not colorListener, which is still unset while the
        // constructor runs.
        colorView.setOnColorChangedListener(new FitColorListener(this));
        setContentView(colorView);
        // Set after setContentView, so the window spans the full width rather than the dialog's
        // default width.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
    }
}
