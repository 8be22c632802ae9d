/*
 * Maps cover image URLs to cache files under CACHE_PATH/img, each named by the MD5 of its URL, and
 * checks whether such a file exists.
 */
package com.ixneren.readerapi.content;

import com.ixneren.reader.constant.GlobalConstants;
import com.ixneren.readerapi.encript.MD5Util;
import com.ixneren.readerapi.util.StringUtil;

import java.io.File;

public class ImageCacheUtil {

	private static final String imageCacheDir = GlobalConstants.CACHE_PATH + "/img";

	public static final String getLocalCacheFullPathByCoverUrl(String url){
		// A null or empty URL is returned as is rather than mapped to a path.
		if(!StringUtil.isNullOrEmpty(url)){
			String md5 = MD5Util.md5(url);
			return imageCacheDir + "/" + md5;
		}else{
			return url;
		}
	}
	
	public static final String getLocalCacheFileNameByCoverUrl(String url){
		if(!StringUtil.isNullOrEmpty(url)){
			return MD5Util.md5(url);
		}else{
			return url;
		}
	}
	
	public static final String getImageLocalCachePath(){
		return imageCacheDir;
	}
	
	public static final boolean hasLocalCacheImage(String url){
		// Guards first because a null or empty URL would otherwise be passed to new File
		// unchanged.
		if(StringUtil.isNullOrEmpty(url)){
			return false;
		}
		String path = getLocalCacheFullPathByCoverUrl(url);
		File f = new File(path);
		return f.exists();
	}
}
