/*
 * Response to a post image upload: the BaseBean fields plus a data block with the stored file's
 * name, module and owner, and both uri and url strings.
 */
package com.ixneren.reader.model;

public class UploadPostImageResult extends BaseBean {
    public DataBean data;

    public static class DataBean {
        public String filename;
        public String module;
        public String userId;
        public String moduleId;
        public String uri;
        public String fileType;
        public String url;
    }
}
