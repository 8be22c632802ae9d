/*
 * Writes a copy of the list with Java object serialization into the browse-history folder,
 * creating the folder when needed; InputUtil reads it back.
 */
package com.ixneren.reader.util;

import com.ixneren.reader.core.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes a list of serializable items to a file in the browse-history folder.
 */
public class OutputUtil<T> {

    public boolean writeListIntoSDcard(String fileName, List<T> list) {
        File dir = new File(Config.BROWSE_HISTORY_FILE_PATH);
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, fileName)))) {
            // The stored object is always an ArrayList; a null list or an unserializable item
            // fails inside the try and returns false.
            out.writeObject(new ArrayList<>(list));
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
