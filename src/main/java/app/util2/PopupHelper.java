package app.util2;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.constant.GlobalConstants;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.fragment.BookshelfFragmentNew;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

import test.greenDAO.bean.BookShelf;

/**
 * Small helpers of the screens: the top-activity check, the bookshelf item menus, the app's
 * version, captcha and cover URLs, the charset of a local book file, and animation ratios.
 */
public final class PopupHelper {

    /** Lets vote items re-center their text on each measure instead of once after layout. */
    public static boolean enabled;

    private PopupHelper() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /** Whether the activity on top is the one named (full class name or simple name / tag). */
    public static boolean isTopActivity(Context context, String activityName) {
        Activity top = ActivityStackManager.getInstance().getTopActivity();
        if (top == null || activityName == null) return false;
        Class<?> cls = top.getClass();
        return activityName.equals(cls.getName()) || activityName.equals(cls.getSimpleName());
    }

    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static void clearClipboard(Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) manager.setPrimaryClip(ClipData.newPlainText("", ""));
    }

    /** The picture captcha for the given key (the phone number or captcha key). */
    public static String buildCaptchaUrl(String key) {
        return GlobalConstants.API_HOST + "/v2/captcha?key=" + Uri.encode(key == null ? "" : key)
                + "&time=" + System.currentTimeMillis();
    }

    /** The cover picture of a book. */
    public static String buildCoverUrl(Context context, String bookId) {
        return GlobalConstants.API_HOST + "/v2/book/" + Uri.encode(bookId) + "/cover";
    }

    /** Gives the text view a rounded background of the colour "#rrggbb"; a bad colour leaves it. */
    public static void setBackgroundColorHex(Context context, TextView view, String color) {
        try {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.parseColor(color));
            drawable.setCornerRadius(DensityUtils.dpToPx(context, 4));
            view.setBackground(drawable);
        } catch (IllegalArgumentException e) {
            LogUtil.e("bad colour " + color);
        }
    }

    /** Where {@code time} stands between {@code start} and {@code end}, from 0 to 1. */
    public static float progressRatio(long time, int start, int end) {
        if (time <= start) return 0f;
        if (time >= end) return 1f;
        return (time - start) / (float) (end - start);
    }

    public static int withAlpha(int color, int alpha) {
        return (color & 0x00ffffff) | (Math.max(0, Math.min(255, alpha)) << 24);
    }

    /** How far a list with a linear layout has scrolled, in pixels. */
    public static int getScrollOffset(RecyclerView recyclerView) {
        return recyclerView.computeVerticalScrollOffset();
    }

    /** MD5 of the file's bytes as lowercase hex; "" when it can't be read. */
    public static String computeFileMd5(File file) {
        if (file == null || !file.isFile()) return "";
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) digest.update(buffer, 0, n);
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    // ---- charset of a local book

    public static String detectFileCharset(File file) {
        try (InputStream in = new FileInputStream(file)) {
            return detectCharset(in);
        } catch (Exception e) {
            return "UTF-8";
        }
    }

    public static String detectStreamCharset(FileItem item) {
        try (InputStream in = item.openInputStream2()) {
            return detectCharset(in);
        } catch (Exception e) {
            return "UTF-8";
        }
    }

    /** UTF-16 or UTF-8 by byte-order mark, UTF-8 when the head is valid UTF-8, else GBK. */
    static String detectCharset(InputStream input) throws java.io.IOException {
        BufferedInputStream in = new BufferedInputStream(input);
        byte[] head = new byte[8192];
        int length = 0;
        int n;
        while (length < head.length && (n = in.read(head, length, head.length - length)) > 0) length += n;
        if (length >= 2 && (head[0] & 0xff) == 0xff && (head[1] & 0xff) == 0xfe) return "UTF-16LE";
        if (length >= 2 && (head[0] & 0xff) == 0xfe && (head[1] & 0xff) == 0xff) return "UTF-16BE";
        if (length >= 3 && (head[0] & 0xff) == 0xef && (head[1] & 0xff) == 0xbb && (head[2] & 0xff) == 0xbf) {
            return "UTF-8";
        }
        int i = 0;
        while (i < length) {
            int b = head[i] & 0xff;
            int follow = b < 0x80 ? 0 : b >= 0xf0 && b < 0xf8 ? 3 : b >= 0xe0 ? 2 : b >= 0xc0 ? 1 : -1;
            if (follow < 0) return "GBK";
            if (i + follow >= length) break;
            for (int k = 1; k <= follow; k++) {
                if ((head[i + k] & 0xc0) != 0x80) return "GBK";
            }
            i += follow + 1;
        }
        return "UTF-8";
    }

    // ---- bookshelf item menus

    private static void refreshShelf(MainActivity main) {
        BookshelfFragmentNew shelf = BookshelfFragmentFinder.findBookshelfFragment(main.fragments);
        if (shelf != null) shelf.refreshUserBookshelf(false);
    }

    /** Pin or unpin, or remove, an online book of the shelf (asks the server through MainActivity). */
    public static void showManageBookDialog(Context context, BookShelf book) {
        if (!(context instanceof MainActivity) || book == null) return;
        final MainActivity main = (MainActivity) context;
        final String bookId = String.valueOf(book.getBookid());
        final boolean pinned = book.getSet_top_time() != null && book.getSet_top_time() > 0;
        String[] items = {pinned ? "取消置顶" : "置顶", "从书架删除"};
        new AlertDialog.Builder(context)
                .setTitle(book.getBookname())
                .setItems(items, (dialog, which) -> {
                    if (which == 0) {
                        if (pinned) {
                            main.mPresenter.deleteZhidingBook(bookId);
                        } else {
                            main.mPresenter.createZhidingBook(bookId);
                        }
                    } else if (book.getData_type() != null && book.getData_type() == 6) {
                        main.mPresenter.deleteBookshelfNew("", bookId);
                    } else {
                        main.mPresenter.deleteBookshelf(bookId, false);
                    }
                })
                .show();
    }

    /** Removes a local book from the shelf after the user confirms. */
    public static void showRemoveBookDialog(Context context, BookShelf book) {
        if (book == null) return;
        new AlertDialog.Builder(context)
                .setMessage("从书架移除《" + book.getBookname() + "》？")
                .setNegativeButton("取消", null)
                .setPositiveButton("移除", (dialog, which) -> {
                    ReaderApplication.getInstance().getDaoSession().getBookShelfDao().delete(book);
                    if (context instanceof MainActivity) refreshShelf((MainActivity) context);
                })
                .show();
    }
}
