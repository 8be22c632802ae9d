/*
 * Keeps each book's table of contents (volumes and their chapters) at hand: it looks first in a
 * soft-referenced memory cache, then in a JSON file named "<bookId>.in" inside the book's folder,
 * and it can refresh that file from the server. updateDirectoryById downloads the JSON, writes it
 * to that file, rebuilds the volume list into cacheData and drops the flat chapter list in
 * cacheDirectory. The next getSimpleDircetory call then rebuilds that flat list through
 * loadChaptersByBookId. Each cache map is locked on itself, and its entries may be reclaimed under
 * memory pressure, in which case lookups fall back to the file.
 */
package com.ixneren.reader.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.ixneren.reader.requestmodel.DirectoryResult;
import app.util2.ChannelUtils;
import com.ixneren.reader.ui.util.GlobalApp;
import com.ixneren.readerapi.util.StringUtil;
import com.ixneren.reader.util.MixMd5TokenUtils;
import com.ixneren.reader.constant.GlobalConstants;
import com.ixneren.readerapi.entity.Chapter;
import com.ixneren.readerapi.entity.Volume;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.exception.LocalDirectoryNotFoundException;
import com.ixneren.readerapi.exception.NetErrorException;
import com.ixneren.readerapi.network.ConnectUtil;
import com.ixneren.readerapi.network.JSONHandle;
import com.ixneren.readerapi.utils.FileUtils;
import com.ixneren.readerapi.util.LogUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DirectoryManager {

    /**
     * Book id to a flat list of {volumeId, chapterId} pairs in reading order, derived from the
     * volume list; soft references let the garbage collector reclaim entries at any time.
     */
    private final HashMap<String, SoftReference<List<String[]>>> cacheDirectory = new HashMap<String, SoftReference<List<String[]>>>();

    /**
     * Book id to the parsed volume list; the same list objects are handed to callers and edited in
     * place by updateDirectoryPayStateById.
     */
    private final HashMap<String, SoftReference<List<Volume>>> cacheData = new HashMap<String, SoftReference<List<Volume>>>();

    /**
     * Used only to build the ConnectUtil for the two network requests.
     */
    private final Context mContext;

    public DirectoryManager(Context ctx) {
        mContext = ctx;
    }

    /**
     * Concatenates each volume's chapters in order, so volumes holding 3 and 2 chapters give 5
     * chapters, with the first volume's first; a missing or unparseable directory file surfaces as
     * LocalDirectoryNotFoundException.
     */
    public List<Chapter> loadChaptersByBookId(String bookId) throws LocalDirectoryNotFoundException {
        List<Chapter> items = new ArrayList<Chapter>();
        List<Volume> volumes = loadDirectoryInVolumes(bookId);
        for (Volume volume : volumes) {
            items.addAll(volume.getChapterList());
        }
        return items;
    }

    /**
     * A null or empty id yields an empty list without touching disk; otherwise the cached list
     * itself is returned, not a copy, so changes made by a caller are visible to later readers.
     */
    public List<Volume> loadDirectoryInVolumes(String bookId) throws LocalDirectoryNotFoundException {
        List<Volume> volumes;
        if (StringUtil.isNullOrEmpty(bookId)) {
            volumes = new ArrayList<Volume>();
        } else {
            volumes = getContentCacheObjFromPrimaryCache(bookId);
            if (volumes == null) {
                volumes = loadDirectoryFromLocalDirectoryFile(bookId);
            }
        }
        return volumes;
    }

    private void removeContentCacheObjToPrimaryCache(String bookId) {
        if (!StringUtil.isNullOrEmpty(bookId)) {
            synchronized (cacheData) {
                cacheData.remove(bookId);
            }
        }
    }

    /**
     * Null lists and empty ids are ignored; a later put for the same book replaces the earlier
     * entry.
     */
    private void addContentCacheObjToPrimaryCache(String bookId, List<Volume> obj) {
        if (obj == null || StringUtil.isNullOrEmpty(bookId)) {
            return;
        }
        synchronized (cacheData) {
            cacheData.put(bookId, new SoftReference<List<Volume>>(obj));
        }
    }

    /**
     * Returns null both when the book was never cached and when its soft reference has been
     * cleared, and callers treat both as a cache miss.
     */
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

    /**
     * Parses the stored text in the same DirectoryResult shape as the server response; numbers
     * become strings, free == 1 becomes "true", and any nonzero subscribe (for example 2) also
     * becomes "true". A null result or missing data throws here, and the caller catches it.
     */
    private List<Volume> getFromFile(String jsonStr, String bookId) {
        List<Volume> directory = new LinkedList<Volume>();

        Gson gson = new Gson();
        DirectoryResult result = gson.fromJson(jsonStr, new TypeToken<DirectoryResult>() {
        }.getType());

        for (DirectoryResult.Volume v : result.data.volumes) {
            Volume volume = new Volume();
            volume.setId("" + v.id);
            volume.setName(v.name);
            volume.setBookId(bookId);
            directory.add(volume);

            for (DirectoryResult.Chatper c : v.chapters) {
                Chapter chapter = new Chapter();
                chapter.setId("" + c.id);
                chapter.setBookId(bookId);
                chapter.setName(c.name);
                chapter.setChapterPrice(c.price + "");
                chapter.setWordCount("" + c.word_count);
                chapter.setIsFree(Boolean.toString(c.free == 1));
                chapter.setVolumeId("" + c.volume_id);
                chapter.setVolumeName(v.name);
                chapter.setIsVIP(c.vip);
                chapter.setChapterSubStatu(Boolean.toString(c.subscribe != 0));
                try {
                    String format="yyyy-MM-dd HH:mm:ss";
                    SimpleDateFormat sdf = new SimpleDateFormat(format);
                    // Parsed in the device's default time zone; a null or differently formatted
                    // updated_at is swallowed, so that chapter keeps no last-update date but is
                    // still added.
                    Date parse = sdf.parse(c.updated_at);
                    chapter.setLastUpdateDate(parse.getTime());
                } catch (Exception e) {
                }
                volume.addChapter(chapter);
            }
        }
        return directory;
    }

    /**
     * Reads the directory at GlobalConstants.BOOK_PATH/<bookId>/<bookId>.in, the same path
     * saveJSONDirectory writes.
     */
    private List<Volume> loadDirectoryFromLocalDirectoryFile(String bookId) throws LocalDirectoryNotFoundException {
        String path = GlobalConstants.BOOK_PATH + "/" + bookId;
        String fileName = bookId + ".in";
        if (!FileUtils.isFileExist(path, fileName)) {
            throw new LocalDirectoryNotFoundException();
        }
        String jsonStr = FileUtils.readFiletoBuffer(path, fileName);
        // An empty file is deleted so that ifVolumesDirectoryExist no longer reports it and the
        // book can be fetched again.
        if (StringUtil.isNullOrEmpty(jsonStr)) {
            FileUtils.deleteFile(path, fileName);
            throw new LocalDirectoryNotFoundException();
        }

        // An unreadable directory file is dropped so it will be downloaded again
        try {
            List<Volume> volumes = getFromFile(jsonStr, bookId);
            // Only a list that parsed completely is cached, so a broken file never reaches
            // cacheData.
            addContentCacheObjToPrimaryCache(bookId, volumes);
            return volumes;
        } catch (Exception e) {
            FileUtils.deleteFile(path, fileName);
            throw new LocalDirectoryNotFoundException();
        }
    }

    /**
     * Writes the raw server text in the platform's default charset to the path the loader reads.
     */
    private static void saveJSONDirectory(String bookId, String jsonStr) {
        String path = GlobalConstants.BOOK_PATH + "/" + bookId;
        String fileName = bookId + ".in";
        File written = FileUtils.writeFromBuffer(path, fileName, jsonStr.getBytes());
        if (written != null && written.exists()) {
        }
    }

    /**
     * Checks existence only; an empty or corrupt file still counts as present.
     */
    public boolean ifVolumesDirectoryExist(String bookId) {
        File file;
        String path = GlobalConstants.BOOK_PATH + "/" + bookId + "/" + bookId + ".in";
        file = new File(path);
        return file.exists();
    }

    /**
     * An empty or null response changes nothing and throws nothing; a nonzero status code throws
     * ErrorMsgException. IO, JSON and network failures are all rethrown as ErrorMsgException with
     * a message.
     */
    public void updateDirectoryById(String bookId) throws NetErrorException, ErrorMsgException {
        List<Volume> directory = new LinkedList<Volume>();
        try {
            SharedPreferences sp = GlobalApp.getInstance().getSharedPreferences("redDot", Context.MODE_PRIVATE);
            String jsonStr = getRemoteDirectory(bookId);
            if (!TextUtils.isEmpty(jsonStr)) {
                JSONObject json = new JSONObject(jsonStr);
                JSONObject status = (JSONObject) json.get("status");
                int code = status.getInt("code");
                if (code == 0) {

                    Gson gson = new Gson();
                    DirectoryResult result = gson.fromJson(jsonStr, new TypeToken<DirectoryResult>() {
                    }.getType());
                    if (result != null) {
                        if (!TextUtils.isEmpty(result.token)) {
                            // The returned token is stored under "token" in the "redDot"
                            // preferences, where getRemoteDirectory reads it for the next request.
                            sp.edit().putString("token", result.token).commit();
                        }
                        // The raw text is saved before the chapter list is built, so the file is
                        // already replaced even if the loop below throws.
                        saveJSONDirectory(bookId, jsonStr);
                        // The old list is dropped before rebuilding, so if mapping fails, readers
                        // fall back to the new file instead of keeping the stale list.
                        removeContentCacheObjToPrimaryCache(bookId);

                        // Same field mapping as getFromFile, so a list built here matches one
                        // later reloaded from the saved file.
                        for (DirectoryResult.Volume v : result.data.volumes) {
                            Volume volume = new Volume();
                            volume.setId("" + v.id);
                            volume.setName(v.name);
                            volume.setBookId(bookId);
                            directory.add(volume);

                            for (DirectoryResult.Chatper c : v.chapters) {
                                Chapter chapter = new Chapter();
                                chapter.setId(c.id + "");
                                chapter.setBookId(bookId);
                                chapter.setName(c.name);
                                chapter.setChapterPrice(c.price + "");
                                chapter.setWordCount(c.word_count + "");
                                chapter.setIsFree(Boolean.toString(c.free == 1));
                                chapter.setVolumeId(c.volume_id + "");
                                chapter.setVolumeName(v.name);
                                chapter.setIsVIP(c.vip);
                                chapter.setChapterSubStatu(Boolean.toString(c.subscribe != 0));
                                try {
                                    final String format = "yyyy-MM-dd HH:mm:ss";
                                    SimpleDateFormat sdf = new SimpleDateFormat(format);
                                    Date parse = sdf.parse(c.updated_at);
                                    chapter.setLastUpdateDate(parse.getTime());
                                } catch (Exception e) {
                                }
                                volume.addChapter(chapter);
                            }
                        }
                        addContentCacheObjToPrimaryCache(bookId, directory);
                        try {
                            // Removes the book from the need-update table; a failure is only
                            // logged, so the refresh still counts as done.
                            GlobalApp.getInstance().getDataHelper().getNeedUpdateBooksDao().deleteById(bookId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The flat list was built from the old volumes; dropping it makes
                        // getSimpleDircetory rebuild it from the new ones.
                        removeSimpleBookDirectory(bookId);
                    }
                } else {
                    throw new ErrorMsgException("网络数据处理错误");
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw new ErrorMsgException("文件访问错误");
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ErrorMsgException("网络数据处理错误");
        } catch (NetErrorException e) {
            e.printStackTrace();
            throw new ErrorMsgException("网络数据处理错误");
        }
    }

    /**
     * Fetches a separate volume listing from another endpoint and parses it with JSONHandle; the
     * result is neither cached nor saved to disk.
     */
    public List<Volume> myGetVolumesById(String bookId) throws ErrorMsgException {
        List<Volume> directory = new LinkedList<Volume>();
        if (StringUtil.isNullOrEmpty(bookId)) {
            try {
                GlobalApp.getInstance().getDataHelper().getNeedUpdateBooksDao().deleteById(bookId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            String jsonStr = getRemote100Volumes(bookId);
            List<Volume> json = JSONHandle.getJSONDirectory(bookId, jsonStr);
            int chapterCount = 0;
            for (int k = 0; k < json.size(); k++) {
                chapterCount += json.get(k).getChapterList().size();
            }
            return json;
        } catch (IOException e) {
            e.printStackTrace();
            throw new ErrorMsgException("文件访问错误");
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ErrorMsgException("网络数据处理错误");
        }
    }

    /**
     * Stores and returns the same list object; an empty chapter list caches an empty list, while a
     * null list or empty id returns null and caches nothing.
     */
    public List<String[]> addSimpleBookDirectoryToCache(String bookId, List<Chapter> chapters) {
        if (chapters == null || chapters.size() < 0 || StringUtil.isNullOrEmpty(bookId)) {
            return null;
        }
        List<String[]> simpleDirectory = new LinkedList<String[]>();
        for (Chapter chapter : chapters) {
            simpleDirectory.add(new String[]{chapter.getVolumeId(), chapter.getId()});
        }
        SoftReference<List<String[]>> sr = new SoftReference<List<String[]>>(simpleDirectory);
        removeSimpleBookDirectory(bookId);
        synchronized (cacheDirectory) {
            cacheDirectory.put(bookId, sr);
        }
        return simpleDirectory;
    }

    /**
     * The cache is read under the lock but rebuilt outside it, so two threads may both rebuild and
     * the later put wins. A null or empty id ends with loadChaptersByBookId returning an empty
     * list and addSimpleBookDirectoryToCache returning null, so the caller receives null.
     */
    public List<String[]> getSimpleDircetory(String bookId) throws ErrorMsgException, LocalDirectoryNotFoundException {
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

    /**
     * Called after a refresh so the flat list cannot fall out of step with a new volume list.
     */
    public void removeSimpleBookDirectory(String bookId) {
        synchronized (cacheDirectory) {
            cacheDirectory.remove(bookId);
        }
    }

    /**
     * The stored token is hashed with MixMd5TokenUtils.Md5 before being appended. The book id
     * fills the format template, with the channel code appended to it, and the token value is
     * masked in the log.
     */
    private String getRemoteDirectory(String bookId) throws NetErrorException, ErrorMsgException, IOException, JSONException {
        String url;
        String accessToken = GlobalApp.getInstance().getSharedPreferences("redDot", Context.MODE_PRIVATE).getString("token", null);
        String channelValue = ChannelUtils.getChannelCode();
        if (TextUtils.isEmpty(accessToken)) {
            url = String.format(GlobalConstants.URL_DOWNLOAD_DIR + channelValue, bookId);
        } else {
            url = String.format(GlobalConstants.URL_DOWNLOAD_DIR + channelValue, bookId) + "&access_token=" + MixMd5TokenUtils.Md5(accessToken);
        }
        // The masking regex replaces everything after "access_token=" up to the next '&'.
        LogUtil.d(this, "getRemoteBookDirectory() url = " + url.replaceAll("access_token=[^&]*", "access_token=***"));
        String jsonStr = new ConnectUtil(mContext).get(url);
        LogUtil.e("URL", "zzzz" + (jsonStr == null ? 0 : jsonStr.length()));
        return jsonStr;
    }

    /**
     * The account token id travels in the query string and is masked in the log line below.
     */
    private String getRemote100Volumes(String bookId) throws ErrorMsgException, IOException, JSONException {
        String url = "http://client1.reader.example/rest/download/getBookVolumeOneHundredSimpleListBybid?bookId=" + bookId + "&tokenId=" + GlobalApp.getInstance().getAccountUtil().getTokenId();

        LogUtil.d(this, "getRemoteBookDirectory() url = " + url.replaceAll("tokenId=[^&]*", "tokenId=***"));
        String jsonStr = new ConnectUtil(mContext).get(url);
        return jsonStr;

    }

    /**
     * Clears both caches but leaves the files, so the next lookup re-reads each book from disk.
     */
    public synchronized void clear() {
        synchronized (cacheDirectory) {
            cacheDirectory.clear();
        }
        synchronized (cacheData) {
            cacheData.clear();
        }
    }

    /**
     * Deletes only the file; a cached list for the book is kept, so loadDirectoryInVolumes can
     * still return it until the cache entry is removed or reclaimed.
     */
    public void deleteCacheDir(String bookId) {
        File file;
        String path = GlobalConstants.BOOK_PATH + "/" + bookId + "/" + bookId + ".in";
        file = new File(path);
        if (file.exists())
            file.delete();
    }

    /**
     * Marks chapters as subscribed only in the cached volume list, and only if that list is still
     * cached. The saved JSON is unchanged, so a reload from the file restores the stored state.
     */
    public void updateDirectoryPayStateById(String bookId, List<String> chapterIds) {
        if (!StringUtil.isNullOrEmpty(bookId)) {
            synchronized (cacheData) {
                SoftReference<List<Volume>> sr = cacheData.get(bookId);
                if (sr != null) {
                    List<Volume> volumes = sr.get();
                    if (volumes != null) {
                        List<Chapter> allChapters;
                        // A single probe carrying just the book id and chapter id is reused for
                        // each lookup; contains and indexOf rely on Chapter.equals to match it
                        // against the real chapters.
                        Chapter chapter = new Chapter();
                        chapter.setBookId(bookId);
                        allChapters = new ArrayList<Chapter>();
                        for (Volume volume : volumes) {
                            allChapters.addAll(volume.getChapterList());
                        }
                        // A null chapterIds list throws inside this try and is only logged,
                        // leaving the cache unchanged.
                        try {
                            for (String id : chapterIds) {
                                chapter.setId(id);
                                if (allChapters.contains(chapter)) {
                                    Log.d("Read", "setChapter SubState:");
                                    allChapters.get(allChapters.indexOf(chapter)).setChapterSubStatu("true");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }
}
