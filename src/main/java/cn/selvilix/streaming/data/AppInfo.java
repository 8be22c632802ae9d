/*
 * Describes an app parsed from JSON, with its layers, package and display details, artwork and
 * download location; it is Serializable, as is HubInfo, which holds it.
 */
package cn.selvilix.streaming.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AppInfo implements Serializable{
    public int id;
    public List<LayerData> layers;
    public String packageName;
    public String name;
    public int thresholdHD;

    public String icon;
    public String banner;

    /**
     * Gson fills this from the JSON key "url".
     */
    @SerializedName("url")
    public String downloadUrl;
    public String md5;
    public String apkName;

    public int orientation;

    /**
     * Only orientation 1 counts as vertical; 0 or any other value is treated as not vertical.
     */
    public boolean isVertical() {
        return orientation == 1;
    }

    @Override
    public String toString() {
        // The text leaves out layers, banner, md5 and apkName.
        return "AppInfo part {" +
                "id=" + id +
                ", thresholdHD='" + thresholdHD + '\'' +
                ", packageName='" + packageName + '\'' +
                ", name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", orientation=" + orientation +
                '}';
    }
}
