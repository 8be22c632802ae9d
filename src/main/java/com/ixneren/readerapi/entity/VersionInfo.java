/*
 * Serializable record of version-related fields, all public, with no methods or validation.
 */
package com.ixneren.readerapi.entity;

import java.io.Serializable;

public class VersionInfo implements Serializable {
    public static final long serialVersionUID = -4776489601911002857L;

    public String channelId;
    public int    id;
    public String is_force;
    public String log;
    public int    type;
	public String url;
    public String version;
    public int    versionCode;
}
