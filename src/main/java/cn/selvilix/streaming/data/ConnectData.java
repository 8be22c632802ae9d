/*
 * Payload of the connect request, with the version preset to "1.1" and the platform to "android".
 */
package cn.selvilix.streaming.data;

public class ConnectData {
    public String session;
    public String version = "1.1";
    public String platform = "android";
    public int quality;
}
