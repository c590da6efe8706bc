/*
 * Thin wrapper over Glide. with ties requests to the given context's lifecycle, while get ties
 * them to the application so they outlive individual screens. asBitmap and asDrawable wrap Glide's
 * builders in the app's RequestBuilder. Each call builds a new ImageLoader, including a
 * GlideBitmapPool over Glide's shared pool.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/** The app's image loader: starts loads on Glide, tied to the context's lifecycle. */
public class ImageLoader {
    public final RequestManager requests;
    public final BitmapPool bitmapPool;

    public ImageLoader(Context context, RequestManager requests) {
        this.requests = requests;
        this.bitmapPool = new GlideBitmapPool(Glide.get(context).getBitmapPool());
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context, Glide.with(context));
    }

    public static ImageLoader get(Context context) {
        return new ImageLoader(context, Glide.with(context.getApplicationContext()));
    }

    public RequestBuilder<Bitmap> asBitmap() {
        return new RequestBuilder<>(requests.asBitmap());
    }

    public RequestBuilder<Drawable> asDrawable() {
        return new RequestBuilder<>(requests.asDrawable());
    }
}
