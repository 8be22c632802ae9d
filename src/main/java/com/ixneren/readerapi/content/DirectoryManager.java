/*
 * Loads a book's volume and chapter directory. The directory is a JSON file named bookId + ".in"
 * under GlobalConstants.BOOK_PATH/bookId, and parsed volumes are kept in a soft-reference cache
 * keyed by book id. Reads check the memory cache first, then fall back to the file, parsing and
 * caching it. Empty or unparseable files are deleted and reported as
 * LocalDirectoryNotFoundException. updateDirectoryById fetches fresh JSON from the server,
 * overwrites the file, replaces the cached volumes and drops the second cache. That second cache
 * holds a flattened {volumeId, chapterId} list per book. Both maps are guarded by synchronizing on
 * the map itself.
 */
package com.ixneren.readerapi.content;

import android.content.Context;

import com.ixneren.reader.app.ReaderApp;
import com.ixneren.reader.constant.GlobalConstants;
import com.ixneren.readerapi.entity.Chapter;
import com.ixneren.readerapi.entity.Volume;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.exception.LocalDirectoryNotFoundException;
import com.ixneren.readerapi.network.ConnectUtil;
import com.ixneren.readerapi.util.FileUtils;
import com.ixneren.readerapi.util.L;
import com.ixneren.readerapi.util.LogUtil;
import com.ixneren.readerapi.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;

public class DirectoryManager {

	/**
	 * Per book, the flattened directory in chapter order, each entry being {volumeId, chapterId};
	 * held softly so the GC may clear it, after which getSimpleDircetory rebuilds it.
	 */
	private final HashMap<String, SoftReference<List<String[]>>> cacheDirectory = new HashMap<String, SoftReference<List<String[]>>>();

	/**
	 * Parsed volumes per book id, filled by a file load or a remote update; a SoftReference
	 * cleared by the GC reads as a cache miss.
	 */
	private final HashMap<String, SoftReference<List<Volume>>> cacheData = new HashMap<String, SoftReference<List<Volume>>>();

	private final Context mContext;

	public DirectoryManager(Context ctx) {
		mContext = ctx;
	}

	/**
	 * 获取全部章节
	 * 
	 * @param bookId
	 * @return
	 * @throws LocalDirectoryNotFoundException
	 */
	public List<Chapter> loadChaptersByBookId(String bookId) throws LocalDirectoryNotFoundException {
		List<Chapter> items = new ArrayList<Chapter>();
		List<Volume> vs = loadDirectoryInVolumes(bookId);
		// Concatenates the chapters of every volume in volume order; an empty or null bookId
		// yields an empty list.
		for (Volume v : vs) {
			items.addAll(v.getChapterList());
		}
		return items;
	}
	
	/**
	 * 获取分卷
	 * 
	 * @param bookId
	 * @return
	 * @throws LocalDirectoryNotFoundException
	 */
	public List<Volume> loadDirectoryInVolumes(String bookId) throws LocalDirectoryNotFoundException {
		List<Volume> d;
		// A null or empty id returns an empty list without touching the cache or the disk.
		if (StringUtil.isNullOrEmpty(bookId)) {
			d = new ArrayList<Volume>();
		} else {
			d = getContentCacheObjFromPrimaryCache(bookId);
			// A null here means the book was never cached or its entry was reclaimed, so the file
			// is parsed again.
			if (d == null) {
				d = loadDirectoryFromLocalDirectoryFile(bookId);
			}
		}
		return d;
	}

	private void removeContentCacheObjToPrimaryCache(String bookId) {
		if (!StringUtil.isNullOrEmpty(bookId)) {
			synchronized (cacheData) {
				cacheData.remove(bookId);
			}
		}
	}

	private void addContentCacheObjToPrimaryCache(String bookId, List<Volume> obj) {
		if (obj != null) {
			if (!StringUtil.isNullOrEmpty(bookId)) {
				synchronized (cacheData) {
					cacheData.put(bookId, new SoftReference<List<Volume>>(obj));
				}
			}
		}
	}

