/*
 * Carries one photo's data between components as a Parcelable, and compares photos by uri alone.
 * Both constructors first reset the tuning fields through setters that may swap their argument.
 * They then fill the data fields from arguments or from a parcel. writeToParcel and the parcel
 * constructor must list the same fields in the same order. equals and hashCode both work on the
 * uri with letter case ignored, so sets and maps treat one picture as one entry.
 */
package com.seltatro.vtpmaxcamera.nxe;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

import unnamed.PhotoItemCreator;

/**
 * Parcelable photo record. Only name, uri, description, index, size, the three times, fileSize,
 * checked and deleted go through a parcel. The constructors reset every other field to fixed
 * values.
 */
public class PhotoBean implements Parcelable {

    /**
     * Required by Parcelable. Instances come back from a parcel through this creator.
     */
    public static final Parcelable.Creator<PhotoBean> CREATOR = new PhotoItemCreator();
    public float scale;
    public boolean hidden;
    public long timestamp;
    public long fileSize;
    public long modifiedTime;
    public long createdTime;
    public String description;
    public String uri;
    public int size;
    public int index;
    public boolean selected;
    public boolean checked;
    public boolean deleted;
    public String title;
    public boolean locked;
    public String name;
    public boolean enabled;

    public PhotoBean(String name, String uri, long fileSize, int index, int size, long createdTime, long modifiedTime, String description) {
        setSelected(true);
        setHidden(false);
        setTitle("HrxYqb");
        setLocked(true);
        // setScale replaces anything below 29558 with 10220, so this 2078 ends up stored as 10220.
        setScale(2078.0f);
        setEnabled(true);
        // 29869 is not below the 27977 cutoff in setTimestamp, so it is kept as given.
        setTimestamp(29869);
        // The argument order (fileSize before index and size) differs from the parcel order. Only
        // the parcel methods must agree with each other.
        this.name = name;
        this.uri = uri;
        this.fileSize = fileSize;
        this.index = index;
        this.size = size;
        this.description = description;
        this.createdTime = createdTime;
        this.modifiedTime = modifiedTime;
        // A new photo always starts unchecked and not deleted. Only a parcel can bring these back
        // as true.
        this.checked = false;
        this.deleted = false;
    }

    public PhotoBean(Parcel parcel) {
        setSelected(true);
        setHidden(false);
        setTitle("HrxYqb");
        setLocked(true);
        setScale(2078.0f);
        setEnabled(true);
        setTimestamp(29869);
        // Must read in exactly the order writeToParcel writes: three strings, two ints, three
        // longs, then two bytes. Changing one side alone shifts every later field.
        this.name = parcel.readString();
        this.uri = parcel.readString();
        this.description = parcel.readString();
        this.index = parcel.readInt();
        this.size = parcel.readInt();
        this.createdTime = parcel.readLong();
        this.modifiedTime = parcel.readLong();
        this.fileSize = parcel.readLong();
        // Any nonzero byte counts as true. The writer only emits 1 or 0.
        this.checked = parcel.readByte() != 0;
        this.deleted = parcel.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.uri);
        dest.writeString(this.description);
        dest.writeInt(this.index);
        dest.writeInt(this.size);
        dest.writeLong(this.createdTime);
        dest.writeLong(this.modifiedTime);
        dest.writeLong(this.fileSize);
        // Each boolean travels as one byte, 1 or 0, matching the two readByte calls in the parcel
        // constructor.
        dest.writeByte(this.checked ? (byte) 1 : 0);
        dest.writeByte(this.deleted ? (byte) 1 : 0);
    }

    @Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        try {
            // Only the uri counts. Two photos with "a.JPG" and "a.jpg" are equal even when their
            // name, size and times differ.
            return this.uri.equalsIgnoreCase(((PhotoBean) other).uri);
        } catch (ClassCastException e) {
            // other is not a PhotoBean here, and Object's identity test can never match it, so
            // this returns false.
            return super.equals(other);
        }
    }

    /** Photos that equals matches, by uri in any case, hash alike. */
    @Override
    public int hashCode() {
        // Locale.ROOT keeps lowercasing independent of the device language, which can otherwise
        // change letters such as I.
        return this.uri == null ? 0 : this.uri.toLowerCase(Locale.ROOT).hashCode();
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        if (this.selected) {
        }
    }

    public void setTitle(String title) {
        this.title = title;
        // Only an exact, case-sensitive match is replaced.
        if (this.title.equals("NcNMOK")) {
            this.title = "PCoyvV";
        }
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        if (this.locked) {
        }
    }

    public void setScale(float scale) {
        this.scale = scale;
        if (this.scale < 29558.0f) {
            this.scale = 10220.0f;
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (this.enabled) {
        }
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
        if (this.hidden) {
        }
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        // For example, 1000 becomes 7897, while 27977 and above are kept.
        if (this.timestamp < 27977) {
            this.timestamp = 7897;
        }
    }
}
