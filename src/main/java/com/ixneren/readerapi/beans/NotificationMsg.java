/*
 * ORMLite-persisted notice, keyed by id, with a title, an image and link, a time window and a kind
 * (launch or bookshelf). The window bounds are stored as text and turned into Date objects on
 * demand; the clicked flag decides visibility, and equality and hashing both use id together with
 * type.
 */
package com.ixneren.readerapi.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

@DatabaseTable(tableName = "t_notification")
public class NotificationMsg {
    /**
     * Parses a two-digit year, then month and day, separated by hyphens; one instance is shared by
     * every object of this class.
     */
    private static final SimpleDateFormat format = new SimpleDateFormat("yy-MM-dd");

    public static enum Type {
        lanch_type(0), bookshelf_type(1);

        private final int t;

        /**
         * Each kind carries its numeric code: 0 for launch, 1 for bookshelf.
         */
        Type(int type) {
            this.t = type;
        }
    }

    @DatabaseField
    private String startTime;
    @DatabaseField
    private String endTime;
    @DatabaseField
    private String ad_url;
    @DatabaseField
    private String ad_img_url;
    @DatabaseField
    private String timeStamp;
    @DatabaseField
    private Type type;
    @DatabaseField(id = true)
    private String id;
    @DatabaseField
    private String title;
    @DatabaseField
    private boolean isClicked;

    /**
     * A notice stays visible until it is marked clicked; setClicked(true) hides it.
     */
    public boolean isVisiable() {
        return !isClicked();
    }

    public void setClicked(boolean isClicked) {
        this.isClicked = isClicked;
    }

    public boolean isClicked() {
        return this.isClicked;
    }

    /**
     * Text the shared format cannot parse yields the current time instead of an exception, so an
     * unreadable start lets the window begin now. DateFormat.parse reads from the start of the
     * text and may stop early, so characters after the day are ignored.
     */
    public Date getStartDate() {
        Date startDate;
        try {
            startDate = format.parse(startTime);
        } catch (ParseException e) {
            e.printStackTrace();
            startDate = new Date();
        }
        return startDate;
    }

    public Date getEndDate() {
        Date endDate;
        try {
            endDate = format.parse(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
            endDate = new Date();
        }
        return endDate;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getAdUrl() {
        return ad_url;
    }

    public void setAd_url(String ad_url) {
        this.ad_url = ad_url;
    }

    public String getAdImgUrl() {
        return ad_img_url;
    }

    public void setAdImgUrl(String ad_img_url) {
        this.ad_img_url = ad_img_url;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o == null || !(o instanceof NotificationMsg)) {
            return super.equals(o);
        } else {
            return getId().equals(((NotificationMsg) o).getId()) && getType().equals(((NotificationMsg) o).getType());
        }
    }

    @Override
    public int hashCode() {
        // Combines the two hash codes as 31 * id + type, using 0 for a null part, which matches
        // the fields equals compares.
        int result = id == null ? 0 : id.hashCode();
        return 31 * result + (type == null ? 0 : type.hashCode());
    }

}
