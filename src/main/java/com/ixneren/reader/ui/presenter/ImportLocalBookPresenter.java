/*
 * Lists one directory as a list of entry maps and hands the list, with the directory, to the view.
 * getDirectory wraps the work in an Observable. Each entry becomes a map with file, name, checked,
 * size and sometimes image keys. The list is sorted by name ignoring case, and then names ending
 * in .txt are moved to the end. Any exception outside the per-entry loop goes to emitter.onError.
 */
package com.ixneren.reader.ui.presenter;

import android.content.Context;

import app.util.IoUtils2;
import app.util.RxUtils;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.ImportLocalBookContract;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class ImportLocalBookPresenter extends RxPresenter<ImportLocalBookContract.View> implements ImportLocalBookContract.Presenter<ImportLocalBookContract.View> {

    public final String TAG = ImportLocalBookPresenter.class.getSimpleName();
    public BookApi bookApi;

    @Inject
    public ImportLocalBookPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    public Context mContext;

    public void setContext(Context context) {
        this.mContext = context;
    }

    @Override
    public void getDirectory(final File file) {
        addSubscrebe(RxUtils.subscribe(Observable.<ArrayList<HashMap<String, Object>>>create(emitter -> {
            try {
                ArrayList<HashMap<String, Object>> itemList = new ArrayList<HashMap<String, Object>>();
                File[] files = IoUtils2.listFiles(file);
                // A null result from IoUtils2.listFiles is treated as an empty directory, so an
                // empty list is still emitted.
                int size = files != null ? files.length : 0;
                itemList.clear();
                // the first failing entry is logged and ends the listing
                try {
                    for (int i = 0; i < size; i++) {
                        HashMap<String, Object> map = new HashMap<String, Object>();

                        String fileName = files[i].getName();
                        if (files[i].isDirectory()) {
                            // image is "0" for a directory and "txt" for a file ending in .txt.
                            // Any other file gets no image key at all.
                            map.put("image", "0");
                        } else if (files[i].isFile()) {
                            if (fileName.endsWith(".txt")) {
                                map.put("image", "txt");
                            }
                        }

                        map.put("file", files[i]);
                        map.put("name", fileName);
                        map.put("checked", false);
                        // A directory that can be listed gets a child count such as "(3)". A plain
                        // file gets its byte length as bare digits, such as "2048". Anything else
                        // gets "(0)".
                        if (files[i].listFiles() != null) {
                            map.put("size", "(" + files[i].listFiles().length + ")");
                        } else if (files[i].isFile()) {
                            map.put("size", files[i].length() + "");
                        } else {
                            map.put("size", "(0)");
                        }
                        itemList.add(map);
                    }
                } catch (Exception e) {
                    Logger.e(e, "");
                }
                //按字母排序
                Collections.sort(itemList, new Comparator<HashMap<String, Object>>() {
                    public int compare(HashMap<String, Object> object1, HashMap<String, Object> object2) {
                        String name1 = (String) object1.get("name");
                        String name2 = (String) object2.get("name");
                        return name1.toLowerCase().compareTo(name2.toLowerCase());
                    }
                });
                //将目录下的TXT文件显示在其他条目之后
                List<HashMap<String, Object>> txtsList = new ArrayList<HashMap<String, Object>>();
                // Removing through the iterator lets entries leave itemList during the loop
                // without a ConcurrentModificationException. The match on the name is
                // case-sensitive, so a directory named x.txt moves too, while a file named X.TXT
                // stays.
                for (Iterator<HashMap<String, Object>> it = itemList.iterator(); it.hasNext(); ) {
                    HashMap<String, Object> hashMap = it.next();
                    String name = (String) hashMap.get("name");
                    if (name.endsWith(".txt")) {
                        txtsList.add(hashMap);
                        it.remove();
                    }
                }
                // Moved entries keep their sorted order; for example names b.txt, A, c end up as
                // A, c, b.txt.
                itemList.addAll(txtsList);
                emitter.onNext(itemList);
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        }), new SampleProgressObserver<ArrayList<HashMap<String, Object>>>(mView) {
            @Override
            public void onNext(ArrayList<HashMap<String, Object>> hashMaps) {
                // The null check skips delivery when no view is attached by the time the listing
                // finishes.
                if (mView != null) {
                    mView.showDirectory(hashMaps, file);
                }
            }
        }));
    }
}
