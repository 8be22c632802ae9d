/*
 * Maps a file path to a FormatType by its suffix and sorts paths into book formats or picture
 * formats. type(path) takes the suffix through StringUtil.getSuffix, and format looks that
 * suffix's String.hashCode up in TYPES. TYPES is filled once in the static block, and any miss
 * becomes FormatType.UNKNOW. The accept and isPictureFile methods switch on that looked-up type.
 * The two set methods hand out fresh sets of dotted suffix strings.
 */
package org.telnorix.api.util;

import android.util.SparseArray;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.telnorix.api.FormatType;
import org.telnorix.utils.StringUtil;

/**
 * 电子书格式工厂类
 */
public class FormatFactory {
	
	/**
	 * Keyed by the hashCode of each dotted suffix, e.g. ".txt".hashCode(), so a lookup matches a
	 * suffix only through that int.
	 */
	static final SparseArray<FormatType> TYPES = new SparseArray<>();
	
	static {
		TYPES.put(".txt".hashCode(), FormatType.TXT);
		TYPES.put(".epub".hashCode(), FormatType.EPUB);
		TYPES.put(".umd".hashCode(), FormatType.UMD);
		TYPES.put(".pdf".hashCode(), FormatType.PDF);
		TYPES.put(".mobi".hashCode(), FormatType.MOBI);
		TYPES.put(".doc".hashCode(), FormatType.DOC);
		TYPES.put(".docx".hashCode(), FormatType.DOCX);
		TYPES.put(".djvu".hashCode(), FormatType.DJVU);
		TYPES.put(".chm".hashCode(), FormatType.CHM);
		TYPES.put(".zip".hashCode(), FormatType.ZIP);
		TYPES.put(".rar".hashCode(), FormatType.RAR);
		TYPES.put(".jpeg".hashCode(), FormatType.JPEG);
		TYPES.put(".png".hashCode(), FormatType.PNG);
		TYPES.put(".jpg".hashCode(), FormatType.JPG);
		TYPES.put(".gif".hashCode(), FormatType.GIF);
		TYPES.put(".xls".hashCode(), FormatType.XLS);
		TYPES.put(".xlsx".hashCode(), FormatType.XLSX);
		TYPES.put(".htm".hashCode(), FormatType.HTM);
		TYPES.put(".html".hashCode(), FormatType.HTML);
		TYPES.put(".xhtml".hashCode(), FormatType.XHTML);
		TYPES.put(".ttf".hashCode(), FormatType.TTF);
	}
	
	/**
	 * 根据文件路径获取电子书类型
	 */
	public static FormatType type(String path){
		return format(StringUtil.getSuffix(path));
	}
	
	public static FormatType type(File file) {
		return type(file.getAbsolutePath());
	}
	
	/**
	 * format does no case folding or trimming, so the suffix must hash exactly like one of the
	 * dotted keys; anything else, including an empty suffix, returns UNKNOW.
	 */
	static FormatType format(String suffix){
		FormatType type = TYPES.get(suffix.hashCode());
		if(type == null){
			type = FormatType.UNKNOW;
		}
		return type;
	}
	
	/**
	 * Only TXT, EPUB, UMD, ZIP and RAR count as readable, the same five suffixes getTextFormatSet
	 * lists.
	 */
	public static boolean accept(String path){
		switch(type(path)){
			case TXT:
			case EPUB:
			case UMD:
			case ZIP:
			case RAR:
				return true;
			default:
				return false;
		}
	}

	public static boolean accept(File file) {
		// A directory is accepted whatever its name, so a file browser can still step into
		// folders.
		return file.isDirectory() ? true : accept(file.getAbsolutePath());
	}
	
	public static boolean isPictureFile(File file){
		return isPictureFile(file.getAbsolutePath());
	}
	
	public static boolean isPictureFile(String path){
		switch( type(path) ){
			case JPEG:
			case PNG:
			case JPG:
			case GIF:
				return true;
			default:
				return false;
		}
	}
	
	/**
	 * 获取文字格式set
	 */
	public static Set<String> getTextFormatSet() {
		Set<String> set = new HashSet<>();
		set.add(".txt");
		set.add(".epub");
		set.add(".umd");
		set.add(".zip");
		set.add(".rar");
		return set;
	}
	
	/**
	 * 获取全部格式
	 */
	public static Set<String> getAllFormatSet(){
		// getTextFormatSet builds a new set on every call, so these additions never reach a set
		// another caller holds.
		Set<String> set = getTextFormatSet();
		set.add(".htm");
		set.add(".html");
		set.add(".xhtml");
		set.add(".png");
		set.add(".jpg");
		set.add(".jpeg");
		set.add(".gif");
		return set;
	}
	
}
