/*
 * Holds one static helper that adds a squared y difference to a squared x difference.
 */
package unnamed;

public class MathUtils {

    /** Squared length of an edge from its y difference and its squared x difference. */
    public static double distanceSquared(float y2, float y1, float dy, float dxSquared) {
        // The cast makes the square a double product, so a large dy keeps its precision; dy 3 and
        // dxSquared 16 give 25. y2 and y1 do not enter the result.
        return (double) dy * dy + dxSquared;
    }
}
