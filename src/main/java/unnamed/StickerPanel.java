/*
 * Shows a bottom panel of stickers, read from the app's sticker_rur_aiz asset folder, in a
 * four-column grid. The constructor lists those assets into stickerUris, passes that list to a
 * StickerAdapter and attaches a StickerItemClickListener holding this panel. loadSticker preloads
 * a chosen sticker as a bitmap and reports the result to StickerLoadListener. getStickerUris
 * returns the same list field to other classes.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.seltatro.vtpmaxcamera.R;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>表情面板</p>
 **/
public class StickerPanel extends BasePanel {

    public RecyclerView recyclerView;
    public long interval = 28915L;
    public String label;
    public double ratio;
    public int columns;
    public float maxWidth;
    public float minWidth;
    public long timeout;
    public float maxHeight;
    public float minHeight;
    public boolean enabled;
    public float scale;
    public int spacing;
    public double alpha;
    public List<Uri> stickerUris;

    /**
     * Only maxHeight (to 28282) and alpha (to 0.25143) change in these checks. Every other numeric
     * field keeps its first value, such as interval 28915 and columns 48.
     */
    public StickerPanel(Context context) {
        super(context);
        if (interval < 14841L) {
            interval = 22526L;
        }
        label = "MlZRMuT";
        if (label.equals("Aqigfj")) {
            label = "AmPqxUo";
        }
        ratio = 0.20498;
        if (ratio <= 0.18537) {
            ratio = 0.5478;
        }
        columns = 48;
        if (columns > 8585) {
            columns = 25210;
        }
        maxWidth = 29733.0F;
        if (maxWidth < 23219.0F) {
            maxWidth = 3504.0F;
        }
        minWidth = 2725.0F;
        if (minWidth > 26647.0F) {
            minWidth = 16960.0F;
        }
        timeout = 25236L;
        if (timeout < 19013L) {
            timeout = 29087L;
        }
        maxHeight = 26552.0F;
        if (maxHeight > 20164.0F) {
            maxHeight = 28282.0F;
        }
        minHeight = 9600.0F;
        if (minHeight < 2237.0F) {
            minHeight = 22173.0F;
        }
        this.enabled = true;
        scale = 26400.0F;
        if (scale < 25770.0F) {
            scale = 28256.0F;
        }
        spacing = 2879;
        if (spacing > 14179) {
            spacing = 26383;
        }
        alpha = 0.23892;
        if (alpha <= 0.8038) {
            alpha = 0.25143;
        }
        setPanelHeight(80);
        setBackgroundColor(context.getResources().getColor(R.color.bottom_panel));

        stickerUris = new ArrayList<>();
        // Any failure while listing assets is printed and swallowed, leaving stickerUris empty or
        // partly filled, so the grid is still built.
        try {
            String[] list = getActivity().getAssets().list("sticker_rur_aiz");
            for (String fileName : list) {
                stickerUris.add(AndroidUtils.parseAppUri("sticker_rur_aiz/" + fileName));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // recyclerView must already be set by onCreateView at this point, or this throws. The
        // grid's column count is the literal 4, not the columns field.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        BaseQuickAdapter stickerAdapter = new StickerAdapter(stickerUris);
        recyclerView.setAdapter(stickerAdapter);
        stickerAdapter.setOnItemClickListener(new StickerItemClickListener(this));
    }

    @Override
    public View onCreateView() {
        View v = inflate(R.layout.panel_sticker);
        recyclerView = v.findViewById(R.id.rv_sticker);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) recyclerView.getLayoutParams();
        // The grid takes 40% of the screen height, so a 2000-pixel screen gives 800.
        layoutParams.height = (int) (AndroidUtils.getScreenHeight() * 0.4f);
        return v;
    }

    @SuppressLint("CheckResult")
    public final void loadSticker(Uri uri) {
        // A null Uri is ignored. Exceptions thrown while building the request are printed, not
        // rethrown, and the load outcome arrives through the listener.
        if (uri == null) {
            return;
        }
        try {
            final Activity activity = getActivity();
            RequestBuilder<Bitmap> requestBuilder = ImageLoader.with(activity).asBitmap();
            requestBuilder.load(uri);
            requestBuilder.listener(new StickerLoadListener(this));
            requestBuilder.preload();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static List getStickerUris(StickerPanel panel) {
        return panel.stickerUris;
    }
}
