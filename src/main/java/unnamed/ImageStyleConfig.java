/*
 * Mutable holder of text style settings: bold and italic flags, an array of color ints, gravity,
 * text size, line limits and spacing, and four paddings.
 */
package unnamed;

import androidx.annotation.ColorInt;

public class ImageStyleConfig {

    public boolean bold;

    public boolean italic;

    @ColorInt
    public int[] colors;

    public int gravity;
    public int textSize;
    public int maxLines;
    public int lineSpacing;
    public int leftPadding;
    public int rightPadding;
    public int topPadding;
    public int bottomPadding;
}
