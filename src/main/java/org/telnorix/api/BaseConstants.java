/*
 * Integer encoding codes that TxtHelper sets and ChapterAnalysis decodes by.
 */
package org.telnorix.api;

public interface BaseConstants {
	public int ENCODE_UNKNOW = -1;
	public int ENCODE_GBK = 1;

	public int ENCODE_UNICODE = 2;

	public int ENCODE_UTF8 = 3;
}
