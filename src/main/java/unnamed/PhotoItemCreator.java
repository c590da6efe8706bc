package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.seltatro.vtpmaxcamera.nxe.EvsGkoPhotoBena;

public class PhotoItemCreator implements Parcelable.Creator<EvsGkoPhotoBena> {
    @Override
    public EvsGkoPhotoBena createFromParcel(Parcel source) {
        return new EvsGkoPhotoBena(source);
    }

    @Override
    public EvsGkoPhotoBena[] newArray(int size) {
        return new EvsGkoPhotoBena[size];
    }
}
