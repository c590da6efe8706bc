/*
 * Value type pairing a labeled chart value with its on-screen coordinates. The label and value are
 * fixed, while screenX and screenY can be reassigned. Equality and hashing cover all four fields
 * and compare floats by bits, so NaN equals NaN and 0.0 differs from -0.0.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DataPoint {
    @NotNull
    public final String label;
    public final float value;
    /**
     * Mutable and part of hashCode, so moving a point while it sits in a HashSet or serves as a
     * map key changes its hash.
     */
    public float screenX;
    public float screenY;

    public DataPoint(@NotNull String label, float value, float screenPositionX, float screenPositionY) {
        super();
        this.label = label;
        this.value = value;
        this.screenX = screenPositionX;
        this.screenY = screenPositionY;
    }

    @NotNull
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DataPoint(label=").append(this.label).append(", value=").append(this.value).append(", screenPositionX=").append(this.screenX).append(", screenPositionY=").append(this.screenY).append(")");
        return sb.toString();
    }

    public int hashCode() {
        String label = this.label;
        // Chains the fields with the usual multiply-by-31 scheme, using float bit patterns so the
        // hash matches what equals compares.
        int result = (label != null ? label.hashCode() : 0) * 31 + Float.floatToIntBits(this.value);
        return ((result * 31 + Float.floatToIntBits(this.screenX)) * 31 + Float.floatToIntBits(this.screenY));
    }

    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof DataPoint) {
                DataPoint other = (DataPoint)o;
                // Float.compare rather than == keeps equals consistent with hashCode for NaN and
                // signed zero.
                if (Intrinsics.areEqual(this.label, other.label) && Float.compare(this.value, other.value) == 0 && Float.compare(this.screenX, other.screenX) == 0 && Float.compare(this.screenY, other.screenY) == 0) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
