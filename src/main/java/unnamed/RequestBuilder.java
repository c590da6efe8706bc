/*
 * Chains settings onto one Glide request builder. load, apply and listener each replace the held
 * builder with the one Glide returns and give back this wrapper, so separate statements act like a
 * chain. All settings must come before into, submit or preload, which start the load.
 */
package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.concurrent.Future;

/** One load of a path or uri as a T, run by Glide. */
public class RequestBuilder<T> {
    public com.bumptech.glide.RequestBuilder<T> request;

    public RequestBuilder(com.bumptech.glide.RequestBuilder<T> request) {
        this.request = request;
    }

    public RequestBuilder<T> load(Object model) {
        request = request.load(model);
        return this;
    }

    public RequestBuilder<T> apply(RequestOptions options) {
        request = request.apply(options.options);
        return this;
    }

    public RequestBuilder<T> listener(RequestListener<T> listener) {
        request = request.listener(listener);
        return this;
    }

    public void into(ImageView view) {
        request.into(view);
    }

    public <Y extends Target<T>> Y into(Y target) {
        // Returns the target it was given, typed as passed in.
        return request.into(target);
    }

    /** The Future's get() waits for the loaded resource; call it off the main thread. */
    public Future<T> submit() {
        return request.submit();
    }

    public void preload() {
        request.preload();
    }
}
