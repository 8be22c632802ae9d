package com.ixneren.reader.support;

//开始加载本地书籍
public class LoadBookEvent {
}
