/*
 * Loads the emoji list, maps each bracketed code to a drawable name, and turns codes in text into
 * image spans. init reads lines made of a file name, a comma and a key, keeps a key-to-drawable
 * map, and collects the items whose drawables exist. It then splits them into pages of 23 slots
 * followed by a delete button. parseExpressions depends on that map, so before init it returns the
 * text with no spans; createEmojiSpan needs only a resource id.
 */
package app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.EditText;

import app.util2.FileUtils2;

import com.ixneren.reader.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiManager {
    public static EmojiManager instance;
    /**
     * Holds only the entries whose drawable resource exists, in list order.
     */
    public List<EmojiItem> emojis;
    public List<List<EmojiItem>> pages;
    /**
     * Each page holds this many emoji slots plus one delete button, 24 items in all.
     */
    public int pageSize = 23;
    /**
     * Maps the key to the drawable name for every parsed line, including names that have no
     * matching resource.
     */
    public HashMap<String, String> drawableNames;

    public EmojiManager() {
        drawableNames = new HashMap<>();
        emojis = new ArrayList<>();
        pages = new ArrayList<>();
    }

    /**
     * Created lazily on the first call and shared afterwards.
     */
    public static EmojiManager getInstance() {
        if (instance == null) {
            instance = new EmojiManager();
        }
        return instance;
    }

    private void loadEmojis(List<String> expressionStrs, Context context) {
        if (expressionStrs == null) {
            return;
        }
        try {
            for (String e : expressionStrs) {
                String[] array = e.split(",");
                // The line "smile.png,[smile]" gives filename "smile" and key "[smile]". A line
                // without a dot or comma throws, and the catch below drops the remaining lines and
                // the paging.
                String filename = array[0].substring(0, array[0].lastIndexOf("."));
                String key = array[1];
                drawableNames.put(key, filename);

                int resId = context.getResources().getIdentifier(filename, "drawable", context.getPackageName());
                if (resId != 0) {
                    EmojiItem en = new EmojiItem();
                    en.setResourceId(resId);
                    en.setKey(key);
                    en.setFileName(filename);
                    emojis.add(en);
                }
            }
            // 50 items give ceil(50 / 23) = 3 pages, and the last one holds 4 emojis.
            int pageCount = (int) Math.ceil(emojis.size() / (double) pageSize);
            for (int i = 0; i < pageCount; i++) {
                pages.add(buildPage(i));
            }
        } catch (Exception e) {
        }
    }

    public SpannableString parseExpressions(Context context, String msg) {
        SpannableString spannableString = new SpannableString(msg);
        // Matches an opening bracket, one or more other characters and a closing bracket, such as
        // "[smile]"; keys must include their brackets to be found in drawableNames.
        Pattern emotionPattern = Pattern.compile("\\[[^\\]]+\\]", Pattern.CASE_INSENSITIVE);
        try {
            dealExpression(context, spannableString, emotionPattern, 0);
        } catch (Exception e) {
            Log.e("dealExpression", e.getMessage());
        }
        return spannableString;
    }

    private void dealExpression(Context context, SpannableString spannableString, Pattern patten, int start) throws Exception {
        Matcher matcher = patten.matcher(spannableString);
        // Each call handles the first usable match at or after start, recurses from the end of
        // that match and then stops, so the recursion depth grows with the number of emojis in the
        // text.
        while (matcher.find()) {
            String key = matcher.group();
            // A fresh matcher scans from the beginning, so matches before start are skipped here.
            if (matcher.start() < start) {
                continue;
            }
            String drawableName = drawableNames.get(key);
            if (TextUtils.isEmpty(drawableName)) {
                continue;
            }
            int resId = context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
            if (resId == 0) {
                continue;
            }
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            DisplayMetrics dm = new DisplayMetrics();
            float d = context.getApplicationContext().getResources().getDisplayMetrics().densityDpi;
            int size = 0;
            // Picks a square size from the density bucket: 480 dpi falls in 480–639 and gives 120
            // px, and anything under 120 dpi gives 20 px.
            if (d >= 120 && d < 160)
                size = 30;
            else if (d >= 160 && d < 240)
                size = 40;
            else if (d >= 240 && d < 320)
                size = 60;
            else if (d >= 320 && d < 480)
                size = 80;
            else if (d >= 480 && d < 640)
                size = 120;
            else if (d >= 640)
                size = 320;
            else if (d < 120)
                size = 20;

            Bitmap mbitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);

            ImageSpan imageSpan = new EmojiImageSpan(mbitmap);
            int end = matcher.start() + key.length();
            spannableString.setSpan(imageSpan, matcher.start(), end,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            if (end < spannableString.length()) {
                // 如果整个字符串还未验证完，则继续。。。
                dealExpression(context, spannableString, patten, end);
            }
            break;
        }
    }

    /**
     * 创建表情Span
     *
     * @param resId     表情图片的资源ID
     * @param emojiCode Emoji表情的占位符
     * @param editText  Emoji表情的容器EditText
     */
    public SpannableString createEmojiSpan(Context context, int resId, String emojiCode, EditText editText) {
        // A null or empty code yields null instead of a span.
        if (TextUtils.isEmpty(emojiCode))
            return null;

        // 1.加载原始位图
        Bitmap bmpNormal = BitmapFactory.decodeResource(context.getResources(), resId);
        // 2.创建输出位图
        Bitmap bmpOutput = Bitmap.createScaledBitmap(bmpNormal,
                editText.getLineHeight(),
                editText.getLineHeight(),
                true);
        // 3.创建一个基于输出位图的Span
        ImageSpan imageSpan = new EmojiImageSpan(context, bmpOutput, ImageSpan.ALIGN_BASELINE);
        // The span covers the whole code, so the image stands in for it when shown; the image is a
        // square one line of the EditText tall, and EmojiImageSpan.draw does its own centering,
        // ignoring ALIGN_BASELINE.
        SpannableString spannableString = new SpannableString(emojiCode);
        // 4.设置Span：
        // setSpan(what,start,end,flags)
        // what:Span对象
        // start：Span对象在当前文本的开始位置,默认从字符串头
        // end：Span对象在当前文本的结束位置，默认到字符串尾
        // flags:取值一般为Spannable.SPAN_EXCLUSIVE_EXCLUSIVE，不包含其实位置和尾部位置的数据
        spannableString.setSpan(imageSpan,
                0,
                emojiCode.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    private List<EmojiItem> buildPage(int pageIdx) {
        int start = pageIdx * pageSize;
        int end = start + pageSize;
        // The last page may end before a full pageSize, and subList then takes only the remaining
        // items.
        if (end > emojis.size()) {
            end = emojis.size();
        }
        List<EmojiItem> page = new ArrayList<>();
        page.addAll(emojis.subList(start, end));
        if (page.size() < pageSize) {
            for (int i = page.size(); i < pageSize; i++) {
                EmojiItem trans = new EmojiItem();
                page.add(trans);
            }
        }
        // Padding makes every page exactly pageSize long, so this check always passes and each
        // page ends with the delete button at index 23.
        if (page.size() == pageSize) {
            EmojiItem deleteBtn = new EmojiItem();
            deleteBtn.setResourceId(R.drawable.publish_delete_btn);
            page.add(deleteBtn);
        }
        return page;
    }

    public void init(Context context) {
        // Must run before parseExpressions can find any key; each call appends to the existing
        // lists and pages.
        loadEmojis(FileUtils2.readEmojiList(context), context);
    }
}
