/*
 * Delegates parcel reading to RatingCompat.CREATOR and builds typed RatingCompat arrays behind the
 * raw Parcelable.Creator interface.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.RatingCompat;

/**
 * Creates {@link RatingCompat} instances from a {@link Parcel}.
 */
public final class RatingCompatCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return RatingCompat.CREATOR.createFromParcel(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        // Every slot of the new array starts as null.
        return new RatingCompat[size];
    }
}
