/*
 * Holds one URL, fixed at construction, with no loading logic here.
 */
package unnamed;

import java.net.URL;

/** An url as a model for the url loaders. */
public class UrlHolder {
    public final URL url;

    public UrlHolder(URL url) {
        this.url = url;
    }
}
