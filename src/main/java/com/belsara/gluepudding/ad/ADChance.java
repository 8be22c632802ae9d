/*
 * Mutable record for one location, with a description and two string lists; both lists start
 * empty, so the getters return a list rather than null unless a setter stores null.
 */
package com.belsara.gluepudding.ad;

import java.util.ArrayList;
import java.util.List;

public class ADChance {
    public String location;
    public List<String> channelList = new ArrayList<>();
    public List<String> chanceList = new ArrayList<>();
    public String desc;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public List<String> getChanceList() {
        return chanceList;
    }

    /**
     * Replaces the list reference without copying it, so later changes the caller makes to the
     * passed list show through getChanceList.
     */
    public void setChanceList(List<String> chanceList) {
        this.chanceList = chanceList;
    }

    public List<String> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<String> channelList) {
        this.channelList = channelList;
    }
}