	private List<Volume> getContentCacheObjFromPrimaryCache(String bookId) {
		List<Volume> list = null;
		if (!StringUtil.isNullOrEmpty(bookId)) {
			synchronized (cacheData) {
				SoftReference<List<Volume>> sr = cacheData.get(bookId);
				if (sr != null) {
					list = sr.get();
				}
			}
		}
		return list;
	}

	private List<Volume> loadDirectoryFromLocalDirectoryFile(String bookId) throws LocalDirectoryNotFoundException {
		String path = GlobalConstants.BOOK_PATH + "/" + bookId;
		String fileName = bookId + ".in";
		// Missing, empty and unparseable files all surface as the same exception; the last two
		// also delete the file, so the next load does not retry a bad copy.
		if (!FileUtils.isFileExist(path, fileName)) {
			throw new LocalDirectoryNotFoundException();
		}
		String JStr = FileUtils.readFiletoBuffer(path, fileName);
		if (StringUtil.isNullOrEmpty(JStr)) {
			FileUtils.deleteFile(path, fileName);
			throw new LocalDirectoryNotFoundException();
		}
		try {
			List<Volume> vs = JSONHandle.getJSONDirectory(bookId, JStr);
			// Only a successfully parsed list reaches the cache.
			addContentCacheObjToPrimaryCache(bookId, vs);
			return vs;
		} catch (JSONException e) {
			FileUtils.deleteFile(path, fileName);
			throw new LocalDirectoryNotFoundException();
		} catch (ErrorMsgException e) {
			e.printStackTrace();
			FileUtils.deleteFile(path, fileName);
			throw new LocalDirectoryNotFoundException();
		}
	}

	private static void saveJSONDirectory(String bookId, String JStr) {
		String path = GlobalConstants.BOOK_PATH + "/" + bookId;
		// Overwrites the .in file with the raw JSON; String.getBytes() encodes it with the
		// platform default charset.
		File f = FileUtils.writeFromBuffer(path, bookId + ".in", JStr.getBytes());
		if (f != null) {
			f.exists();
		}
	}

	/**
	 * 判断书籍目录是否有本地
	 * 
	 * @param bookId
	 * @return
	 */
	public boolean ifVolumesDirectoryExist(String bookId) {
		// Only existence is checked, so loadDirectoryInVolumes can still throw for an empty or
		// unparseable file.
		String path = GlobalConstants.BOOK_PATH + "/" + bookId + "/" + bookId + ".in";
		File file = new File(path);
		return file.exists();
	}

	/**
	 * 更新本地缓存的书籍目录
	 * 
	 * @param bookId
	 * @throws ErrorMsgException
	 */
	public void updateDirectoryById(String bookId) throws ErrorMsgException{
		List<Volume> allChapters = new LinkedList<Volume>();

		if (StringUtil.isNullOrEmpty(bookId)) {
			ReaderApp.getInstance().getBookInfoManager().setNeedUpdateDirectory(bookId, false);
		}

		try {
			// The order is save file, drop cache, parse, re-cache; if parsing throws, the new file
			// is already written and the old cache entry gone, so the next read parses the new
			// file instead.
			String JStr = getRemoteDirectory(bookId);
			saveJSONDirectory(bookId, JStr);
			removeContentCacheObjToPrimaryCache(bookId);
			List<Volume> directory = JSONHandle.getJSONDirectory(bookId, JStr);

			L.startTime("other");
			addContentCacheObjToPrimaryCache(bookId, directory);
			ReaderApp.getInstance().getBookInfoManager().setNeedUpdateDirectory(bookId, false);
			// The flattened directory is dropped so getSimpleDircetory rebuilds it from the new
			// volumes.
			removeSimpleBookDirectory(bookId);
			L.endTime("other");

		} catch (IOException e) {
			e.printStackTrace();
			// IOException and JSONException become ErrorMsgException with user-facing messages
			// meaning "file access error" and "network data processing error".
			throw new ErrorMsgException("文件访问错误");
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ErrorMsgException("网络数据处理错误");
		}
	}
	/**
	 * Fetches a volume list from a separate endpoint and parses it, without writing the .in file
	 * or touching either cache.
	 */
	public List<Volume> myGetVolumesById(String bookId)  throws ErrorMsgException{

		List<Volume> allChapters = new LinkedList<Volume>();

		if (StringUtil.isNullOrEmpty(bookId)) {
			ReaderApp.getInstance().getBookInfoManager().setNeedUpdateDirectory(bookId, false);
		}

		try {
			L.startTime("get");
			String JStr = getRemote100Volumes(bookId);
			L.endTime("get");
			List<Volume> directory = JSONHandle.getJSONDirectory(bookId, JStr);
			int k=0,chapterCount=0;
			for (k=0;k<directory.size();k++)
			{
				chapterCount+=directory.get(k).getChapterList().size();
			}
			return directory;
		} catch (IOException e) {
			e.printStackTrace();
			throw new ErrorMsgException("文件访问错误");
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ErrorMsgException("网络数据处理错误");
		}
	}

