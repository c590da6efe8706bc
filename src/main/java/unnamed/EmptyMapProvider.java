/*
 * Supplies Glide request headers that are always an empty, unmodifiable map.
 */
package unnamed;

import com.bumptech.glide.load.model.Headers;

import java.util.Collections;
import java.util.Map;

public class EmptyMapProvider implements Headers {

    @Override
    public Map<String, String> getHeaders() {
        return Collections.emptyMap();
    }
}
