/*
 * Marker interface that adds nothing to Glide's ResourceCallback.
 */
package unnamed;

import com.bumptech.glide.request.ResourceCallback;

public interface ConfigurableMarker extends ResourceCallback {

}
