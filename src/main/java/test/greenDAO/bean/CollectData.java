/*
 * Plain data holder for one collected record: a row id, the record text in itemData and an upload
 * marker, all boxed types so that an unset field stays null rather than taking a zero default.
 */
package test.greenDAO.bean;

/**
 * One collected statistics event as JSON text, kept until it is uploaded.
 */
public class CollectData {
    public Long id;
    public String itemData;
    /**
     * Boxed Integer, so a record can carry no upload state at all (null) as well as a number.
     */
    public Integer isUpload;

    public CollectData() {
    }

    public CollectData(Long id) {
        this.id = id;
    }

    public CollectData(Long id, String itemData, Integer isUpload) {
        this.id = id;
        this.itemData = itemData;
        this.isUpload = isUpload;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getItemData() {
        return this.itemData;
    }

    public void setItemData(String itemData) {
        this.itemData = itemData;
    }

    public Integer getIsUpload() {
        return this.isUpload;
    }

    public void setIsUpload(Integer isUpload) {
        this.isUpload = isUpload;
    }
}
