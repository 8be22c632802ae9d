package com.ixneren.reader.support;

/**
 * 改变社区模块的tab
 */
public class ChangeCommunityTabEvent {
}
