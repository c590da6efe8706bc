/*
 * Parcelable creator whose createFromParcel hands reading to the CREATOR of
 * MediaSessionCompat.QueueItem, and whose newArray returns a QueueItem array of the requested
 * size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.session.MediaSessionCompat;

public final class QueueItemCreator implements Parcelable.Creator {
            @Override
            public Object createFromParcel(Parcel p) {
                return MediaSessionCompat.QueueItem.CREATOR.createFromParcel(p);
            }

            @Override
            public Object[] newArray(int size) {
                return new MediaSessionCompat.QueueItem[size];
            }
        }
