/*
 * A comment prompt bar shown below a chapter: it inflates its layout into itself and colours the
 * prompt text with the active skin's colour when one exists.
 */
package com.lordalio.module.read.view;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixneren.reader.R;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatHelper;

public class WriteChapterCommentView extends FrameLayout{
	public TextView tv_write_comment;
	
	// 优先取换肤后的颜色
	private int getSkinColor(int id){
		// A non-zero id from checkResourceId is resolved through getColor. Zero falls back to the
		// colour as packaged.
		int resId = SkinCompatHelper.checkResourceId(id);
		if (resId != 0) {
			return SkinCompatResources.getColor(getContext(), resId);
		} else {
			return getContext().getResources().getColor(id);
		}
	}
	public WriteChapterCommentView(@NonNull Context context) {
		this(context, null);
	}

	public WriteChapterCommentView(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WriteChapterCommentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}
	
	private void init() {
		// Inflated with this view as the parent and attached, so the text view can be looked up
		// straight away.
		LayoutInflater.from(getContext()).inflate(R.layout.write_comment_chapter_bottom_view, this, true);	
		tv_write_comment = (TextView) findViewById(R.id.tv_write_comment);
		tv_write_comment.setTextColor(getSkinColor(R.color.btn_orange_password));
	}
	
	public void setData(){
		// Applies the colour again so a skin change made after construction takes effect.
		tv_write_comment.setTextColor(getSkinColor(R.color.btn_orange_password));
	}
}
