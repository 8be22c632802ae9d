/*
 * Wraps a message list plus an others_data BaseBean. Each MyMessage is Parcelable with all
 * fourteen fields as strings, so its write and read paths must list them in identical order.
 */
package com.ixneren.reader.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MyMessageListResult extends BaseBean {

    public MessageListData data;

    public static class MessageListData {
        public BaseBean others_data;
        public List<MyMessage> lists;
    }

    public static class MyMessage  implements Parcelable{

        public String id;
        public String uid;
        public String group;
        public String type;
        public String title;
        public String content;
        public String created_at;
        public String state;
        public String book_id;
        public String url_type;
        public String book_name;
        public String book_list_id;
        public String url;
        public String cover;

        /**
         * Returns 0 because no field holds a file descriptor, which is the only content flag
         * Parcelable defines.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the fields in declaration order, id first and cover last; the Parcel constructor
         * reads them back in the same sequence.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.uid);
            dest.writeString(this.group);
            dest.writeString(this.type);
            dest.writeString(this.title);
            dest.writeString(this.content);
            dest.writeString(this.created_at);
            dest.writeString(this.state);
            dest.writeString(this.book_id);
            dest.writeString(this.url_type);
            dest.writeString(this.book_name);
            dest.writeString(this.book_list_id);
            dest.writeString(this.url);
            dest.writeString(this.cover);
        }

        /**
         * Parcel strings carry no keys. Adding a field means inserting its write and its read at
         * the same position in both methods; otherwise every later field shifts by one.
         */
        public MyMessage(Parcel in) {
            this.id = in.readString();
            this.uid = in.readString();
            this.group = in.readString();
            this.type = in.readString();
            this.title = in.readString();
            this.content = in.readString();
            this.created_at = in.readString();
            this.state = in.readString();
            this.book_id = in.readString();
            this.url_type = in.readString();
            this.book_name = in.readString();
            this.book_list_id = in.readString();
            this.url = in.readString();
            this.cover = in.readString();
        }

        /**
         * Android's Parcelable contract looks up this public static CREATOR. It rebuilds single
         * messages through the Parcel constructor and allocates arrays of the requested size.
         */
        public static final Creator<MyMessage> CREATOR = new Creator<MyMessage>() {
            @Override
            public MyMessage createFromParcel(Parcel source) {
                return new MyMessage(source);
            }

            @Override
            public MyMessage[] newArray(int size) {
                return new MyMessage[size];
            }
        };
    }
}
