/*
 * Reports a viewport's right and bottom edges plus its clipped and bounded flags.
 */
package unnamed;

public interface ViewportListener {
    void onViewportChanged(int right, int bottom, boolean clipped, boolean bounded);
}
