package com.ixneren.reader.support;

//用于直接切换赞赏页面的类型
public class ChangeRewardTypeEvent {
}
