/*
 * Enumerates document, archive, image and font format kinds, ending with UNKNOW.
 */
package org.telnorix.api;

public enum FormatType {
	TXT, EPUB, UMD, PDF, MOBI, DOC, DOCX, DJVU, CHM, ZIP, RAR, JPEG, PNG, JPG, GIF, XLS, XLSX, HTM, HTML, XHTML, TTF, UNKNOW
}
