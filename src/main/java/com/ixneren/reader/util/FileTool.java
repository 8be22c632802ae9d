/*
 * Splits plain-text book files into a heading list and per-chapter files. splitFile sets the
 * output root PATH, and processAllFiles collects every file under the input tree. process reads
 * each file as UTF-8, normalizes whitespace and punctuation, and then runs the heading and chapter
 * extraction; "§§" marks chapters and "§§§" marks volumes. The static fields PATH, PARA_END and
 * m_bHasVolume are shared state that process sets before the extraction steps read them, so files
 * are handled one at a time.
 */
package com.ixneren.reader.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.LinkedList;

public class FileTool {
	static String SOURCE_DATA_PATH;
	static String PATH = "清理结果";
	static String CHARSET = "UTF-8";
	static String PARA_END = "\r\n";
	static boolean m_bHasVolume = false;

	public static String readFiletoBuffer(String filename) {
		InputStream input = null;
		StringBuffer buffer;
		byte[] bytes;
		try {

			buffer = new StringBuffer();
			int count;
			bytes = new byte[1024 * 8];
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// Reads relative to the working directory and decodes with the platform default
			// charset, unlike process, which uses CHARSET; any failure prints the trace and
			// returns null.
			input = new FileInputStream("./" + filename);
			while (true) {
				count = input.read(bytes);
				if (count == -1) {
					break;
				}
				out.write(bytes, 0, count);
			}
			buffer.append(new String(out.toByteArray()));
			return buffer.toString();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	static String getFileNameByPath(String path) {
		// Backslashes become slashes first so Windows paths split too: "a\b/c.txt" gives "c.txt",
		// "a/b/" gives "b" because split drops trailing empty parts, and "/" gives "".
		path = path.replaceAll("\\\\", "/");
		String[] temp = path.split("/");
		if (temp.length > 0) {
			return temp[temp.length - 1];
		} else {
			return "";
		}
	}

	/**
	 * 按文件名称取得书籍名称。
	 */
	static String getBookName(String fileName) {
		String bookName = null;
		// Cuts at the last dot, so "book.v2.txt" gives "book.v2"; a name with no dot, or whose
		// only dot is at index 0 such as ".txt", yields null.
		int index = fileName.lastIndexOf(".");
		if (index > 0) {
			bookName = fileName.substring(0, index);
		}
		return bookName;
	}

	/**
	 * 保存每个章节的数据到文件中。
	 */
	static void SaveFiles(String content, String fileName) {
		if (content == null) {
			return;
		}
		if (fileName == null) {
			return;
		}
		try {
			String allPath = PATH + "/" + fileName;
			FileOutputStream filterFileStream;
			filterFileStream = new FileOutputStream(allPath);
			try {
				filterFileStream.write(content.getBytes(CHARSET));
				filterFileStream.close();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	static void extractDirectoryOfBook(String content, String path,
			boolean bHasVolume) {
		int from = 0;
		int start = 0;
		int end = 0;
		StringBuffer buffer = new StringBuffer(1024 * 8);
		while (start >= 0) {
			// Each heading runs from a "§§" marker to the next PARA_END or the end of the text:
			// for "§§A\r\nx§§B" with PARA_END "\r\n", the buffer becomes "§§A\r\n§§B\r\n". A "§§§"
			// volume marker matches here too.
			start = content.indexOf("§§", from);
			if (start >= 0) {
				end = content.indexOf(PARA_END, start);
				if (end < 0) {
					end = content.length();
				}
				String tmp = (String) content.subSequence(start, end);
				buffer.append(tmp + PARA_END);
				from = end;
			}
			if (start < 0 || end < 0) {
				break;
			}
		}

		try {
			MakeDirectory.process(buffer.toString(), path, m_bHasVolume);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	static void extractChaptersOfBook(String content, String path) {
		String[] tmp;
		// Volume books are split only on "§§§", so chapter markers stay inside each piece.
		if (m_bHasVolume) {
			tmp = content.split("§§§");
		} else {
			tmp = content.split("§§");
		}

		// Index 0, the text before the first marker, is skipped: "intro§§c1§§c2" writes "c1" to
		// 1.in and "c2" to 2.in under path, which SaveFiles places below PATH.
		for (int i = 1; i < tmp.length; i++) {
			SaveFiles(tmp[i], path + "/" + i + ".in");
		}
	}

	static void process(String fileName) throws Exception {
		String file = getFileNameByPath(fileName);
		if (file == null || file.length() == 0) {
			System.out.print("process(): fileName is null");
			return;
		}
		FileInputStream fis;
		fis = new FileInputStream(fileName.replaceAll("\\\\", "/"));
		try {
		byte[] buf = new byte[1024 * 1024 * 5];
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		int len;
		while ((len = fis.read(buf)) != -1) {
			bos.write(buf, 0, len);
		}
		String content = new String(bos.toByteArray(), CHARSET);
		// Reset for each file because the previous file may have switched it to "\n", and the
		// cleanup patterns below are built from it.
		PARA_END = "\r\n";
		String dstFilePath = PATH + "/" + getBookName(file);
		createDir(dstFilePath);

		content = content.replaceAll("------(.*)", "");
		content = content.replaceAll("\\*\\*\\**" + PARA_END, "");// 去掉分割线
		content = content.replaceAll("^[\\s　]*" + PARA_END, "");// 去掉开头的空行

		// 规整：把英文标点转换成中文标点。
		content = content.replaceAll("\r\n[\\s　]*" + PARA_END, PARA_END);// 去掉空行
		content = content.replaceAll("\n[\\s　]*", "\n　　");// 每行开头统一缩进两个全角空格
		content = "　　" + content;
		content = content.replaceAll("\\(.*?\\)", "");// 去掉小括弧及其中的内容。
		content = content.replaceAll("（(.*?)）", "");// 去掉中文小括弧及其中的内容。
		content = content.replaceAll("'(.*?)'", "‘$1’");// 英文单引号换成中文引号。
		content = content.replaceAll("\"(.*?)\"", "“$1”");// 英文双引号换成中文引号。
		content = content.replaceAll("【(.*?)】", "“$1”");// 【】换成中文引号。

		content = content.replaceAll(",", "，");// 英文逗号

		content = content.replaceAll("\\.", "。");// 英文句号。
		content = content.replaceAll(";", "；");
		content = content.replaceAll(":", "：");// 英文冒号
		content = content.replaceAll("\\?", "？");// 英文问号
		content = content.replaceAll("!", "！");// 英文感叹号
		// Runs after the full-stop conversion to undo it inside numbers: "3.14" becomes "3。14" and
		// then "3.14" again.
		content = content.replaceAll("(\\d)。", "$1.");// 数字后的句号还原为小数点

		if (content.indexOf("§§§") >= 0) {
			m_bHasVolume = true;
		} else {
			m_bHasVolume = false;
		}
		// For files with only "\n" breaks, PARA_END is switched here, so heading extraction ends
		// each heading at "\n" rather than running on to the end of the text.
		if (content.indexOf("\r\n") < 0) {
			PARA_END = "\n";
		}
		// 1、生成目录。
		extractDirectoryOfBook(content, PATH + "/" + getBookName(file),
				m_bHasVolume);

		// 2、循环取值，生成所有章节。

		extractChaptersOfBook(content, getBookName(file));
		} finally {
			fis.close();
		}

	}

	static boolean createDir(String destDirName) {
		boolean flag = true;
		File dir = new File(destDirName);
		if (dir.exists()) {
			return true;
		}
		if (!dir.mkdirs()) {
			flag = false;
			System.out.println("create" + destDirName + "fail!");
		}
		return flag;
	}

	/**
	 * Walks the tree breadth-first, with list as a queue: files directly under path come first,
	 * then the contents of each subdirectory in the order found. A null or empty path gives null,
	 * and a path that cannot be listed gives an empty list.
	 */
	public static LinkedList<String> handleDirectory(String path) {
		LinkedList<String> filePathList;
		System.out.print("handleDirectory(): path=" + path + "\n");
		if (path == null || path.length() == 0)
			return null;
		filePathList = new LinkedList<String>();
		LinkedList<File> list = new LinkedList<File>();
		File thisDir, tmp;
		thisDir = new File(path);
		File[] files;
		files = thisDir.listFiles();
		if (files == null) {
			return filePathList;
		}
		for (int i = 0; i < files.length; i++) {
			if (files[i].isDirectory()) {
				list.add(files[i]);
			} else {
				filePathList.add(files[i].getAbsolutePath());
			}
		}
		while (!list.isEmpty()) {
			tmp = list.removeFirst();
			if (tmp.isDirectory()) {
				files = tmp.listFiles();
				if (files == null) {
					continue;
				}
				for (int i = 0; i < files.length; i++) {
					if (files[i].isDirectory()) {
						list.add(files[i]);
					} else {
						filePathList.add(files[i].getAbsolutePath());
					}
				}
			} else {
				filePathList.add(tmp.getAbsolutePath());
			}
		}
		return filePathList;
	}

	public static void processAllFiles(String sPath) throws Exception {
		LinkedList<String> filePathList = handleDirectory(sPath);
		if (filePathList == null || filePathList.size() <= 0)
			return;
		System.out.print("filePathList.size()=" + filePathList.size() + "\n");
		// The first file whose process throws ends the loop, because the exception propagates out
		// to the caller.
		for (String filePath : filePathList) {
			System.out.print(filePath + "\n");
			process(filePath);
		}
	}

	public static void splitFile(String dataPath, String outPath) {
		try {
			PATH = outPath;
			createDir(PATH);
			processAllFiles(dataPath);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
