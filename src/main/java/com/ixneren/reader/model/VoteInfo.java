/*
 * Serializable vote definition: a title, an endTime as a long and the option texts as strings.
 */
package com.ixneren.reader.model;

import java.io.Serializable;
import java.util.ArrayList;

public class VoteInfo implements Serializable {
    public String title;
    public long endTime;
    public ArrayList<String> items;
}