	/**
	 * Replaces any cached pair list for the book and returns the new list; returns null when
	 * chapters is null or bookId is empty, while an empty chapter list caches an empty list.
	 */
	public List<String[]> addSimpleBookDirectoryToCache(String bookId, List<Chapter> chapters) {
		if (chapters != null && chapters.size() >= 0) {
			if (!StringUtil.isNullOrEmpty(bookId)) {
				LinkedList<String[]> bookIds = new LinkedList<String[]>();
				for (Chapter chapter : chapters) {
					bookIds.add(new String[]{chapter.getVolumeId(),chapter.getId()});
				}
				SoftReference<List<String[]>> sr = new SoftReference<List<String[]>>(bookIds);
				removeSimpleBookDirectory(bookId);
				synchronized (cacheDirectory) {
					cacheDirectory.put(bookId, sr);
				}
				return bookIds;
			}
		}
		return null;
	}

	/**
	 * On a cache miss it loads chapters, which may throw LocalDirectoryNotFoundException; for an
	 * empty bookId the load yields no chapters and addSimpleBookDirectoryToCache returns null, so
	 * null is returned.
	 */
	public List<String[]> getSimpleDircetory(String bookId) throws ErrorMsgException,LocalDirectoryNotFoundException{
		List<String[]> data = null;
		synchronized (cacheDirectory) {
			SoftReference<List<String[]>> soft = cacheDirectory.get(bookId);
			if (soft != null) {
				data = soft.get();
			}
		}
		if (data == null) {
			List<Chapter> chapters = loadChaptersByBookId(bookId);
			data = addSimpleBookDirectoryToCache(bookId, chapters);
		}
		return data;
	}

	public void removeSimpleBookDirectory(String bookId) {
		synchronized (cacheDirectory) {
			cacheDirectory.remove(bookId);
		}
	}

	/**
	 * 重服务器获取书籍目录
	 * 
	 * @param bookId
	 * @return
	 * @throws ErrorMsgException
	 * @throws IOException
	 * @throws JSONException
	 */
	private String getRemoteDirectory(String bookId) throws ErrorMsgException, IOException, JSONException {
		// The request carries the book id and the current account token id as query parameters;
		// the response body is returned unparsed.
		String url = "https://client1.bookservice.example/rest/download/getBookVolumeSimpleListBybid?bookId=" + bookId + "&tokenId=" + ReaderApp.getInstance().getAccountUtil().getTokenId();
		LogUtil.d(this, "getRemoteBookDirectory() bookId = " + bookId);
		String JStr = new ConnectUtil(mContext).get(url);

		return JStr;
	}
	private String getRemote100Volumes(String bookId) throws ErrorMsgException, IOException, JSONException {
		String url = "https://client1.bookservice.example/rest/download/getBookVolumeOneHundredSimpleListBybid?bookId=" + bookId + "&tokenId=" + ReaderApp.getInstance().getAccountUtil().getTokenId();
		LogUtil.d(this, "getRemoteBookDirectory() bookId = " + bookId);
		String JStr = new ConnectUtil(mContext).get(url);

		return JStr;
	}

	/**
	 * Empties both memory caches; directory files on disk are left in place.
	 */
	public synchronized void clear() {
		synchronized (cacheDirectory) {
			cacheDirectory.clear();
		}
		synchronized (cacheData) {
			cacheData.clear();
		}
	}
}
