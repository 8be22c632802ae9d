/*
 * Category node with id, name, prefix, status and site, plus a list of child categories, that can
 * be passed between Android components as a Parcel. writeToParcel writes the fields in one fixed
 * order and CREATOR reads them back in that same order, so any added field must go into both at
 * the same position.
 */
package com.ixneren.readerapi.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ClassifyNodeBean implements Parcelable {
    private int id;
    private String name;
    private String prefix;
    private int status;
    private int site;
    private String site_name;
    private List<ClassifyBean> child_node;
    public ClassifyNodeBean() {
    }

    public static final Creator<ClassifyNodeBean> CREATOR = new Creator<ClassifyNodeBean>() {
        public ClassifyNodeBean createFromParcel(Parcel source) {
            ClassifyNodeBean mClassifyNode = new ClassifyNodeBean();
            mClassifyNode.id = source.readInt();
            mClassifyNode.name = source.readString();
            mClassifyNode.prefix = source.readString();
            mClassifyNode.status = source.readInt();
            mClassifyNode.site = source.readInt();
            mClassifyNode.site_name = source.readString();
            // The child list is read with ClassifyBean's class loader so its elements can be
            // rebuilt; it pairs with writeList in writeToParcel.
            mClassifyNode.child_node = source.readArrayList(ClassifyBean.class.getClassLoader());
            return mClassifyNode;
        }

        public ClassifyNodeBean[] newArray(int size) {
            return new ClassifyNodeBean[size];
        }
    };

    /**
     * Zero means the parcel carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(prefix);
        dest.writeInt(status);
        dest.writeInt(site);
        dest.writeString(site_name);
        dest.writeList(child_node);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrefix() {
        return prefix;
    }

    public int getStatus() {
        return status;
    }

    public int getSite() {
        return site;
    }

    public String getSite_name() {
        return site_name;
    }

    public List<ClassifyBean> getChild_node() {
        return child_node;
    }
}
