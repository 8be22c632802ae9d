/*
 * Focusable view that draws one of four help drawables, picked by setImage, centred on a fixed 640
 * by 1100 area. On its first draw it renders the picture into a view-sized bitmap and caches it.
 * Every later frame redraws that cache.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.ixneren.reader.R;

public class HelpView extends View {

	private Bitmap bitmap;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int[] images = {R.drawable.help_pic_1, R.drawable.help_pic_2, R.drawable.help_pic_3, R.drawable.help_pic_4};
	/**
	 * Reference width and height used to work out the centring offsets.
	 */
	private final int[] size = {640,1100};
	
	private int index;
	public HelpView(Context context) {
		super(context);
		init();
	}

	public HelpView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public HelpView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	private void init () {
		setFocusable(true);
		setFocusableInTouchMode(true);
	}
	
	
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The bitmap is built only once, so a setImage call or a size change after the first draw
		// does not change what is shown.
		if (bitmap == null) {
			int width = this.getWidth();
			int height = this.getHeight();
			int off_x = 0;
			int off_y = 0;
			
			if (width < size[0]) {
				// Offsets go negative when the view is smaller than the area, cropping the picture
				// equally on both sides. For example, width 480 gives off_x = (480 - 640) / 2 =
				// -80.
				off_x = (width - size[0]) / 2;
				off_y = (height - size[1]) / 2;
			} else {
				off_x = (width - size[0]) / 2;
				off_y = (height - size[1]) / 2;
			}
			
			
			bitmap = getBitmap(width, height, off_x, off_y, index);
		}
		canvas.drawBitmap(bitmap,0,0,paint);
	}
	
	private Bitmap getBitmap(int canvas_width, int canvas_height,
			int offset_x, int offset_y, int index) {
		Bitmap bm = Bitmap.createBitmap(canvas_width, canvas_height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bm);
		Bitmap src_bitmap = ((BitmapDrawable)getContext().getResources().getDrawable(images[index])).getBitmap();
		canvas.drawBitmap(src_bitmap, offset_x, offset_y, paint);
		
		return bm;
	}

	/**
	 * Must be 0 to 3 to index images, and it takes effect only if called before the first draw.
	 */
	public void setImage(int i) {
		index = i;
	}
}
