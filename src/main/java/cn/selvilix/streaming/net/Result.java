/*
 * Plain holder filled by HttpTask; location is set only for 301 and 302 responses and stays null
 * otherwise.
 */
package cn.selvilix.streaming.net;

public class Result {
    public int statusCode;
    public String location;
    public int threshold;
    public int speedTimeout;
    public long serverTime;

    @Override
    public String toString() {
        return "{statusCode:" + statusCode
                + ", localion:" + location
                + ", threshold:" + threshold
                + ", speedTimeout:" + speedTimeout
                + ", serverTime:" + serverTime + '}';
    }
}
