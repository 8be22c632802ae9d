/*
 * Carries an optional WelfareCenterBean.Task; the no-argument constructor leaves task null.
 */
package com.ixneren.reader.support;

import com.ixneren.reader.model.WelfareCenterBean;

public class WelfareCenterTaskEvent {
    public WelfareCenterBean.Task task;
    public WelfareCenterTaskEvent(){

    }
    public WelfareCenterTaskEvent(WelfareCenterBean.Task task){
        this.task=task;
    }
}
