/*
 * Wraps text into lines that fit a pixel width measured with a Paint. The four-argument parse
 * keeps runs of characters from 'A' to 'z' together as words and honours line breaks. It records
 * each line's starting offset and length, weighting other characters by a byte count derived from
 * their code value. getSuiteChars serves it when a word is wider than a whole line. The
 * three-argument parse wraps character by character and records only line text.
 */
package com.lordalio.module.read.reader;

import android.graphics.Paint;

import java.util.Vector;

/**
 * 
 * 分行
 */

public class WordParser {

	/**
	 * 获得指定宽度内容的整字字符个数
	 * 
	 * @param buf
	 * @param size
	 * @param paint
	 * @return
	 */
	public static int getSuiteChars(StringBuffer buf, float size, Paint paint) {
		// Subtracts the character widths in order and returns how many fit before the total goes
		// negative; with size 25 and every width 10, the third character reaches -5, so the result
		// is 2. If all fit, it returns the full length.
		float sum = size;
		for (int i = 0; i < buf.length(); i++) {
			float width = paint.measureText(buf, i, i + 1);
			sum -= width;
			if (sum < 0) {
				return i;
			}
		}
		return buf.length();
	}

	/**
	 * 整字分行，并记录从文件开始到该指定行的位移字节数
	 * 
	 * @param begin
	 * @param content
	 * @param suiteW
	 * @param paint
	 * @return
	 */
	public static TxtLine[] parse(int begin, String content, int suiteW,
			Paint paint) {
		// Null or empty content yields null rather than an empty array, and RText.measureSize
		// checks for that.
		if (content == null || "".equals(content)) {
			return null;
		}
		Vector<TxtLine> lines = new Vector<TxtLine>();
		char ca[] = content.toCharArray();
		// sb is the current line's text and ss a pending word not yet placed; W is sb's pixel
		// width and dw the offset units sb spans. Each emitted line gets begin and dw, and then
		// begin advances by dw.
		StringBuffer sb = new StringBuffer();
		StringBuffer ss = new StringBuffer();
		float W = 0;
		int dw = 0; // 字节数
		float w1 = paint.measureText("张"); // 一个宽字符宽度
		for (int i = 0; i < ca.length; i++) {
			// 当前字符
			char c = ca[i];
			int cw = 0;
			// This range also includes the few symbols between 'Z' and 'a'; such characters are
			// only buffered and placed as one unit when a non-letter, line break or the end
			// arrives.
			if (c >= 'A' && c <= 'z') {
				ss.append(c); // 连续的字母
				continue;
			}
			if (c == '\r') { // 回车符
				// After a word, a carriage return closes the line and takes the return and any
				// directly following '\n' into the word's text. With no pending word it is dropped
				// from the text but counted as one offset unit, and the line continues.
				if (ss.length() > 0) {
					float s_w = paint.measureText(ss.toString());
					while (s_w > suiteW) {
						// 计算改行剩下的像素宽度可以容纳的字数
						int sc = getSuiteChars(ss, suiteW - W, paint);
						for (int k = 0; k < sc; k++) {
							sb.append(ss.charAt(k));
						}
						// 原有字数 + 行宽可容纳字数
						dw += sc;
						lines.addElement(new TxtLine(begin, dw, sb.toString()));
						// 该行起始字节为上一行起始字节索引 + 本行字节总数
						begin += dw;
						// 换行后各个变量晴空
						sb.delete(0, sb.length());
						dw = 0;
						W = 0;
						ss.delete(0, sc);
						s_w = paint.measureText(ss.toString());
					}
					ss.append(c);
					if (i + 1 < ca.length && ca[i + 1] == '\n') {
						ss.append(ca[i + 1]);
						i++;
					}
					if (W + s_w > suiteW) {
						lines.addElement(new TxtLine(begin, dw, sb.toString()));
						begin += dw;
						dw = ss.length();
						lines.addElement(new TxtLine(begin, dw, ss.toString()));
						begin += dw;
					} else {
						sb.append(ss.toString());
						dw += ss.length();
						lines.addElement(new TxtLine(begin, dw, sb.toString()));
						begin += dw;
					}
					dw = 0;
					W = 0;
					sb.delete(0, sb.length());
					ss.delete(0, ss.length());
				} else {
					dw++; // 累加被丢弃的字数
				}
				continue;
			}
			if (c == '\n') { // 换行符
				// The newline is counted in the line it ends, so the next line's begin lies
				// past it.
				float s_w = paint.measureText(ss.toString());
				while (s_w > suiteW) { // 大于一行 就换行
					// 计算改行剩下的像素宽度可以容纳的字数
					int sc = getSuiteChars(ss, suiteW - W, paint);
					for (int k = 0; k < sc; k++) {
						sb.append(ss.charAt(k));
					}
					// 原有字数 + 行宽可容纳字数
					dw += sc;
					lines.addElement(new TxtLine(begin, dw, sb.toString()));
					// 该行起始字节为上一行起始字节索引 + 本行字节总数
					begin += dw;
					// 换行后各个变量晴空
					sb = new StringBuffer();
					dw = 0;
					W = 0;
					ss.delete(0, sc);
					s_w = paint.measureText(ss.toString());
				}
				// If the word does not fit after the line's current text, that text is emitted
				// first and the word becomes a separate line.
				if (W + s_w > suiteW) {
					lines.addElement(new TxtLine(begin, dw, sb.toString()));
					begin += dw;
					dw = ss.length() + 1;
					lines.addElement(new TxtLine(begin, dw, ss.toString()));
					begin += dw;
				} else {
					sb.append(ss.toString());
					dw += ss.length() + 1;
					lines.addElement(new TxtLine(begin, dw, sb.toString()));
					begin += dw;
				}
				W = 0;
				dw = 0;
				sb.delete(0, sb.length());
				ss.delete(0, ss.length());
				continue;
			}
			// 当前字符之前是英语单词
			if (ss.length() > 0) { // 连续的字母
				// 连续字符单词宽
				float ss_w = paint.measureText(ss.toString());
				// 单词宽大于一行则拆分
				while (ss_w > suiteW) {
					// 计算改行剩下的像素宽度可以容纳的字数
					int sc = getSuiteChars(ss, suiteW - W, paint);
					for (int k = 0; k < sc; k++) {
						sb.append(ss.charAt(k));
					}
					// 原有字数 + 行宽可容纳字数
					dw += sc;
					lines.addElement(new TxtLine(begin, dw, sb.toString()));
					// 该行起始字节为上一行起始字节索引 + 本行字节总数
					begin += dw;
					// 换行后各个变量晴空
					sb = new StringBuffer();
					dw = 0;
					W = 0;
					ss.delete(0, sc);
					ss_w = paint.measureText(ss.toString());
				}
				// A word that fits on its own but not after the current text wraps whole: the line
				// is emitted and the new line starts with the word's text, width and units.
				W += ss_w;
				if (W > suiteW) {
					lines.addElement(new TxtLine(begin, dw, sb.toString()));
					begin += dw;
					dw = ss.length();
					sb = new StringBuffer(ss.toString());
					W = ss_w;
				} else {
					sb.append(ss.toString());
					dw += ss.length();
				}
				ss.delete(0, ss.length());
			}
			// 当前字符宽
			float cw2 = 0;
			// Non-ASCII characters all take the width measured once for a wide character instead
			// of their own width.
			if (c < 127) { // 半角字符按实际宽度，其余按宽字符宽度
				cw2 = paint.measureText(c + "");
			} else {
				cw2 = w1;
			}

			// 字节数
			if (c <= 0x7F) {
				cw = 1;
			} else if (c <= 0x7FF) {
				cw = 2;
			} else if (c <= 0xFFFF) {
				cw = 3;
			} else if (c <= 0x1FFFFF) {
				cw = 4;
			} else if (c <= 0x3FFFFFF) {
				cw = 5;
			} else {
				cw = 6;
			}
			W += cw2;
			if (W > suiteW) {
				// 当前行已满，另起一行
				lines.addElement(new TxtLine(begin, dw, sb.toString()));
				begin += dw; // 记录指针
				sb.delete(0, sb.length());
				sb.append(c);
				dw = cw;
				W = cw2;
				continue;
			}
			dw += cw;
			sb.append(c);
		}

		// A word still pending at the end is placed as in the mid-text case. The last line is
		// always emitted, even when empty.
		if (ss.length() > 0) { // 连续的字母
			float s_w = paint.measureText(ss.toString());
			while (s_w > suiteW) {
				// 计算改行剩下的像素宽度可以容纳的字数
				int sc = getSuiteChars(ss, suiteW - W, paint);
				for (int k = 0; k < sc; k++) {
					sb.append(ss.charAt(k));
				}
				// 原有字数 + 行宽可容纳字数
				dw += sc;
				lines.addElement(new TxtLine(begin, dw, sb.toString()));
				// 该行起始字节为上一行起始字节索引 + 本行字节总数
				begin += dw;
				// 换行后各个变量晴空
				sb = new StringBuffer();
				dw = 0;
				W = 0;
				ss.delete(0, sc);
				s_w = paint.measureText(ss.toString());
			}
			W += s_w;
			if (W > suiteW) {
				lines.addElement(new TxtLine(begin, dw, sb.toString()));
				lines.addElement(new TxtLine(begin + dw, ss.length(), ss.toString()));
			} else {
				sb.append(ss.toString());
				dw += ss.length();
				lines.addElement(new TxtLine(begin, dw, sb.toString()));
			}
		} else {
			lines.addElement(new TxtLine(begin, dw, sb.toString()));
		}
		TxtLine line[] = new TxtLine[lines.size()];
		for (int i = 0; i < line.length; i++) {
			line[i] = lines.elementAt(i);
		}
		return line;
	}

