// Stand-in for com.umeng.socialize.bean.SocializeEntity (Umeng Social share/sign-in SDK, not served): what a share or sign-out reports back; it carries nothing here.
package com.umeng.socialize.bean;

public class SocializeEntity {
}
