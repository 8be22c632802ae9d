/*
 * Supplies the sizes, margins and images that the reader's page rendering draws with, through one
 * shared instance. Sizes come either from dimension resources or from fixed pixel numbers. Images
 * are decoded from assets by getBitmap and kept in a path-keyed cache of soft references, so the
 * system can reclaim them under memory pressure and they are decoded again on the next request.
 * The constructor reads its Context from FBReaderApp, so that app object must exist before the
 * first getInstance call. deleteInstance empties the caches and drops the instance, and the next
 * getInstance builds a fresh one.
 */
package com.ixneren.reader.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.util.GlobalApp;
import com.ixneren.readerapi.util.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;

import org.geometerplus.fbreader.fbreader.FBReaderApp;

/**
 * 书籍渲染核心代码配置
 *
 */
public final class ReadRenderSetting {
	
	/**
	 * Set by the constructor itself, which is why getInstance hands back the same object on later
	 * calls.
	 */
	private static ReadRenderSetting mInstance = null;
	private Drawable mBookMarkDrawable;
	private HashMap<Integer,SoftReference<Bitmap>>batteryBitmap = new HashMap<Integer, SoftReference<Bitmap>>();
	
	/**
	 * Keyed by asset path. The values are soft references, so an entry may hold a cleared or
	 * recycled bitmap and must be checked before use.
	 */
	private HashMap<String, SoftReference<Bitmap>> cacheBmps = new HashMap<String, SoftReference<Bitmap>>();
	/**
	 * Pairs each wallpaper asset path with a button image file name.
	 */
	private HashMap<String, String> wallPaperPaths = new HashMap<String, String>();
	private Context mContext;
	/**
	 * 构造器
	 */
	private ReadRenderSetting() {
		mInstance = this;
		this.mContext = ((FBReaderApp) FBReaderApp.Instance()).getAppContext();
		
		//初始化所有的壁纸图
		wallPaperPaths.put("wallpapers/book_page_bg.png", "btn_sub_classic_1.png");
		wallPaperPaths.put("wallpapers/book_page_bg1.png", "btn_sub_night_1.png");
		wallPaperPaths.put("wallpapers/book_page_bg2.png", "btn_sub_green_1.png");	
		wallPaperPaths.put("wallpapers/book_page_bg3.png", "btn_sub_pink_1.png");	
		wallPaperPaths.put("wallpapers/book_page_bg4.jpg", "btn_sub_classic_1.png");
		wallPaperPaths.put("wallpapers/black.jpg", "btn_sub_night_1.png");
	}
	
	/**
	 * 获取实例
	 * @return
	 */
	public static ReadRenderSetting getInstance(){
		// On the first call the constructor stores itself in mInstance, so every later call takes
		// the other branch until deleteInstance runs.
		return mInstance == null ? new ReadRenderSetting() : mInstance;
	}
	
	/**
	 * 获取标题的字体大小
	 * @return
	 */
	public int getTitleFontSize(){
		return GlobalApp.getInstance().getResources().getDimensionPixelSize(R.dimen.read_title_height);
	}
	
	/**
	 * 获取付费章节的标题字体大小
	 * @return
	 */
	public int getVipChapterTitleFontSize(){
		// This is a raw pixel count, not a value scaled from a dimension resource like the title
		// size above.
		return 30;
	}
	
	/**
	 * 获取付费章节的描述的字体大小
	 * @return
	 */
	public int getVipChatperDescFontSize(){
		return 28;
	}
	
	/**
	 * 获取付费章节的顶部边距
	 * @return
	 */
	public int getVipChapterTopMargin(){
		return 50;
	}
	
	/**
	 * 获取付费章节的水平边距
	 * @return
	 */
	public int getVipChapterHorizonalMargin(){
		return 50;
	}
	
	/**
	 * 获取标题和页脚的左右边距
	 * @return
	 */
	public int getHeaderHorizonalMargin(){
		return GlobalApp.getInstance().getResources().getDimensionPixelSize(R.dimen.read_margin_width);
	}
	
	
	/**
	 * 获取标题和页脚的上下边距
	 * @return
	 */
	public int getHeaderAndFooterVerticalPadding(){
		return GlobalApp.getInstance().getResources().getDimensionPixelSize(R.dimen.read_margin_height);
	}
	
	/**
	 * 从assets中读取图片，并缓存
	 * @param path
	 * @return
	 */
	private Bitmap getBitmap(String path){
		if(StringUtil.isNullOrEmpty(path)) return null;
		
		Bitmap image = null;
		if(cacheBmps.containsKey(path)){
			// A cached entry whose bitmap was reclaimed or recycled is removed and decoded again
			// below. For example, after the GC clears the reference, get() yields null and the
			// asset is reopened.
			image = cacheBmps.get(path) == null ? null : cacheBmps.get(path).get();
			//验证这个图片是否已经被释放
			if(image != null && !image.isRecycled()){
				return image;
			}else{
				cacheBmps.remove(path);
			}
		}
		
		image = null;
		//从assets中读取图片
		InputStream is = null;
		try {
			is = mContext.getAssets().open(path);
			if(is != null){
				image = BitmapFactory.decodeStream(is);
				// If decodeStream returns null, a reference to null is cached; the next call finds
				// it empty, removes it and retries the decode.
				cacheBmps.put(path, new SoftReference<Bitmap>(image));
			}
		} catch (IOException e) {
			// For a missing asset the error is printed and null is returned; nothing is cached, so
			// later calls try again.
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		return image;
	}
	
	/**
	 * 获取付费章节购买按钮
	 * 
	 * @param isNight
	 * @return
	 */
	public synchronized Bitmap getPaySingleChapterButtonBmp(boolean isNight){
		String path = isNight ? "wallpapers/btn_sub_night_1.png" : "wallpapers/btn_sub_pink_1.png";
		return getBitmap(path);
	}
	
	/**
	 * 删除实例
	 */
	public static void deleteInstance(){
		if(mInstance != null){
			// Clears the instance's own maps before dropping it, so the bitmaps it held are no
			// longer reachable through this object.
			mInstance.cacheBmps.clear();
			mInstance.wallPaperPaths.clear();
			mInstance.mContext = null;
			
			mInstance.batteryBitmap.clear();
			mInstance.batteryBitmap=null;
			mInstance.mBookMarkDrawable=null;
		}
		
		// The next getInstance call runs the constructor again, rebuilding the wallpaper map and
		// rereading the Context.
		mInstance = null;
		System.gc();
		System.gc();
	}
	
	public Bitmap getBatteryBgBmp(boolean isNight){
		// These paths sit at the asset root, unlike the pay-button images under wallpapers/.
		String path = isNight ? "rv3_battery_bg_night_frame.png" : "rv3_battery_bg_frame.png";
		return getBitmap(path);
		
	}
	/**
	 * 获取书签的Drawable
	 * @return
	 */
	public Drawable getBookmarkDrawable(){
		
		// Loaded once and reused until deleteInstance clears it.
		if(mBookMarkDrawable == null){
			mBookMarkDrawable = GlobalApp.getInstance().getResources().getDrawable(R.drawable.rv3_read_top_add_bookmark);
		}
		
		return mBookMarkDrawable;
	}
	
}
