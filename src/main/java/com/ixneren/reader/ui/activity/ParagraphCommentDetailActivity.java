/*
 * Reuses PostDetailActivity's post-detail screen for a comment on a book paragraph. Loading,
 * replying, praising and deleting are redirected to paragraph-comment presenter calls keyed by
 * book, chapter, paragraph and post ids. The ids come from intent extras in configViews, before
 * the parent's setup runs. Analytics events are sent on browsing and after a successful reply.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;

import app.analytics.AnalyticsReporter;
import app.util2.ImageHelper;

import com.ixneren.reader.model.AddCommentResult;
import com.ixneren.reader.model.base.Comment;

import org.json.JSONObject;

public class ParagraphCommentDetailActivity extends PostDetailActivity {
	public static final String BOOK_ID = "bookId";

	public long mParagraphId;
	public long mBookId;
	public long mChapterId;

	/**
	 * Opens the screen with the from-reader flag set to false.
	 */
	public static void startActivity(Context context, long postId, long bookId, long chapterId, long paragraphId) {
		startActivity(context, postId, bookId, chapterId, paragraphId, false);
	}

	public static void startActivity(Context context, long postId, long bookId, long chapterId, long paragraphId, boolean isFromReader) {
		// The intent is built and started only after login completes; the from-reader flag travels
		// in the "comment" extra.
		ImageHelper.runAfterLogin(context,() -> {
			Intent intent = new Intent(context, ParagraphCommentDetailActivity.class);
			intent.putExtra("postId", postId);
			intent.putExtra(BOOK_ID, bookId);
			intent.putExtra("chapterId", chapterId);
			intent.putExtra("paragraphId", paragraphId);
			intent.putExtra("comment", isFromReader);
			context.startActivity(intent);
		});
	}

	@Override
	public void deletePost() {
		// Deleting the post passes type 1 with reply id 0, and deleting a reply passes type 2 with
		// the reply's id and its parent post id.
		mPresenter.delParagraphComment(mBookId, mPostId,1,0);
	}

	@Override
	public void deleteReply(int replyPostId, Comment reply) {
		mPresenter.delParagraphComment(mBookId, reply.id, 2, replyPostId);
	}

	@Override
	public void reply(long teUserId, String content) {
		mPresenter.addParaCommentReply(content, mBookId, mChapterId, mParagraphId,teUserId, mPostId);
	}

	@Override
	public void loadDetail(boolean isRefresh) {
		// Paging uses the inherited start offset; isRefresh is not passed on.
		mPresenter.getParagraphCommentDetail(mBookId, mChapterId, mParagraphId, mPostId, start);
	}

	@Override
	public void praise(int praiseType) {
		mPresenter.praiseParagraphComment(mBookId, mPostId, praiseType);
	}

	@Override
	public void configViews() {
		// Missing ids default to 0, and they are read before super.configViews so the parent's
		// setup sees them.
		this.mChapterId = getIntent().getLongExtra("chapterId", 0);
		this.mParagraphId = getIntent().getLongExtra("paragraphId", 0);
		this.mBookId = getIntent().getLongExtra(BOOK_ID, 0);
		super.configViews();
		// These are set after super.configViews so they replace the parent's values: reply type 2
		// and a 100-character limit.
		mReplyType = 2;
		characterCount = 100;
		AnalyticsReporter.getInstance().trackJsonEvent("Paragraph_details_browse", AnalyticsReporter.emptyJson);
	}

	/**
	 * Any exception while filling the payload, such as missing thread or chapter info, is printed,
	 * and the partly filled object is still returned.
	 */
	private JSONObject getParaComJson() {
		JSONObject extObj = new JSONObject();
		try {
			extObj.put("bookid", mBookId);
			extObj.put("bookname", mPostDetail.threadInfo.bookInfo.bookName);
			extObj.put("chapterId", mPostDetail.threadInfo.chapterInfo.chapterId);
			extObj.put("chaptername", mPostDetail.threadInfo.chapterInfo.chapterName);
		}catch (Exception e){
			e.printStackTrace();
		}
		return extObj;
	}

	@Override
	public void showAddReplyResult(AddCommentResult result) {
		super.showAddReplyResult(result);
		// The reply event is sent after the parent has handled the result.
		AnalyticsReporter.getInstance().trackJsonEvent("Reply_Paragraph_comments",getParaComJson());
	}
}
