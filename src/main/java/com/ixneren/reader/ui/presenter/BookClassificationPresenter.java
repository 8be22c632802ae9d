/*
 * Loads the book category and ranking menu and the audio category list for the classification
 * view, and can store a category list in preferences as Gson JSON. The menu request reorders the
 * list before showing it, while the audio request shows only the sub-categories of the first
 * entry.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.AppConstants2;
import app.util2.CacheRx;
import app.util2.PreferenceStore;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.ClassificationList;
import com.ixneren.reader.model.audio.AudioCategoryResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.BookClassificationContract;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;

import javax.inject.Inject;

public class BookClassificationPresenter extends RxPresenter<BookClassificationContract.View> implements BookClassificationContract.Presenter<BookClassificationContract.View> {
    public static final String TAG = "BookClassificationPresenter";
    public BookApi bookApi;

    @Inject
    public BookClassificationPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }


    /**
     * 请求书籍分类数据和排行榜数据
     */
    @Override
    public void getBookClassificationList() {
        Observable<ClassificationList> observable = bookApi.getClassificationAndRankMenu();
        addSubscrebe(CacheRx.subscribeWithCache(observable, new SampleProgressObserver<ClassificationList>(mView) {
            @Override
            public void onNext(ClassificationList classificationList) {
                // A missing response or list is ignored without calling the view, unlike the audio
                // request, which reports an error.
                if (classificationList != null && classificationList.data != null) {
                    // 将"出版"分类移到列表末尾
                    if (classificationList.data.size() > 0 && classificationList.data.get(0).name.contains("出版")){
                        classificationList.data.add(classificationList.data.size(), classificationList.data.get(0));
                        classificationList.data.remove(0);
                    }
                    mView.showBookClassificationList(classificationList);
                }

            }
        }));
    }

    /**
     * 获取有声阅读数据列表
     */
    @Override
    public void getAudioCategoryList() {
        Observable<AudioCategoryResult> observable = bookApi.getAudioCategories();
        addSubscrebe(CacheRx.subscribeWithCache(observable, new SampleProgressObserver<AudioCategoryResult>(mView) {
            @Override
            public void onNext(@NonNull AudioCategoryResult audioCategoryResult) {
                // An empty or missing list is reported as an error; otherwise only the first
                // category's sub-categories reach the view.
                if (audioCategoryResult.getData() != null && audioCategoryResult.getData().size() > 0){
                    mView.showAudioCategoryList(audioCategoryResult.getData().get(0).getSubCategoryList());
                } else {
                    mView.showError(new IllegalArgumentException("data is null"));
                }
            }
        }));
    }

    /**
     * 将书籍分类和排行榜数据文件保存到SharedPreferences中
     */
    @Override
    public void saveDataToSharedPreference(ClassificationList classificationList) {
        // Serializes the whole list into one JSON string under CLASSIFICATION_LIST_KEY, replacing
        // any value stored before.
        Gson gson = new Gson();
        String data = gson.toJson(classificationList,ClassificationList.class);
        PreferenceStore.getInstance().putString(AppConstants2.CLASSIFICATION_LIST_KEY,data);
    }

}
