// Stand-in for ramotion's CardSliderLayoutManager, which no registry serves: a layout manager of
// cards side by side. Only the members the app reads are here: activeCardLeft is the left edge of
// the active card's slot, activeCardRight its right edge, cardWidth a card's width, and
// getNearestCard() gives the card nearest the active slot.
package com.ramotion.cardslider;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CardSliderLayoutManager extends RecyclerView.LayoutManager {
    public int activeCardLeft;
    public int activeCardRight;
    public int cardWidth;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    /** The child whose left edge is nearest the active slot's left edge; null with no children. */
    public View getNearestCard() {
        View nearest = null;
        int nearestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs(getDecoratedLeft(child) - activeCardLeft);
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
