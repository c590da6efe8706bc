/*
 * Rebuilds PhotoBean objects from a Parcel by handing the parcel to PhotoBean's own constructor,
 * and sizes typed arrays when Parcel asks.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.seltatro.vtpmaxcamera.nxe.PhotoBean;

public class PhotoItemCreator implements Parcelable.Creator<PhotoBean> {
    @Override
    public PhotoBean createFromParcel(Parcel source) {
        return new PhotoBean(source);
    }

    @Override
    public PhotoBean[] newArray(int size) {
        return new PhotoBean[size];
    }
}
