/*
 * Posts a new comment on a book. The constructor packs the Config app key, the access token and
 * the content into a PostCommentBody, and loadDataFromNetwork sends it with book_id through
 * postComment. Unlike the reply request, no reply_id is set on the body.
 */
package com.ixneren.reader.net.bookstore;

import com.ixneren.reader.core.Config;
import com.ixneren.reader.net.BaseRequest;
import com.ixneren.reader.net.BaseStatus;
import com.ixneren.readerapi.beans.PostCommentBody;

public class PostCommentRequest extends BaseRequest<PostCommentRequest.Response, BookStoreService> {

    private final String book_id;
    private PostCommentBody body;

    public PostCommentRequest(String book_id, String access_token, String content) {
        super(Response.class, BookStoreService.class);
        this.book_id = book_id;
        body = new PostCommentBody();
        body.setApp_key(Config.PHP_APPKEY);
        body.setAccess_token(access_token);
        body.setContent(content);
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().postComment(book_id, body);
    }

    public class Response {

        private BaseStatus status;
        /**
         * Exposed as getAccess_token(), even though the field is named token.
         */
        private String token;

        public String getAccess_token() {
            return token;
        }

        public BaseStatus getStatus() {
            return status;
        }
    }

}
