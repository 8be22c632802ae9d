/*
 * Plain registration payload of mobile, password, device and channel strings, an auth code and two
 * int switches; it does not extend BaseBean.
 */
package com.ixneren.reader.model;

public class UserRegistBean {

    public String mobile;
    public String password;
    public String device_flag;
    public String appKey;
    public String cps;
    public String merchant;
    public String auth_code;

    public int nick_name_auto;  //注册时是否自动生成昵称
    public int _filter_data;// 是否过滤、转义（采用反参的方式，传任意值，都将不过滤不转义）
}
