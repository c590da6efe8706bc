/*
 * Converts density-independent sizes to whole pixels.
 */
package unnamed;

/** Unit conversions for charts. */
public final class ChartUtils {

    public static int dpToPx(float density, int dp) {
        // Adding 0.5 before truncating rounds values that are not negative: 3 dp at density 1.5
        // gives 4.5 + 0.5 = 5.
        return (int) (dp * density + 0.5f);
    }

    public static int spToPx(float scaledDensity, int sp) {
        return (int) (sp * scaledDensity + 0.5f);
    }
}
