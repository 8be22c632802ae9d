/*
 * Wraps a Retrofit-generated BookApiService behind one shared BookApi object and exposes each
 * server endpoint of the reader app as a wrapper method. Almost every wrapper returns an RxJava2
 * Observable; two return a raw Retrofit Call instead. Callers obtain the object through
 * getInstance, which builds the Retrofit client once from the supplied OkHttpClient, and every
 * wrapper then delegates through the same service field. Many wrappers first ask UserSession
 * whether a user is logged in; when none is, they return the failing Observable from getError and
 * never reach the service. Other wrappers build request maps from fixed flags, device identifiers
 * and stored preferences before delegating. Several login wrappers post a LoginStartEvent on the
 * default EventBus before handing over the request.
 */
package com.ixneren.reader.api;

import android.text.TextUtils;

import app.util2.PreferenceStore;
import app.util2.DeviceInfo;
import app.util2.CommentTextUtil;
import app.util2.UserSession;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.common.CommonAdConfigData;
import com.ixneren.reader.gson.ApiCodeException;
import com.ixneren.reader.gson.CustomGsonConverterFactory;
import com.ixneren.reader.model.ADJumpInfo;
import com.ixneren.reader.model.AcountInfoResult;
import com.ixneren.reader.model.ActivityListResult;
import com.ixneren.reader.model.AddAttentionResult;
import com.ixneren.reader.model.AddCommentResult;
import com.ixneren.reader.model.AttentionResult;
import com.ixneren.reader.model.AudioHomeResult;
import com.ixneren.reader.model.AuthorBooksData;
import com.ixneren.reader.model.AuthorPageData;
import com.ixneren.reader.model.AuthorSpecialResult;
import com.ixneren.reader.model.AutoOpenVipStatusData;
import com.ixneren.reader.model.AutoSubscribeListResult;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.BenefitPackageSuccessResult;
import com.ixneren.reader.model.BindMobileResult;
import com.ixneren.reader.model.BookAutoSubscribeStatusResult;
import com.ixneren.reader.model.BookBuyStatusData;
import com.ixneren.reader.model.BookDetail;
import com.ixneren.reader.model.BookDetailResult;
import com.ixneren.reader.model.BookDirectoryList;
import com.ixneren.reader.model.BookEndPageData;
import com.ixneren.reader.model.BookHomePageInfo;
import com.ixneren.reader.model.BookListDetailResult;
import com.ixneren.reader.model.BookListResult;
import com.ixneren.reader.model.BookShareQr;
import com.ixneren.reader.model.BookShelfAttention;
import com.ixneren.reader.model.BookShopTopTabResult;
import com.ixneren.reader.model.BookStoreHornResult;
import com.ixneren.reader.model.BookUpdateNoticeResult;
import com.ixneren.reader.model.BookshelfCategoryData;
import com.ixneren.reader.model.BookshelfMenuData;
import com.ixneren.reader.model.BootConfigData;
import com.ixneren.reader.model.CategoryBookList;
import com.ixneren.reader.model.CategoryList;
import com.ixneren.reader.model.ChapterCommentData;
import com.ixneren.reader.model.ChapterContent;
import com.ixneren.reader.model.ChapterInfo;
import com.ixneren.reader.model.ChapterSubscribeBean;
import com.ixneren.reader.model.ChapterUpdateTimeResult;
import com.ixneren.reader.model.ClassificationList;
import com.ixneren.reader.model.CollectionList;
import com.ixneren.reader.model.CommentAreaData;
import com.ixneren.reader.model.CommentDetail;
import com.ixneren.reader.model.CommentList;
import com.ixneren.reader.model.CommonConfigData;
import com.ixneren.reader.model.ConsumeRecordResult;
import com.ixneren.reader.model.CreatePostLimit;
import com.ixneren.reader.model.DailyPkResult;
import com.ixneren.reader.model.DanmakuResult;
import com.ixneren.reader.model.DialogConfigData;
import com.ixneren.reader.model.DiscoverCommunityPostListData;
import com.ixneren.reader.model.DiscoverCommunityRecommendData;
import com.ixneren.reader.model.DiscoverData;
import com.ixneren.reader.model.DiscoverForumData;
import com.ixneren.reader.model.DiscoverPostData;
import com.ixneren.reader.model.DreamGiftsResult;
import com.ixneren.reader.model.DynamicMenuConfig;
import com.ixneren.reader.model.EditPostResult;
import com.ixneren.reader.model.FansCommentBgResult;
import com.ixneren.reader.model.FansRankListData;
import com.ixneren.reader.model.FillClickData;
import com.ixneren.reader.model.FinishedBookList;
import com.ixneren.reader.model.FinishedBookResult;
import com.ixneren.reader.model.ForgetPswdResult;
import com.ixneren.reader.model.ForumData;
import com.ixneren.reader.model.ForumHot;
import com.ixneren.reader.model.ForumPostData;
import com.ixneren.reader.model.Free100Data;
import com.ixneren.reader.model.FreeBooksData;
import com.ixneren.reader.model.GameCenterResult;
import com.ixneren.reader.model.GetSignAwardBean;
import com.ixneren.reader.model.GiftLogResult;
import com.ixneren.reader.model.GiftResult;
import com.ixneren.reader.model.HonorBookResult;
import com.ixneren.reader.model.HonorFansLevelResult;
import com.ixneren.reader.model.HonorFansResult;
import com.ixneren.reader.model.HornData;
import com.ixneren.reader.model.HornSearchData;
import com.ixneren.reader.model.HornSendBean;
import com.ixneren.reader.model.HotCommentAreaData;
import com.ixneren.reader.model.HotSearchAlbumResult;
import com.ixneren.reader.model.HotSearchResult;
import com.ixneren.reader.model.InteractionListData;
import com.ixneren.reader.model.JingxuanBooksData;
import com.ixneren.reader.model.LargeAmountRewardNoticeData;
import com.ixneren.reader.model.LastRewardListData;
import com.ixneren.reader.model.Messages;
import com.ixneren.reader.model.MonthPaymentBookStoreData;
import com.ixneren.reader.model.MonthPaymentData;
import com.ixneren.reader.model.MyCouponListData;
import com.ixneren.reader.model.MyKitsHistoryResult;
import com.ixneren.reader.model.MyKitsResult;
import com.ixneren.reader.model.MyLotteryListData;
import com.ixneren.reader.model.MyMessageDetailResult;
import com.ixneren.reader.model.MyMessageListResult;
import com.ixneren.reader.model.MyMessageUnreadResult;
import com.ixneren.reader.model.MyPurchasedBooksData;
import com.ixneren.reader.model.NewBookResult;
import com.ixneren.reader.model.NewUserSignInfoResult;
import com.ixneren.reader.model.NewUserSignResult;
import com.ixneren.reader.model.NewUserStatusResult;
import com.ixneren.reader.model.NoticeListResult;
import com.ixneren.reader.model.OrderChapterPriceLadderData;
import com.ixneren.reader.model.OrderInfoResult;
import com.ixneren.reader.model.OrderPriceData;
import com.ixneren.reader.model.OrderRecordResult;
import com.ixneren.reader.model.ParagraphCommentListData;
import com.ixneren.reader.model.ParagraphIdList;
import com.ixneren.reader.model.PlanningRankData;
import com.ixneren.reader.model.PostDetail;
import com.ixneren.reader.model.PreferenceSelectionData;
import com.ixneren.reader.model.PriceLadderData;
import com.ixneren.reader.model.PushTimeResult;
import com.ixneren.reader.model.RankingList;
import com.ixneren.reader.model.RankingListTop3;
import com.ixneren.reader.model.ReaderBookCommentListData;
import com.ixneren.reader.model.ReaderBookshelfData;
import com.ixneren.reader.model.ReaderPageAdResult;
import com.ixneren.reader.model.ReaderPageData;
import com.ixneren.reader.model.ReaderReplyListData;
import com.ixneren.reader.model.RecommendBooks;
import com.ixneren.reader.model.RecommendTicksCountData;
import com.ixneren.reader.model.ReplyData;
import com.ixneren.reader.model.RewardAreaData;
import com.ixneren.reader.model.RewardInfoResult;
import com.ixneren.reader.model.RewardRankResult;
import com.ixneren.reader.model.SearchAutoCmpData;
import com.ixneren.reader.model.SearchHotWordsData;
import com.ixneren.reader.model.SearchResult;
import com.ixneren.reader.model.SearchResultPostData;
import com.ixneren.reader.model.SetPreferenceResult;
import com.ixneren.reader.model.SignBean;
import com.ixneren.reader.model.SignBookShelfDataBean;
import com.ixneren.reader.model.SignResult;
import com.ixneren.reader.model.SignStatusResult;
import com.ixneren.reader.model.SnsLoginModel;
import com.ixneren.reader.model.SpecifyBooksResult;
import com.ixneren.reader.model.SplashRecommend;
import com.ixneren.reader.model.SubscribeResult;
import com.ixneren.reader.model.TaskFinishData;
import com.ixneren.reader.model.TaskResult;
import com.ixneren.reader.model.TeenagerModeSetting;
import com.ixneren.reader.model.ToastResult;
import com.ixneren.reader.model.TodayFreeResult;
import com.ixneren.reader.model.TopicDetailResult;
import com.ixneren.reader.model.TopicListResult;
import com.ixneren.reader.model.TopicsResult;
import com.ixneren.reader.model.UpdateForumCoverData;
import com.ixneren.reader.model.UpdateInfoResult;
import com.ixneren.reader.model.UploadAvatarResult;
import com.ixneren.reader.model.UploadPostImageResult;
import com.ixneren.reader.model.UserBookshelf;
import com.ixneren.reader.model.UserBookshelfResult;
import com.ixneren.reader.model.UserBookshelfUnreadData;
import com.ixneren.reader.model.UserCanLookVedioADData;
import com.ixneren.reader.model.UserCenterBannerData;
import com.ixneren.reader.model.UserCommentStatusData;
import com.ixneren.reader.model.UserGroupResult;
import com.ixneren.reader.model.UserHobbyRequest;
import com.ixneren.reader.model.UserInfoResult;
import com.ixneren.reader.model.UserLoginModel;
import com.ixneren.reader.model.UserPageData;
import com.ixneren.reader.model.UserRegistBean;
import com.ixneren.reader.model.UserSignBean;
import com.ixneren.reader.model.UserTeenagerData;
import com.ixneren.reader.model.VipPriceLadderData;
import com.ixneren.reader.model.WeiXinPayResult;
import com.ixneren.reader.model.WelfareCenterBean;
import com.ixneren.reader.model.EllaFenData;
import com.ixneren.reader.model.audio.AudioAddshelfRequest;
import com.ixneren.reader.model.audio.AudioCategoryResult;
import com.ixneren.reader.model.audio.AudioChapterListResult;
import com.ixneren.reader.model.audio.AudioConsumeRecordResult;
import com.ixneren.reader.model.audio.AudioDetailResult;
import com.ixneren.reader.model.audio.AudioDownloadPriceRequest;
import com.ixneren.reader.model.audio.AudioFreeLimitListResult;
import com.ixneren.reader.model.audio.AudioListResult;
import com.ixneren.reader.model.audio.AudioPagingRequest;
import com.ixneren.reader.model.audio.AudioPlayLogRequest;
import com.ixneren.reader.model.audio.AudioPlayResult;
import com.ixneren.reader.model.audio.AudioShareQr;
import com.ixneren.reader.model.audio.FreeGroupInfoResult;
import com.ixneren.reader.model.base.BaseData;
import com.ixneren.reader.model.request.SendVoucherData;
import com.ixneren.reader.model.request.WeiXinOrderBody;
import com.ixneren.reader.model.statistics.RecommendBooksBean;
import com.ixneren.reader.model.statistics.UpdateRemindBooks;
import com.ixneren.reader.support.LoginStartEvent;
import com.ixneren.reader.ui.activity.audiodetail.AudioPriceLadderResult;
import com.ixneren.reader.ui.activity.audiodetail.OrderAudioResult;
import com.ixneren.reader.ui.activity.audiodownload.AudioDownloadResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 数据接口
 */
