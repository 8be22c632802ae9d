/*
 * Statistics record with a URL and an integer uploaded value, both mapped to NOT NULL columns;
 * toString prints only the URL.
 */
package cn.selvilix.streaming.database;

public class StatisticsInfo extends BaseInfo {
    /**
     * url
     */
    @DatabaseField(name = "url", type = DatabaseField.DataType.TEXT, isNull = false)
    public String url;

    @DatabaseField(type = DatabaseField.DataType.INTEGER, isNull = false)
    public int uploaded;

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();

        buffer.append("[");
        buffer.append("url=");
        buffer.append(url);
        buffer.append("]");

        return buffer.toString();
    }
}
