/*
 * Draws a shelf group's cover as a grid of up to four book covers and writes it to the image
 * loader's disk cache under the group's cover key. For an empty group it removes that cached entry
 * instead. Default covers for books of the three handled types are decoded into an instance map,
 * so each one is decoded at most once per call. At the end of the non-empty path those bitmaps are
 * recycled and the map is cleared. Because the map is instance state, one instance should not run
 * overlapping calls.
 */
package com.ixneren.reader.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixneren.reader.R;
import com.ixneren.readerapi.beans.IShelfItem;
import com.ixneren.readerapi.beans.ShelfGroup;
import com.ixneren.readerapi.beans.ShelfItemBook;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GenerateShelfGroupCover {

    /**
     * Holds only default covers decoded from resources, under fixed string keys. Bitmaps taken
     * from the image loader's cache are never stored here.
     */
    private Map<String,Bitmap> mCacheBitmaps = new HashMap<String, Bitmap>();

    /**
     * Returns null for any book type other than the three handled. A IxneRen book uses its
     * cached cover at this size and falls back to the default only when that cache misses.
     */
    private Bitmap getCoverBitmap(Context mCtx,ShelfItemBook bookData,int destWidth,int destHeight){
        Bitmap cover = null;
        if (bookData.getBookType() == IShelfItem.BookType.Type_IxneRen){
            // The lookup uses the destination size as well as the cover key.
            cover = ImageLoader.getInstance().getCacheBitmap(bookData.getCover() , destWidth , destHeight);
            if(cover == null) {
                // Each default cover has its own fixed key, so it is decoded at most once before
                // doWork clears the map.
                cover = mCacheBitmaps.get( "2130837726" );
                if(cover == null){
                    cover = BitmapFactory.decodeResource(mCtx.getResources(), R.drawable.rv3_default_cover_ixneren);
                    mCacheBitmaps.put("2130837726" , cover);
                }
            }
        }else if(bookData.getBookType() == IShelfItem.BookType.Type_Epub){
            cover = mCacheBitmaps.get( "2130837727" );
            if(cover == null){
                cover = BitmapFactory.decodeResource(mCtx.getResources(), R.drawable.rv3_default_cover_epub);
                mCacheBitmaps.put("2130837727" , cover);
            }
        }else if(bookData.getBookType() == IShelfItem.BookType.Type_Txt){
            cover = mCacheBitmaps.get( "2130837728" );
            if(cover == null){
                cover = BitmapFactory.decodeResource(mCtx.getResources() , R.drawable.rv3_default_cover_txt);
                mCacheBitmaps.put("2130837728" , cover);
            }
        }

        return cover;
    }

    public void doWork(Context mCtx,ShelfGroup mGroupData) {

        int destWidth = mCtx.getResources().getDimensionPixelSize(R.dimen.rv3_shelf_cover_width);
        int destHeight = mCtx.getResources().getDimensionPixelSize(R.dimen.rv3_shelf_cover_height);

        List<ShelfItemBook> bookData = mGroupData.getData();

        if(mGroupData.isEmptyGroup()){

            ImageLoader.getInstance().removeCache(mGroupData.getCover() , destWidth , destHeight);

        }else {

            // 对于其中的每本书籍, 按照时间进行排序
            ShelfDataUtil.sortDataByDate(mGroupData.getData());

            Bitmap bookCover1 = null;
            Bitmap bookCover2 = null;
            Bitmap bookCover3 = null;
            Bitmap bookCover4 = null;

            // Slots are filled from the first four books in order. With three books, for example,
            // slots one to three are filled and the fourth stays null. A book of an unhandled type
            // also leaves its slot null.
            if(bookData != null) {

                if (bookData.size() > 0) {

                    bookCover1 = getCoverBitmap(mCtx , bookData.get(0) , destWidth , destHeight);

                }

                if(bookData.size() > 1){
                    bookCover2 = getCoverBitmap(mCtx , bookData.get(1) , destWidth , destHeight);
                }

                if(bookData.size() > 2){
                    bookCover3 = getCoverBitmap(mCtx , bookData.get(2) , destWidth , destHeight);
                }

                if(bookData.size() > 3){
                    bookCover4 = getCoverBitmap(mCtx , bookData.get(3) , destWidth , destHeight);
                }
            }

            Bitmap groupBitmap = ImageUtil.generateShelfGroupGridCoverBitmap(destWidth, destHeight,
                    bookCover1, bookCover2, bookCover3, bookCover4);

            // Nothing is written when the grid bitmap comes back null.
            if(groupBitmap != null){
                ImageLoader.getInstance().updateCacheToDisk(mGroupData.getCover(), groupBitmap, destWidth, destHeight);
            }

            // 释放该bitmap
            Set<String> keys = mCacheBitmaps.keySet();

            // Recycling runs only after the grid has been drawn and written. Covers from the
            // loader cache are not in this map, so they are left alone.
            for(String key : keys){
                Bitmap bitmap = mCacheBitmaps.get(key);

                if(bitmap != null && !bitmap.isRecycled()){
                    bitmap.recycle();
                }

            }

            // Clearing the map stops the next call from getting back a recycled default cover.
            mCacheBitmaps.clear();
        }
    }
}
