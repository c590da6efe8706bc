/*
 * Parcelable creator that rebuilds CardSliderLayoutManager.SavedState by passing the parcel to its
 * constructor, and whose newArray allocates arrays of that type.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.ramotion.cardslider.CardSliderLayoutManager;

public final class SavedStateCreator implements Parcelable.Creator {

        @Override
        public Object createFromParcel(Parcel parcel) {
            return new CardSliderLayoutManager.SavedState(parcel);
        }

        @Override
        public Object[] newArray(int size) {
            return new CardSliderLayoutManager.SavedState[size];
        }
    }
