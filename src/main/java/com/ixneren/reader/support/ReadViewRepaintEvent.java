/*
 * Carries one model string, held in a public field.
 */
package com.ixneren.reader.support;

public class ReadViewRepaintEvent {
    public String model;

    public ReadViewRepaintEvent(String model){
        this.model = model;
    }

}
