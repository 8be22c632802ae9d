/*
 * Loads one page of a bookstore tab's vertical recommendation list and turns the response into
 * EllaFenData rows for the view. getVerticalRecommendList picks a request by fragmentType and
 * page. On page 1, new-book responses go through dataTransform and audio responses through
 * audioDataTransform. Page-1 rows are then tagged by injectEventField and view holders are
 * pre-created, and some modules are reshaped before display, which may chain getDailyPkInfo. Later
 * pages number their rows from mGuessLikeCount, which page 1 resets to 0 and both paths grow. For
 * fragmentType 5, pageModuleId is set by dataTransform and read by the later-page request, so page
 * 1 has to load before page 2.
 */
package com.ixneren.reader.ui.presenter;

import android.text.TextUtils;

import app.util2.CacheRx;
import app.util2.PreferenceStore;
import app.util2.LogUtil;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.AudioHomeResult;
import com.ixneren.reader.model.DailyPkResult;
import com.ixneren.reader.model.NewBookResult;
import com.ixneren.reader.model.EllaFenData;
import com.ixneren.reader.model.audio.AudioDetailResult;
import com.ixneren.reader.model.base.BaseInfo;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.adapter.EllaFenListAdapter;
import com.ixneren.reader.ui.contract.EllaFenContract;
import com.lordalio.config.ADConfig;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class EllaFenPresenter extends RxPresenter<EllaFenContract.View> implements EllaFenContract.Presenter<EllaFenContract.View> {
    public static String TAG = "EllaFenPresenter";
    public BookApi bookApi;
    public int mGuessLikeCount = 0;  //“猜你喜欢”中所有书籍的位置计数器
    /**
     * Id of the esNoLimit module most recently seen by dataTransform. It stays 0 until one is seen
     * and is passed to getNewBookList when fragmentType 5 requests a page after the first.
     */
    public int pageModuleId = 0;

    @Inject
    public EllaFenPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    /**
     * Requests one page of a tab. devCodeNo is sent as client and fragmentType as type. For
     * fragmentType 3 with a non-null sex, sex is also sent, with classId 2 for "man", 3 for "wom"
     * and no classId for any other value. Page 1 and later pages use separate requests and
     * separate post-processing, and both end in mView.showVerticalRecommendList.
     */
    @Override
    public void getVerticalRecommendList(String devCodeNo, final int page, final int fragmentType, final String sex) {
        final Map<String, String> params = new HashMap<>();
        params.put("client", devCodeNo);
        if (fragmentType == 3 && sex != null) {
            params.put("sex", sex);
            if (sex.equals("man")) {
                params.put("classId", "2");
            } else if (sex.equals("wom")) {
                params.put("classId", "3");
            }
        }

        params.put("type", fragmentType + "");
        params.put("access_token", "1");
        if (page == 1) {
            // Resetting here makes a reloaded first page number its split rows from 0 again, so
            // positions do not keep growing across refreshes.
            mGuessLikeCount = 0;
            Observable<EllaFenData> ellaFenDataOb = null;
            // fragmentType 5 and 6 call their own endpoints and convert the result in map, so the
            // params map is not sent for them. All other types send params to getEllaFen.
            if (fragmentType == 5) {
                ellaFenDataOb = bookApi.getNewBookHead(page).map(new Function<NewBookResult, EllaFenData>() {
                    @Override
                    public EllaFenData apply(NewBookResult newBookResult) throws Exception {
                        return dataTransform(newBookResult, page, fragmentType);
                    }
                });
            } else if (fragmentType == 6) {
                ellaFenDataOb = bookApi.getAudioHomeList(page).map(new Function<AudioHomeResult, EllaFenData>() {
                    @Override
                    public EllaFenData apply(AudioHomeResult audioHomeResult) throws Exception {
                        return audioDataTransform(audioHomeResult, page, fragmentType);
                    }
                });
            } else {
                ellaFenDataOb = bookApi.getEllaFen(params);
            }
            // doOnNext runs before the observer's onNext. So the recycler pool is configured,
            // tracking fields are injected and holders are pre-created on the raw modules, before
            // the 204/197 split and the game filter change the list.
            ellaFenDataOb = ellaFenDataOb.doOnNext(new Consumer<EllaFenData>() {
                @Override
                public void accept(EllaFenData ellaFenData) throws Exception {
                    mView.configRecyclerViewPool(fragmentType, "" + sex);
                    injectEventField(ellaFenData, fragmentType, sex, true);
                    // After injectEventField has requested one holder per module type, five more
                    // are requested for the view type that EllaFenListAdapter returns for
                    // Integer.MAX_VALUE.
                    for (int i = 0; i < 5; i++) {
                        mView.createHolderByViewType(EllaFenListAdapter.getViewTypeByType(Integer.MAX_VALUE));
                    }
                    mView.setCreateHolderStatus();
                }
            });
            SampleProgressObserver sampleProgressObserver = new SampleProgressObserver<EllaFenData>(mView) {
                @Override
                public void onNext(EllaFenData data) {
                    LogUtil.log(TAG, "load list data complete>>>>");
                    // Set when a scanned module has type TYPE_DAILY_PK, so the PK request below is
                    // only made for lists that contain that module.
                    boolean hasBookShufflingRecommendAndShowType300 = false;
                    for (int i = 0; i < data.data.size(); i++) {
                        if (data.data.get(i).type == EllaFenListAdapter.TYPE_DAILY_PK) {
                            hasBookShufflingRecommendAndShowType300 = true;
                        }
                        // Only the first module of type 204 is split, or of type 197 on
                        // fragmentType 3. Its books are appended one per row as type 205. The
                        // break at the end stops the whole scan, so modules after it, and the
                        // appended rows, are never checked for TYPE_DAILY_PK, TYPE_AUDIOSIX1, 2 or 153.
                        if (data.data.get(i).type == 204 || (fragmentType == 3 && data.data.get(i).type == 197)) {
                            // 把每本书拆成单独的一行追加到列表末尾
                            EllaFenData.EllaFenItem item = data.data.get(i);
                            // With the recommend_switch preference off (it defaults to on), the
                            // module is renamed and its books are cleared. No rows are then
                            // appended and mGuessLikeCount does not move.
                            if (!PreferenceStore.getInstance().getBoolean("recommend_switch", true)) {
                                item.name = "全部图书";
                                item.lists.clear();
                            }
                            List<EllaFenData.Book> lists = item.lists;
                            // Each appended 205 row holds exactly one of the module's books and
                            // takes the module's title. The book's cPosition is the counter plus
                            // its index, so with the counter at 0 the third book gets 2. The Book
                            // objects are the same ones injectEventField already tagged, so they
                            // keep their moduleName.
                            for (int k = 0; k < lists.size(); k++) {
                                EllaFenData.Book book = lists.get(k);
                                EllaFenData.EllaFenItem ellaFenItem = new EllaFenData.EllaFenItem();
                                ellaFenItem.lists = new ArrayList<>();
                                ellaFenItem.lists.add(book);
                                ellaFenItem.type = 205;
                                ellaFenItem.title = item.title;
                                data.data.add(ellaFenItem);
                                if (ellaFenItem.lists != null && ellaFenItem.lists.size() > 0) {
                                    ellaFenItem.lists.get(0).cPosition = mGuessLikeCount + k;
                                }
                            }
                            // The counter grows by the number of split books. For example, 10
                            // split books give 10, so page 2 numbers its rows from 10.
                            mGuessLikeCount += lists.size();
                            // The source module stays at its index but gets type -99999 and null
                            // lists. Its books were already saved in the local lists and now live
                            // only in the appended rows.
                            item.type = -99999;
                            item.lists = null;
                            break;
                        } else if (data.data.get(i).type == EllaFenListAdapter.TYPE_AUDIOSIX1) {
                            EllaFenData.EllaFenItem item = data.data.get(i);
                            List<EllaFenData.Book> mRelatedBooks = item.lists;
                            // Every book in a TYPE_AUDIOSIX1 module is changed in place. After the
                            // copy, bookId, coverImg and bookName hold the album values, and the
                            // original book values are lost.
                            for (int j = 0; j < mRelatedBooks.size(); j++) {
                                EllaFenData.Book bookItem = mRelatedBooks.get(j);
                                // Album fields are copied into the book fields so TYPE_AUDIOSIX1 rows
                                // can use the same book bindings.
                                bookItem.bookId = bookItem.albumId;
                                bookItem.coverImg = bookItem.albumImg;
                                bookItem.bookName = bookItem.albumName;
                            }
                        }
                        // Types 2 and 153 are checked for each scanned module independently of the
                        // branches above.
                        if (data.data.get(i).type == 2 || data.data.get(i).type == 153) {
                            /**
                             * 当游戏内容被过滤以后，要在正面推荐里面过滤掉游戏分类
                             */
                            if ((data.data.get(i).lists.size() > 5) && ADConfig.is17WanGameFiltered()) {
                                for (int j = 0; j < data.data.get(i).lists.size(); j++) {
                                    EllaFenData.Book bookItem = data.data.get(i).lists.get(j);
                                    if (bookItem.name.equals("游戏")) {
                                        data.data.get(i).lists.remove(j);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // The list is shown after the scan, so the view receives the split rows and
                    // filtered modules, not the raw response.
                    mView.showVerticalRecommendList(data);
                    // The PK info is requested only after the list is shown, and only if some
                    // scanned module has type TYPE_DAILY_PK.
                    if (hasBookShufflingRecommendAndShowType300) {
                        getDailyPkInfo();
                    }
                }
            };
            // The cache key is WELL_CHOSEN plus the string form of params, which holds client,
            // type and access_token, plus sex and classId for fragmentType 3. For fragmentType 5
            // and 6 the key is built from params even though params is not sent to those
            // endpoints.
            addSubscrebe(CacheRx.subscribeWithCache(ellaFenDataOb, sampleProgressObserver, "WELL_CHOSEN" + params.toString()));
        } else {
            Observable<EllaFenData> ellaFenDataOb = null;
            if (fragmentType == 5) {
                // Later fragmentType 5 pages need pageModuleId from an earlier dataTransform. If
                // no esNoLimit module has been seen, 0 is sent.
                ellaFenDataOb = bookApi.getNewBookList(page, pageModuleId).map(new Function<NewBookResult, EllaFenData>() {
                    @Override
                    public EllaFenData apply(NewBookResult newBookResult) throws Exception {
                        return dataTransform(newBookResult, page, fragmentType);
                    }
                });
            } else {
                ellaFenDataOb = bookApi.getGuessYouLike(params);
            }
            params.put("page", page + "");
            addSubscrebe(CacheRx.subscribeWithCache(ellaFenDataOb, new SampleProgressObserver<EllaFenData>(mView) {
                @Override
                public void onNext(EllaFenData ellaFenData) {
                    // A response with no data list is dropped without updating the view or the
                    // counter.
                    if (ellaFenData == null || ellaFenData.data == null) return;
                    // On later pages, numbering goes by row index, not by book. Only the first
                    // book of each row gets cPosition, equal to the counter plus i, and the
                    // counter then grows by the row count. For example, a counter of 10 and 4 rows
                    // give positions 10 to 13 and a new counter of 14.
                    for (int i = 0; i < ellaFenData.data.size(); i++) {
                        EllaFenData.EllaFenItem item = ellaFenData.data.get(i);
                        if (item.lists != null && item.lists.size() > 0) {
                            item.lists.get(0).cPosition = mGuessLikeCount + i;
                        }
                    }
                    mGuessLikeCount += ellaFenData.data.size();
                    // isFirstLoadData is false here, so tracking fields are set but no view
                    // holders are pre-created for appended pages.
                    injectEventField(ellaFenData, fragmentType, sex, false);
                    mView.showVerticalRecommendList(ellaFenData);
                }
            }));
        }
    }

    /**
     * Builds one EllaFenItem per audio module, in response order, with its type chosen by
     * moduleAlias: bannerTop 128, navigation 5000, album1And3 5001, albumSix2 5002,
     * album1Big3Small 5003. Other aliases get no type assigned. A null module list returns a fresh
     * EllaFenData whose data is not assigned.
     */
    @NotNull
    private EllaFenData audioDataTransform(AudioHomeResult audioHomeResult, int page, int fragmentType) {
        List<AudioHomeResult.DataBeanX> dataList = audioHomeResult.data;
        EllaFenData ellaFenData = new EllaFenData();
        if (dataList == null) {
            return ellaFenData;
        }
        ellaFenData.data = new ArrayList<>();
        for (AudioHomeResult.DataBeanX dataBeanX : dataList) {
            EllaFenData.EllaFenItem item = new EllaFenData.EllaFenItem();
            ellaFenData.data.add(item);

            if ("bannerTop".equals(dataBeanX.moduleAlias)) {
                item.type = 128;
            } else if ("navigation".equals(dataBeanX.moduleAlias)) {
                item.type = 5000;
            } else if ("album1And3".equals(dataBeanX.moduleAlias)) {
                item.type = 5001;
            } else if ("albumSix2".equals(dataBeanX.moduleAlias)) {
                item.type = 5002;
            } else if ("album1Big3Small".equals(dataBeanX.moduleAlias)) {
                item.type = 5003;
                List<AudioHomeResult.AudioBean> audioBeanList = dataBeanX.getData();
                if (audioBeanList != null && audioBeanList.size() > 0) {
                    AudioHomeResult.AudioBean audioBean0 = audioBeanList.get(0);
                    if (audioBean0.getAlbumId_albumInfo() != null) {
                        // For album1Big3Small, the first entry's album endTime is stored on the
                        // module as text. If the list is empty or has no album info, endTime is
                        // not set.
                        item.endTime = "" + audioBean0.getAlbumId_albumInfo().endTime;
                    }
                }
            }
            // name and title get the same module name. injectEventField later copies name into
            // each book's moduleName.
            item.title = item.name = dataBeanX.name;
            item.target = dataBeanX.moreTarget;
            item.lists = new ArrayList<>();
            // A module without entries keeps an empty, non-null lists, so later size checks on it
            // do not fail.
            if (dataBeanX.getData() == null) {
                continue;
            }
            for (AudioHomeResult.AudioBean audioBean : dataBeanX.getData()) {
                EllaFenData.Book book = new EllaFenData.Book();
                item.lists.add(book);
                // For the three album aliases, the book is filled from the nested album info when
                // present. Otherwise it takes the entry's album id and name, with blank cover,
                // author, introduction and target. Banner and navigation entries copy the cover
                // into all three cover fields and put the title in name. Entries of any other
                // alias are added as empty books.
                if ("album1And3".equals(dataBeanX.moduleAlias) ||
                        "albumSix2".equals(dataBeanX.moduleAlias)
                        || "album1Big3Small".equals(dataBeanX.moduleAlias)) {

                    AudioDetailResult.AudioDetail albumInfo = audioBean.getAlbumId_albumInfo();
                    if (albumInfo != null) {
                        book.bookName = albumInfo.albumName;
                        book.bookId = albumInfo.albumId;
                        book.coverImg = albumInfo.albumImg;
                        book.authorPenName = albumInfo.authorName;
                        book.albumRecorderName = albumInfo.albumRecorderName;
                        book.albumRecorderIds = albumInfo.albumRecorderIds;
                        book.introduction = albumInfo.intro;
                        book.finished = albumInfo.finished;
                        book.freeAlbum = albumInfo.freeAlbum;
                        book.count = albumInfo.chapterCount;
                        book.isAudio = true;
                        book.setBookCategory(new BaseInfo(
                                albumInfo.contentCategoryId,
                                albumInfo.siteCategoryName
                        ));
                    } else {
                        book.bookName = audioBean.getAlbumId_albumName();
                        book.bookId = audioBean.getAlbumId();
                        book.coverImg = "";
                        book.authorPenName = "";
                        book.introduction = "";
                        book.target = "";
                        book.wordCount = 0;
                    }
                } else if ("bannerTop".equals(dataBeanX.moduleAlias) || "navigation".equals(dataBeanX.moduleAlias)) {
                    book.coverImg = audioBean.getCover();
                    book.target = audioBean.getTarget();
                    book.backgroundColor = audioBean.getBackgroundColor();
                    book.cover17k = audioBean.getCover();
                    book.coverSyt = audioBean.getCover();
                    book.name = audioBean.getTitle();
                    book.isAudio = true;
                }
            }
        }
        return ellaFenData;
    }

    /**
     * Builds one EllaFenItem per new-book module, with its type chosen by moduleAlias: bannerTop
     * 100, bookTwo1 777, bookOneRecommend 778, bookFour1 776, and 205 for any other alias except
     * esNoLimit. esNoLimit is flattened into rows, the same way the page-1 observer splits 204
     * modules. page only matters for the esNoLimit clearing.
     */
    @NotNull
    private EllaFenData dataTransform(NewBookResult newBookResult, int page, int fragmentType) {
        List<NewBookResult.DataBeanX> dataList = newBookResult.data;
        EllaFenData ellaFenData = new EllaFenData();
        if (dataList == null) {
            return ellaFenData;
        }
        ellaFenData.data = new ArrayList<>();
        for (NewBookResult.DataBeanX dataBeanX : dataList) {
            EllaFenData.EllaFenItem item = new EllaFenData.EllaFenItem();
            ellaFenData.data.add(item);

            if ("bannerTop".equals(dataBeanX.moduleAlias)) {
                item.type = 100;
            } else if ("bookTwo1".equals(dataBeanX.moduleAlias)) {
                item.type = 777;
            } else if ("bookOneRecommend".equals(dataBeanX.moduleAlias)) {
                item.type = 778;
            } else if ("bookFour1".equals(dataBeanX.moduleAlias)) {
                item.type = 776;
            } else if ("esNoLimit".equals(dataBeanX.moduleAlias)) {
                // esNoLimit adds a -99999 header and then one 205 row per book, and the
                // placeholder item added above is removed. A module with 3 books therefore
                // contributes 4 rows in its place.
                EllaFenData.EllaFenItem itemExTop = new EllaFenData.EllaFenItem();
                itemExTop.type = -99999;
                // With recommend_switch off, the header is renamed. On page 1 only, the module's
                // books are also cleared, leaving just the header; later pages still expand their
                // books.
                if (!PreferenceStore.getInstance().getBoolean("recommend_switch", true)) {
                    itemExTop.name = "全部图书";
                    if (page == 1)
                        dataBeanX.data.clear();
                } else {
                    itemExTop.name = dataBeanX.name;
                }
                ellaFenData.data.add(itemExTop);
                // Recorded for the next fragmentType 5 page request. If several esNoLimit modules
                // arrive, the last one's id is kept.
                pageModuleId = dataBeanX.id;
                for (NewBookResult.Book book : dataBeanX.data) {
                    EllaFenData.EllaFenItem itemEx = new EllaFenData.EllaFenItem();
                    itemEx.type = 205;
                    itemEx.lists = new ArrayList<>();
                    EllaFenData.Book bookEx = new EllaFenData.Book();
                    itemEx.lists.add(bookEx);
                    itemEx.name = dataBeanX.name;
                    // 这里每个book中还嵌套book_id_book_info
                    NewBookResult.Book.BookIdBookInfoBean bookIdBookInfoBean = book.bookId_bookInfo;
                    // Nested book info is used when present. Its recCode falls back to the outer
                    // book's recCode when the nested one is empty, and its subTitle comes from the
                    // outer recommend field. Without nested info, the flat fields are copied and
                    // the category is built from categoryName alone.
                    if (bookIdBookInfoBean != null) {
                        bookEx.bookName = bookIdBookInfoBean.bookName;
                        bookEx.bookId = bookIdBookInfoBean.bookId;
                        bookEx.coverImg = bookIdBookInfoBean.coverImg;
                        BaseInfo author = bookIdBookInfoBean.author;
                        bookEx.authorPenName = (author == null ? "" : author.getName());
                        bookEx.introduction = bookIdBookInfoBean.introduction;
                        bookEx.subTitle = book.recommend;
                        bookEx.target = bookIdBookInfoBean.target;
                        bookEx.wordCount = bookIdBookInfoBean.wordCount;

                        bookEx.setBookCategory(bookIdBookInfoBean.bookCategory);
                        bookEx.recCode = TextUtils.isEmpty(bookIdBookInfoBean.recCode) ? book.recCode : bookIdBookInfoBean.recCode;
                    } else {
                        bookEx.bookName = book.bookName;
                        bookEx.bookId = book.bookId;
                        bookEx.coverImg = book.coverImg;
                        bookEx.authorPenName = book.authorPenName;
                        bookEx.introduction = book.introduction;
                        bookEx.target = book.target;
                        bookEx.wordCount = book.wordCount;

                        bookEx.setBookCategory(new BaseInfo(book.categoryName));
                        bookEx.recCode = book.recCode;
                    }
                    ellaFenData.data.add(itemEx);
                }
                // The empty placeholder is removed after its replacement rows were appended, and
                // continue skips the shared field copy below.
                ellaFenData.data.remove(item);
                continue;
            } else {
                item.type = 205;
            }

            // Fields shared by every non-esNoLimit module. Banner books only get cover, target,
            // background colour and recCode, while 205 and other aliases copy the flat book
            // fields.
            item.name = dataBeanX.name;
            item.target = dataBeanX.moreTarget;
            item.lists = new ArrayList<>();
            for (NewBookResult.Book book : dataBeanX.data) {
                EllaFenData.Book bookEx = new EllaFenData.Book();
                item.lists.add(bookEx);
                // These three aliases use the same nested-info-first copy as the esNoLimit rows,
                // including the recCode fallback.
                if ("bookFour1".equals(dataBeanX.moduleAlias) ||
                        "bookTwo1".equals(dataBeanX.moduleAlias) ||
                        "bookOneRecommend".equals(dataBeanX.moduleAlias)) {
                    // 这里每个book中还嵌套book_id_book_info
                    NewBookResult.Book.BookIdBookInfoBean bookIdBookInfoBean = book.bookId_bookInfo;
                    if (bookIdBookInfoBean != null) {
                        bookEx.bookName = bookIdBookInfoBean.bookName;
                        bookEx.bookId = bookIdBookInfoBean.bookId;
                        bookEx.coverImg = bookIdBookInfoBean.coverImg;
                        BaseInfo author = bookIdBookInfoBean.author;
                        bookEx.authorPenName = (author == null ? "" : author.getName());
                        bookEx.introduction = bookIdBookInfoBean.introduction;
                        bookEx.subTitle = book.recommend;
                        bookEx.target = bookIdBookInfoBean.target;
                        bookEx.wordCount = bookIdBookInfoBean.wordCount;
                        bookEx.recCode = TextUtils.isEmpty(bookIdBookInfoBean.recCode) ? book.recCode : bookIdBookInfoBean.recCode;
                        bookEx.setBookCategory(bookIdBookInfoBean.bookCategory);
                    } else {
                        bookEx.bookName = book.bookName;
                        bookEx.bookId = book.bookId;
                        bookEx.coverImg = book.coverImg;
                        bookEx.authorPenName = book.authorPenName;
                        bookEx.introduction = book.introduction;
                        bookEx.target = book.target;
                        bookEx.wordCount = book.wordCount;
                        bookEx.setBookCategory(new BaseInfo(book.categoryName));
                        bookEx.recCode = book.recCode;
                    }
                } else if ("bannerTop".equals(dataBeanX.moduleAlias)) {
                    bookEx.coverImg = book.cover;
                    bookEx.target = book.target;
                    bookEx.backgroundColor = book.backgroundColor;
                    bookEx.recCode = book.recCode;
                } else {
                    bookEx.bookName = book.bookName;
                    bookEx.bookId = book.bookId;
                    bookEx.coverImg = book.coverImg;
                    bookEx.authorPenName = book.authorPenName;
                    bookEx.introduction = book.introduction;
                    bookEx.target = book.target;
                    bookEx.wordCount = book.wordCount;

                    bookEx.setBookCategory(new BaseInfo(book.categoryName));
                    bookEx.recCode = book.recCode;
                }
            }
        }
        return ellaFenData;
    }

    /**
     * Maps a tab type and sex to the page name that injectEventField stores on books. fragmentType
     * 3 with a sex other than man or wom, and any type not listed, give "未知".
     */
    public static String getName(int fragmentType, String sex) {
        String name = "未知";
        if (fragmentType == 3) {
            if ("man".equals(sex)) {
                name = "书城男生";
            } else if ("wom".equals(sex)) {
                name = "书城女生";
            }
        } else if (fragmentType == 1) {
            name = "书城精选";
        } else if (fragmentType == 4) {
            name = "书城出版";
        } else if (fragmentType == 5) {
            name = "嗨读";
        } else if (fragmentType == 6) {
            name = "听书";
        }
        return name;
    }

    // 埋点相关参数
    private void injectEventField(EllaFenData ellaFenData, int fragmentType, String sex, boolean isFirstLoadData) {
        // Null or empty data returns at once, which also skips holder creation for that load.
        if (ellaFenData == null || ellaFenData.data == null || ellaFenData.data.size() <= 0) return;
        for (EllaFenData.EllaFenItem itemEx : ellaFenData.data) {
            if (itemEx.lists != null && itemEx.lists.size() > 0) {
                for (EllaFenData.Book book : itemEx.lists) {
                    // A book that holds nested books is treated as a group. Each child gets the
                    // group's own name as moduleName, and the group book itself is not tagged.
                    // Plain books take the module's name instead.
                    if (book.lists != null && book.lists.size() > 0) {
                        for (EllaFenData.Book bookEx : book.lists) {
                            bookEx.moduleName = book.name;
                            bookEx.pageName = getName(fragmentType, sex);
                            bookEx.fragmentType = fragmentType;
                        }
                    } else {
                        book.moduleName = itemEx.name;
                        book.pageName = getName(fragmentType, sex);
                        book.fragmentType = fragmentType;
                    }
                }
            }
            // The module's author gets moduleName and pageName but no fragmentType.
            if (itemEx.curAuthor != null) {
                itemEx.curAuthor.moduleName = itemEx.name;
                itemEx.curAuthor.pageName = getName(fragmentType, sex);
            }

            // On first load, one holder is requested for the view type of each module, duplicates
            // included. Exceptions from the type mapping or the view are printed and the loop
            // moves on to the next module.
            if (isFirstLoadData && mView != null) {
                try {
                    mView.createHolderByViewType(EllaFenListAdapter.getViewTypeByType(itemEx.type));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Fetches the PK stake list and hands it to the view. Unlike the list observers, this observer
     * is built without the view. onError only delegates to the superclass, so failures reach the
     * view only through that handling.
     */
    @Override
    public void getDailyPkInfo() {
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.getStakeList(), new SampleProgressObserver<DailyPkResult>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
            }

            @Override
            public void onNext(DailyPkResult result) {
                mView.showDailyPkInfo(result);
            }
        }));
    }
}
