package com.ixneren.reader.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class ChapterCommentActivity$$ViewBinder<T extends ChapterCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_chapter_comment_container, "field 'mFlChapterCommentContainer'");
    target.mFlChapterCommentContainer = finder.castView(view, R.id.fl_chapter_comment_container, "field 'mFlChapterCommentContainer'");
    view = finder.findRequiredView(source, R.id.tv_create_post, "field 'mTvCreatePost'");
    target.mTvCreatePost = finder.castView(view, R.id.tv_create_post, "field 'mTvCreatePost'");
  }

  @Override
  public void unbind(T target) {
    target.mFlChapterCommentContainer = null;
    target.mTvCreatePost = null;
  }
}
