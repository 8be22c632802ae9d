/*
 * Wraps one MontData record holding a title, url, status, start and end time, and share fields.
 * MontData serves two roles: as a Sharable, its getters hand the share fields to the sharing
 * layer; as a Parcelable, its writeToParcel method and Parcel constructor must keep the same field
 * order.
 */
package com.ixneren.reader.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixneren.reader.interfaces.Sharable;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class MonthPaymentData extends BaseBean {

    public MontData data;

    public static class MontData implements Parcelable, Sharable {
        public String title;
        public String url;
        public String endTime;
        public String startTime;
        public String status;

        // 分享数据
        public String share;
        public String shareicon;
        public String sharetitle;
        public String sharecontent;
        public String shareUrl;

        /**
         * Each share getter ignores the share_media argument, so every platform receives the same
         * content, title, url and thumbnail.
         */
        @Override
        public String getShareContent(SHARE_MEDIA share_media) {
            return sharecontent;
        }

        @Override
        public String getShareTitle(SHARE_MEDIA share_media) {
            return sharetitle;
        }

        @Override
        public String getShareUrl(SHARE_MEDIA share_media) {
            return shareUrl;
        }

        @Override
        public String getSharedThumb(SHARE_MEDIA share_media) {
            return shareicon;
        }

        /**
         * Reads the strings in the exact order writeToParcel writes them. Parcel values are
         * positional, so reordering either side shifts every later field.
         */
        public MontData(Parcel in) {
            title = in.readString();
            url = in.readString();
            status = in.readString();
            share = in.readString();
            shareicon = in.readString();
            sharetitle = in.readString();
            sharecontent = in.readString();
            shareUrl = in.readString();
        }

        /**
         * Kept alongside the Parcel constructor because declaring any constructor removes Java's
         * implicit no-argument one.
         */
        public MontData() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(url);
            dest.writeString(status);
            dest.writeString(share);
            dest.writeString(shareicon);
            dest.writeString(sharetitle);
            dest.writeString(sharecontent);
            dest.writeString(shareUrl);
        }

        /**
         * Android looks up this static CREATOR field to rebuild MontData instances, and arrays of
         * them, from a Parcel.
         */
        public static final Creator<MontData> CREATOR = new Creator<MontData>() {
            @Override
            public MontData createFromParcel(Parcel in) {
                return new MontData(in);
            }

            @Override
            public MontData[] newArray(int size) {
                return new MontData[size];
            }
        };
    }
}
