/*
 * Marker interface that extends Glide's ResourceCallback without adding any methods.
 */
package unnamed;

import com.bumptech.glide.request.ResourceCallback;

public interface ImageTaskListener extends ResourceCallback {
}
