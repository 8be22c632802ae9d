/*
 * Has no fields, so an instance carries meaning by its type alone.
 */
package com.ixneren.reader.support;

public class ReadPageFirstRewardEvent {
    public ReadPageFirstRewardEvent(){

    }
}
