/*
 * Serializable counts of three kinds of card a user holds.
 */
package com.ixneren.reader.model.base;

import java.io.Serializable;

public class UserCardInfo implements Serializable {
    public int buqianCount;
    public int choujiangCount;
    public int recommendTicketCount;
}
