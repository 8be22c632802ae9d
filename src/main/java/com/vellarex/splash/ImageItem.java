package com.vellarex.splash;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Locale;

import org.json.JSONObject;

public class ImageItem {
	
	/**
	 * 图片文件名
	 */
	String name = null;
	
	/**
	 * 加载区间
	 * 格式：float[] 长度为4的数字组 [最小宽度, 最大宽度, 最小高度, 最大高度]
	 * 含义：null => 加载 任何屏幕大小的设备
	 *       [0, 100, 100, 200] => 加载　宽度小于等于100像素　且 高度介于100像素到200像素之间的设备
	 */
	float[] load = null;
	
	/**
	 * 缩放率 (0 表示按屏幕铺满)
	 */
	float scale = 1.0f;
	
	/**
	 * 定位轴 支持中心居中,横居中,纵居中,不居中(默认中心居中)
	 */
	int align = Align.CENTER;
	
	/**
	 * 重复模式 支持重复所有,横重复,纵重复,不重复(默认不重复)
	 */
	int repeat = Repeat.NONE;
	
	/**
	 * 长度为4的数字组,像素尺寸或百分比(小于1)
	 * 前两项为缩放后几何位置偏移,后两项为重复绘制时的右下边距
	 */
	float[] padding = null;
	
	float alpha = 1.0f;
	
	/**
	 * Reused across draw calls; setScale replaces any earlier transform before postTranslate adds
	 * the offset, so repeated draws do not accumulate translations.
	 */
	private Matrix matrix = new Matrix();
	
	public ImageItem(){
		
	}
	
	public static ImageItem parseImageItem(JSONObject json){
		ImageItem ii = new ImageItem();
		
		ii.name = json.optString("name", null);
		
		// load and padding need at least four comma-separated numbers; if any is missing or
		// unparsable the field becomes null, meaning no size limit or no offsets.
		ii.load = parseIntArray(json.optString("load", null), 4);
		
		ii.scale = (float)json.optDouble("scale", 1.0f);
		
		ii.padding = parseIntArray(json.optString("padding", null), 4);
		
		// Matching ignores case; an absent or unrecognised value keeps the default CENTER.
		String align = json.optString("align", "").toLowerCase(Locale.CHINESE);
		if("centerx".equals(align)){
			ii.align = Align.CENTERX;
		} else if("centery".equals(align)){
			ii.align = Align.CENTERY;
		} else if("none".equals(align)){
			ii.align = Align.NONE;
		}
		
		ii.alpha = (float)json.optDouble("alpha", 1.0f);

		// Same matching as align; anything unrecognised keeps the default Repeat.NONE.
		String repeat = json.optString("repeat", "").toLowerCase(Locale.CHINESE);
		if("repeat".equals(repeat)){
			ii.repeat = Repeat.ALL;
		} else if("repeatx".equals(repeat)){
			ii.repeat = Repeat.X;
		} else if("repeaty".equals(repeat)){
			ii.repeat = Repeat.Y;
		} else if("none".equals(repeat)){
			ii.repeat = Repeat.NONE;
		}
		
		// An item without a usable name yields null, so callers must check the result.
		if(ii.name == null || "".equals(ii.name)){
			ii = null;
		}
		
		return ii;
	}
	
	/**
	 * Parses the first length comma-separated entries as floats, e.g. "0, 100, 100, 200" gives
	 * [0,100,100,200]; extra entries are ignored, while null input, too few entries or a
	 * non-number make it return null.
	 */
	private static float[] parseIntArray(String intArray, int length){
		try{
			float[] array = new float[length];
			String[] arr = intArray.split(",");
			for(int i=0; i<length; ++i){
				array[i] = Float.parseFloat(arr[i].trim());
			}
			return array;
		} catch(Exception e){
			
		}
		return null;
	}
	