	/**
	 * 换行空间不同的文本行分行算法
	 * 
	 * @param paint
	 * @param content
	 * @param suiteW
	 * @return
	 */
	public static final TxtLine[] parse(Paint paint, String content, int suiteW) 
	{
		// Null or empty content gives a single empty TxtLine here, and the lines carry text only,
		// with no offsets.
		if (content == null || "".equals(content)) {
			return new TxtLine[]{ new TxtLine(0,0,"") };
		}
		Vector<TxtLine> sline = new Vector<TxtLine>();
		char[] charArr = content.toCharArray();
		StringBuffer sb = new StringBuffer();
		float W = 0;
		for( int i = 0; i < charArr.length; i++ ) {
			// 当前字符
			char c = charArr[i];
			// 当前字符宽
			float cw = paint.measureText(charArr, i, 1);
			// 段尾结束符，开始新行
			if (c == '\n') {
				// A '\n' closes the current line and becomes the first character of the next, with
				// its width counted there.
				TxtLine contain = new TxtLine();
				contain.str = sb.toString();
				// 重新计算
				sb.delete(0, sb.length());
				sline.addElement(contain);
				sb.append(c);
				W = cw;
				continue;
			}
			// 当前行溢出
			if (W + cw > suiteW) {
				TxtLine contain = new TxtLine();
				contain.str = sb.toString();
				// 重新计算
				sb.delete(0, sb.length());
				sline.addElement(contain);
				sb.append(c);
				W = cw;
				continue;
			}
			// 回车符不计入
			if (c == '\r') {
				continue;
			}
			W += cw;
			sb.append(c);
		}
		if (sb.length() > 0) {
			TxtLine contain = new TxtLine();
			contain.str = sb.toString();
			sline.addElement(contain);
		}
		TxtLine line[] = new TxtLine[sline.size()];
		for (int i = 0; i < line.length; i++) {
			line[i] = sline.elementAt(i);
		}
		return line;
	}
}
