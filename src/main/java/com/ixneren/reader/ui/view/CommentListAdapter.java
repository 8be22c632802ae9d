/*
 * Shows a list of comments as CommentListItem rows, all tied to one book id. Call setCommentList
 * before the list first asks for its size, because getCount reads the list directly. Each getView
 * numbers its comment, reuses a recycled row when one is passed in, and rebinds and redraws it.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixneren.reader.nil.model.CommentNew;

import java.util.List;

public class CommentListAdapter extends BaseAdapter {

    private Context context;
    private List<CommentNew> commentList;
    private String bookId;

    public void setCommentList(List<CommentNew> commentList, String bookid) {
        this.commentList = commentList;
        this.bookId = bookid;
    }

    public CommentListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // This needs setCommentList to have been called first. A null list makes size() throw
        // here.
        return commentList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // The number is written onto the shared comment object itself. For example, position 0
        // stores index 1.
        int index = i + 1;//序号要从1开始
        CommentNew comment = commentList.get(i);
        comment.setCommindex(index);
        if (view == null) {
            // A recycled view is cast to CommentListItem below, so this adapter must only ever get
            // back rows it created.
            view = new CommentListItem(context);
        }
        ((CommentListItem) view).setCommentNew(this.bookId, comment);
        ((CommentListItem) view).updateView();
        return view;
    }
}
