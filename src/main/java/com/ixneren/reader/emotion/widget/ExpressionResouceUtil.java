/*
 * Lazily builds one shared table of emoticons from the asset emotion/items.xml. A SAX handler
 * turns each item element into a key and a resource file path, filling a key map and an ordered
 * list. The constructor then compiles a regex matching any loaded key wrapped in square brackets.
 * Lookups by key, by index and by count all read those two collections.
 */
package com.ixneren.reader.emotion.widget;

import com.ixneren.reader.ui.util.GlobalApp;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ExpressionResouceUtil {
    private static ExpressionResouceUtil instance = null;
    // 表情对照表
    private final HashMap<String, EmotionResouce> expKeyMap = new HashMap<String, EmotionResouce>();
    /**
     * Keeps items in file order with duplicates included, while the map above keeps only the last
     * item seen for each key.
     */
    private final List<EmotionResouce> resouces = new ArrayList<EmotionResouce>();

    public Pattern strEmotionRegexPatten = null;

    public static class EmotionResouce {
        String key;
        String resFilePath;
    }

    /**
     * Each item is created on its start tag and stored on its end tag, so currentEmotion is set
     * only between the two.
     */
    private class ResoucesContentHandler extends DefaultHandler {
        private EmotionResouce currentEmotion = null;

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes)
                throws SAXException {
            if (localName.equals("item")) {
                currentEmotion = new EmotionResouce();
                currentEmotion.key = attributes.getValue("name");
                currentEmotion.resFilePath = attributes.getValue("resfile");
            }
        }

        @Override
        public void endElement(String uri, String localName, String qName) throws SAXException {
            if (localName.equals("item")) {
                expKeyMap.put(currentEmotion.key, currentEmotion);
                resouces.add(currentEmotion);
                currentEmotion = null;
            }
        }
    }

    private ExpressionResouceUtil() {
        instance = this;
        // A failed read or parse is only printed; items read before the failure stay, and the
        // regex is built from them.
        try {
            InputStream inStream = GlobalApp.getInstance().getAssets().open("emotion/items.xml");
            try {
                SAXParserFactory spf = SAXParserFactory.newInstance();
                SAXParser saxParser = spf.newSAXParser();
                ResoucesContentHandler handler = new ResoucesContentHandler();
                saxParser.parse(inStream, handler);
            } finally {
                inStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 创建匹配表情的正则表达式
        StringBuilder sb = new StringBuilder("\\[(");
        // Joins all keys with a bar, the last without a trailing one, so keys a and b yield
        // \[(a|b)\]. With no items the pattern becomes \[()\] and matches only [].
        for (int i = 0; i < resouces.size()-1; i++) {
            sb.append(resouces.get(i).key);
            sb.append("|");
        }
        if (!resouces.isEmpty()) {
            sb.append(resouces.get(resouces.size()-1).key);
        }
        sb.append(")\\]");
        strEmotionRegexPatten = Pattern.compile(sb.toString());
    }

    public boolean isEmotion(String key) {
        return expKeyMap.containsKey(key);
    }

    public int getEmotionCount() {
        return resouces.size();
    }

    public static ExpressionResouceUtil Instance() {
        if (instance == null) {
            instance = new ExpressionResouceUtil();
        }
        return instance;
    }

    // 通过表情id获得图片文件名
    public String getImageFileNameById(String id) {
        // A null, empty or unknown id gives null.
        if (id != null && !id.equals("")) {
            if (expKeyMap.get(id) != null) {
                return expKeyMap.get(id).resFilePath;
            }
        }
        return null;
    }

    public String getEmotionResouceKeyByIndex(int index) {
        EmotionResouce resouce = null;
        // An out-of-range index falls back to the first key, so with three items index 5 gives
        // item 0's key; null comes back only when nothing was loaded.
        if (index >= 0 && index < resouces.size()) {
            resouce = resouces.get(index);
        } else if (!resouces.isEmpty()) {
            resouce = resouces.get(0);
        }
        return resouce != null ? resouce.key : null;
    }
}
