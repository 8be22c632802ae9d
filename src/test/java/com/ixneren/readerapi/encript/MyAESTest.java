/*
 * Encrypts a UTF-8 chapter text under one key string, checks that the output differs from the
 * input and decrypts back to it, and checks that another key gives null.
 */
package com.ixneren.readerapi.encript;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

/** Chapters kept on the device: AES under the MD5 of the key text. */
public class MyAESTest {

    @Test
    public void aStoredChapterReadsBackOnlyWithItsKey() {
        byte[] chapter = "第一章 远行".getBytes(StandardCharsets.UTF_8);
        byte[] stored = MyAES.encrypt(chapter, "book-7001");

        assertFalse(Arrays.equals(chapter, stored));
        assertArrayEquals(chapter, MyAES.decrypt(stored, "book-7001"));
        assertNull(MyAES.decrypt(stored, "book-7002"));
    }
}
