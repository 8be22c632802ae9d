/*
 * Plain data holder for one search entry. SearchHistoryDao writes its fields to the
 * "search_history" table and reads them back in the order id, key, extra, isHistory, type, which
 * is also the order of the full constructor's parameters.
 */
package test.greenDAO.bean;

/**
 * One searched keyword. type tells the search kind apart (0 books, others audio), isHistory marks it as typed by the user.
 */
public class SearchHistory {
    /**
     * Null until the entity is inserted; SearchHistoryDao.updateKeyAfterInsert then sets it to the
     * row id SQLite assigned.
     */
    public Long id;
    public String key;
    public String extra;
    /**
     * Boxed Boolean with three states: SearchHistoryDao stores true as 1 and false as 0, and
     * leaves null unbound, so the column stays NULL and reads back as null.
     */
    public Boolean isHistory;
    public Integer type;

    public SearchHistory() {
    }

    public SearchHistory(Long id) {
        this.id = id;
    }

    public SearchHistory(Long id, String key, String extra, Boolean isHistory, Integer type) {
        this.id = id;
        this.key = key;
        this.extra = extra;
        this.isHistory = isHistory;
        this.type = type;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getExtra() {
        return this.extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public Boolean getIsHistory() {
        return this.isHistory;
    }

    public void setIsHistory(Boolean isHistory) {
        this.isHistory = isHistory;
    }

    public Integer getType() {
        return this.type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
