package com.ixneren.reader.interfaces;

/**
 * Answers of the picture-captcha dialog: the code the user typed, or cancel.
 */
public interface ImageCodeClickListener {
    void onConfirm(String imageCode);

    void cancel();
}
