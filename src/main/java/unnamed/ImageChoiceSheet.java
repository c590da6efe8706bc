/*
 * A dialog that lays out one 72 dp square image per uri in a horizontally scrolling row pinned to
 * the bottom of the screen. Each image view stores its list index as its tag and uses the sheet
 * itself as click listener, so onClick can read the index back, close the sheet and pass the index
 * to the subclass's onChosen. The views are built in onCreate, so uris has to be complete before
 * the sheet is first shown.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDialog;

import java.util.List;

/**
 * Bottom sheet with the images of uris in a row. A tap closes it and hands the image's index to
 * onChosen.
 */
public abstract class ImageChoiceSheet extends AppCompatDialog
        implements ImageSourceAction, View.OnClickListener {
    public final List<Uri> uris;

    public ImageChoiceSheet(Context context, List<Uri> uris) {
        super(context);
        this.uris = uris;
    }

    public abstract void onChosen(int index);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout row = new LinearLayout(getContext());
        int size = AndroidUtils.dpToPx(72);
        for (int i = 0; i < uris.size(); i++) {
            ImageView item = new ImageView(getContext());
            item.setTag(i);
            item.setOnClickListener(this);
            RequestBuilder<Bitmap> request = ImageLoader.with(getContext()).asBitmap();
            request.load(uris.get(i));
            request.into(item);
            row.addView(item, new LinearLayout.LayoutParams(size, size));
        }
        HorizontalScrollView scroll = new HorizontalScrollView(getContext());
        scroll.addView(row);
        setContentView(scroll);
        // The window is sized after setContentView, so the sheet spans the screen width but is
        // only as tall as the row.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // dismiss comes first, so onChosen runs with the sheet already closing.
        onChosen((Integer) v.getTag());
    }
}
