/*
 * Serves a small HTTP interface for moving book files between a browser and the device over WiFi.
 * serve decodes the request path and routes GET requests to the index page, single-file downloads,
 * a file listing or bundled assets. Any other method either deletes a book or stores uploaded
 * files. Uploads are copied through a temporary file into the transfer folder and recorded as
 * local bookshelf rows, deletions remove both row and file, and both post EventBus events so other
 * screens can refresh.
 */
package app.wifi;

import android.os.Build;
import android.text.TextUtils;

import app.util2.FileUtils2;
import app.util2.LogUtil;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.support.RefreshLocalBookshelfEvent;
import com.ixneren.reader.support.WifiBookCompleteEvent;
import com.brametia.reader.utils.FileUtils;
import com.orhanobut.logger.Logger;

import de.greenrobot.dao.AbstractDao;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import test.greenDAO.bean.BookShelf;
import test.greenDAO.dao.BookShelfDao;

public class WifiHttpHandler extends HttpServer {
    public static WifiHttpHandler instance;

    public WifiHttpHandler(int port) {
        super(port);
    }

    /**
     * Inserts a bookshelf row marked as a local book that points at the file's absolute path, with
     * the file name as book name, the fixed WiFi author string and reading progress at its
     * starting values, then posts a refresh event. deleteBook later finds the row again by that
     * name and author.
     */
    private void insertLocalBook(File file) {
        if (file == null) {
            return;
        }
        AbstractDao bookShelfDao = ReaderApplication.getInstance().getDaoSession().getBookShelfDao();

        BookShelf newBook = new BookShelf();
        newBook.setId(null);
        newBook.setBookid(-1L);
        newBook.setBookname(file.getName());
        newBook.setAuthor("WiFi传书");
        newBook.setCover("");
        newBook.setLastReaderTime(System.currentTimeMillis());
        newBook.setChapterid(0L);
        newBook.setLastReadChapteridName("第1章");
        newBook.setProgress(0);
        newBook.setAddShelfTime(System.currentTimeMillis());
        newBook.setLastUpdateChatperId(0L);
        newBook.setLastUpdateChatperName("");
        newBook.setIsLocalBook(true);
        newBook.setFilePath(file.getAbsolutePath());
        newBook.setUpdate(false);
        newBook.setIntro("");
        newBook.setUid("0");
        newBook.setCategory1("");
        newBook.setCategory1_name("");
        newBook.setCategory2("");
        newBook.setCategory2_name("");
        newBook.setComefrom("");
        newBook.setData_type(5);
        newBook.setAd_url("");
        newBook.setAd_type(0);
        newBook.setSet_top_time(0L);
        newBook.setPriority(5);
        newBook.setLast_update_chapter_time(0L);
        bookShelfDao.insert(newBook);
        EventBus.getDefault().post(new RefreshLocalBookshelfEvent());
    }
    /**
     * Decodes the file_name parameter and deletes the matching row and its file when one exists.
     * The delete and refresh events are posted even when no row matched, but an empty name returns
     * before any event.
     */
    private void deleteBook(Map<String, String> parms) {
        String newFileName = null;
        try {
            // Re-encoding as ISO-8859-1 turns each char below 256 back into one byte. Decoding
            // those bytes as UTF-8 then restores a name whose UTF-8 bytes arrived one char per
            // byte.
            newFileName = new String(parms.get("file_name").getBytes("ISO-8859-1"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.e(e, "");
        }
        if (TextUtils.isEmpty(newFileName)) {
            return;
        }
        BookShelf book = ReaderApplication.getInstance().getDaoSession().getBookShelfDao().queryBuilder().where(BookShelfDao.Properties.Bookname.eq(newFileName))
                .where(BookShelfDao.Properties.Author.eq("WiFi传书")).unique();
        if (book != null) {
            ReaderApplication.getInstance().getDaoSession().getBookShelfDao().deleteByKey(book.getId());
            try {
                FileUtils2.deleteFile(new File(book.getFilePath()));
            } catch (IOException e) {
                Logger.e(e, "");
            }
        }
        WifiBookCompleteEvent event = new WifiBookCompleteEvent();
        event.bookName = newFileName;
        event.isDelete = true;
        EventBus.getDefault().post(event);
        EventBus.getDefault().post(new RefreshLocalBookshelfEvent());
    }

    /**
     * Accepts only a bare file name: File.getName keeps the last path segment, so "a/b.txt" gives
     * "b.txt" and is rejected, as are empty, "." and "..".
     */
    private static boolean isPlainFileName(String name) {
        return !TextUtils.isEmpty(name) && !".".equals(name) && !"..".equals(name)
                && name.equals(new File(name).getName());
    }

    /**
     * Created on the first call with the configured port and reused by later calls.
     */
    public static WifiHttpHandler getInstance() {
        if (instance == null) {
            instance = new WifiHttpHandler(WifiServerConfig.getPort());
        }
        return instance;
    }


    /**
     * The target name comes from the single newfile parameter, so every uploaded part is saved
     * under that same name, and a part is skipped when the name is not plain. Each part is copied
     * in 1024-byte chunks to a temporary file and then into the transfer folder. The temporary
     * file is deleted, a bookshelf row is inserted and a completion event is posted. I/O failures
     * are logged and the loop moves on to the next part.
     */
    private void saveUploadedFiles(Map<String, String> parms, Map<String, String> files) {
        for (String string : files.keySet()) {
            try {
                String newFileName = parms.get("newfile");
                if (!isPlainFileName(newFileName)) {
                    continue;
                }
                FileInputStream fis = new FileInputStream(files.get(string));
                File newFile = FileUtils.createWifiTempFile();
                LogUtil.log("--" + newFile.getAbsolutePath());
                FileOutputStream fos = new FileOutputStream(newFile);
                try {
                    byte[] bArr = new byte[1024]; // create a byte array
                    while (true) {
                        int read = fis.read(bArr);
                        if (read == -1) {
                            break;
                        }
                        fos.write(bArr, 0, read);
                    }
                } finally {
                    // close both streams, also when the copy fails.
                    fis.close();
                    fos.close();
                }
                File f =FileUtils.createWifiTranfesFile(newFileName);
                LogUtil.log("--"+ f.getAbsolutePath());
                FileUtils.fileChannelCopy(newFile, f);
                FileUtils.deleteFileOrDirectory(newFile);
                insertLocalBook(f);
                WifiBookCompleteEvent event = new WifiBookCompleteEvent();
                event.bookName=f.getName();
                EventBus.getDefault().post(event);
            } catch (FileNotFoundException e) {
                Logger.e(e, "");
            } catch (IOException e) {
                Logger.e(e, "");
            }
        }
    }

    @Override
    public Response serve(String uri, Method method, Map<String, String> headers, Map<String, String> parms, Map<String, String> files) {
        String new_uri;
        try {
            new_uri = new String(uri.getBytes("ISO-8859-1"), "UTF-8");
            LogUtil.debug("uri= "+new_uri);
        } catch (UnsupportedEncodingException e) {
            new_uri=uri;
            LogUtil.error("URL参数编码转换错误："+e.toString());
        }

        // Branch order matters: the "/files/" prefix test must come before the broader
        // contains("files") test, or downloads would get the listing instead.
        if (Method.GET.equals(method)) {
            if (new_uri.contains("index.html") || new_uri.equals("/")) {
                EventBus.getDefault().post( new WifiBookCompleteEvent());
                String content = new String(FileUtils.readAssets("/" + WifiServerConfig.getIndexPage()));
                // The phone_name placeholder in the page is replaced by the device model.
                return new Response(Response.Status.OK, "text/html",
                        content.replace("phone_name", Build.MODEL));
            } else if (new_uri.startsWith("/files/")){
                // Anything but a plain file name after the prefix gets an empty response instead
                // of a file lookup.
                String fileName = new_uri.substring("/files/".length());
                if (!isPlainFileName(fileName)) {
                    return new Response("");
                }
                File file = FileUtils.getWifiTranfesFile(fileName);
                try {
                    return new Response(Response.Status.OK, "application/octet-stream",
                            FileUtils.getBytesFromFile(file));
                } catch (IOException e) {
                    // A file that can't be read gets an empty response.
                    return new Response("");
                }

            } else if (new_uri.contains("files")) {
                Response response = new Response(Response.Status.OK, "file",
                        FileUtils.getWifiTransferFileAll());
                return response;

            } else {
                // The extension is the text after the last dot, as "js" for "/js/app.js". A path
                // with no dot gives lastIndexOf -1 and so the whole path, which is looked up as
                // is. Unknown extensions and missing or empty assets return an empty response.
                String extension = new_uri.substring(new_uri.lastIndexOf(".") + 1);
                String mimeType = WifiServerConfig.mimeTypes.get(extension);
                if (TextUtils.isEmpty(mimeType)) {
                    return new Response("");
                }
                byte[] bytes = FileUtils.readAssets(new_uri);
                if (bytes != null && bytes.length >= 1) {
                    return new Response(Response.Status.OK, mimeType, new ByteArrayInputStream(bytes));
                } else {
                    return new Response("");
                }
            }
        } else {
            // Every non-GET request is answered with "success" whatever the delete or save
            // outcome, because failures there are only logged.
            if (new_uri.contains("delete")) {
                deleteBook(parms);
            } else {
                saveUploadedFiles(parms, files);
            }
            String answer = "success";
            return new Response(answer);
        }
    }

}
