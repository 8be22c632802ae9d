/*
 * Adds an album count, a list of image addresses and child categories of the same type to the
 * inherited category fields, so categories can nest to any depth.
 */
package com.ixneren.reader.model.audio;

import com.ixneren.reader.model.base.CategorySecond;

import java.util.List;

/**
 * 音频分类
 */
public class AudioCategory extends CategorySecond {
    public int albumCount;
    public List<String> topPlayUserAlbumLongImgList;
    public List<AudioCategory> subCategoryList;

    public int getAlbumCount() {
        return albumCount;
    }

    public List<String> getTopPlayUserAlbumLongImgList() {
        return topPlayUserAlbumLongImgList;
    }

    public List<AudioCategory> getSubCategoryList() {
        return subCategoryList;
    }
}
