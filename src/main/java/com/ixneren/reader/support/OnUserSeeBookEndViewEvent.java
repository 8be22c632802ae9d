package com.ixneren.reader.support;

//用户看到了末页view
public class OnUserSeeBookEndViewEvent {
}
