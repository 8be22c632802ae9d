/*
 * Formats a word count as a short Chinese label, through a lazily created singleton.
 */
package com.ixneren.reader.ui.util;

public class WordCountFormat {
    private static  WordCountFormat instance = null;

    private WordCountFormat(){}

    public static WordCountFormat getInstance(){
        synchronized (WordCountFormat.class){
            if(instance == null){
                instance = new WordCountFormat();
            }
        }
        return instance;
    }

    /**
     * Examples: 25000 gives "2万+字", 3500 gives "3千+字", 999 gives "999+字" and 0 gives "0". Integer
     * division truncates, so 19999 gives "1万+字".
     */
    public String formatWord(int wordCount){
        String words = null;
        if(wordCount/1000 > 0){
            if(wordCount/10000 > 0){
                int resultWordCount = wordCount/10000;
                if(resultWordCount != 0){
                    words = resultWordCount + "万+字";
                } else {
                    words = "1万字";
                }
            } else {
                int resultWordCount = wordCount/1000;
                if(resultWordCount != 0){
                    words = resultWordCount + "千+字";
                } else {
                    words = "1千字";
                }
            }
        } else {
            if(wordCount != 0){
                words = wordCount +  "+字";
            } else {
                words = wordCount + "";
            }
        }
        return words;
    }
}
