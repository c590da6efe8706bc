/*
 * Callback interface for reporting a new width and height as floats, and for signalling a reset.
 */
package unnamed;

public interface SizeListener {
    void onSizeChanged(float width, float height);

    void onReset();
}
