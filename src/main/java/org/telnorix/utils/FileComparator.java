/*
 * Orders files by name, modification time, size or extension, ascending or descending. The key and
 * direction come from the static TYPE and SORT fields, so every instance follows whatever was last
 * assigned there. compare reduces each difference to -1, 0 or 1 through sort.
 */
package org.telnorix.utils;

import java.io.File;
import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * 文件排序比较器
 * 
 * 
 */
public class FileComparator implements Comparator<File> {
	public static final int DESC = 1;
	public static final int ASC = 2;
	public static final int BYNAME = 1;
	public static final int BYDATE = 2;
	public static final int BYSIZE = 3;
	public static final int BYTYPE = 4;
	/**
	 * With TYPE starting as BYDATE, the default order puts the most recently modified file first.
	 */
	public static int SORT = DESC;
	/**
	 * Replaced in the static block by a Chinese-locale collator when the runtime offers one, so
	 * names are compared by that locale's rules.
	 */
	private static Collator cmp = Collator.getInstance();
	public static int TYPE = BYDATE;

	static {// use cmp to compare String
		Locale[] locale = Collator.getAvailableLocales();
		for (int i = 0; i < locale.length; i++) {
			if (locale[i].equals(Locale.CHINA)) {
				cmp = Collator.getInstance(Locale.CHINA);
				break;
			}
		}
	}

	public int compare(File f1, File f2) {
		int ret = 0;
		switch (TYPE) {
		case BYNAME:
			ret = sort(cmp.compare(f1.getName(), f2.getName()));
			break;
		case BYDATE:
			ret = sort(f1.lastModified() - f2.lastModified());
			break;
		case BYSIZE:
			ret = sort(f1.length() - f2.length());
			break;
		case BYTYPE:
			ret = sort(getsuffix(f1.getName()).compareTo(
					getsuffix(f2.getName())));
			break;
		default:
			ret = sort(cmp.compare(f1.getName(), f2.getName()));

		}
		return ret;
	}

	private final String getsuffix(String str) {
		int dot = str.lastIndexOf('.');
		if (dot == -1) {
			return "";
		} else {
			return str.substring(dot + 1).toLowerCase();
		}
	}

	/**
	 * Any nonzero value counts as descending unless SORT is ASC; e.g. BYSIZE with sizes 100 and 40
	 * gives 60, which becomes -1 under DESC and puts the larger file first.
	 */
	private int sort(long i) {
		if (i == 0) {
			return 0;
		} else {
			if (SORT == ASC) {
				if (i >= 0) {
					return 1;
				} else {
					return -1;
				}
			} else {
				if (i >= 0) {
					return -1;
				} else {
					return 1;
				}
			}

		}
	}
}
