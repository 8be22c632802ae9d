/*
 * A vertical LinearLayout that appends one CommentListItem per comment instead of using an
 * adapter. setData and setBookId store state. resfhView appends the stored list, and
 * resfhViewFromBookIntro appends a list passed in. Both number the comments after a given offset
 * and bind each one to the current book id.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ixneren.reader.nil.model.CommentNew;

import java.util.List;

public class CommentListLayout extends LinearLayout {

	private List<CommentNew> commentListNew;
	private Context context;
	private ListView listView;
	private CommentListItem commentListItem;
	private String bookId;

	public CommentListLayout(Context context) {
		super(context);
		this.context = context;
		listView = new ListView(context);
		initView();
	}

	public CommentListLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		listView = new ListView(context);
		initView();
	}

	private void initView() {
		// Full width and wrapped height, so the layout grows with each appended comment item.
		setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		setOrientation(LinearLayout.VERTICAL);
	}

	public void setData(List<CommentNew> commentList) {
		this.commentListNew = commentList;
	}

	/**
	 * The book whose comments are listed; a tapped comment opens its reply page for this book.
	 */
	public void setBookId(String bookId) {
		this.bookId = bookId;
	}

	/**
	 * Items are appended and never replaced, so calling this again with the same data shows the
	 * comments twice. setData must have been called first. Given size 10 and three comments, they
	 * get indices 11, 12 and 13, and each gets commsize 3, which is the batch size rather than the
	 * overall total.
	 */
	public void resfhView(int size) {
		int commmentSize = this.commentListNew.size();
		for (int i = 0; i < commmentSize; i++) {
			CommentNew comment = this.commentListNew.get(i);
			CommentListItem commentListItem = new CommentListItem(context);
			comment.setCommindex(size + i + 1);
			comment.setCommsize(commmentSize);
			// bookId is read at this point, so setBookId must come before the refresh.
			commentListItem.setCommentNew(bookId, comment);
			commentListItem.updateView();
			addView(commentListItem);
		}
	}
	
	public void resfhViewFromBookIntro(int size, List<CommentNew> allCommentNewFromBookIntro) {
		int commmentSize = allCommentNewFromBookIntro.size();
		for (int i = 0; i < commmentSize; i++) {
			CommentNew comment = allCommentNewFromBookIntro.get(i);
			CommentListItem commentListItem = new CommentListItem(context);
			comment.setCommindex(size + i + 1);
			comment.setCommsize(commmentSize);
			commentListItem.setCommentNew(bookId, comment);
			commentListItem.updateView();
			addView(commentListItem);
		}
	}

}
