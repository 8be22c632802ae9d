/*
 * Holds one shared OManager reference in a process-wide instance created when the class loads.
 * getInstance and getOmanager return the same static field, so setOmanager replaces what both
 * return afterwards.
 */
package com.ixneren.reader.nil.model;

import cn.domob.data.OManager;

public class OManagerInfo {

    private static OManagerInfo omanager=new OManagerInfo();
    private OManager omanagerobj;

    public  static OManagerInfo getInstance(){
            return omanager;
    }

    public static OManagerInfo getOmanager() {
        return omanager;
    }

    public static void setOmanager(OManagerInfo omanager) {
        OManagerInfo.omanager = omanager;
    }

    public OManager getOmanagerobj() {
        return omanagerobj;
    }

    public void setOmanagerobj(OManager omanagerobj) {
        this.omanagerobj = omanagerobj;
    }
}
