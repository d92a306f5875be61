/*
 * Holds one picked photo (its path, date, id, size and list position) and orders photos by date.
 * Two photos count as equal when their ids match. It flattens itself into a Parcel that CREATOR
 * rebuilds field by field, and as a gallery item it loads its path into an ImageView with a
 * placeholder.
 */
package com.ralrelio.xiaodupi.model.picker;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

import java.util.Date;

import unnamed.DrawableRes;
import unnamed.IListGalleryItem;
import unnamed.ImageLoadRequest;
import unnamed.ImageLoader;

public class Photo implements Parcelable, Comparable, IListGalleryItem {
    public String path;
    public Date date;
    public int id;
    /**
     * Width, height and adapterPosition stay -1 until a setter or the parcel assigns them.
     */
    public float width = -1;
    public float height = -1;
    public int adapterPosition = -1;

    public void setWidth(float width) {
        this.width = width;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public int getAdapterPosition() {
        return adapterPosition;
    }

    public void setAdapterPosition(int adapterPosition) {
        this.adapterPosition = adapterPosition;
    }

    @Override
    public int compareTo(Object another) {
        // Orders by date, oldest first; both photos need a non-null date, and an argument that is
        // not a Photo throws ClassCastException at the cast.
        return date.compareTo(((Photo) another).date);
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hashCode both use only id, so two photos with the same id but different
        // paths count as one in sets and maps.
        return o instanceof Photo && this.id == ((Photo) o).id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in CREATOR; date is stored as epoch
        // milliseconds, so it must be non-null.
        dest.writeString(path);
        dest.writeLong(date.getTime());
        dest.writeInt(id);
        dest.writeFloat(width);
        dest.writeFloat(height);
        dest.writeInt(adapterPosition);
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        public Photo createFromParcel(Parcel source) {
            Photo item = new Photo();
            item.path = source.readString();
            item.date = new Date(source.readLong());
            item.id = source.readInt();
            item.width = source.readFloat();
            item.height = source.readFloat();
            item.adapterPosition = source.readInt();
            return item;
        }

        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };

    @Override
    public void displayImage(ImageView imageView) {
        ImageLoadRequest request = ImageLoader.with(imageView.getContext()).load(path);
        request.placeholder(DrawableRes.picker_default_img);
        request.into(imageView);
    }

    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public String getPhotoPath() {
        return path;
    }
}
