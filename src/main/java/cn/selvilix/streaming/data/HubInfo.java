/*
 * Connection details for a hub, its ip, port and session, plus the app it serves; Serializable
 * together with AppInfo.
 */
package cn.selvilix.streaming.data;

import java.io.Serializable;

public class HubInfo implements Serializable{
    public String ip;
    public int port;
    public String session;
    public AppInfo app;
}
