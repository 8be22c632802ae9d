/*
 * Posts a reply to an existing comment on a book. The constructor builds a PostCommentBody once
 * with the Config app key, the token, the content and reply_id. loadDataFromNetwork sends that
 * body with book_id and comment_id through postRecomment and returns the status and token from the
 * reply.
 */
package com.ixneren.reader.net.bookstore;

import com.ixneren.reader.core.Config;
import com.ixneren.reader.net.BaseRequest;
import com.ixneren.reader.net.BaseStatus;
import com.ixneren.readerapi.beans.PostCommentBody;

public class PostBookRecommentRequest extends BaseRequest<PostBookRecommentRequest.Response, BookStoreService> {

    private final String book_id;
    private final int comment_id;
    /**
     * Built in the constructor, so each request object carries one fixed body.
     */
    private PostCommentBody body;

    public PostBookRecommentRequest(String book_id, int comment_id, int reply_id, String token, String content) {
        super(Response.class, BookStoreService.class);
        this.book_id = book_id;
        this.comment_id = comment_id;
        body = new PostCommentBody();
        body.setApp_key(Config.PHP_APPKEY);
        body.setAccess_token(token);
        body.setContent(content);
        body.setReply_id(reply_id);
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().postRecomment(book_id, comment_id, body);
    }

    public class Response {

        private BaseStatus status;
        private String token;

        public BaseStatus getStatus() {
            return status;
        }

        public String getAccess_token() {
            return token;
        }

    }

}
