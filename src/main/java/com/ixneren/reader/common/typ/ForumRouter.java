package com.ixneren.reader.common.typ;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.ui.activity.ForumActivity;
import com.ixneren.reader.ui.activity.ParagraphCommentDetailActivity;
import com.ixneren.reader.ui.activity.PostDetailActivity;

import java.util.List;

import org.apache.http.NameValuePair;

public class ForumRouter extends Router {
    /**
     * FORUM_DETAIL and FORUM_BOOK_DETAIL differ only in groupId versus resourceId after typeId, so
     * a link matches at most one of them.
     */
    public static final String FORUM_DETAIL = "kpath://forum/\\?typeId=[\\w]+&groupId=[\\w]+(&categoryId=[\\w]+)?";
    public static final String FORUM_BOOK_DETAIL = "kpath://forum/\\?typeId=[\\w]+&resourceId=[\\w]+";
    public static final String FORUM_POST_DETAIL = "kpath://forum/post\\?postId=[\\w]+&groupId=[\\w]+";
    /**
     * Every value here is limited to digits, so parsing fails only when a number exceeds the long
     * range.
     */
    public static final String FORUM_PARAGRAPH_COMMENT_DETAIL = "kpath://forum/paragraph\\?bookId=(\\d+)&chapterId=(\\d+)&paragraphId=(\\d+)&postId=(\\d+)";

    public static String[] ROUTER_TABLE = {
            ForumRouter.FORUM_DETAIL,
            ForumRouter.FORUM_BOOK_DETAIL,
            ForumRouter.FORUM_POST_DETAIL,
            ForumRouter.FORUM_PARAGRAPH_COMMENT_DETAIL,
    };

    public ForumRouter() {
        super(ROUTER_TABLE);
    }

    @Override
    public Intent matchTarget(Context mContext, String matchPattern) {
        Intent target = null;

        java.util.regex.Pattern pattern = matchPattern(matchPattern);
        if(pattern!=null){
            try {
            switch (pattern.pattern()) {
                case FORUM_DETAIL:
                    target = new Intent(mContext, ForumActivity.class);
                    List<NameValuePair> params = Router.getQueryParams(matchPattern);
                    for (int i = 0; i < params.size(); i++) {
                    	NameValuePair nvp = params.get(i);
                        String name = nvp.getName();
                        if ("typeId".equals(name)) {
                            target.putExtra("typeId", Integer.parseInt(nvp.getValue()));
                        } else if ("groupId".equals(name)) {
                            // groupId is stored under the extra key "group", and typeId and
                            // categoryId are stored as ints.
                            target.putExtra("group", Long.valueOf(nvp.getValue()));
                        } else if ("categoryId".equals(name)) {
                            target.putExtra("categoryId", Integer.parseInt(nvp.getValue()));
                        }
                    }
                    break;

                case FORUM_BOOK_DETAIL:
                    target = new Intent(mContext, ForumActivity.class);
                    List<NameValuePair> bParams = Router.getQueryParams(matchPattern);
                    for (int i = 0; i < bParams.size(); i++) {
                    	NameValuePair nvp = bParams.get(i);
                        String name = nvp.getName();
                        if ("typeId".equals(name)) {
                            target.putExtra("typeId", Integer.parseInt(nvp.getValue()));
                        } else if ("resourceId".equals(name)) {
                            target.putExtra("resourceId", Long.valueOf(nvp.getValue()));
                        }
                    }
                    break;

                case FORUM_POST_DETAIL:
                    // -1 marks a value that was not found. The activity starts only when both ids
                    // are positive; postId=0 skips the start but still returns an empty Intent, so
                    // TypeParse shows no error.
                    long groupId = -1;
                    long postId = -1;
                    List<NameValuePair> postParams = Router.getQueryParams(matchPattern);
                    for (int i = 0; i < postParams.size(); i++) {
                    	NameValuePair nvp = postParams.get(i);
                        String name = nvp.getName();
                        if ("groupId".equals(name)) {
                            groupId = Long.valueOf(nvp.getValue());
                        } else if ("postId".equals(name)) {
                            postId = Long.valueOf(nvp.getValue());
                        }
                    }
                    if (groupId > 0 && postId > 0) {
                        PostDetailActivity.startActivity(mContext, postId, groupId);
                    }
                    target = new Intent();
                    break;

                case FORUM_PARAGRAPH_COMMENT_DETAIL:
                    long bookId = -1L;
                    long chapterId = -1L;
                    long paragraphId = -1L;
                    // postId is the variable declared in the post case, because all cases of a
                    // switch share one scope; it is reset to -1 before parsing.
                    postId = -1L;

                    List<NameValuePair> commentParams = Router.getQueryParams(matchPattern);
                    for (int i = 0; i < commentParams.size(); i++) {
                    	NameValuePair nvp = commentParams.get(i);
                        String name = nvp.getName();
                        if ("bookId".equals(name)) {
                            bookId = Long.parseLong(nvp.getValue());
                        } else if ("chapterId".equals(name)) {
                            chapterId = Long.parseLong(nvp.getValue());
                        } else if ("paragraphId".equals(name)) {
                            paragraphId = Long.parseLong(nvp.getValue());
                        } else if ("postId".equals(name)) {
                            postId = Long.parseLong(nvp.getValue());
                        }
                    }
                    // All four ids must be positive, so an id of 0 skips the start while an empty
                    // Intent is still returned.
                    if (bookId > 0 && chapterId > 0 && paragraphId > 0 && postId > 0) {
                        ParagraphCommentDetailActivity.startActivity(mContext, postId, bookId, chapterId, paragraphId);
                    }
                    target = new Intent();
                    break;

            }
            } catch (NumberFormatException e) {
                // Discards an Intent built for the board cases, so TypeParse gets null rather than
                // a half-filled Intent.
                target = null;
            }
        }
        return target;
    }

}