	public void draw(Context context, Canvas canvas, int width, int height, String basedir){
		Bitmap bm = null;
		int w = 0;
		int h = 0;

		try {
			bm = getBitmap(context, basedir);
		} catch (Exception e1) {
			return;
		}
		if(bm == null){
			return;
		}
		w = bm.getWidth();
		h = bm.getHeight();
		
		// 加载区间
		if(load != null){
			// Bounds are inclusive: with load [0,100,100,200], a 100x150 screen draws but a
			// 101x150 screen returns here, after the bitmap was already decoded.
			if(width < load[0] ||
					width > load[1] ||
					height < load[2] ||
					height > load[3]){
				return;
			}
		}
		
		// 缩放后矩阵变化
		float scale = this.scale;
		// Scale 0 means cover the screen: the larger ratio wins, so one side may overflow; a
		// 540x1280 bitmap on 1080x1920 gives ratios 2.0 and 1.5, hence 2.0 and a 1080x2560 image.
		if(scale == 0.0f){
			float x_scale = width * 1.0f / w;
			float y_scale = height * 1.0f / h;
			scale = Math.max(x_scale, y_scale);
		}
		
		matrix.setScale(scale, scale);
		
		// 偏移量
		float ox = 0,oy = 0;
		
		if(padding != null){
			// Values below 1 are fractions of the screen size, others are pixels: 0.1 on a
			// 1080-wide screen gives 108, while 20 gives 20.
			if(padding[0] < 1){
				ox = width * padding[0];
			} else {
				ox = padding[0];
			}
			if(padding[1] < 1){
				oy = height * padding[1];
			} else {
				oy = padding[1];
			}
		}
		
		if(repeat != Repeat.NONE){
			// 重复的时候padding后两项决定图片重复绘制范围
			float pw=0, ph=0;
			
			if(padding != null){
				if(padding[2] < 1){
					pw = width * padding[2];
				} else {
					pw = padding[2];
				}
				if(padding[3] < 1){
					ph = height * padding[3];
				} else {
					ph = padding[3];
				}
			}
			
			// Tiles start at (ox, oy), step by the bitmap's unscaled size and stop before width-pw
			// and height-ph; they are drawn without the matrix, so scale and align do not apply.
			// With Repeat.Y only the first column is drawn, and with Repeat.X only the first row.
			for(float y = oy; y < height - ph; y+= bm.getHeight()){
				for(float x = ox; x < width - pw; x += bm.getWidth()){
					canvas.drawBitmap(bm, x, y, null);
					if(repeat == Repeat.Y) break;
				}
				if(repeat == Repeat.X) break;
			}
		}else{
			// Centering uses the scaled size: on a 1080-wide screen a 500-wide bitmap at scale 2
			// starts at (1080-1000)/2 = 40, plus ox.
			if(align == Align.CENTER){
				matrix.postTranslate((width - bm.getWidth() * scale)/2 + ox,
					(height - bm.getHeight() * scale)/2 + oy);
			} else if(align == Align.CENTERX){
				matrix.postTranslate((width - bm.getWidth() * scale)/2 + ox, oy);
			} else if(align == Align.CENTERY){
				matrix.postTranslate(ox, (height - bm.getHeight() * scale)/2 + oy);
			} else {
				matrix.postTranslate(ox, oy);
			}
			canvas.drawBitmap(bm, matrix, null);
		}
	}
	
	private Bitmap getBitmap(Context context, String basedir) throws Exception{
		Bitmap bm = null;
		
		InputStream in = null; 
		
		// name is appended directly, so basedir must end with a separator; draw catches any
		// exception thrown here, including for other prefixes, and draws nothing.
		if(basedir.startsWith("assets://")){
			String zip = basedir + name;
			String path = zip.substring("assets://".length());
			in = context.getAssets().open(path);
		} else if(basedir.startsWith("file://")){
			String zip = basedir + name;
			String path = zip.substring("file://".length());
			in = new FileInputStream(path);
		}
		
		bm = BitmapFactory.decodeStream(in); 
		
		in.close();
		
		return bm;
	}
}
