/*
 * Holds the result of an app update check, an int code plus eleven strings such as versionCode,
 * size, md5 and target_url, and lets it travel between Android components as a Parcelable.
 * writeToParcel writes the fields in a fixed order. The Parcel constructor reads them back in
 * exactly that order. CREATOR is how the platform reaches that constructor when it rebuilds an
 * instance.
 */
package com.ixneren.reader.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateInfoResult implements Parcelable{
    public int code;
    /**
     * 版本号
     */
    public String versionCode;
    /**
     * 更新介绍
     */
    public String instruction;
    public String conf_url;
    public String is_disable;
    public String is_force;
    public String is_force_login;
    /**
     * apk包大小
     */
    public String size;
    /**
     * apk包md5
     */
    public String md5;
    public String target_url;
    public String date;
    public String font;

    /**
     * Reads the int first and then the eleven strings. Adding, removing or reordering a field here
     * without the same change in writeToParcel shifts every later value into the wrong field.
     */
    public UpdateInfoResult(Parcel in) {
        code = in.readInt();
        versionCode = in.readString();
        instruction = in.readString();
        conf_url = in.readString();
        is_disable = in.readString();
        is_force = in.readString();
        is_force_login = in.readString();
        size = in.readString();
        md5 = in.readString();
        target_url = in.readString();
        date = in.readString();
        font = in.readString();
    }

    /**
     * The platform looks up this static field by name to unparcel the class. newArray only
     * allocates the array, so every slot starts null.
     */
    public static final Creator<UpdateInfoResult> CREATOR = new Creator<UpdateInfoResult>() {
        @Override
        public UpdateInfoResult createFromParcel(Parcel in) {
            return new UpdateInfoResult(in);
        }

        @Override
        public UpdateInfoResult[] newArray(int size) {
            return new UpdateInfoResult[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(versionCode);
        dest.writeString(instruction);
        dest.writeString(conf_url);
        dest.writeString(is_disable);
        dest.writeString(is_force);
        dest.writeString(is_force_login);
        dest.writeString(size);
        dest.writeString(md5);
        dest.writeString(target_url);
        dest.writeString(date);
        dest.writeString(font);
    }
}
