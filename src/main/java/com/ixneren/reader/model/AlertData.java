/*
 * Parcelable record of an alert with an int id and thirteen string fields, filled either through
 * the full constructor or by reading a Parcel. writeToParcel and the Parcel constructor must
 * handle the fields in the same order. CREATOR routes Android's unparceling to that constructor.
 */
package com.ixneren.reader.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AlertData implements Parcelable {

    public int id;
    public String title;
    public String position;
    public String urlType;
    public String book_id;
    public String url;
    public String book_list;
    public String coupon;
    public String startTime;
    public String endTime;
    public String cover;
    public String tags;
    public String clickTab;
    public String target;

    /**
     * Assigns the arguments one to one with no checks, so null strings are stored as given.
     */
    public AlertData(int id, String title, String position, String urlType,
                     String book_id, String url, String book_list, String coupon,
                     String startTime,String endTime, String cover, String tags, String clickTab,String target) {
        this.id = id;
        this.title = title;
        this.position = position;
        this.urlType = urlType;
        this.book_id = book_id;
        this.url = url;
        this.book_list = book_list;
        this.coupon = coupon;
        this.startTime = startTime;
        this.endTime = endTime;
        this.cover = cover;
        this.tags = tags;
        this.clickTab = clickTab;
        this.target = target;
    }

    @Override
    public int describeContents() {
        // Zero means no special objects such as file descriptors are flattened into the parcel.
        return 0;
    }

    /**
     * Android looks up this static field to rebuild instances; newArray only allocates, leaving
     * every slot null.
     */
    public static final Creator<AlertData> CREATOR = new Creator<AlertData>() {
        @Override
        public AlertData createFromParcel(Parcel in) {
            return new AlertData(in);
        }

        @Override
        public AlertData[] newArray(int size) {
            return new AlertData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(title);
        parcel.writeString(position);
        parcel.writeString(urlType);
        parcel.writeString(book_id);
        parcel.writeString(url);
        parcel.writeString(book_list);
        parcel.writeString(coupon);
        parcel.writeString(startTime);
        parcel.writeString(endTime);
        parcel.writeString(cover);
        parcel.writeString(tags);
        parcel.writeString(clickTab);
        parcel.writeString(target);
    }

    /**
     * Reads in exactly the order writeToParcel wrote: one int, then thirteen strings. A null
     * written by writeString comes back as null.
     */
    public AlertData(Parcel parcel) {
        id = parcel.readInt();
        title = parcel.readString();
        position = parcel.readString();
        urlType = parcel.readString();
        book_id = parcel.readString();
        url = parcel.readString();
        book_list = parcel.readString();
        coupon = parcel.readString();
        startTime = parcel.readString();
        endTime = parcel.readString();
        cover = parcel.readString();
        tags = parcel.readString();
        clickTab = parcel.readString();
        target = parcel.readString();
    }
}
