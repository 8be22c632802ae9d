/*
 * Wraps one message detail, in which every field, id included, is a string. The detail doubles as
 * a Sharable, mapping its title, content and url onto the share getters.
 */
package com.ixneren.reader.model;

import com.ixneren.reader.interfaces.Sharable;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class MyMessageDetailResult extends BaseBean {

    public MyMessageDetail data;

    public static class MyMessageDetail  implements Sharable{

        public String id;
        public String uid;
        public String type;
        public String title;
        public String content;
        public String url;
        public String created_at;

        /**
         * All four share getters ignore share_media, so every platform gets the same values.
         */
        @Override
        public String getShareContent(SHARE_MEDIA share_media) {
            return content;
        }

        @Override
        public String getShareTitle(SHARE_MEDIA share_media) {
            return title;
        }

        @Override
        public String getShareUrl(SHARE_MEDIA share_media) {
            return url;
        }

        @Override
        public String getSharedThumb(SHARE_MEDIA share_media) {
            return url;
        }
    }
}
