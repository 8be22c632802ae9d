/*
 * Response to an avatar upload: the BaseBean fields plus a data block with the user's profile
 * strings, the image url and an int img_id.
 */
package com.ixneren.reader.model;

public class UploadAvatarResult extends BaseBean{
    public DataBean data;
    public static class DataBean{
        public String nickname;
        public String uid;
        public String msg;
        public String info;
        public String gender;
        public String channel;
        public String url;
        public int img_id;
    }
}
