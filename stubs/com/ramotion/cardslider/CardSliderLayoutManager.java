// Stand-in for ramotion's CardSliderLayoutManager, which no registry serves: a layout manager of
// cards side by side. Only the members the app reads are here, under the names the app calls them:
// zOXswdR is the left edge of the active card's slot, RG4 its right edge, FaaWS9p a card's width,
// and daQmA() gives the card nearest the active slot.
package com.ramotion.cardslider;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CardSliderLayoutManager extends RecyclerView.LayoutManager {
    public int zOXswdR;
    public int RG4;
    public int FaaWS9p;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    /** The child whose left edge is nearest the active slot's left edge; null with no children. */
    public View daQmA() {
        View nearest = null;
        int nearestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs(getDecoratedLeft(child) - zOXswdR);
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = child;
            }
        }
        return nearest;
    }

    /** The position of the active card, kept across configuration changes. */
    public static class SavedState implements Parcelable {
        public final int anchorPosition;

        public SavedState(Parcel parcel) {
            anchorPosition = parcel.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeInt(anchorPosition);
        }
    }
}
