/*
 * Point whose coordinates step toward a target copied from another point's position.
 */
package unnamed;

public class MovingPoint {
    public float targetX;
    public float targetY;
    public float x;
    public float y;
    public int step = 5;

    /**
     * target must be non-null; only its x and y at this moment are taken.
     */
    public MovingPoint(float x, float y, MovingPoint target) {
        this.x = x;
        this.y = y;
        this.targetX = target.x;
        this.targetY = target.y;
    }

    public MovingPoint setTarget(MovingPoint source) {
        targetX = source.x;
        targetY = source.y;
        return this;
    }

    /**
     * Uses its step argument, not the step field, and snaps to target once within step; current 0,
     * target 12, step 5 gives 5, then 10 snaps to 12.
     */
    public final float moveToward(float current, float target, int step) {
        if (current < target) {
            current += step;
        } else if (current > target) {
            current -= step;
        }
        return Math.abs(target - current) < step ? target : current;
    }
}
