/*
 * Axis choice: horizontal only, vertical only, or both axes.
 */
package unnamed;

public enum Orientation {
    /**
     * 水平
     */
    HORIZONTAL,
    /**
     * 垂直
     */
    VERTICAL,
    /**
     * 水平、垂直
     */
    HORIZONTAL_AND_VERTICAL;
}