public class BookApi {
    /**
     * Holds the object that getInstance hands out, and stays null until the first getInstance
     * call. The field is public and non-final, so any code that assigns it changes what every
     * later getInstance call returns. Calling the public constructor directly does not set this
     * field.
     */
    public static BookApi instance;
    public BookApiService service;



    /**
     * Builds one Retrofit instance from three parts: the base URL, an RxJava2 call adapter that
     * lets service methods return Observables, and the project's CustomGsonConverterFactory for
     * bodies and responses. The given OkHttpClient is used as is, so its interceptors, timeouts
     * and headers apply to every request. RxJava2CallAdapterFactory.create() produces Observables
     * that run their call synchronously on the subscribing thread. On Android, callers must
     * therefore subscribe off the main thread. Retrofit's baseUrl rejects a string that is not a
     * valid HTTP or HTTPS URL with an IllegalArgumentException, so a malformed reader.api.url
     * property fails here.
     */
    public BookApi(OkHttpClient client) {
        // The base URL is fixed here, when the object is built. Debug builds use plain HTTP and
        // other builds use HTTPS. Changing ReaderApplication.debugEnabled later has no effect,
        // because getInstance keeps returning this same object. The setting "reader.api.url" (a
        // system property) points it at another server.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(System.getProperty("reader.api.url",
                ReaderApplication.debugEnabled ? "http://api.novel-reader.example" : "https://api.novel-reader.example"))
          .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
          .addConverterFactory(CustomGsonConverterFactory.create())
          .client(client)
          .build();
        // Retrofit.create returns a proxy without checking every method up front. An annotation
        // mistake in one BookApiService method surfaces the first time that method is called, not
        // here.
        service = retrofit.create(BookApiService.class);
    }
    /**
     * Each call builds a new raw Observable that emits only onError, with an ApiCodeException
     * carrying code 555555 and the message 未登录. It never emits a value, so the logged-out case
     * reaches a subscriber's error handler and never its success handler. Being raw, it fits any
     * wrapper's declared return type without a cast.
     */
    private  Observable getError(){
        return   Observable.error(new ApiCodeException(555555,"未登录"));
    };




    /**
     * Lazy creation: the first call builds the object with the client it is given. Every later
     * call returns that same object and ignores its client argument, so a different OkHttpClient
     * never takes effect once the instance exists. A null client on the first call is passed to
     * Retrofit.Builder.client, which throws for null.
     */
    public static BookApi getInstance(OkHttpClient client) {
        if (instance == null) {
            instance = new BookApi(client);
        }
        return instance;
    }

    /**
     * 获取最新书籍
     *
     * @return
     */
    public Observable<NewBookResult> getNewBookList(int targetChannelId, int pageNumber) {
        // As with every Observable wrapper here, nothing is sent when this method returns. The
        // request goes out on subscription, and each further subscription to the same Observable
        // sends it again.
        return service.getNewBookList(targetChannelId, pageNumber);
    }

    public Observable<NewBookResult> getNewBookHead(int targetChannelId) {
        return service.getNewBookHead(targetChannelId);
    }

    public Observable<SearchResult> getSearchResult(@QueryMap Map<String, String> map) {
        return service.getSearchResult(map);
    }

    public Observable<BookBuyStatusData> getBookStatus(@Query("access_token")String access_token,@Query("book_id")String book_id){
        // The session check runs when this method is called, not when the returned Observable is
        // subscribed. A caller that builds the Observable while logged out and subscribes after
        // logging in still receives the 555555 error. When logged in, the token and book id go to
        // getBookBuyStatusData in the same order.
        if (!UserSession.getInstance().isLoggedIn()) {
            return  getError();
        }
        return  service.getBookBuyStatusData(access_token,book_id);
    }

    /**
     * Uses the same map type as getSearchResult but calls a separate service method,
     * getSearchBook. Which endpoint a caller gets depends only on which wrapper it picks.
     */
    public Observable<SearchResult> getSearchBook(Map<String, String> map) {
        return service.getSearchBook(map);
    }

    /**
     * 获取通告列表
     *
     * @return
     */
    public Observable<NoticeListResult> getNoticeList() {
        return service.getNoticeList();
    }


    /**
     * 获取分类信息列表
     *
     * @return
     */
    public Observable<CategoryList> getCategoryList() {
        return service.getCategoryList();
    }

    /**
     * 获取分类下的书籍列表
     *
     * @return
     */
    public Observable<CategoryBookList> getBookRoomTwoLevelList(Map<String, String> map) {
        return service.getBookRoomTwoLevelList(map);
    }

    /**
     * 获取书单列表
     *
     * @return
     */
    public Observable<BookListResult> getBookList() {
        return service.getBookList();
    }

    /**
     * 获取书籍详情
     *
     * @return
     */
    public Observable<BookDetail> getBookDetail(String bookId, long userId) {
        return service.getBookDetail(bookId, userId);
    }

    public Observable<BaseBean> senErrorLog(Map<String, String> map) {
        return service.senErrorLog(map);
    }

    public Observable<BaseBean> senLog(Map<String, String> map) {
        return service.senLog(map);
    }
    public Observable<BaseBean> sendReadMessage(Map<String, String> map){
        return service.sendReadMessage(map);
    }
    public Observable<AuthorPageData> getAuthorPageData(String authorId, String userId){
        // Author pages are gated in the same call-time way as getBookStatus. With no logged-in
        // session the caller gets the 555555 error at once, and neither authorId nor userId is
        // sent.
        if (!UserSession.getInstance().isLoggedIn()) {
            return  getError();
        }
        return service.getAuthorPageData(authorId,userId);
    }


    public Observable<BootConfigData> getBootConfig(){
        // A new empty map is passed on every call, so this wrapper adds no per-call parameters to
        // the boot-config request. getMineBanner and getVipPriceLadder follow the same pattern.
        HashMap<String, Object> map =new HashMap();
        return service.getBootConfig(map);
    }

    public Observable<AutoOpenVipStatusData> getAutoOpenVipStatus(){

        return service.getAutoOpenVipStatus();
    }

    public Observable<ADJumpInfo> getADJumpInfo() {
        // The map carries four device identifiers, each read at call time. android holds the
        // Sensors Analytics identifier, and imei holds the value of DeviceInfo.getPlaceholderZero.
        // deviceFlag holds the device unique id. oaid holds the stored oaid preference, or the
        // string "0" when none was saved. getStatisticsInfo builds the same four keys the same
        // way.
        HashMap<String, Object> map = new HashMap<>();
        map.put("android", SensorsDataUtils.getIdentifier(ReaderApplication.getInstance()));
        map.put("imei", DeviceInfo.getPlaceholderZero(ReaderApplication.getInstance()));
        map.put("deviceFlag", DeviceInfo.getDeviceUniqueId(ReaderApplication.getInstance()));
        map.put("oaid", PreferenceStore.getInstance().getStringOrDefault("oaid","0"));

        return service.getADJumpInfo(map);

    }


    /**
     * 获取用户主页数据
     *
     * @return
     */
    public Observable<UserPageData> getUserPageData(int userId,int pn) {
        // access_token is added, with the literal value "1", only when the session user id is
        // above zero. A zero or negative id sends no token key at all. For example, userId 42 and
        // pn 3 with a logged-in user give access_token "1", userId "42", page "3" and num "20".
        Map<String,String> params = new HashMap<>();
        if (UserSession.getInstance().getUserId() > 0) {
            params.put("access_token","1");
        }
        params.put("userId",userId+"");
        params.put("page",pn+"");
        // The page size is fixed at 20 here. The caller controls only which page is requested,
        // through pn.
        params.put("num","20");
        return service.getUserPageData(params);
    }

    /**
     * 获取书籍评论列表
     *
     * @return
     */
    @Deprecated
    public Observable<CommentList> getCommentList(@Path("bookId") String bookId) {
        // Deprecated pass-through kept for existing callers. The @Path mark here is inert, so the
        // book id reaches the URL only through the service method's own annotation.
        return service.getCommentList(bookId);
    }

    /**
     * 获取详细目录
     *
     * @return
     */
    @Deprecated
    public Observable<Object> getChapterList() {
        return service.getChapterList();
    }

    /**
     * 获取章节内容
     *
     * @return
     */
    public Observable<ChapterContent> getChapterContent(String chapterContentUrl) {
        return service.getChapterContent(chapterContentUrl);
    }

    /**
     * 获取目录
     *
     * @return
     */
    public Observable<BookDirectoryList> getDirectory(@Path("bookId") long bookId,
                                                      Map<String, String> params) {
        // bookId is a long here, while getDirectoryIncrement takes it as a String. Callers holding
        // one form must convert it before choosing between the full and the incremental directory
        // request.
        return service.getDirectory(bookId, params);
    }

    /**
     * 获取增量章节列表
     *
     * @param bookId
     * @param updateTag
     * @return
     */
    public Observable<BookDirectoryList> getDirectoryIncrement(String bookId, String updateTag) {
        // Requests only the chapters tied to updateTag rather than the whole directory. The tag is
        // passed through untouched, so an empty or null tag reaches the service as given.
        return service.getDirectoryIncrement(bookId, updateTag);
    }


    /**
     * 获取评论信息
     *
     * @param bid
     * @param pagestamp
     * @return
     */
    @Deprecated
    public Observable<ReaderBookCommentListData> getReaderBookCommentListData(@Query("userId") long bid,
                                                                              @Query("pagestamp") long pagestamp) {
        return service.getReaderBookCommentListData(bid, pagestamp);
    }

    @Deprecated
    public Observable<InteractionListData> getInteractionListData(@Query("userId") long bid) {
        return service.getInteractionListData(bid);
    }

    @Deprecated
    public Observable<ReaderReplyListData> getReaderReplyListData(@Query("userId") long userId,
                                                         @Query("pagestamp") long pagestamp) {
        return service.getReaderReplyListData(userId, pagestamp);
    }

    /**
     * The response type is wrapped in BaseData, unlike most wrappers here, which return the model
     * type directly. Subscribers unwrap the payload from BaseData themselves.
     */
    public Observable<BaseData<ReaderPageAdResult>> getReaderPageActivity(String androidId){
        return service.getReaderPageActivity(androidId);
    }
    public Observable<BaseData<BookHomePageInfo>> getChapterEndBanner(@Path("bookId")String bookId){

        return service.getChapterEndBanner(bookId);
    }
    /**
     * 获取书架分类
     *
     * @return
     */

    public Observable<BookshelfCategoryData> getBookshelfCategory() {
        // The map's only entry is access_token, set to the literal "1". No token string is read
        // from the session here, and there is no login check.
        Map<String, String> map = new HashMap<String, String>();
        map.put("access_token", "1");
     return service.getBookshelfCategory(map);
    }

    /**
     * 获取书架信息
     *
     * @param userId
     * @return
     */
    @Deprecated
    public Observable<UserBookshelfResult> getUserBookshelfResult(@Path("uid") int userId) {
        return service.getUserBookshelfResult(userId);
    }

    /**
     * 获取书架信息
     *
     * @param userId
     * @return
     */
    @Deprecated
    public Observable<ReaderBookshelfData> getReaderBookshelf(@Query("userId") long userId) {
        return service.getReaderBookshelf(userId);
    }

    public Observable<UserBookshelf> getUserBookshelf(Map<String, String> map) {
        return service.getUserBookshelf(map);
    }


    /**
     * 获取书评信息
     *
     * @param bid
     * @return
     */
    public Observable<CommentAreaData> getCommentAreaData(long bid, Map<String, String> map) {
        return service.getCommentAreaData(bid,map);
    }
    /**
     * bookId travels as a separate argument beside the map, so the map holds only the remaining
     * praise fields. The map is typed Map<String, Object>, so numeric values may be put in without
     * converting them to strings.
     */
    public Observable<BaseBean> postPraiseComment(String bookId, Map<String,Object> map) {
        return service.postPraiseComment(bookId,map);
    }
    /**
     * 获取热门书评信息
     *
     * @param bid
     * @param pagestamp
     * @return
     */
    @Deprecated
    public Observable<HotCommentAreaData> getHotCommentAreaData(@Query("bid") long bid,
                                                                @Query("pagestamp") long pagestamp) {
        return service.getHotCommentAreaData(bid, pagestamp);
    }

    /**
     * 获取评论详情
     *
     * @return
     */
    public Observable<CommentDetail> getCommentDetail(int page, int pageSize, String commentId, long bookId){
        // The service takes its arguments in a different order (bookId, commentId, page, pageSize) from
        // this wrapper (page, pageSize, commentId, bookId). Keep the mapping when changing either
        // signature.
        return service.getCommentDetail(bookId,commentId,page,pageSize);
    }

    /**
     * 获取回复信息
     *
     * @param commentId
     * @return
     */
    public Observable<ReplyData> getReplyList(long commentId, Map<String, String> map) {
        // commentId is a long passed beside the map rather than inside it. The map holds only the
        // remaining paging or filter entries the caller chose.
        return service.getReplyList(commentId, map);
    }

    public Observable<BaseBean> praisePost(long postId, Map<String, Object> map) {
        return service.praisePost(postId,map);
    }


    /**
     * 获取书籍详情
     *
     * @param bid
     * @return
     */
    public Observable<BookDetailResult> getBookDetail2(String bid, String subChannel) {
        // A new map holding iltc set to "1" is built on every call. bid and subChannel are
        // separate service arguments, not map entries.
        Map<String,String> map = new HashMap();
        map.put("iltc","1");
        return service.getBookDetail2(bid, subChannel,map);
    }

    /**
     * 获取章节信息
     *
     * @param chapterId
     * @return
     */
    public Observable<ChapterInfo> getChapterInfo(@Path("bookId") long bookId,
                                                  @Path("chapterId") long chapterId,
                                                  Map<String, String> params) {
        // Both ids are longs passed ahead of the params map. The map is forwarded unchanged, with
        // no copy taken and no flag added here.
        return service.getChapterInfo(bookId, chapterId,params);
    }


    /**
     * 获取章节评论
     *
     * @param bid
     * @param chapterId
     * @return
     */
    public Observable<ChapterInfo> getChapterComment(String bid, String chapterId) {
        // Shares the ChapterInfo return type with getChapterInfo but takes string ids and calls a
        // separate service method. The two are not interchangeable.
        return service.getChapterComment(bid, chapterId);
    }

    /**
     * 获取章节评论列表
     *
     * @param params
     * @return
     */
    public Observable<ChapterCommentData> getChapterCommentList(Map<String, String> params) {
        return service.getChapterCommentList(params);
    }

    public Observable<ChapterUpdateTimeResult> getChapterUpdateTime(String bookId, String chapterId) {
        return service.getChapterUpdateTime(bookId, chapterId);
    }

    /**
     * 获取书籍结束页数据
     *
     * @param bookId
     * @return
     */
    public Observable<BookEndPageData> getBookEndStatus(String bookId, Map<String,
      String> params){
        // appKey is written into the caller's own params map, so the map passed in is changed for
        // the caller as well. An unmodifiable map throws UnsupportedOperationException here, and a
        // null map throws NullPointerException, before any request is built.
        params.put("appKey","YOUR_APP_KEY");
        return  service.getBookEndDetail(bookId,params);
    }

    @Deprecated
    public Observable<Object> getEllaFenAdInfo(){
        return service.getEllaFenAdInfo();
    }

    /**
     * 获取精选列表
     *
     * @param params
     * @return
     */
    public Observable<EllaFenData> getEllaFen(Map<String,String> params) {
        return service.getEllaFen(params);
    }

    /**
     获取精选标签数据
     */
    public Observable<EllaFenData> getEllaFenLabel(Map<String,String> params){
        return  service.getEllaFenLabel(params);
    }

    public Observable<ForumPostData> getForumPostList(Map<String, String> map) {
        // Forwards the caller's paging and filter map to the forum post listing unchanged.
        // getTopicPostList returns the same ForumPostData type for a single topic.
        return service.getForumPostList(map);
    }

    /**
     我的评论回复
     */
    public Observable<ParagraphCommentListData> getMineComment(Map<String, String> map) {
        return service.getMineComment(map);
    }

    /**
     论坛评论
     */
    public Observable<ParagraphCommentListData> getForumComment(Map<String, String> map) {
        return service.getForumComment(map);
    }

    /**
     我的段落评论
     */
    public Observable<ParagraphCommentListData> getMineParagraphComment(Map<String, String> map) {
        return service.getMineParagraphComment(map);
    }

    /**
     我的章节评论
     */
    public Observable<ParagraphCommentListData> getMineChapterComment(Map<String, String> map) {
        return service.getMineChapterComment(map);
    }


    /**
     请求段落评论列表
     */
    public Observable<ParagraphCommentListData> getParagraphCommentList(Map<String, String> map) {
        return service.getParagraphCommentList(map);
    }

    /**
     获取段落id列表
     */
    public Observable<ParagraphIdList> getParagraphIdList(Map<String, Object> map) {
        // Unlike most comment wrappers here, this one takes a Map<String, Object>, so ids or page
        // numbers may be put in as numbers rather than strings.
        return service.getParagraphIdList(map);
    }

    /**
     请求段落评论回复列表
     */
    public Observable<PostDetail> getParagraphCommentReply(Map<String, Object> map) {
        return service.getParagraphCommentReply(map);
    }

    /**
     段落评论详情
     */
    public Observable<PostDetail> getParagraphCommentDetail(Map<String, Object> map) {
        return service.getParagraphCommentDetail(map);
    }

    /**
     段落评论点赞
     */
    public Observable<BaseBean> praiseParagraphComment(Map<String, Object> map) {
        return service.praiseParagraphComment(map);
    }

    /**
     * Calls the same service method, praiseParagraphComment, as the wrapper above. The two
     * wrappers therefore send identical requests for the same map, whichever name a caller uses.
     */
    public Observable<BaseBean> postPraiseParagraphComment(Map<String, Object> map) {
        return service.praiseParagraphComment(map);
    }

    public Observable<BaseBean> postCancelOpenVip() {
        // The raw map holds only the single entry "1" mapped to "1". Because the map is raw, the
        // compiler does not check its key and value types against the service parameter.
        Map map =new HashMap();
        map.put("1","1");
        return service.postCancelOpenVip(map);
    }

    /**
     删除段落评论
     */
    public Observable<BaseBean> delParagraphComment(Map<String, String> map) {
        return service.delParagraphComment(map);
    }

    public Observable<AddCommentResult> sendParagraphComment(Map<String, String> map) {
        return service.sendParagraphComment(map);
    }

    /**
     获取任务数据
     */
    public Observable<TaskResult> getTaskData(String userId, String access_token) {
        // Fetching task data is not gated by the session. Both the user id and the token are
        // caller-supplied strings passed in that order.
        return service.getTaskData(userId, access_token);
    }

    /**
     领取任务奖励
     */
    public Observable<TaskFinishData> getTaskAward(String userId, String accessToken, String taskId) {
        // Unlike getTaskData and getTaskAwardNew, claiming a reward through this wrapper checks
        // the session first. When no user is logged in, it returns the 555555 error without
        // sending userId, accessToken or taskId.
        if (!UserSession.getInstance().isLoggedIn()) {
            return  getError();
        }
        return service.getTaskAward(userId, accessToken, taskId);
    }

    /**
     * Takes only an int task id and has no session check. Unlike getTaskAward, it relies on the
     * service side alone to tell who the user is.
     */
    public Observable<TaskFinishData> getTaskAwardNew(int taskId) {
        return service.getTaskAwardNew(taskId);
    }
    /**
     获取用户新手签到信息
     */
    public Observable<NewUserSignInfoResult> getNewUserSignInfo(@Query("access_token")String access_token) {
        if (!UserSession.getInstance().isLoggedIn()) {
         return  getError();
        }
        // The device unique id is read at call time and sent as the second argument after the
        // token. The same account on another device therefore sends a different second argument.
        return service.getNewUserSignInfo(access_token,DeviceInfo.getDeviceUniqueId(ReaderApplication.getInstance()));
    }


    public Observable<GetSignAwardBean> getSignAwardData(String id, String type) {
        // Gated like the other reward wrappers. id and type are forwarded as strings in the same
        // order once a session exists.
        if (!UserSession.getInstance().isLoggedIn()) {
            return  getError();
        }
        return service.getSignAwardData(id,type);
    }

    public Observable<BaseBean> getNewUserSignAwardData(@Query("access_token")String access_token,@Query("type")String  type) {
        if (!UserSession.getInstance().isLoggedIn()) {
            return  getError();
        }
        return service.getNewUserSignAwardData(access_token,type);
    }

    /**
     新手签到
     */
    public Observable<NewUserSignResult> getNewUserSign(Map<String, String> map) {
        // Once the session check passes, the caller's map is forwarded as is, and any user or
        // token entries it needs must already be in it.
        if (!UserSession.getInstance().isLoggedIn()) {
            return  getError();
        }
        return service.getNewUserSign(map);
    }

    /**
     获取新用户状态
     */
    public Observable<NewUserStatusResult> getNewUserStatus(Map<String, String> map) {
        return service.getNewUserStatus(map);
    }

    /**
     领取福利礼包
     */
    public Observable<BenefitPackageSuccessResult> getBenefit(int benefitId, int isNew, int isAgain, String version,
                                                              String benefitType, String benefitBizStr) {
        // The six arguments go to getBenefitPackage in the same order. isNew and isAgain are plain
        // ints with no range check here, so any value the caller passes reaches the service.
        if (!UserSession.getInstance().isLoggedIn()) {
           return  getError();
        }
        return service.getBenefitPackage(benefitId, isNew, isAgain, version,
          benefitType, benefitBizStr);
    }

    /**
     老用户7天获取vip特权
     */
    public Observable<UserLoginModel> getOldUser7Vip(String userId, String accessToken) {
        return service.oldUserRequest7Vip(userId, accessToken);
    }

    /**
     获取用户可看视频广告次数
     */
    public Observable<UserCanLookVedioADData> getUserCanLookVedioAdCount(String userId, String accessToken) {
        // Not gated: the user id and token are forwarded as given, even when no session exists.
        // getUserGiftCanLookVedioAdCount instead asks by book id only.
        return service.getUserCanLookVedioAdCount(userId, accessToken);
    }
    public Observable<UserCanLookVedioADData> getUserGiftCanLookVedioAdCount(String bookId) {
        return service.getUserGiftCanLookVedioAdCount(bookId);
    }
    /**
     老用户福利列表
     */
    public Observable<WelfareCenterBean> getOldUserWelfareList() {
        return service.getOldUserWelfareList();
    }

    /**
     检测更新信息
     */
    public Observable<UpdateInfoResult> getUpdateInfo(String accessToken) {
        return service.getUpdateInfo(accessToken);
    }

    /**
     书单列表详情
     */
    public Observable<BookListDetailResult> getBookListDetail(String listId) {
        return service.getBookListDetail(listId);
    }

    /**
     自动注册
     */
    public Observable<UserLoginModel> getAutoRegist(Map<String, String> map) {
        // LoginStartEvent is posted synchronously on the default EventBus as soon as this method
        // runs, before the Observable is subscribed or any request leaves. Listeners see the event
        // even if the caller never subscribes or the request later fails.
        EventBus.getDefault().post(new LoginStartEvent());
        return service.getAutoRegist(map);
    }

    public Observable<UserLoginModel> getQuickLogin(Map<String, String> map) {
        // Posts the same LoginStartEvent as getAutoRegist before delegating. getUserLogin just
        // below does not post it, so listeners are not told when that path starts.
        EventBus.getDefault().post(new LoginStartEvent());
        return service.getQuickLogin(map);
    }

    public Observable<UserLoginModel> getUserLogin(@QueryMap Map<String, String> map) {
        return service.getUserLogin(map);
    }

    /**
     注册
     */
    public Observable<UserLoginModel> getUserRegist(@Body UserRegistBean userRegistBean) {
        // The event is posted before the map is built from the bean. If userRegistBean is null,
        // the event has already gone out when the field reads throw NullPointerException.
        EventBus.getDefault().post(new LoginStartEvent());
        Map<String, String> map = new HashMap<String, String>();
        // Three bean fields are copied under the server's names: mobile, auth_code as authCode,
        // and password. A null field is stored as a null map value; no string concatenation turns
        // it into text, unlike the SNS wrappers.
        map.put("mobile", userRegistBean.mobile);
        map.put("authCode", userRegistBean.auth_code);
        map.put("password", userRegistBean.password);
        return service.getUserRegist(map);
    }

    /**
     更改密码
     */
    public Observable<ForgetPswdResult> changePswdRequest(Map<String, Object> map) {
        return service.changePswddata(map);
    }

    /**
     获取短信验证码
     */
    public Observable<BaseBean> getSmsCode(String mobile, Map<String, Object> map) {
        // verifyType "1" and the mobile are put into the caller's own map. Any existing entries
        // under those keys are overwritten, and the caller's map stays changed after the call.
        map.put("verifyType", "1");
        map.put("mobile", mobile);
        return service.getSmsCode(map);
    }

    /**
     绑定手机
     */
    public Observable<BindMobileResult> getBindMobileInfo(String authCode, String mobile, String accessToken) {
        if (!UserSession.getInstance().isLoggedIn()) {
           return  getError();
        }
        // Once a session exists, a new map is built with authCode, mobile and access_token set to
        // the literal "1". Nothing else from the caller's arguments goes into it.
        Map<String, String> map = new HashMap<String, String>();
        map.put("authCode", authCode);
        map.put("mobile", mobile);
        map.put("access_token", "1");
        return service.getBindMobileRequest(map);
    }


    /**
     获取账户信息
     */
    public Observable<AcountInfoResult> getAcountInfo(int type) {

        // The whole request is four fixed flags, each the string "1": access_token, accountInfo,
        // bindInfo and benefitsType. The method does no session check.
        Map<String, String> map = new HashMap<String, String>();
        map.put("access_token", "1");
        map.put("accountInfo", "1");
        map.put("bindInfo", "1");
        map.put("benefitsType", "1");
        return service.getAcountInfo(map);
    }
    /**
     绑定推送
     */
    public Observable<BaseBean> postBindPush(Map<String, String> map) {
        return service.postBindPush(map);
    }


    /**
     板块首页接口
     */
    public Observable<ForumData> getForumDetail(long teenType, Map<String, String> map) {
        // The wrapper passes teenType as the first argument to the service method
        // getUserForumDetail, ahead of the caller's map. Renaming either method does not change
        // which endpoint is reached, since only the service annotation decides that.
        return service.getUserForumDetail(teenType, map);
    }

    /**
     * Takes page, type and pageSize as separate ints in that order. This matches the
     * three-argument getHotTopic, but the two reach different service methods.
     */
    public Observable<ForumHot> getForumHot(int page, int type, int pageSize) {
        return service.getForumHot(page, type, pageSize);
    }

    public Observable<BaseBean> deletePost(String postId, Map<String, String> map) {
        return service.deletePost(postId,map);
    }

    public Observable<EditPostResult> editPost(String postId, Map<String, String> map) {
        return service.editPost(postId, map);
    }

    public Observable<BaseBean> postReadNum(Map<String, String> map) {
        return service.postReadNum(map);
    }
    public Observable<BaseBean> postSearchTipClicked(Map<String, String> map) {
        return service.postSearchTipClicked(map);
    }
    /**
     帖子详情
     */
    public Observable<PostDetail> getPostDetail(long postId, long teenType) {
        // Delegates to getHotPostDetail, with postId first and teenType second. Both are longs, so
        // swapping them would still compile.
        return service.getHotPostDetail(postId, teenType);
    }


    public Observable<BaseBean> collectThread(Map<String, String> map) {
        return service.collectThread(map);
    }

    public Observable<BaseBean> deleteReply(Map<String, String> map) {

        return service.deleteReply(map);
    }
    public Observable<BaseBean> addBookshelf(Map<String, String> map) {
        // Adding to the shelf is gated. With no session, the caller's map is never sent and
        // subscribers get the 555555 error.
        if (!UserSession.getInstance().isLoggedIn()) {
            return getError();
        }
        return service.addBookshelf(map);
    }

    public Observable<BaseBean> deleteBookshelf(String bookIds) {
        if (!UserSession.getInstance().isLoggedIn()) {
            return getError();
        }
        // bookIds is sent as one string. Joining several ids into it is the caller's job, and this
        // method neither splits nor checks it, so an empty string is forwarded as is.
        Map<String, String> map = new HashMap<String, String>();
        map.put("access_token", "1");
        map.put("bookIds", bookIds);
        return service.deleteBookshelf(map);
    }

    public Observable<BaseBean> deleteBookAndAudioshelf(String bookIds,String audioBookIds) {
        if (!UserSession.getInstance().isLoggedIn()) {
            return getError();
        }
        // Uses the same map as deleteBookshelf plus audioBookIds, so text and audio shelf entries
        // go out in one request. Either id string, empty or null, is put into the map unchanged.
        Map<String, String> map = new HashMap<String, String>();
        map.put("access_token", "1");
        map.put("bookIds", bookIds);
        map.put("audioBookIds", audioBookIds);
        return service.deleteBookAndAudioshelf(map);
    }

    public Observable<BaseBean> doBookshelfCreateZhiding(String bookId) {
        if (!UserSession.getInstance().isLoggedIn()) {
            return getError();
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("access_token", "1");
        map.put("bookId", bookId);
        return service.doBookshelfCreateZhiding(map);
    }

    /**
     * Builds the same map as doBookshelfCreateZhiding (access_token "1" and bookId). The two
     * differ only in which service method they call.
     */
    public Observable<BaseBean> doBookshelfDeleteZhiding(String bookId) {
        if (!UserSession.getInstance().isLoggedIn()) {
            return getError();
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("access_token", "1");
        map.put("bookId", bookId);
        return service.doBookshelfDeleteZhiding(map);
    }




    public Observable<ConsumeRecordResult> getConsumeRecord(Map<String, String> map) {
        // Consumption records are gated. The caller's map is forwarded unchanged once a session
        // exists.
        if (!UserSession.getInstance().isLoggedIn()) {
            return  getError();
        }
        return service.getConsumeRecord(map);
    }

    /**
     添加回复接口
     */
    public Observable<AddCommentResult> addPostReply(long bookId, Map<String, String> map) {
        // Despite the parameter name, the long passed here is the first service argument of
        // addPostReply. The caller's map carries the reply content and flags.
        return service.addPostReply(bookId, map);
    }


    /**
     检查发帖权限
     */
    public Observable<CreatePostLimit> checkCreatePost(Map<String, String> map) {
        return service.checkCreatePost(map);
    }


    /**
     * Gated. Both a long bookId and a String bid are passed, in that order, and the method does
     * not check that they agree.
     */
    public Observable<FansCommentBgResult> getFansCommentBg(long bookId, String bid) {
        if (!UserSession.getInstance().isLoggedIn()) {
            return  getError();
        }
        return service.getFansCommentBg(bookId, bid);
    }

    /**
     获取所有的论坛列表
     */
    public Observable<DiscoverForumData> getDiscoverForum(Map<String, String> map) {

        CommentTextUtil.joinParts("discover-formu", UserSession.getInstance().getUserId());
        return service.getDiscoverForum(map);
    }

    public Observable<DiscoverPostData> getDiscoverForumMore(Map<String, String> map) {

        CommentTextUtil.joinParts("discover-formu-more", UserSession.getInstance().getUserId());
        return service.getDiscoverForumMore(map);
    }

    public Observable<DiscoverData> getDiscoverDetails() {

        return service.getDiscoverDetails();
    }

    /**
     获取精选和最新的数据
     */
    public Observable<DiscoverCommunityRecommendData> getDiscoverCommunityRecommend() {

        return service.getDiscoverCommunityRecommend();
    }

    /**
     发现页的精选和最新获取更多的数据
     */
    public Observable<DiscoverCommunityPostListData> getDiscoverCommunityPostList(String date, int page) {

        // The page number goes into the map as an Integer, not a String, since the map is
        // Map<String, Object>. date is stored as given, so a null date becomes a null entry.
        Map<String, Object> map = new HashMap<>();
        map.put("date", date);
        map.put("page", page);

        return service.getDiscoverCommunityPostList(map);
    }

    /**
     获取关注数据
     */
    public Observable<DiscoverForumData> getDiscoverAttention(Map<String, String> map) {

        CommentTextUtil.joinParts("discover-formu-attention", UserSession.getInstance().getUserId());
        return service.getDiscoverAttention(map);
    }

    /**
     获取用户评论状态
     */
    public Observable<UserCommentStatusData> getUserCommentStatus(Map<String, Object> map) {

        return service.getUserCommentStatus(map);
    }

    /**
     获取关注更多数据
     */
    public Observable<DiscoverPostData> getDiscoverAttentionMore(Map<String, String> map) {

        CommentTextUtil.joinParts("discover-formu-attention-more", UserSession.getInstance().getUserId());
        return service.getDiscoverAttentionMore(map);
    }

    /**
     话题列表
     */
    public Observable<TopicListResult> getTopicList() {

        return service.getTopicList();
    }

    /**
     置顶帖子
     */
    public Observable<BaseBean> movePostToTop(long topicId, Map<String, Object> map) {

        return service.movePostToTop(topicId, map);
    }

    /**
     删除书架推荐书籍
     */
    public Observable<BaseBean> postDeleteBookshelfRecommendBook(String bookId) {
        // The single entry is bookId. The raw HashMap is assigned to a typed Map<String, Object>,
        // which compiles with an unchecked warning and no runtime check.
        Map<String, Object> map = new HashMap();
        map.put("bookId",bookId);
        return service.postDeleteBookshelfRecommendBook(map);
    }

    /**
     话题详情
     */
    public Observable<TopicDetailResult> getTopicDetail(long topicId, Map<String, String> map) {

        return service.getTopicDetail(topicId, map);
    }

    /**
     * This overload has no topic id argument, and it calls a different service overload than the
     * two-argument form above. Any topic selection must be carried inside the map.
     */
    public Observable<TopicDetailResult> getTopicDetail(Map<String, String> map) {
        return service.getTopicDetail(map);
    }

    public Observable<ForumPostData> getTopicPostList(long topicId, Map<String, String> map) {
        return service.getTopicPostList(topicId, map);
    }


    /**
     * This overload passes only the page. The three-argument form below also sends type and
     * pageSize, through a separate service overload.
     */
    public Observable<TopicsResult> getHotTopic(int page) {

        return service.getHotTopic(page);
    }

    public Observable<TopicsResult> getHotTopic(int page, int type, int pageSize) {
        return service.getHotTopic(page, type, pageSize);
    }

    /**
     获取热门搜索数据
     */
    public Observable<HotSearchResult> getHotSearch() {

        return service.getHotSearch();
    }


    public Observable<BaseBean> getNewToken() {
        // Reads the current token from ReaderApplication at call time and sends it under the key
        // token. The map is raw, so a null token is stored without complaint.
        Map map = new HashMap();
        map.put("token",ReaderApplication.getInstance().getToken());
        return service.getNewToken(map);
    }
    public Observable<BaseBean> getJwtToken() {
        // Takes no arguments at all. Anything identifying the user must come from the service
        // declaration or the HTTP client.
        return service.getJwtToken();
    }

    public Observable<HotSearchAlbumResult> getAlbumHotSearch() {
        return service.getAlbumHotSearch();
    }
    public Observable<WeiXinPayResult> getWeiXinOrderInfo(
      @Body WeiXinOrderBody weiXinOrderBody)
    {
        // The WeiXinOrderBody object is handed over whole; this wrapper adds nothing to it. Its
        // conversion into the request is decided by the service method and the converter set in
        // the constructor.
        return service.getWeiXinOrderInfo(weiXinOrderBody);
    }

    public Observable<DanmakuResult> getDanmakuReslut()
    {
        return service.getServerDanmakuReslut();
    }


    /**
     搜索结果列表
     */
    public Observable<SearchResult> getRecommendSearchResult(@QueryMap Map<String, String> map) {

        // Same map parameter type as getSearchResult, but the request goes to
        // getRecommendSearchResult. The @QueryMap mark on this wrapper is inert, like the others.
        return service.getRecommendSearchResult(map);
    }

    //按频道id获取推荐书籍
    public Observable<RecommendBooks> getRecommendBooks(int channelId) {

        // This overload takes a channel id and returns RecommendBooks. The no-argument
        // getRecommendBooks further down returns the statistics RecommendBooksBean type instead.
        return service.getRecommendBooks(channelId);
    }


    /**
     话题搜索
     */
    public Observable<TopicsResult> getSearchTopic(String keyword) {

        return service.getSearchTopic(keyword);
    }

    /**
     帖子搜索
     */
    public Observable<SearchResultPostData> getSeachPostResult(Map<String, Object> queryBody) {

        return service.getSeachPostResult(queryBody);
    }

    public Observable<SearchAutoCmpData> getSearchAutoCmpData(String keyword) {
        return service.getSearchAutoCmpData(keyword);
    }

    public Observable<SearchHotWordsData> getSearchHotWordsData() {
        return service.getSearchHotWordData();
    }

    /**
     * Setting audio auto-subscribe is gated, while listing audio subscriptions through
     * getAudioSubscriptionList is not.
     */
    public Observable<BaseBean> setAudioAutoSubscribe(Map<String, Object> queryBody) {
        if (!UserSession.getInstance().isLoggedIn()) {
            return getError();
        }
        return service.setAudioAutoSubscribe(queryBody);
    }

    public Observable<BaseBean> setPostAsPrime(long postId, Map<String, Object> queryBody) {

        return service.setPostAsPrime(postId, queryBody);
    }

    public Call<ResponseBody> getStatisticsInfo(int type) {
        // Unlike the Observable wrappers, this returns a Retrofit Call, which sends nothing until
        // the caller runs execute or enqueue. A Call can be run only once; clone it to send again.
        // event_type holds the int type boxed as an Integer, and version_type is the fixed string
        // "1". deeplink falls back to "0" when no DEEP_LINK preference was saved.
        Map map = new HashMap();
        map.put("event_type", type);
        map.put("version_type", "1");
        map.put("android", SensorsDataUtils.getIdentifier(ReaderApplication.getInstance()));
        map.put("imei", DeviceInfo.getPlaceholderZero(ReaderApplication.getInstance()));
        map.put("deviceFlag", DeviceInfo.getDeviceUniqueId(ReaderApplication.getInstance()));
        map.put("oaid", PreferenceStore.getInstance().getStringOrDefault("oaid","0"));
        map.put("deeplink", PreferenceStore.getInstance().getStringOrDefault("DEEP_LINK","0"));
        String unionId;
        // When the user is logged in, the distinct id is the session user id.
        // Otherwise it is the Sensors Analytics anonymous id. Either way it is sent as a String.
        if (ReaderApplication.getInstance().isLoggedIn()) {
            // The login test here asks ReaderApplication, whereas the gated wrappers in this class
            // ask UserSession. The user id is turned into decimal text, so an id of 0 becomes "0".
            unionId = UserSession.getInstance().getUserId()+"";
        } else {
            unionId = SensorsDataAPI.sharedInstance().getAnonymousId();
        }
        // Prefixing with an empty string turns a null anonymous id into the text "null" instead of
        // a null map value.
        map.put("sensorsDistinctId", ""+unionId);

        return service.getStatisticsInfo(map);
    }

    public Call<ResponseBody> getUnionid(String unionid) {

        // Like getStatisticsInfo, this returns an unsent Call. The caller must execute or enqueue
        // it, and reading the ResponseBody is left to the caller.
        return service.getUnionid(unionid);
    }

    public Observable<ToastResult> createPost(Map<String, String> map) {

        return service.createPost(map);
    }

    /**
     * 获取用户消息详情
     *
     * @return
     */
   public Observable<MyMessageDetailResult> getMyMessageDetail(String messageId, String accessToken) {
        // Reading a single message is gated. The messageId and accessToken are forwarded in that
        // order.
        if (!UserSession.getInstance().isLoggedIn()) {
            return getError();
        }
        return service.getMyMessageDetail(messageId, accessToken);
    }


    /**
     * 获取用户消息列表
     * @return
     */
    public Observable<MyMessageListResult> getMyMessageList(int page, String accessToken) {
        // Gated. page is an int passed as given, so page 0 or a negative page reaches the service
        // unchanged.
        if (!UserSession.getInstance().isLoggedIn()) {
            return getError();
        }
        return service.getMyMessageList(page, accessToken);
    }

    /**
     * 获取未读消息数量
     * @return
     */
    public Observable<MyMessageUnreadResult> getUnreadMsg(String userId) {
        if (!UserSession.getInstance().isLoggedIn()) {
            return getError();
        }
        return service.getUnreadMsg(userId);
    }

    /**
     * Takes the same userId as getUnreadMsg but skips the session check, so it reaches the server
     * even when no one is logged in.
     */
    public Observable<MyMessageUnreadResult> getUnreadMsgNew(String userId) {
        return service.getUnreadMsgNew(userId);
    }

    public Observable<BaseBean> delMsg(String msgId) {
        return service.delMsg(msgId);
    }

    /**
     * All three values are strings passed positionally, so num arrives as text exactly as the
     * caller formatted it.
     */
    public Observable<BaseBean> setAllMsgReaded(String userId, String typeId, String num) {
        return service.setAllMsgReaded(userId, typeId, num);
    }

    /**
     * 获取用户关注列表
     *
     * @return
     */
    public Observable<BookShelfAttention>  getBookShelfAttentionList(int pn) {
        return service.getBookShelfAttentionList(pn);
    }

    /**
     * 推荐书籍
     *
     * @return
     */
    public Observable<RecommendBooksBean> getRecommendBooks() {
        return service.getRecommendBooks();
    }

    /**
     * 包月数据
     * @return
     */
    public Observable<MonthPaymentData>  getMonthPaymentData() {
        return service.getMonthPayment();
    }

   /**
    * 获取用户推荐票数量
    */
   public Observable<RecommendTicksCountData> getUserRecommendTicksCount() {
       // The only entry is access_token set to the literal "1", the same flag the shelf and
       // bookshelf-category wrappers send. There is no session check.
       Map<String, String> map = new HashMap<>();
       map.put("access_token", "1");
       return service.getUserRecommendTicksCount(map);
   }
    public Observable<DailyPkResult> getStakeList(){
        return service.getStakeList();
    }

    public Observable<MonthPaymentBookStoreData>  getMonthPaymentBookStore() {
        return service.getMonthpaymentBookStore();
    }
    public Observable<CategoryBookList> getMonthPaymentTwoLevelList(Map<String, String> map) {
      return   service.getMonthPaymentTwoLevelList(map);
    }


    /**
     * 使用推荐票
     *
     * @param bookId 书籍id
     */
    public Observable<BaseBean> postUseRecommendTicks(String bookId, int ticksCount) {
        // count is ticksCount written as decimal text. Nothing keeps it positive, so 0 or -3 goes
        // out as "0" or "-3".
        Map<String, String> map = new HashMap<>();
        map.put("access_token", "1");
        map.put("bookId", bookId);
        map.put("count", ticksCount + "");
        return service.postUseRecommendTicks(map);
    }


    /**
     * 上报音频播放进度
     */
    public Observable<BaseBean> postSendPlayProgress(AudioPlayLogRequest audioPlayLogRequest) {
        // The AudioPlayLogRequest object is handed over whole. Its fields and conversion are
        // decided by the request class and the service declaration, not here.
        return service.postSendPlayProgress(audioPlayLogRequest);
    }

    /**
     * 投票
     */
    public Observable<BaseBean> postVote(Map<String, Object> queryBody) {
        return service.postVote(queryBody);
    }




    /**
     * 获取音频订阅价格阶梯
     *
     * @return
     */
    public Observable<AudioPriceLadderResult> getOrderAudioPriceLadder(Map<String, Object> map) {
        return service.getOrderAudioPriceLadder(map);
    }


    /**
     * 获取打赏排行
     *
     */
    public Observable<RewardRankResult> getRewardRank(@Path("bid") long bookId, @Query("type") int type,
      @Query("time") int time, int pn) {
        // bookId, type, time and pn are forwarded in the same order. As elsewhere, the @Path and
        // @Query marks on this wrapper are inert.
        return service.getRewardRank(bookId, type, time, pn);
    }

    /**
     * 获取打赏区域信息
     *
     * @param bid
     * @param pagestamp
     * @return
     */
    @Deprecated
    public Observable<RewardAreaData> getRewardAreaData(@Query("bid") long bid,
                                                        @Query("pagestamp") long pagestamp) {
        return service.getRewardAreaData(bid, pagestamp);
    }


    /**
     * 获取打赏信息
     *
     * @param bookId
     * @param userId
     * @return
     */
    public Observable<RewardInfoResult> getMyRewardInfo(String bookId, String userId) {
        return service.getMyRewardInfo(bookId, userId);
    }

    public Observable<MyKitsResult> getMyKits(String userId) {
        // Kit data is gated, and so is getMyKitsHistory below. The user id string is forwarded
        // only when a session exists.
        if (!UserSession.getInstance().isLoggedIn()) {
            return getError();
        }
        return service.getMyKits(userId);
    }

    public Observable<MyKitsHistoryResult> getMyKitsHistory(String userId) {
        if (!UserSession.getInstance().isLoggedIn()) {
            return getError();
        }
        return service.getMyKitsHistory(userId);
    }


    /**
     * 获取音频自动订阅列表
     */
    public Observable<AudioListResult> getAudioAutoSubscribeList(Map<String, Object> map) {
        // Listing audio auto-subscriptions is gated, while getAudioSubscriptionList just below
        // forwards its map with no session check.
        if (!UserSession.getInstance().isLoggedIn()) {
            return getError();
        }
        return service.getAudioAutoSubscribeList(map);
    }

    /**
     * 获取音频订阅列表
     */
    public Observable<AudioListResult> getAudioSubscriptionList(Map<String, Object> map) {
        return service.getAudioSubscriptionList(map);
    }



    /**
     * The paging request object goes straight to the service, and the wrapper takes no page size
     * or default of its own.
     */
    public Observable<AudioChapterListResult> postAudioChapterList(
      AudioPagingRequest audioPagingRequest){
        return service.postAudioChapterList(audioPagingRequest);
      }

    public Observable<AudioDownloadResult> getAudioDownloadChapter(
      AudioDownloadPriceRequest audioPagingRequest){
        return service.getAudioDownloadChapter(audioPagingRequest);
      }

    /**
     * The RequestBody is built by the caller and sent as is. Its media type and content are fixed
     * before this call.
     */
    public Observable<OrderAudioResult> postAudioConsume(RequestBody body){
        return service.postAudioConsume(body);
      }

    public Observable<AudioPriceLadderResult> getOrderAudioPrice(Map<String, Object> map) {
        return service.getOrderAudioPrice(map);
    }


    /**
     * 获取猜你喜欢
     */
    public Observable<EllaFenData> getGuessYouLike(Map<String, String> map) {
        return service.getGuessYouLike(map);
    }

    /**
     * 获取音频章节订阅记录
     */
    public Observable<AudioConsumeRecordResult> getAudioChapterSubscriptionRecord(Map<String, Object> map) {

        return service.getAudioChapterSubscriptionRecord(map);
    }


    /**
     * 获取书籍更新提醒状态
     */
    public Observable<BookUpdateNoticeResult> getSubscribeUpdateStatus(Map<String, String> map) {
        // Both reading and setting a book's update reminder are gated. Without a session the
        // caller's map is not sent.
        if (!UserSession.getInstance().isLoggedIn()) {
            return getError();
        }
        return service.getSubscribeUpdateStatus(map);
    }

    /**
     * 设置书籍更新提醒
     */
    public Observable<BaseBean> postSubscribeUpdate(Map<String, String> map) {

        if (!UserSession.getInstance().isLoggedIn()) {
            return getError();
        }
        return service.postSubscribeUpdate(map);
    }

    /**
     * 推送到达上报
     */
    public Observable<BaseBean> postPushArrived(Map<String, String> map) {
        // Push arrival and push open reports are not gated. They forward whatever map the push
        // handler builds.
        return service.postPushArrived(map);
    }

    /**
     * 推送打开上报
     */
    public Observable<BaseBean> postPushOpened(Map<String, String> map) {
        return service.postPushOpened(map);
    }

    /**
     * 获取推送时间段
     */
    public Observable<PushTimeResult> getPushTime(Map<String, String> map) {
        return service.getPushTime(map);
    }

    public Observable<BaseBean> setPushTime(Map<String, String> map) {
        return service.setPushTime(map);
    }

    public Observable<BaseBean> postSnsBind(@Body SnsLoginModel snsLoginModel) {

        // Every field is concatenated with an empty string, so a null open_id, open_token,
        // nick_name or union_id is sent as the text "null". source is always present here, whereas
        // postSnsLogin adds it only for a non-empty union_id. No LoginStartEvent is posted here.
        Map<String, String> map = new HashMap<>();
        map.put("type", snsLoginModel.sns_type + "");
        map.put("uniqueId", snsLoginModel.open_id + "");
        map.put("snsAccessToken", snsLoginModel.open_token + "");
        map.put("thirdNickname", snsLoginModel.nick_name + "");
        map.put("source", snsLoginModel.union_id + "");
        map.put("access_token", "1");
        return service.snsBind(map);
    }


    public Observable<SpecifyBooksResult> getSpecifyBooks() {
        return service.getSpecifyBooks();
    }


    /**
     * 获取自动订阅列表
     */
    public Observable<AutoSubscribeListResult> getAutoSubscribeList(Map<String, String> map) {
        // Listing auto-subscriptions is gated, as is getSetAutoOrder. The single-book status read
        // through getAutoSubscribe is not gated.
        if (!UserSession.getInstance().isLoggedIn()) {
            return getError();
        }
        return service.getAutoSubscribeList(map);
    }

    public Observable<BookAutoSubscribeStatusResult> getAutoSubscribe(Map<String, String> map) {
        return service.getAutoSubscribe(map);
    }

    public Observable<BaseBean> getSetAutoOrder(Map<String, String> map) {
        if (!UserSession.getInstance().isLoggedIn()) {
            return getError();
        }
        return service.getSetAutoOrder(map);
    }

    /**
     * 消息列表
     */
    public Observable<Messages> getMsgList(String additional_user_id,
                                           String pagestamp, Map<String, Object> map) {
        // additional_user_id and pagestamp are passed as strings ahead of the map. An empty
        // pagestamp is forwarded as is.
        return service.getMsgList(additional_user_id, pagestamp, map);
    }

    public Observable<GameCenterResult> getGameCenterData(Map<String, String> map) {
        return service.getGameCenterData(map);
    }

    /**
     * 获取消息列表
     * @return
     */
    public Observable<Messages> getMessages(Map<String, String> map) {
        // Unlike getMsgList above, this message listing is gated by the session.
        if (!UserSession.getInstance().isLoggedIn()) {
            return getError();
        }
        return service.getMessages(map);
    }

    public Observable<MyMessageUnreadResult> getLastMessageTime(String userId) {
        return service.getLastMessageTime(userId);
    }

    /**
     * 获取用户群组
     *
     * @param userType
     * @param user     UserID
     */
    public Observable<UserGroupResult> getUserGroup(String userType, String user) {

        return service.getUserGroup(userType, user);
    }

    /**
     * 获取用户阅读偏好
     *
     * @param userId
     * @return
     */
    public Observable<UserHobbyRequest> getUserHobby(String userId, int type) {
        // Reading the reading preference is gated. Setting it through setUserHobby below is not.
        if (!UserSession.getInstance().isLoggedIn()) {
            return getError();
        }
        return service.getUserHobbyRequest(userId, type);
    }

    /**
     * 设置用户阅读偏好
     *
     * @return
     */

    public Observable<SetPreferenceResult> setUserHobby(Map<String, String> map) {
        return service.setUserHobbyRequest(map);
    }

    public Observable<PreferenceSelectionData> getBooksClassification() {
        return service.getBooksClassification();
    }


    /**
     * 获取启动页推荐
     *
     * @return
     */
    public Observable<SplashRecommend> getSplashRecommend() {
        return service.getSplashRecommend();
    }

    public Observable<TeenagerModeSetting> setTeenagerMode(Map<String, Object> map) {

        return service.setTeenagerMode(map);
    }

    /**
     * 获取青少年模式状态
     *
     * @return
     */
    public Observable<UserTeenagerData> getTeenagerMode() {

        return service.getTeenagerMode();

    }

    /**
     * The caller builds the RequestBody, including its media type. This wrapper and
     * sendCollectData forward it without inspecting it.
     */
    public Observable<BaseBean> sendAliTrace(RequestBody body) {
        return service.sendAliTrace(body);
    }

    public Observable<BaseBean> sendCollectData(RequestBody body) {
        return service.sendCollectData(body);
    }

    /**
     * The password goes to the service as a plain string argument, with no processing here.
     */
    public Observable<BaseBean> checkTeenagerModePwd(String password) {
        return service.checkTeenagerModePwd(password);
    }


    public Observable<BaseBean> changeTeenagerModePwd(Map<String, Object> map) {
        return service.changeTeenagerModePwd(map);
    }


    /**
     * 加入书架
     */
    public Observable<BaseBean> addThreeBookToShelf(Map<String, String> accessToken) {

        return service.addThreeBookToShelf(accessToken);
    }


    public Observable<DynamicMenuConfig> getDynamicMenConfig() {

        return service.getDynamicMenConfig();
    }

    /**
     * 修改账户信息
     */
    public Observable<UploadAvatarResult> postSetUserInfo(Map<String, String> map) {
        // Profile updates are gated. The avatar upload below adds a MultipartBody.Part built by
        // the caller beside the same kind of map.
        if (!UserSession.getInstance().isLoggedIn()) {
            return getError();
        }
        return service.postSetUserInfo(map);
    }

    public Observable<UploadAvatarResult> postSetUserAvatar(Map<String, String> map, MultipartBody.Part part) {
        if (!UserSession.getInstance().isLoggedIn()) {
            return getError();
        }
        return service.postSetUserAvatar(map, part);
    }

    /**
     * sns登录
     */
    public Observable<UserLoginModel> postSnsLogin(@Body SnsLoginModel snsLoginModel) {

        // The event goes out before the map is built. If snsLoginModel is null, the following
        // field reads throw after listeners have already been notified.
        EventBus.getDefault().post(new LoginStartEvent());
        Map<String, String> map = new HashMap<>();
        map.put("type", snsLoginModel.sns_type + "");
        map.put("uniqueId", snsLoginModel.open_id + "");
        map.put("snsAccessToken", snsLoginModel.open_token + "");
        map.put("thirdNickname", snsLoginModel.nick_name + "");
        // TextUtils.isEmpty treats null and "" alike, so with either value the source key is left
        // out entirely.
        if (!TextUtils.isEmpty(snsLoginModel.union_id)) {
            map.put("source", snsLoginModel.union_id + "");
        }
        // gender, device_flag, merchant and avatar are each converted by string concatenation, so
        // a null becomes the text "null". merchant is sent under the key channel.
        map.put("gender", snsLoginModel.gender + "");
        map.put("deviceFlag", snsLoginModel.device_flag + "");
        map.put("channel", snsLoginModel.merchant + "");
        map.put("avatar", snsLoginModel.avatar + "");
        // channelIds comes from the saved user_book_category preference. It is added only when
        // that string is non-empty, so an unset preference sends no key.
        String channel_ids = PreferenceStore.getInstance().getString("user_book_category");
        if (!TextUtils.isEmpty(channel_ids)) {
            map.put("channelIds", channel_ids);
        }
        return service.snsLogin(map);
    }

    public Observable<UserLoginModel> postStateIdLogin(Map<String, String> map) {

        // Posts the same LoginStartEvent as the other login wrappers. postStateIdBind just below
        // posts nothing.
        EventBus.getDefault().post(new LoginStartEvent());
        return service.stateIdLogin(map);
    }

    public Observable<BaseBean> postStateIdBind( Map<String, String> map) {

        return service.stateIdBind(map);
    }
    /**
     * 用户中心文章banner配置
     */
    public Observable<UserCenterBannerData> getMineBanner() {
        HashMap<String, Object> map = new HashMap();
        return service.getMineBanner(map);
    }

    public Observable<RankingList> getRankingList(Map<String, Integer> map) {

        // Defaults recommend to false, so this form always calls getRankingList on the service.
        return getRankingList(map, false);
    }

    public Observable<RankingList> getRankingList(Map<String, Integer> map, boolean recommend) {
        // recommend selects the service method. true calls getRecommendRankingList and false calls
        // getRankingList, with the same map either way.
        if (recommend) {
            return service.getRecommendRankingList(map);
        } else {
            return service.getRankingList(map);
        }
    }

    public Observable<PlanningRankData> getPlanningRank(String rankingListType) {
        return service.getPlanningRank(rankingListType);
    }

    public Observable<RankingListTop3> getRankingListTop3() {
        return service.getRankingListTop3();
    }
    /**
     * 获取签到书架数据
     * @param mobile
     * @return
     */
    public Observable<SignBookShelfDataBean> getSignBookShelfData(String mobile) {
        if (!UserSession.getInstance().isLoggedIn()) {
            return getError();
        }
        return service.getSignBookShelfData(mobile);
    }

    public Observable<PriceLadderData> getPriceLadder(@Path("productTypeId") int productTypeId) {
        Map<String,String> params = new HashMap<>();
        // Same token rule as getUserPageData: access_token "1" is added only when the session user
        // id is positive. productTypeId travels as its own argument.
        if (UserSession.getInstance().getUserId() > 0) {
            params.put("access_token","1");
        }
        return service.getPriceLadder(productTypeId,params);
    }

    /**
     * With no ids, only the optional token goes out. A call with "12" sends bookId "12" and no
     * chapterId. A call with "12", "345" and "9" sends bookId "12" and chapterId "345" and drops
     * "9". An explicit null array throws NullPointerException at the first length check.
     */
    public Observable<OrderChapterPriceLadderData> getOrderChapterPriceLadder(String... ids) {
        Map<String, String> map = new HashMap<>();
        if (UserSession.getInstance().getUserId() > 0) {
            map.put("access_token", "1");
        }
        // 第一个参数为书籍id，第二个为章节id
        if (ids.length >= 1) {
            map.put("bookId", ids[0]);
        }
        if (ids.length >= 2) {
            map.put("chapterId", ids[1]);
        }
        return service.getOrderChapterPriceLadder(map);
    }

    public Observable<OrderPriceData> getOrderPrice(Map<String, String> map) {
        // access_token "1" is written into the caller's own map, so the map stays changed after
        // the call. An unmodifiable map throws here.
        map.put("access_token", "1");
        return service.getOrderPrice(map);
    }

    public Observable<OrderRecordResult> getOrderRecord(@Query("access_token") String accessToken, int page, int year) {
        if (!UserSession.getInstance().isLoggedIn()) {
            return getError();
        }
        // The raw map carries access_token "1" and page and year as decimal text. It also carries
        // the fixed inoutTypes list and inoutStatus "0". inoutTypes is sent as one
        // semicolon-separated string, so changing the set of types means editing this literal.
        Map map = new HashMap();
        map.put("access_token", "1");
        map.put("page", "" + page);
        map.put("year", "" + year);
        map.put("inoutTypes", "-1;12;50;51;52;53;110;38;32;34;10;213");
        map.put("inoutStatus", "0");
        return service.getOrderRecord(map);
    }

    public Observable<VipPriceLadderData> getVipPriceLadder() {
        HashMap<String, Object> map = new HashMap<>();
        return service.getVipPriceLadder(map);
    }

    @Deprecated
    public Observable<ReaderPageData> getReaderPageData(String bid) {
        return service.getReaderPageData(bid);
    }


    public Observable<MyPurchasedBooksData> getPurchasedData(String userId) {
        // Purchased-book lists are gated, both this plain form and the record form with its extra
        // map.
        if (!UserSession.getInstance().isLoggedIn()) {
            return  getError();
        }
        return  service.getPurchasedBooksData(userId);
    }

    public Observable<MyPurchasedBooksData> getPurchasedBookRecordsData(String userId,Map<String,String> maps) {
        if (!UserSession.getInstance().isLoggedIn()) {
            return  getError();
        }
        return  service.getPurchasedBookRecordsData(userId,maps);
    }

    @Deprecated
    public Observable<SendVoucherData> getVoucherData(String key) {
        if (!UserSession.getInstance().isLoggedIn()) {
            return  getError();
        }
        return  service.getVoucher();
    }

    public Observable<MyCouponListData> getMyCouponList(String accessToken, int page) {
        if (!UserSession.getInstance().isLoggedIn()) {
            return getError();
        }
        // The raw map carries access_token "1" and the page as decimal text. A page of 0 is sent
        // as "0" without a check.
        Map map = new HashMap();
        map.put("access_token", "1");
        map.put("page", "" + page);
        return service.getMyCouponList(map);
    }

    public Observable<FillClickData>  getFillClickData(String type,int day, String accessToken, int cardId, int cardFlagId) {
        if (!UserSession.getInstance().isLoggedIn()) {
            return  getError();
        }
        // The five values go to getFillClickData in the same order; type is a string and day,
        // cardId and cardFlagId are ints.
        return service.getFillClickData(type,day,accessToken,cardId,cardFlagId);
    }


    public Observable<MyLotteryListData>  getMyLotteryList(String userId,String access_token) {
        if (!UserSession.getInstance().isLoggedIn()) {
            return  getError();
        }
        // The service takes the token first and userId second, the reverse of this wrapper's
        // parameter order. Keep the swap when either signature changes, since both are strings and
        // a mismatch still compiles.
        return service.getMyLotteryList(access_token,userId);
    }

    public Observable<AudioCategoryResult> getAudioCategories() {
      return service.getAudioCategories();
    }

    public Observable<UserBookshelf> getUserAudioBookshelf(Map<String, String> map) {

        return service.getUserAudioBookshelf(map);
    }

    public Observable<AudioPriceLadderResult> getDownloadPrice(AudioDownloadPriceRequest audioDownloadPriceRequest){
      return service.getDownloadPrice(audioDownloadPriceRequest);
    }

    public Observable<HonorFansLevelResult> getFansLevel(String bid) {
        if (!UserSession.getInstance().isLoggedIn()) {
            return  getError();
        }
        // Gated. bid travels as its own argument and the map holds only access_token "1".
        Map<String, String> map = new HashMap<String, String>();
        map.put("access_token", "1");
        return service.getFansLevel(bid, map);
    }

    public Observable<HonorFansResult> getFansHonor(String bid, int pn, String pagestamp) {
        if (!UserSession.getInstance().isLoggedIn()) {
            return  getError();
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("access_token", "1");
        // Only the page number goes into the map with the token flag; the pagestamp argument is
        // unused (not sent).
        map.put("page", "" + pn);
        return service.getFansHonor(bid, map);
    }

    public Observable<HonorBookResult> getBookHonor(String touristId) {
        return service.getBookHonor(touristId);
    }

    public Observable<LargeAmountRewardNoticeData> getLargeAmountReward() {
        Map<String, Object> map = new HashMap();

        // The query window runs from the time saved by the previous call up to now. On the first
        // call nothing is saved, so the start defaults to five minutes earlier. For example, at
        // now = 1,000,000 ms the window is 700,000 to 1,000,000, since 5 × 60 × 1000 = 300,000.
        long currentTimeMillis = System.currentTimeMillis();
        long startTimeZamp = PreferenceStore.getInstance().getLong("LAST_GET_LARGE_AMOUNT_REWARD_NOTICE_TIME",currentTimeMillis - 5 * 60 * 1000);
        long endTimeZamp = currentTimeMillis;
        map.put("startTimeStamp", startTimeZamp);  //开始时间戳
        map.put("endTimeStamp", endTimeZamp);  //结束时间戳
        map.put("msgType", "0");   //消息类型，0打赏
        if (UserSession.getInstance().getUserId() > 0) {
            // Under accessToken this request puts the numeric user id, and only when it is
            // positive. That differs from the literal "1" that other wrappers send under
            // access_token.
            map.put("accessToken", UserSession.getInstance().getUserId());
        }

        // The end time is saved before the request is built or subscribed. The next call starts
        // where this window ended even if this request fails or is never subscribed. Two calls a
        // second apart ask for a one-second second window.
        PreferenceStore.getInstance().putLong("LAST_GET_LARGE_AMOUNT_REWARD_NOTICE_TIME",currentTimeMillis);
        return service.getLargeAmountReward(map);
    }

    public Observable<BookshelfMenuData> getBookshelfManagerMenu() {
        return service.getBookshelfManagerMenu();
    }

    public Observable<UserBookshelfUnreadData> getUserBookshelfUnreadData() {
        return service.getUserBookshelfUnreadData();
    }

    public Observable<OrderInfoResult> order(@QueryMap Map<String, String> map) {
        // Placing an order is gated, as is paying through consumeByKB below. The caller's map is
        // forwarded unchanged.
        if (!UserSession.getInstance().isLoggedIn()) {
            return  getError();
        }
        return service.order(map);
    }

    public Observable<OrderInfoResult> consumeByKB(@QueryMap Map<String, String> map) {
        if (!UserSession.getInstance().isLoggedIn()) {
            return  getError();
        }
        return service.consumeByKB(map);
    }

    public Observable<SignResult> postSign(SignBean signBean) {

        return service.postSign(signBean);
    }


    public Observable<UserInfoResult> getUserInfo(long userId) {

        return service.getUserInfo(userId);
    }

  public Observable<SignStatusResult> getSignStatus(@Query("access_token")String accessToken) {
      // Sign status is gated, as is getServerSignData, which calls the service's getSignData.
      // postSign above is not gated.
      if (!UserSession.getInstance().isLoggedIn()) {
          return  getError();
      }
      return service.getSignStatus(accessToken);
  }

    public Observable<UserSignBean> getServerSignData(String accessToken) {
        if (!UserSession.getInstance().isLoggedIn()) {
            return getError();
        }
        return service.getSignData(accessToken);
    }

    public Observable<AddAttentionResult> addAttention(String userId, Map<String, String> map) {
        return service.addAttention(userId, map);
    }

    public Observable<BaseBean> appointUser(Map<String, Object> map) {
        return service.appointUser(map);
    }

    public Observable<BaseBean> forbidUser(Map<String, Object> map) {
        return service.forbidUser(map);
    }

    public Observable<BaseBean> buyFreeBooks(Map<String, String> map) {
        return service.buyFreeBooks(map);
    }

    public Observable<ActivityListResult> getActivityList() {
        return service.getActivityList();
    }

    public Observable<AudioDetailResult> getAudioDetail(int audioId) {
        return service.getAudioDetail(audioId);
    }

    public Observable<AudioHomeResult> getAudioHomeList(int channelId) {
        return service.getAudioHomeList(channelId);
    }

    public Observable<AudioListResult> getAudioList(RequestBody body) {
        return service.getAudioList(body);
    }

    public Observable<AudioListResult> getAudioRankList(RequestBody body) {
        return service.getAudioRankList(body);
    }

    public Observable<SearchAutoCmpData> getAudioSearchAutoCmpData(String keyword) {
        return service.getAudioSearchAutoCmpData(keyword);
    }

    public Observable<AudioShareQr> getAudioShareQr(Map<String, Object> map) {
        return service.getAudioShareQr(map);
    }

    public Observable<AuthorBooksData> getAuthorBooks(long authorId) {
        return service.getAuthorBooks(authorId);
    }

    public Observable<AuthorSpecialResult> getAuthorSpecailList() {
        return service.getAuthorSpecialList();
    }

    public Observable<BookShareQr> getBookShareQr(Map<String, Object> map) {
        return service.getBookShareQr(map);
    }

    public Observable<BookShopTopTabResult> getBookShopTabs() {
        return service.getBookShopTabs();
    }

    public Observable<BookStoreHornResult> getBookStoreHorn() {
        return service.getBookStoreHorn();
    }

    public Observable<ClassificationList> getClassificationAndRankMenu() {
        return service.getClassificationAndRankMenuAudio();
    }

    public Observable<CommonAdConfigData> getCommonAdConfig() {
        // The config key is read from ReaderApplication on each call, so a key that changes at run
        // time is used by the next request. The platform argument is the fixed string "android".
        String adConfigKey = ReaderApplication.getInstance().getCommonAdConfigKey();
        return service.getCommonAdConfig(adConfigKey, "android");
    }

    public Observable<CommonConfigData> getCommonConfig() {
        return service.getCommonConfig();
    }

    public Observable<DialogConfigData> getDialogConfig(String bookId) {
        // Builds a new map with access_token "1" and the book id. A null bookId becomes a null map
        // value.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", "1");
        map.put("bookId", bookId);
        return service.getDialogConfig(map);
    }

    public Observable<DreamGiftsResult> getDreamGifts(String bookId) {
        return service.getDreamGifts(bookId);
    }

    @Deprecated
    public Observable<FansRankListData> getFansRankListData(@Query("id") long id, @Query("pn") int pn) {
        return service.getFansRankListData(id, pn);
    }

    public Observable<FinishedBookResult> getFinishedBook(int channelId) {
        return service.getFinishedBookRequest(channelId);
    }

    public Observable<FinishedBookList> getFinishedBookList(Map<String, String> map) {
        return service.getFinishedBookListRequest(map);
    }

    @Deprecated
    public Observable<Free100Data> getFree100(int page, long timestamp) {
        return service.getFree100(page, timestamp);
    }

    public Observable<AudioFreeLimitListResult> getFreeAudioList(RequestBody body) {
        return service.getFreeAudioList(body);
    }

    public Observable<FreeBooksData> getFreeBooks(Map<String, String> map) {
        return service.getFreeBooks(map);
    }

    public Observable<EllaFenData> getFreeChannelData(int channelId) {
        return service.getFreeChannelData(channelId);
    }

    public Observable<FreeGroupInfoResult> getFreeGroupInfo() {
        return service.getFreeGroupInfo();
    }

    public Observable<GiftResult> getGiftList(String bookId) {
        return service.getGiftList(bookId);
    }

    public Observable<GiftLogResult> getGiftLog(String bookId, int page) {
        return service.getGiftLog(bookId, page);
    }

    public Observable<HornData> getHornConfig(String accessToken) {
        // Reading horn configuration is gated, while the horn search just below is not.
        if (!UserSession.getInstance().isLoggedIn()) {
            return getError();
        }
        return service.getHornConfig(accessToken);
    }

    public Observable<HornSearchData> getHornSearch(int type, String keyword) {
        return service.getHornSearch(type, keyword);
    }

    @Deprecated
    public Observable<JingxuanBooksData> getJingXuanList(int page) {
        return service.getJingXuanBookList(page);
    }

    public Observable<LastRewardListData> getLastRewardList(String bookId) {
        // bookId travels as its own argument. The map holds only access_token "1".
        Map<String, String> map = new HashMap<>();
        map.put("access_token", "1");
        return service.getLastRewardList(bookId, map);
    }

    public Observable<AudioPlayResult> getPlayChapter(int audioId, int chapterId) {
        return service.getPlayChapter(audioId, chapterId);
    }

    public Observable<AudioListResult> getPlayOverRecommendAlbum(int audioId) {
        return service.getPlayOverRecommendAlbum(audioId);
    }

    public Observable<UpdateRemindBooks> getRemindBooks(int page, String accessToken) {
        // Both reading and removing update reminders are gated. removeRemindBook calls the service
        // method removeRemindBooks.
        if (!UserSession.getInstance().isLoggedIn()) {
            return getError();
        }
        return service.getRemindBooks(page, accessToken);
    }

    public Observable<BaseBean> removeRemindBook(Map<String, String> map) {
        if (!UserSession.getInstance().isLoggedIn()) {
            return getError();
        }
        return service.removeRemindBooks(map);
    }

    public Observable<TodayFreeResult> getTodayFree(int channelId) {
        return service.getTodayFree(channelId);
    }

    public Observable<AttentionResult> getUserAttention(String userId, Map<String, String> map) {
        return service.getUserAttention(userId, map);
    }

    public Observable<CollectionList> getUserCollectionList(Map<String, String> map) {
        return service.getUserCollectionList(map);
    }

    public Observable<BaseBean> postAddAudioshelf(AudioAddshelfRequest request) {
        return service.postAddAudioshelf(request);
    }

    public Observable<BaseBean> replyComment(@Path("bid") long bookId, long commentId, @Field("content") String content,
            @Field("access_token") String accessToken, @Field("title") String title) {
        if (!UserSession.getInstance().isLoggedIn()) {
            return getError();
        }
        // The service receives six arguments: bookId, commentId, content, accessToken, then the
        // fixed app key string, then title. The key sits between accessToken and title, so adding
        // a parameter means placing it around that fixed slot.
        return service.replyComment(bookId, commentId, content, accessToken, "YOUR_APP_KEY", title);
    }

    public Observable<AudioListResult> searchAudioList(RequestBody body) {
        return service.searchAudioList(body);
    }

    public Observable<SubscribeResult> subscribe(@Path("bid") long bookId, ChapterSubscribeBean chapterSubscribeBean) {
        if (!UserSession.getInstance().isLoggedIn()) {
            return getError();
        }
        // Chapter subscription is gated. The ChapterSubscribeBean is handed over whole with the
        // book id ahead of it.
        return service.subscribe(bookId, chapterSubscribeBean);
    }

    public Observable<BaseBean> subscribeForSingleBook(@FieldMap Map<String, String> map) {
        if (!UserSession.getInstance().isLoggedIn()) {
            return getError();
        }
        return service.subscribeForSingleBook(map);
    }

    public Observable<UpdateForumCoverData> updateForumCover(String forumId, Map<String, Object> map) {
        return service.updateForumCover(forumId, map);
    }

    public Observable<UploadPostImageResult> uploadPostImage(Map<String, String> map) {
        return service.uploadPostImage(map);
    }

    public Observable<BaseBean> userFreeHorn(String id, HornSendBean hornSendBean) {
        if (!UserSession.getInstance().isLoggedIn()) {
            return getError();
        }
        // Nine HornSendBean fields are unpacked into positional service arguments after id. The
        // order is content, horn_user_id, style_id, book_id, book_name, author_id, author_name,
        // horn_target, horn_time, and it must match the service parameter order, since arguments
        // of the same type in the wrong slot still compile. A null bean throws
        // NullPointerException here, after the session check has passed.
        return service.useFreeHorn(id, hornSendBean.content, hornSendBean.horn_user_id, hornSendBean.style_id,
                hornSendBean.book_id, hornSendBean.book_name, hornSendBean.author_id, hornSendBean.author_name,
                hornSendBean.horn_target, hornSendBean.horn_time);
    }

}
