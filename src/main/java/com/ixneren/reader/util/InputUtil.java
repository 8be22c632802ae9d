package com.ixneren.reader.util;

import com.ixneren.reader.core.Config;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.List;

/**
 * Reads back a list that OutputUtil wrote; null when there is none or it can't be read.
 */
public class InputUtil<T> {

    public List<T> readListFromSdCard(String fileName) {
        File file = new File(Config.BROWSE_HISTORY_FILE_PATH, fileName);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (List<T>) in.readObject();
        } catch (Exception e) {
            return null;
        }
    }
}
