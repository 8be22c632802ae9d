/*
 * Declares the HTTP endpoints of a reading app's backend as one Retrofit service interface,
 * covering books, chapters, search, bookshelf, comments, forum posts, messages, sign-in, payments,
 * audio albums, push and client configuration. Retrofit builds the implementation at runtime, and
 * each method becomes one independent request with no state shared between methods. All but two
 * methods return an RxJava Observable, which sends its request on subscription and emits the
 * converted body. getStatisticsInfo and getUnionid instead return a raw Call<ResponseBody> that
 * the caller must execute or enqueue. Paths starting with "/" resolve from the base URL's host
 * root, paths without it resolve under the base URL's path, and full URLs bypass the base URL.
 */
package com.ixneren.reader.api;

import com.ixneren.reader.common.CommonAdConfigData;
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
import com.ixneren.reader.ui.activity.audiodetail.AudioPriceLadderResult;
import com.ixneren.reader.ui.activity.audiodetail.OrderAudioResult;
import com.ixneren.reader.ui.activity.audiodownload.AudioDownloadResult;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface BookApiService {
    /**
     * 获取书籍点赞、订阅次数、书籍介绍
     */
    @GET("/book/{bid}/merge?iltc=1")
    Observable<BookDetail> getBookDetail(@Path("bid") String bookId, @Query("time") long time);

    /**
     * The {page} placeholder sits inside a path segment. For example, bookId "88" and page "3"
     * give /book/88/split3/merge, followed by each map entry as a query parameter. Unlike
     * getBookDetail, no fixed query is added, and a null page throws when the request is built.
     */
    @GET("/book/{bid}/split{page}/merge")
    Observable<BookDetailResult> getBookDetail2(@Path("bid") String bookId, @Path("page") String page, @QueryMap Map<String, String> map);

    /**
     * 获取活动中心列表
     */
    @GET("/client/activity/center")
    Observable<ActivityListResult> getActivityList();

    /**
     * 获取对应的章节列表
     */
    @GET("/book/chapter/list")
    Observable<Object> getChapterList();

    /**
     * 获取某章节之后新增的章节列表
     */
    @GET("/book/{bookId}/chapter/incre-list")
    Observable<BookDirectoryList> getDirectoryIncrement(@Path("bookId") String bookId, @Query("chapterId") String chapterId);

    /**
     * 获取对应的章节列表和分卷
     */
    @GET("/book/{bookId}/volumes")
    Observable<BookDirectoryList> getDirectory(@Path("bookId") long bookId, @QueryMap Map<String, String> map);

    /**
     * 获取对应章节的看点和评论数
     */
    @GET("/book/{bookId}/chapter/{chapterId}/comment")
    Observable<ChapterInfo> getChapterComment(@Path("bookId") String bookId, @Path("chapterId") String chapterId);

    /**
     * 获取书籍评论列表
     */
    @GET("book/{bookId}/comment?app_key=YOUR_APP_KEY&access_token=YOUR_ACCESS_TOKEN")
    Observable<CommentList> getCommentList(@Path("bookId") String bookId);

    /**
     * 获取书籍读完页信息
     */
    @GET("/book/{bookId}/read-end/merge")
    Observable<BookEndPageData> getBookEndDetail(@Path("bookId") String bookId, @QueryMap Map<String, String> map);

    /**
     * 获取书籍章节内容
     */
    @GET
    Observable<ChapterContent> getChapterContent(@Url String url);

    /**
     * 获取所有一级分类
     */
    @GET("/book/category?bookCount=1")
    Observable<CategoryList> getCategoryList();

    /**
     * 获取热门搜索内容
     */
    @GET("/book/search/merge")
    Observable<HotSearchResult> getHotSearch();

    /**
     * 获取音频热门搜索内容
     */
    @GET("/book/search/album/merge")
    Observable<HotSearchAlbumResult> getAlbumHotSearch();

    /**
     * The path has no leading slash, so it resolves under the base URL's own path rather than the
     * host root. Map values are Objects that are turned into strings for the form body, and a null
     * value in the map throws.
     */
    @FormUrlEncoded
    @POST("book/paragraph/thread/praise")
    Observable<BaseBean> praiseParagraphComment(@FieldMap Map<String, Object> map);


    /**
     * 段评评论点赞、取消点赞
     */
    @FormUrlEncoded
    @PUT("sns/thread/{id}/praise")
    Observable<BaseBean> postPraiseComment(@Path("id") String threadID, @FieldMap Map<String, Object> map);


    /**
     * 获取搜索自动完成项
     */
    @GET("/book/search/prenew")
    Observable<SearchAutoCmpData> getSearchAutoCmpData(@Query("keyword") String keyword);

    /**
     * 获取音频搜索自动完成项
     */
    @GET("/audio-gateway/site/v2/album/searchTip")
    Observable<SearchAutoCmpData> getAudioSearchAutoCmpData(@Query("keyword") String keyword);

    /**
     * 获取搜索热词
     */
    @GET("/book/search/hot")
    Observable<SearchHotWordsData> getSearchHotWordData();

    /**
     * @param map 查询匹配作者、书籍名称
     *            开始搜索
     */
    @GET("/book/search/list")
    Observable<SearchResult> getSearchBook(@QueryMap Map<String, String> map);

    /**
     * 推荐搜索结果
     */
    @GET("/book/search/root")
    Observable<SearchResult> getRecommendSearchResult(@QueryMap Map<String, String> map);

    /**
     * 真实搜索结果
     */
    @GET("/book/search")
    Observable<SearchResult> getSearchResult(@QueryMap Map<String, String> map);

    /**
     * 获取排行榜类型列表
     */
    @GET("/book/get/menu")
    Observable<ClassificationList> getClassificationAndRankMenu();

    /**
     * 获取排行榜类型列表
     */
    @GET("/book/get/menu/merge/audio")
    Observable<ClassificationList> getClassificationAndRankMenuAudio();

    /**
     * 获取固定ID的排行榜列表
     */
    @GET("/book/rank/client")
    Observable<RankingList> getRankingList(@QueryMap Map<String, Integer> map);

    /**
     * 获取排行榜的前3本书
     */
    @GET("client/store/rank/merge")
    Observable<RankingListTop3> getRankingListTop3();

    /**
     * 获取分类的书籍成就列表
     */
    @GET("/book/history/recommend/rank")
    Observable<RankingList> getRecommendRankingList(@QueryMap Map<String, Integer> map);

    /**
     * 书城首页-完本精选
     */
    @GET("/client/store/single-book")
    Observable<FinishedBookResult> getFinishedBookRequest(@Query("price") int price);

    /**
     * The book id fills the single path segment. For example, "42" requests /book/42/dream/gifts
     * with no query string.
     */
    @GET("/book/{id}/dream/gifts")
    Observable<DreamGiftsResult> getDreamGifts(@Path("id") String bookID);

    /**
     * 获取完本列表
     */
    @GET("/book/single-book")
    Observable<FinishedBookList> getFinishedBookListRequest(@QueryMap Map<String, String> map);

    /**
     * 获取书城-精选频道
     */
    @GET("/client/store/merge")
    Observable<EllaFenData> getEllaFen(@QueryMap Map<String, String> map);

    /**
     * 获取免费精选列表数据
     */
    @GET("/client/store/free")
    Observable<EllaFenData> getFreeChannelData(@Query("classId") int classId);

    /**
     * 获取书籍频道分类
     */
    @GET("https://apiv3.bookapp.example/api/client/book/channel/lists")
    Observable<PreferenceSelectionData> getBooksClassification();

    /**
     * 获取用户书架信息
     */
    @GET("/user/shelf")
    Observable<UserBookshelf> getUserBookshelf(@QueryMap Map<String, String> map);

    /**
     * 获取用户音频书架信息
     */
    @GET("/user/audio/shelf")
    Observable<UserBookshelf> getUserAudioBookshelf(@QueryMap Map<String, String> map);

    /**
     * 获取用户章节评论
     */
    @GET("/sns/thread/mine/lists")
    Observable<ChapterCommentData> getChapterCommentList(@QueryMap Map<String, String> map);

    /**
     * 获取用户书架信息
     */
    @GET("/user/{uid}/shelf?recommend_info=1")
    Observable<UserBookshelfResult> getUserBookshelfResult(@Path("uid") int uid);

    /**
     * 获取用户未读书架信息
     */
    @GET("/user/shelf/schedule")
    Observable<UserBookshelfUnreadData> getUserBookshelfUnreadData();

    /**
     * 获取用户偏好
     */
    @GET("/user/gethoby")
    Observable<UserHobbyRequest> getUserHobbyRequest(@Query("access_token") String access_token, @Query("uid") int uid);


    /**
     * 设置用户偏好
     */
    @POST("https://apiv3.bookapp.example/api/client/user/hobby/add")
    @FormUrlEncoded
    Observable<SetPreferenceResult> setUserHobbyRequest(@FieldMap Map<String, String> map);

    /**
     * 随刊
     */
    @GET("/book/boutique/freebook/c56")
    Observable<Free100Data> getFree100(@Query("page") int page, @Query("time") long time);

    /**
     * 甄选
     */
    @GET("/book/boutique/list")
    Observable<JingxuanBooksData> getJingXuanBookList(@Query("page") int page);

    /**
     * 获取书籍评论(区域)
     */
    @GET("/book/{bid}/comment")
    Observable<CommentAreaData> getCommentAreaData(@Path("bid") long bookID, @QueryMap Map<String, String> map);

    /**
     * 获取书籍热门评论(区域)
     */
    @GET("/book/comment/hot")
    Observable<HotCommentAreaData> getHotCommentAreaData(@Query("bid") long bookID, @Query("pagestamp") long pagestamp);

    /**
     * 获取阅读器书籍评论(区域)
     */
    @GET("/reader/book/comment/list")
    Observable<ReaderBookCommentListData> getReaderBookCommentListData(@Query("userId") long userId, @Query("pagestamp") long pagestamp);

    /**
     * 获取读者回复列表
     */
    @GET("/reader/reply/list")
    Observable<ReaderReplyListData> getReaderReplyListData(@Query("userId") long userId, @Query("pagestamp") long pagestamp);

    /**
     * 获取读者主页数据
     */
    @GET("/reader/page")
    Observable<ReaderPageData> getReaderPageData(@Query("userId") String userId);

    /**
     * 获取版块评论回复列表
     */
    @GET("/book/paragraph/group/reply/list")
    Observable<ParagraphCommentListData> getForumComment(@QueryMap Map<String, String> map);

    /**
     * 获取评论详情
     */
    @GET("/book/{bid}/comment/{commentid}")
    Observable<CommentDetail> getCommentDetail(@Path("bid") long bookID, @Path("commentid") String commentID, @Query("page") int page, @Query("num") int num);


    /**
     * 获取我收藏的书籍评论(区域)
     */
    @GET("/reader/bookshelf")
    Observable<ReaderBookshelfData> getReaderBookshelf(@Query("userId") long userId);

    /**
     * 获取粉丝评论背景
     */
    @GET("/book/{bookId}/fans/level")
    Observable<FansCommentBgResult> getFansCommentBg(@Path("bookId") long bookID, @Query("access_token") String access_token);


    /**
     * 获取粉丝榜单(区域)
     */
    @GET("/book/fans/rank/list")
    Observable<FansRankListData> getFansRankListData(@Query("id") long bookID, @Query("pn") int pageNum);

    /**
     * 获取最近打赏记录
     */
    @GET("/book/{bid}/props/log/merge")
    Observable<LastRewardListData> getLastRewardList(@Path("bid") String bookID, @QueryMap Map<String, String> map);

    /**
     * 获取书籍点赞榜、月票榜
     */
    @GET("/book/{bid}/rank")
    Observable<RewardRankResult> getRewardRank(@Path("bid") long bookID, @Query("type") int type, @Query("time") int time, @Query("page") int page);

    /**
     * 获取打赏信息
     */
    @GET("/book/{bookId}/reward/merge")
    Observable<HonorBookResult> getBookHonor(@Path("bookId") String bookId);

    /**
     * 获取粉丝榜单信息
     */
    @GET("/book/{bookId}/fans/lists")
    Observable<HonorFansResult> getFansHonor(@Path("bookId") String bookId, @QueryMap Map<String, String> map);

    /**
     * 获取粉丝等级规则
     */
    @GET("/book/{bookId}/fans/level")
    Observable<HonorFansLevelResult> getFansLevel(@Path("bookId") String bookId, @QueryMap Map<String, String> map);

    /**
     * 获取书籍打赏(区域)
     */
    @GET("/book/reward/list")
    Observable<RewardAreaData> getRewardAreaData(@Query("bid") long bookID, @Query("pagestamp") long pagestamp);

    /**
     * 第三方登录-New
     */
    @POST("/user/loginSNS")
    @FormUrlEncoded
    Observable<UserLoginModel> snsLogin(@FieldMap Map<String, String> params);

    /**
     * 第三方用户绑定则调用绑定方法
     */
    @POST("/user/sns/bind")
    @FormUrlEncoded
    Observable<BaseBean> snsBind(@FieldMap Map<String, String> params);

    /**
     * 设备标识登录
     */
    @POST("/ckv3/user/login/ctdid")
    @FormUrlEncoded
    Observable<UserLoginModel> stateIdLogin(@FieldMap Map<String, String> params);

    /**
     * 绑定设备标识
     */
    @POST("/ckv3/user/bind/ctdid")
    @FormUrlEncoded
    Observable<BaseBean> stateIdBind(@FieldMap Map<String, String> params);

    /**
     * 绑定手机号
     */
    @POST("/user/mobile/bind")
    @FormUrlEncoded
    Observable<BindMobileResult> getBindMobileRequest(@FieldMap Map<String, String> params);

    /**
     * Form-encoded, so every map entry becomes a field of the POST body. An empty map still sends
     * the request, with an empty form body.
     */
    @POST("/pv/log.php")
    @FormUrlEncoded
    Observable<BaseBean> senLog(@FieldMap Map<String, String> map);

    /**
     * Same request shape as senLog, only a different endpoint path. Both return BaseBean.
     */
    @POST("/pv/uplog.php")
    @FormUrlEncoded
    Observable<BaseBean> senErrorLog(@FieldMap Map<String, String> map);

    /**
     * 提交更新提醒书籍(form提交)
     */
    @POST("/user/message/book/set")
    @FormUrlEncoded
    Observable<BaseBean> postSubscribeUpdate(@FieldMap Map<String, String> fields);

    /**
     * 打赏(推荐票)
     */
    @POST("/user/recommendTicket/use")
    @FormUrlEncoded
    Observable<BaseBean> postUseRecommendTicks(@FieldMap Map<String, String> params);

    /**
     * 获取用户的的推荐票
     */
    @GET("/user/recommendTicket/count")
    Observable<RecommendTicksCountData> getUserRecommendTicksCount(@QueryMap Map<String, String> params);

    /*发表段评*/
    @POST("book/paragraph/thread/add")
    @FormUrlEncoded
    Observable<AddCommentResult> sendParagraphComment(@FieldMap Map<String, String> map);

    /**
     * 段评回复列表
     */
    @GET("book/paragraph/thread/reply/list")
    Observable<PostDetail> getParagraphCommentReply(@QueryMap Map<String, Object> map);

    /**
     * 获取用户段评列表
     */
    @GET("/book/paragraph/user/threads")
    Observable<ParagraphCommentListData> getMineComment(@QueryMap Map<String, String> map);

    /**
     * 获取段评列表
     */
    @GET("/book/paragraph/thread/list")
    Observable<ParagraphCommentListData> getParagraphCommentList(@QueryMap Map<String, String> map);

    /**
     * 获取用户段评回复列表
     */
    @GET("/book/paragraph/user/thread/reply/list")
    Observable<ParagraphCommentListData> getMineParagraphComment(@QueryMap Map<String, String> map);

    /**
     * 获取用户章节评论列表
     */
    @GET("/book/paragraph/user/chapter/threads")
    Observable<ParagraphCommentListData> getMineChapterComment(@QueryMap Map<String, String> map);

    /**
     * 删除段评
     */
    @POST("/book/paragraph/thread/del")
    @FormUrlEncoded
    Observable<BaseBean> delParagraphComment(@FieldMap Map<String, String> params);

    /**
     * 段评章节id列表
     */
    @GET("book/paragraph/chapter/id/list")
    Observable<ParagraphIdList> getParagraphIdList(@QueryMap Map<String, Object> params);

    /**
     * 段评详情
     */
    @GET("book/paragraph/thread/details")
    Observable<PostDetail> getParagraphCommentDetail(@QueryMap Map<String, Object> params);

    /**
     * 补签
     */
    @GET("/sign/user/retroactive")
    Observable<FillClickData> getFillClickData(@Query("type") String signinType, @Query("day") int daySign, @Query("access_token") String accessToken, @Query("card_id") int isCard, @Query("card_flag_id") int flagId);

    /**
     * 帖子点赞
     */
    @FormUrlEncoded
    @PUT("/sns/thread/{id}/praise")
    Observable<BaseBean> praisePost(@Path("id") long id, @FieldMap Map<String, Object> params);

    /**
     * 帖子置顶
     */
    @FormUrlEncoded
    @PUT("/sns/thread/{id}/top")
    Observable<BaseBean> movePostToTop(@Path("id") long id, @FieldMap Map<String, Object> params);

    /**
     * 帖子设为精华
     */
    @FormUrlEncoded
    @PUT("/sns/thread/{id}/prime")
    Observable<BaseBean> setPostAsPrime(@Path("id") long id, @FieldMap Map<String, Object> params);

    /**
     * 话题排行榜
     */
    @GET("/sns/topic/rank")
    Observable<TopicsResult> getHotTopic(@Query("page") int page, @Query("type") int type, @Query("num") int num);

    /**
     * 热门话题列表
     */
    @GET("/sns/topic/hot")
    Observable<TopicsResult> getHotTopic(@Query("page") int page);

    /**
     * 获取话题详情
     */
    @GET("/sns/topic/{id}")
    Observable<TopicDetailResult> getTopicDetail(@Path("id") long topicID, @QueryMap Map<String, String> map);

    /**
     * 获取帖子详情
     */
    @GET("/sns/thread/{id}")
    Observable<PostDetail> getHotPostDetail(@Path("id") long postID, @Query("groupId") long topicID);


    /**
     * 获取版块话题下的话题列表
     */
    @GET("/sns/topic/{id}/thread")
    Observable<ForumPostData> getTopicPostList(@Path("id") long topicID, @QueryMap Map<String, String> map);

    /**
     * 获取版块列表
     */
    @GET("/sns/merge/group")
    Observable<DiscoverForumData> getDiscoverForum(@QueryMap Map<String, String> map);

    /**
     * @param map page 请求的页码(默认1)
     *            userId 用户的ID
     *            获取关注列表的更多数据
     */
    @GET("/sns/thread/hot")
    Observable<DiscoverPostData> getDiscoverForumMore(@QueryMap Map<String, String> map);

    /**
     * 获取用户关注的作者列表
     */
    @GET("/sns/follow/merage")
    Observable<BookShelfAttention> getBookShelfAttentionList(@Query("page") int page);

    /**
     * 获取版块的关注列表
     */
    @GET("/sns/merge/follow")
    Observable<DiscoverForumData> getDiscoverAttention(@QueryMap Map<String, String> map);

    /**
     * @param map page 请求的页码(默认1)
     *            userId 用户的ID
     *            获取关注列表的更多数据
     */
    @GET("/user/follow/feed")
    Observable<DiscoverPostData> getDiscoverAttentionMore(@QueryMap Map<String, String> map);

    /**
     * @param attentionType plate=关注的版块 book=关注的书籍 account=关注的作者
     *                      map page=页码
     *                      获取关注列表
     */
    @GET("/user/follow/{attentionType}")
    Observable<AttentionResult> getUserAttention(@Path("attentionType") String attentionType, @QueryMap Map<String, String> map);

    /**
     * 关注：关注书籍和版块接口和作者
     */
    @POST("/user/follow/{attentionType}")
    @FormUrlEncoded
    Observable<AddAttentionResult> addAttention(@Path("attentionType") String followType, @FieldMap Map<String, String> map);

    /**
     * 获取用户收藏的帖子列表
     */
    @GET("/user/follow/collectList")
    Observable<CollectionList> getUserCollectionList(@QueryMap Map<String, String> map);

    /**
     * 收藏帖子
     */
    @POST("/user/follow/collect")
    @FormUrlEncoded
    Observable<BaseBean> collectThread(@FieldMap Map<String, String> map);

    /**
     * 上传帖子图片
     */
    @POST("/sns/user/upload/attachment")
    @FormUrlEncoded
    Observable<UploadPostImageResult> uploadPostImage(@FieldMap Map<String, String> map);

    /**
     * 编辑帖子
     */
    @POST("/sns/thread/{id}")
    @FormUrlEncoded
    Observable<EditPostResult> editPost(@Path("id") String threadId, @FieldMap Map<String, String> map);


    /**
     * 获取社区推荐
     */
    @GET("/sns/discover/index")
    Observable<DiscoverCommunityRecommendData> getDiscoverCommunityRecommend();

    /**
     * 帖子被讨论列表
     */
    @GET("/sns/thread/date/hot/list")
    Observable<DiscoverCommunityPostListData> getDiscoverCommunityPostList(@QueryMap Map<String, Object> map);


    /**
     * 删除帖子
     */
    @DELETE("/sns/thread/{id}")
    Observable<BaseBean> deletePost(@Path("id") String id, @QueryMap Map<String, String> map);

    /*获取发表帖子的权限*/
    @GET("/sns/user/limitcheck")
    Observable<CreatePostLimit> checkCreatePost(@QueryMap Map<String, String> map);


    /**
     * 新建版块帖子
     */
    @POST("/sns/threads/savethread")
    @FormUrlEncoded
    Observable<ToastResult> createPost(@FieldMap Map<String, String> map);

    /**
     * 获取用户主页数据
     */
    @GET("/sns/user")
    Observable<UserPageData> getUserPageData(@QueryMap Map<String, String> map);

    /**
     * The primitive userId is always sent. For example, 1001 gives
     * /reader/interaction/list?userId=1001.
     */
    @GET("/reader/interaction/list")
    Observable<InteractionListData> getInteractionListData(@Query("userId") long userId);

    /*上报广告统计数据*/
    @GET("/ad/accept/client/data")
    Call<ResponseBody> getStatisticsInfo(@QueryMap Map<String, Object> map);

    /*获取首页广告*/
    @GET("/ad/jump/client/data")
    Observable<ADJumpInfo> getADJumpInfo(@QueryMap Map<String, Object> map);

    /**
     * 获取用户分组信息
     */
    @GET("/client/user/group")
    Observable<UserGroupResult> getUserGroup(@Query("distinct_id") String distinct_id, @Query("access_token") String access_token);

    /**
     * @param uid 作者id
     *            获取作者详情页的数据
     */
    @GET("/user/{uid}/book?status=04&author_info=1")
    Observable<AuthorPageData> getAuthorPageData(@Path("uid") String uid, @Query("access_token") String access_token);

    /**
     * @param type  2 代表客户端开始同步数据
     * @param field 同步字段
     * @param token 用户的acess_token
     */
    @GET("/task/user/receive")
    Observable<TaskFinishData> getTaskAward(@Query("type") String type, @Query("field") String field, @Query("access_token") String token);

    /**
     * 任务系统 领取奖励
     */
    @POST("/user/task/receive-prize")
    @FormUrlEncoded
    Observable<TaskFinishData> getTaskAwardNew(@Field("taskId") int taskId);

    /**
     * 获取当前的任务列表详情
     */
    @GET("/task/user/index")
    Observable<TaskResult> getTaskData(@Query("type") String type, @Query("access_token") String token);

    /**
     * The token is sent as a query parameter. A null token is dropped from the URL rather than
     * sent as the text "null".
     */
    @GET("/sign/user/info")
    Observable<UserSignBean> getSignData(@Query("access_token") String token);

    /**
     * Same token-only query shape as getSignData, against the sign data endpoint, parsed into
     * SignBookShelfDataBean.
     */
    @GET("/sign/user/data")
    Observable<SignBookShelfDataBean> getSignBookShelfData(@Query("access_token") String token);

    /**
     * Both token and type go in the query string. This mirrors getNewUserSignAwardData, which uses
     * the /sign/new/user prefix and returns a plain BaseBean.
     */
    @GET("/sign/user/reccoupon")
    Observable<GetSignAwardBean> getSignAwardData(@Query("access_token") String token, @Query("type") String type);

    /**
     * GET on /user/sign/in reads the sign-in status. postSign uses the same path with POST and a
     * JSON-style body.
     */
    @GET("/user/sign/in")
    Observable<SignStatusResult> getSignStatus(@Query("access_token") String token);

    /**
     * Two query parameters. If deviceFlag is null only access_token is sent, and if both are null
     * the bare path is requested.
     */
    @GET("/sign/new/user/data")
    Observable<NewUserSignInfoResult> getNewUserSignInfo( @Query("access_token") String token,@Query("device_flag") String deviceFlag);


    /**
     * The new-user counterpart of getSignAwardData. It returns only BaseBean, so callers see the
     * result code and no award payload type.
     */
    @GET("/sign/new/user/reccoupon")
    Observable<BaseBean> getNewUserSignAwardData(@Query("access_token") String token, @Query("type") String type);

    /*-----------注册相关-----------------*/

    /*获取短信验证码*/
    @POST("/ck/v3/send/code")
    @FormUrlEncoded
    Observable<BaseBean> getSmsCode(@FieldMap Map<String, Object> map);

    /*老用户登录注册接口*/
    @POST("/user/login")
    @FormUrlEncoded
    Observable<UserLoginModel> getUserLogin(@FieldMap Map<String, String> map);

    /*新用户登录注册接口*/
    @POST("/user/loginMobile")
    @FormUrlEncoded
    Observable<UserLoginModel> getQuickLogin(@FieldMap Map<String, String> map);

    /*第一次使用设备直接免注册*/
    @POST("/user/api/client/user/device/login")
    @FormUrlEncoded
    Observable<UserLoginModel> getAutoRegist(@FieldMap Map<String, String> map);


    /*手机号注册接口*/
    @POST("/user/loginMobile")
    @FormUrlEncoded
    Observable<UserLoginModel> getUserRegist(@FieldMap Map<String, String> map);

    /*通过手机号重置密码*/
    @POST("/user/password/reset/by-mobile")
    @FormUrlEncoded
    Observable<ForgetPswdResult> changePswddata(@FieldMap Map<String, Object> map);


    /*获取老用的奖励*/
    @PUT("/user/updatefirst")
    Observable<UserLoginModel> oldUserRequest7Vip(@Query("access_token") String access_token, @Query("appKey") String appKey);

    /*获取新用户奖励数据*/
    @GET("/client/newuser/status")
    Observable<NewUserStatusResult> getNewUserStatus(@QueryMap Map<String, String> map);

    /*获取老用户福利*/
    @GET("/user/benefits/merge")
    Observable<WelfareCenterBean> getOldUserWelfareList();

    /*优惠券*/
    @GET("/user/coupon/lists")
    Observable<MyCouponListData> getMyCouponList(@QueryMap Map<String, String> map);

    /*消费记录*/
    @GET("/user/consume/log")
    Observable<ConsumeRecordResult> getConsumeRecord(@QueryMap Map<String, String> map);

    /*账户记录*/
    @GET("/user/account/accountloglist")
    Observable<OrderRecordResult> getOrderRecord(@QueryMap Map<String, String> map);

    /*充值套餐*/
    @GET("/user/products/{productTypeId}")
    Observable<PriceLadderData> getPriceLadder(@Path("productTypeId") int productTypeId, @QueryMap Map<String, String> map);

    /*会员套餐*/
    @GET("/user/monthDetail")
    Observable<VipPriceLadderData> getVipPriceLadder(@QueryMap Map<String, Object> map);

    /*我的活奖*/
    @GET("/user/card/{card_type}/lists")
    Observable<MyLotteryListData> getMyLotteryList(@Path("card_type") String card_type, @Query("access_token") String access_token);

    /*用户已购作品记录*/
    @GET("/user/{type}")
    Observable<MyPurchasedBooksData> getPurchasedBookRecordsData(@Path("type") String type, @QueryMap Map<String, String> maps);

    /*用户已购作品记录*/
    @GET("/user/single-books?recommend=1&num=100")
    Observable<MyPurchasedBooksData> getPurchasedBooksData(@Query("access_token") String access_token);

    /**
     * 付款
     */
    @POST("/pay/wxpay/app_new_pay.php")
    Observable<WeiXinPayResult> getWeiXinOrderInfo(@Body WeiXinOrderBody orderData);

    /*余额消费*/
    @FormUrlEncoded
    @POST("/user/consume")
    Observable<OrderInfoResult> consumeByKB(@FieldMap Map<String, String> map);

    /*订阅章节*/
    @POST("/book/{bid}/subscribe")
    Observable<SubscribeResult> subscribe(@Path("bid") long bookId, @Body ChapterSubscribeBean subscribeBean);

    /*购买单本书*/
    @FormUrlEncoded
    @POST("/one/book/buybook")
    Observable<BaseBean> subscribeForSingleBook(@FieldMap Map<String, String> map);

    /*取消自动订阅*/
    @FormUrlEncoded
    @POST("/user/auto-subscribe/cancel")
    Observable<BaseBean> getSetAutoOrder(@FieldMap Map<String, String> map);

    /**
     * No leading slash, so the path resolves under the base URL's path. The user id goes in the
     * path, whereas getUnreadMsg identifies the user by access token in the query.
     */
    @GET("user/{userId}/get/new/msg")
    Observable<MyMessageUnreadResult> getUnreadMsgNew(@Path("userId") String userId);

    /**
     * Token-based unread count, sharing the MyMessageUnreadResult type with getUnreadMsgNew and
     * getLastMessageTime.
     */
    @GET("/user/message/unread-count")
    Observable<MyMessageUnreadResult> getUnreadMsg(@Query("access_token") String accessToken);

    /**
     * The page is a primitive and is always sent. For example, page 2 with token "t" gives
     * /user/msg?page=2&access_token=t.
     */
    @GET("/user/msg")
    Observable<MyMessageListResult> getMyMessageList(@Query("page") int page, @Query("access_token") String accessToken);

    /**
     * idType is substituted as a single encoded path segment. Any "/" inside it becomes %2F and
     * does not add a segment.
     */
    @GET("/user/msg/{id_type}")
    Observable<MyMessageDetailResult> getMyMessageDetail(@Path("id_type") String idType, @Query("access_token") String accessToken);

    /**
     * Two path placeholders plus an Object-valued query map. Map values are stringified, and a
     * null value in the map throws.
     */
    @GET("user/{userId}/type/{type}/msg/list")
    Observable<Messages> getMsgList(@Path("userId") String userId, @Path("type") String type, @QueryMap Map<String, Object> queryMap);

    /**
     * Despite the state-changing name, this is a GET. userId fills the path, and typeId and num go
     * in the query string, with null ones omitted.
     */
    @GET("user/{userId}/get/all/msg")
    Observable<BaseBean> setAllMsgReaded(@Path("userId") String userId, @Query("typeId") String type, @Query("num") String num);

    /**
     * The single form field carries noticeId. If it is null the field is skipped and the form body
     * is empty.
     */
    @FormUrlEncoded
    @POST("/user/message/delete")
    Observable<BaseBean> delMsg(@Field("noticeId") String noticeId);

    /**
     * Form-encoded POST whose body is exactly the entries of queryMap, although the parameter name
     * suggests query parameters.
     */
    @FormUrlEncoded
    @POST("/user/message/read/new")
    Observable<BaseBean> sendReadMessage(@FieldMap Map<String, String> queryMap);

    /**
     * Reads the youth-model state with a GET. setTeenagerMode writes to the same path with a POST.
     */
    @GET("/user/youth-model")
    Observable<UserTeenagerData> getTeenagerMode();

    /**
     * The POST counterpart of getTeenagerMode on the same path. Map values are stringified into
     * form fields.
     */
    @FormUrlEncoded
    @POST("/user/youth-model")
    Observable<TeenagerModeSetting> setTeenagerMode(@FieldMap Map<String, Object> map);

    /**
     * The password to check goes in the GET query string. A null value leaves the parameter out
     * entirely.
     */
    @GET("/user/youth-model/check-password")
    Observable<BaseBean> checkTeenagerModePwd(@Query("oldPassword") String oldPassword);

    /**
     * Form-encoded reset. The map supplies all the fields, so the caller decides which parameter
     * names are sent.
     */
    @FormUrlEncoded
    @POST("/user/youth-model/reset-password")
    Observable<BaseBean> changeTeenagerModePwd(@FieldMap Map<String, Object> map);

    /**
     * Takes no parameters, so nothing identifies the user in the request itself.
     */
    @GET("/user/order/pay")
    Observable<SendVoucherData> getVoucher();

    /**
     * Creates an order from form fields and parses the response into OrderInfoResult, the same
     * type consumeByKB returns.
     */
    @FormUrlEncoded
    @POST("/user/order/create")
    Observable<OrderInfoResult> order(@FieldMap Map<String, String> queryMap);

    /**
     * Parameterless GET. The response is parsed only as the generic BaseBean.
     */
    @GET("/user/jwt-token")
    Observable<BaseBean> getJwtToken();

    /**
     * Form POST built from an Object-valued map. Values are stringified, and a null value throws
     * when the request is built.
     */
    @FormUrlEncoded
    @POST("/ck/thread/mine/managerAdd")
    Observable<BaseBean> appointUser(@FieldMap Map<String, Object> queryMap);

    /**
     * Same map-to-form shape as appointUser, against a different endpoint.
     */
    @FormUrlEncoded
    @POST("/user/forbid/words")
    Observable<BaseBean> forbidUser(@FieldMap Map<String, Object> queryMap);

    /**
     * The query map decides all parameters. The result is parsed into UserCommentStatusData.
     */
    @GET("/user/forbid/words/tips")
    Observable<UserCommentStatusData> getUserCommentStatus(@QueryMap Map<String, Object> queryMap);


    /**
     * bookId fills the path and page is always sent. For example, "9" and 1 give
     * /book/9/gift/log?page=1.
     */
    @GET("/book/{bookId}/gift/log")
    Observable<GiftLogResult> getGiftLog(@Path("bookId") String bookId, @Query("page") int page);

    /**
     * Only the book id is sent, as a path segment.
     */
    @GET("/book/{bookId}/gift/merge")
    Observable<GiftResult> getGiftList(@Path("bookId") String bookId);

    @POST("/sns/thread/readnum")
    Observable<BaseBean> postReadNum(@QueryMap Map<String, String> data);

    /**
     * The RequestBody is sent unchanged, so the caller's RequestBody decides the content type and
     * bytes. No converter is involved.
     */
    @POST("/gorilla-gateway/event/user/append")
    Observable<BaseBean> sendCollectData(@Body RequestBody data);

    /**
     * SignBean is serialized by whatever converter the Retrofit instance uses. Same path as the
     * GET getSignStatus.
     */
    @POST("/user/sign/in")
    Observable<SignResult> postSign(@Body SignBean signBean);

    /**
     * No leading slash, so the path resolves under the base URL's path, unlike most endpoints
     * here.
     */
    @GET("client/splash")
    Observable<SplashRecommend> getSplashRecommend();

    /**
     * The query map is passed through as-is and the response is parsed into Messages, the same
     * type getMsgList returns.
     */
    @GET("/user/message")
    Observable<Messages> getMessages(@QueryMap Map<String, String> data);


    /**
     * Account summary, with all query parameters coming from the map.
     */
    @GET("/user/mine/merge")
    Observable<AcountInfoResult> getAcountInfo(@QueryMap Map<String, String> data);

    /**
     * Removes shelf entries described by the form map. deleteBookAndAudioshelf targets a separate
     * merged endpoint.
     */
    @FormUrlEncoded
    @POST("/user/shelf/del")
    Observable<BaseBean> deleteBookshelf(@FieldMap Map<String, String> map);

    /**
     * Same form shape as deleteBookshelf, against the endpoint whose path adds "merge".
     */
    @FormUrlEncoded
    @POST("/user/shelf/merge/del")
    Observable<BaseBean> deleteBookAndAudioshelf(@FieldMap Map<String, String> map);

    /**
     * Pins shelf entries. doBookshelfDeleteZhiding posts to the same path with "/destroy" appended
     * to undo it.
     */
    @FormUrlEncoded
    @POST("/user/shelf/top")
    Observable<BaseBean> doBookshelfCreateZhiding(@FieldMap Map<String, String> data);

    /**
     * POST to /user/shelf adds to the shelf, while getUserBookshelf reads the same path with GET.
     */
    @FormUrlEncoded
    @POST("/user/shelf")
    Observable<BaseBean> addBookshelf(@FieldMap Map<String, String> map);

    /**
     * Full URL in the annotation, so this request ignores the base URL.
     */
    @FormUrlEncoded
    @POST("https://apiv3.bookapp.example/api/client/user/shelf/build-in")
    Observable<BaseBean> addThreeBookToShelf(@FieldMap Map<String, String> map);

    /**
     * Batch form POST, with the entries of data deciding which threads are addressed.
     */
    @FormUrlEncoded
    @POST("/sns/delbatch/threads")
    Observable<BaseBean> deleteReply(@FieldMap Map<String, String> data);

    /**
     * Full URL, so the base URL is ignored. It shares the host and free-buy prefix with
     * getFreeBooks.
     */
    @FormUrlEncoded
    @POST("https://apiv3.bookapp.example/api/client/book/free-buy/buy")
    Observable<BaseBean> buyFreeBooks(@FieldMap Map<String, String> data);

    /**
     * Object-valued form map. Each value is stringified and a null value throws.
     */
    @FormUrlEncoded
    @POST("/user/shelf/recommend/del")
    Observable<BaseBean> postDeleteBookshelfRecommendBook(@FieldMap Map<String, Object> map);

    /**
     * Reverses doBookshelfCreateZhiding, using the same path with "/destroy" appended.
     */
    @FormUrlEncoded
    @POST("/user/shelf/top/destroy")
    Observable<BaseBean> doBookshelfDeleteZhiding(@FieldMap Map<String, String> map);

    /**
     * Same path and shape as postSubscribeUpdate. Only the contents of data tell a removal apart
     * from a setting.
     */
    @FormUrlEncoded
    @POST("/user/message/book/set")
    Observable<BaseBean> removeRemindBooks(@FieldMap Map<String, String> data);

    /*搜索框提示词点击上传*/
    @FormUrlEncoded
    @POST("/book/search/tipcount")
    Observable<BaseBean> postSearchTipClicked(@FieldMap Map<String, String> data);

    /**
     * Overloaded with the parameterless getRecommendBooks. Java picks this one when an int day is
     * passed, and it parses into RecommendBooks.
     */
    @GET("/client/newuser/recommend-book")
    Observable<RecommendBooks> getRecommendBooks(@Query("day") int day);

    /**
     * Parsed into EllaFenData, the same type as the store channel endpoints, so one model serves
     * both.
     */
    @GET("/client/store/interest")
    Observable<EllaFenData> getGuessYouLike(@QueryMap Map<String, String> map);

    /**
     * Parameterless overload of getRecommendBooks, hitting a different path and parsed into
     * RecommendBooksBean.
     */
    @GET("/client/newuser/xrlb-recommend")
    Observable<RecommendBooksBean> getRecommendBooks();

    /**
     * The generic BaseData<BookHomePageInfo> type is passed to the converter in full, so the
     * payload is parsed as BookHomePageInfo inside the wrapper.
     */
    @GET("/book/{bookId}/chapter_banner")
    Observable<BaseData<BookHomePageInfo>> getChapterEndBanner(@Path("bookId") String bookId);

    /**
     * Relative path without a leading slash. Both ids are path segments, so a null value for
     * either throws when the request is built.
     */
    @GET("book/{bookId}/chapter/{chapterId}/updateTime")
    Observable<ChapterUpdateTimeResult> getChapterUpdateTime(
            @Path("bookId") String bookId,
            @Path("chapterId")String chapterId);

    /**
     * Primitive long ids cannot be null. For example, 10 and 20 with an empty map give
     * /ckv3/book/10/chapter/20, and the response uses the ChapterInfo type shared with
     * getChapterComment.
     */
    @GET("/ckv3/book/{bookId}/chapter/{chapterId}")
    Observable<ChapterInfo> getChapterInfo(
            @Path("bookId") long bookId,
            @Path("chapterId") long chapterId,
            @QueryMap Map<String, String> map
    );


    /**
     * Shelf category listing, with every query parameter coming from the map.
     */
    @GET("/user/shelf/category")
    Observable<BookshelfCategoryData> getBookshelfCategory(@QueryMap Map<String, String> map);

    /**
     * Parameterless GET with a fixed path, parsed into BookshelfMenuData.
     */
    @GET("/book/config/shelfcontrol/c58")
    Observable<BookshelfMenuData> getBookshelfManagerMenu();

    /**
     * Parameterless GET returning DiscoverData.
     */
    @GET("/client/find/banner")
    Observable<DiscoverData> getDiscoverDetails();

    /**
     * The type=8 query is part of the path and is always sent. getEllaFenLabel uses the same
     * path with caller-supplied query entries instead.
     */
    @GET("/client/boutique/index?type=8")
    Observable<BookShopTopTabResult> getBookShopTabs();

    /**
     * Same path as getBookShopTabs but with no fixed query, so map alone decides the parameters.
     * Results parse as EllaFenData rather than BookShopTopTabResult.
     */
    @GET("/client/boutique/index")
    Observable<EllaFenData> getEllaFenLabel(@QueryMap Map<String, String> map);
    /**
     * Both values go in the query string, and a null one is omitted rather than sent empty.
     */
    @GET("/one/book/isbuy")
    Observable<BookBuyStatusData> getBookBuyStatusData(@Query("access_token") String accessToken, @Query("book_id")String bookId);
    /**
     * Same path and classId query as getFreeChannelData, but parsed into TodayFreeResult instead
     * of EllaFenData.
     */
    @GET("/client/store/free")
    Observable<TodayFreeResult> getTodayFree(@Query("classId") int classId);

    /**
     * Token-only GET. A null token yields the bare path.
     */
    @GET("/horn/config")
    Observable<HornData> getHornConfig(@Query("access_token") String access_token);

    /**
     * type is a primitive and is always sent; name is left out if null.
     */
    @GET("/horn/search")
    Observable<HornSearchData> getHornSearch(@Query("type") int type, @Query("name") String name);

    /**
     * Ten form fields in parameter order. The int fields are always present, and null String
     * fields are skipped, so a call with a null bookName sends nine fields.
     */
    @FormUrlEncoded
    @POST("/horn/free/use")
    Observable<BaseBean> useFreeHorn(@Field("access_token") String accessToken, @Field("content") String content,
                            @Field("horn_user_id") int hornUserId, @Field("style_id") int styleId, @Field("book_id") int bookId,
                            @Field("book_name") String bookName, @Field("author_id") int authorId, @Field("author_name") String authorName,
                            @Field("horn_target") int hornTarget, @Field("horn_time") String hornTime);

    /**
     * Full URL, so the base URL is ignored. The query map supplies paging or filter parameters.
     */
    @GET("https://apiv3.bookapp.example/api/client/book/free-buy/book/lists")
    Observable<FreeBooksData> getFreeBooks(@QueryMap Map<String, String> map);

    /**
     * Parameterless list of book lists. getBookListDetail fetches one entry by id.
     */
    @GET("/client/store/special")
    Observable<BookListResult> getBookList();

    /**
     * The list id fills the path. For example, "5" requests /bookstore/special/5.
     */
    @GET("/bookstore/special/{id}")
    Observable<BookListDetailResult> getBookListDetail(@Path("id") String bookListDetailId);

    /**
     * Parameterless GET parsed into AuthorSpecialResult. Entries there can be expanded through
     * getAuthorBooks.
     */
    @GET("/client/store/author/topic")
    Observable<AuthorSpecialResult> getAuthorSpecialList();

    /**
     * Parameterless GET returning TopicListResult.
     */
    @GET("/book/special")
    Observable<TopicListResult> getTopicList();

    /**
     * Overloads getTopicDetail. This variant finds a topic through /sns/topic/name using query
     * parameters, while the other puts a numeric id in the path.
     */
    @GET("/sns/topic/name")
    Observable<TopicDetailResult> getTopicDetail(@QueryMap Map<String, String> map);

    /**
     * actionId is a primitive long and is always sent.
     */
    @GET("/client/store/author/books")
    Observable<AuthorBooksData> getAuthorBooks(@Query("actionId") long actionId);

    /**
     * Object-valued query map. Values are stringified, and a null value throws.
     */
    @GET("/sns/search")
    Observable<SearchResultPostData> getSeachPostResult(@QueryMap Map<String, Object> map);

    /**
     * keyword is sent under the query name "name". A null keyword sends no parameter.
     */
    @GET("/sns/topic/search")
    Observable<TopicsResult> getSearchTopic(@Query("name") String keyword);

    /**
     * Paged list parsed into UpdateRemindBooks.
     */
    @GET("/user/message/books")
    Observable<UpdateRemindBooks> getRemindBooks(@Query("page") int page, @Query("access_token") String accessToken);

    /**
     * Token-only GET for the user's horn items. getMyKitsHistory fetches the consumption log.
     */
    @GET("/horn/user/list")
    Observable<MyKitsResult> getMyKits(@Query("access_token") String accessToken);

    /**
     * Same token-only shape as getMyKits, against the consumption log path.
     */
    @GET("/horn/user/consume/log")
    Observable<MyKitsHistoryResult> getMyKitsHistory(@Query("access_token") String accessToken);

    /**
     * bookId in the path, token in the query.
     */
    @GET("/book/{bookId}/fanslevel/up")
    Observable<RewardInfoResult> getMyRewardInfo(@Path("bookId") String bookId, @Query("access_token") String accessToken);

    /**
     * Both ids are primitives and always sent. For example, 3 and 7 give ?albumId=3&audioId=7.
     */
    @GET("/audio-gateway/site/v2/play/playChapter")
    Observable<AudioPlayResult> getPlayChapter(@Query("albumId") int albumId, @Query("audioId") int audioId);

    /**
     * Header page of new books. getNewBookList adds pageModuleId for the per-module list.
     */
    @GET("/client/store/newBook")
    Observable<NewBookResult> getNewBookHead(@Query("page") int page);

    /**
     * Both ints are always sent. For example, page 1 and module 4 give ?page=1&pageModuleId=4.
     */
    @GET("/client/store/newBook/interest")
    Observable<NewBookResult> getNewBookList(@Query("page") int page, @Query("pageModuleId")int pageModuleId);

    /**
     * Parameterless GET returning NoticeListResult.
     */
    @GET("/client/store/notice")
    Observable<NoticeListResult> getNoticeList();

    /**
     * bookId goes in the query string, not the path, and is omitted if null.
     */
    @GET("/client/activity/info")
    Observable<PlanningRankData> getPlanningRank(@Query("bookId") String bookId);

    /**
     * Fetches a static JSON file from a full URL outside the base URL, with no parameters.
     */
    @GET("https://im.bookapp.example/horn/androidBookstore.json")
    Observable<BookStoreHornResult> getBookStoreHorn();

    /**
     * Same pattern as getBookStoreHorn, but a different file parsed into DanmakuResult.
     */
    @GET("https://im.bookapp.example/horn/androidReadView.json")
    Observable<DanmakuResult> getServerDanmakuReslut();

    /**
     * No leading slash, so the path resolves under the base URL's path, unlike the other
     * audio-gateway endpoints.
     */
    @GET("audio-gateway/site/v2/subscription/pageListMyAutoSubAlbum")
    Observable<AudioListResult> getAudioAutoSubscribeList(@QueryMap Map<String, Object> map);

    /**
     * albumId is a primitive and always sent. The result reuses AudioListResult.
     */
    @GET("/audio-gateway/site/v2/album/playOverRecommendAlbum")
    Observable<AudioListResult> getPlayOverRecommendAlbum(@Query("albumId") int albumId);

    /**
     * The caller supplies the full RequestBody, including its media type. getAudioRankList has the
     * same shape.
     */
    @POST("/audio-gateway/site/v2/album/cateListAlbumRequest")
    Observable<AudioListResult> getAudioList(@Body RequestBody body);

    /**
     * Same body-passthrough shape as getAudioList, against the top-list endpoint.
     */
    @POST("/audio-gateway/site/v2/album/topListAlbumRequest")
    Observable<AudioListResult> getAudioRankList(@Body RequestBody body);

    /**
     * Parameterless GET for the audio category tree.
     */
    @GET("/audio-gateway/site/v2/cate/getCateTree")
    Observable<AudioCategoryResult> getAudioCategories();


    /**
     * Object-valued query map, the same shape as getAudioAutoSubscribeList, but against the
     * subscription list endpoint.
     */
    @GET("/audio-gateway/site/v2/subscription/pageListMySubscriptionAlbum")
    Observable<AudioListResult> getAudioSubscriptionList(@QueryMap Map<String, Object> map);

    /**
     * POST with a caller-built RequestBody, parsed into AudioFreeLimitListResult.
     */
    @POST("/audio-gateway/site/v2/free/getUseFreeGroup")
    Observable<AudioFreeLimitListResult> getFreeAudioList(@Body RequestBody body);

    /**
     * Parameterless GET returning FreeGroupInfoResult.
     */
    @GET("/audio-gateway/site/v2/free/getEffectiveFreeGroup")
    Observable<FreeGroupInfoResult> getFreeGroupInfo();

    /**
     * The int album id is sent under the query name albumId.
     */
    @GET("/audio-gateway/site/v2/custom/17KAlbumDetail")
    Observable<AudioDetailResult> getAudioDetail(@Query("albumId") int albumID);

    /**
     * Object-valued query map. Compare getBookShareQr, whose path has no leading slash.
     */
    @GET("/audio-gateway/site/v2/share/albumQR")
    Observable<AudioShareQr> getAudioShareQr(@QueryMap Map<String, Object> map);

    /**
     * No leading slash, so the path resolves under the base URL's path.
     */
    @GET("book/paragraph/share/book/qr")
    Observable<BookShareQr> getBookShareQr(@QueryMap Map<String, Object> map);

    /**
     * Form-encoded with an Object map, on a relative path without a leading slash.
     */
    @FormUrlEncoded
    @POST("audio-gateway/site/v2/subscription/storeAutoSubAlbum")
    Observable<BaseBean> setAudioAutoSubscribe(@FieldMap Map<String, Object> map);


    /**
     * Caller-built RequestBody, parsed into OrderAudioResult.
     */
    @POST("/audio-gateway/site/v2/subscription/consume")
    Observable<OrderAudioResult> postAudioConsume(@Body RequestBody body);

    /**
     * Parameterless GET returning DailyPkResult.
     */
    @GET("/ckv3/activity/stake/list/byDate")
    Observable<DailyPkResult> getStakeList();

    /**
     * Shares AudioPriceLadderResult with getOrderAudioPriceLadder and getDownloadPrice, so one
     * model serves three endpoints.
     */
    @GET("/audio-gateway/site/v2/subscription/getSubscribePackageDetail")
    Observable<AudioPriceLadderResult> getOrderAudioPrice(@QueryMap Map<String, Object> map);

    /**
     * Same query-map shape as getOrderAudioPrice, against the package list path.
     */
    @GET("/audio-gateway/site/v2/subscription/getSubscribePackageList")
    Observable<AudioPriceLadderResult> getOrderAudioPriceLadder(@QueryMap Map<String, Object> map);

    /**
     * AudioDownloadPriceRequest is serialized by the configured converter. getAudioDownloadChapter
     * accepts the same request type.
     */
    @POST("/audio-gateway/site/v2/subscription/getDownloadPrice")
    Observable<AudioPriceLadderResult> getDownloadPrice(@Body AudioDownloadPriceRequest audioDownloadPriceRequest);

    /**
     * Uses the same request type as getDownloadPrice but returns AudioDownloadResult.
     */
    @POST("/audio-gateway/site/v2/play/downloadChapter")
    Observable<AudioDownloadResult> getAudioDownloadChapter(@Body AudioDownloadPriceRequest audioDownloadPriceRequest);

    /**
     * The query map decides the parameters. The result is parsed into OrderChapterPriceLadderData.
     */
    @GET("/user/subscribe/lists")
    Observable<OrderChapterPriceLadderData> getOrderChapterPriceLadder(@QueryMap Map<String, String> map);

    /**
     * Relative path. It shares MyMessageUnreadResult with the unread-count endpoints.
     */
    @GET("user/{userId}/get/new/msg/time")
    Observable<MyMessageUnreadResult> getLastMessageTime(@Path("userId") String userId);

    /**
     * Parameterless GET returning MonthPaymentData.
     */
    @GET("/client/store/month/notice")
    Observable<MonthPaymentData> getMonthPayment();

    /**
     * page is a primitive and always sent.
     */
    @GET("/audio-gateway/site/v2/cms/listAlbumGroup")
    Observable<AudioHomeResult> getAudioHomeList(@Query("page") int page);

    /**
     * Query-map GET parsed into CategoryBookList, the same type getBookRoomTwoLevelList returns.
     */
    @GET("/book/solr")
    Observable<CategoryBookList> getMonthPaymentTwoLevelList(@QueryMap Map<String, String> map);

    /**
     * Same path as getSearchResult, but the response is parsed into CategoryBookList instead of
     * SearchResult.
     */
    @GET("/book/search")
    Observable<CategoryBookList> getBookRoomTwoLevelList(@QueryMap Map<String, String> map);

    /**
     * The generic wrapper type is passed to the converter in full. bookId goes in the query
     * string.
     */
    @GET("/ckv3/ad/book")
    Observable<BaseData<ReaderPageAdResult>> getReaderPageActivity(@Query("bookId") String bookId);

    /**
     * bid fills the {bookId} placeholder, so the path parameter name, not the Java name, decides
     * the binding.
     */
    @GET("/user/inspire/gift/{bookId}/able/sur")
    Observable<UserCanLookVedioADData> getUserGiftCanLookVedioAdCount(@Path("bookId") String bid);

    /**
     * Two path ids. For example, "1" and "2" give /user/inspire/subscribe/1/2/able/sur.
     */
    @GET("/user/inspire/subscribe/{bookId}/{chapterId}/able/sur")
    Observable<UserCanLookVedioADData> getUserCanLookVedioAdCount(@Path("bookId") String bookId,@Path("chapterId")String chapterId);

    /**
     * The query map decides the parameters. The result is parsed into BookUpdateNoticeResult.
     */
    @GET("/user/message/check/book")
    Observable<BookUpdateNoticeResult> getSubscribeUpdateStatus(@QueryMap Map<String, String> map);

    /**
     * POST of a caller-built RequestBody, parsed as BaseBean.
     */
    @POST("/audio-gateway/site/data/ali/send")
    Observable<BaseBean> sendAliTrace(@Body RequestBody body);

    /**
     * Three int path values and three form fields. For example, 1, 100 and 7 post to /fuli/1/100/7
     * with vcode, access_token and appKey in the body, and any null String field is left out.
     */
    @FormUrlEncoded
    @POST("/fuli/{type}/{bookOrAuthorId}/{benefitId}")
    Observable<BenefitPackageSuccessResult> getBenefitPackage(@Path("type") int bookOrAuthor, @Path("bookOrAuthorId") int bookOrAuthorId, @Path("benefitId") int benefitId, @Field("vcode") String verificationCode, @Field("access_token") String checkLogin, @Field("appKey") String appKey

    );

    /**
     * Parameterless GET parsed into DynamicMenuConfig.
     */
    @GET("/client/config/menu")
    Observable<DynamicMenuConfig> getDynamicMenConfig();

    /**
     * Same three-int query shape as the three-argument getHotTopic, against the group ranking
     * path.
     */
    @GET("/sns/group/rank")
    Observable<ForumHot> getForumHot(@Query("page") int page, @Query("type") int type, @Query("num") int num);

    /**
     * The long id fills the path, and the map adds query parameters.
     */
    @GET("/sns/group/{id}")
    Observable<ForumData> getUserForumDetail(@Path("id") long id, @QueryMap Map<String, String> map);

    /**
     * The query map decides every parameter, including which group is listed.
     */
    @GET("/sns/group/thread")
    Observable<ForumPostData> getForumPostList(@QueryMap Map<String, String> map);

    /**
     * Form-encoded PUT. groupId is a String path value, and the Object map values are stringified
     * into the body.
     */
    @FormUrlEncoded
    @PUT("/sns/group/updateCoverImg/{id}")
    Observable<UpdateForumCoverData> updateForumCover(@Path("id") String groupId, @FieldMap Map<String, Object> fields);

    /**
     * The primitive uid becomes a single path segment. For example, 77 requests /user/77.
     */
    @GET("/user/{uid}")
    Observable<UserInfoResult> getUserInfo(@Path("uid") long uid);

    /**
     * POST adds a reply, and getReplyList reads the same path with GET. The map entries become the
     * form body.
     */
    @FormUrlEncoded
    @POST("/sns/thread/{threadId}/reply")
    Observable<AddCommentResult> addPostReply(@Path("threadId") long threadId, @FieldMap Map<String, String> qureeyMap);

    /**
     * The GET counterpart of addPostReply on the same path, with the map entries sent as query
     * parameters.
     */
    @GET("/sns/thread/{threadId}/reply")
    Observable<ReplyData> getReplyList(@Path("threadId") long threadId, @QueryMap Map<String, String> qureeyMap);

    /**
     * Parameterless GET returning SpecifyBooksResult.
     */
    @GET("/client/task/designated-book")
    Observable<SpecifyBooksResult> getSpecifyBooks();

    /**
     * Both ids are path values and four String fields form the body. For example, 5 and 9 post to
     * /book/5/comment/9, and null Strings are omitted.
     */
    @FormUrlEncoded
    @POST("/book/{bid}/comment/{commentid}")
    Observable<BaseBean> replyComment(@Path("bid") long bid,@Path("commentid")long commentid,@Field("content") String content,@Field("access_token")String accessToken,
                                      @Field("appKey")String appKey,@Field("title")String title);

    /**
     * Full URL to an external OAuth endpoint with a fixed unionid query. The raw Call must be
     * executed or enqueued by the caller, who must also close the ResponseBody.
     */
    @GET("https://graph.qq.com/oauth2.0/me?unionid=1")
    Call<ResponseBody> getUnionid(@Query("access_token") String access_token);

    /**
     * Form POST to /user. The map entries become the body despite the parameter name.
     */
    @FormUrlEncoded
    @POST("/user")
    Observable<UploadAvatarResult> postSetUserInfo(@FieldMap Map<String, String> queryMap);

    /**
     * Multipart request. The query map goes into the URL, and the file is the only multipart part.
     */
    @Multipart
    @POST("/user/mine/avatar")
    Observable<UploadAvatarResult> postSetUserAvatar(@QueryMap Map<String, String> queryMap, @Part MultipartBody.Part file);

    /**
     * Parameterless GET. postCancelOpenVip changes this status.
     */
    @GET("/user/get/renewal/status")
    Observable<AutoOpenVipStatusData> getAutoOpenVipStatus();

    /**
     * Form POST with an Object map. Values are stringified and a null value throws.
     */
    @FormUrlEncoded
    @POST("/user/cancel/renewal")
    Observable<BaseBean> postCancelOpenVip(@FieldMap Map<String, Object> map);

    /**
     * The query map decides the parameters. The result is BookAutoSubscribeStatusResult.
     */
    @GET("/book/user/auto/get")
    Observable<BookAutoSubscribeStatusResult> getAutoSubscribe(@QueryMap Map<String, String> map);

    /**
     * Query-map GET for the auto-subscribe book list.
     */
    @GET("/user/auto-subscribe/books")
    Observable<AutoSubscribeListResult> getAutoSubscribeList(@QueryMap Map<String, String> map);

    /**
     * Form-encoded vote. Every map entry becomes a body field.
     */
    @FormUrlEncoded
    @POST("/sns/do/thread/votes")
    Observable<BaseBean> postVote(@FieldMap Map<String, Object> fields);


    /**
     * Parameterless GET returning MonthPaymentBookStoreData.
     */
    @GET("/client/store/month/merge")
    Observable<MonthPaymentBookStoreData> getMonthpaymentBookStore() ;

    /**
     * Object-valued query map, with each value stringified.
     */
    @GET("/message/rang_msg")
    Observable<LargeAmountRewardNoticeData> getLargeAmountReward(@QueryMap Map<String, Object> map);

    /**
     * Form POST that returns price data rather than making a purchase.
     */
    @FormUrlEncoded
    @POST("/user/subscribe/price")
    Observable<OrderPriceData> getOrderPrice(@FieldMap Map<String, String> map);

    /**
     * AudioPagingRequest is serialized by the configured converter.
     */
    @POST("/audio-gateway/site/v2/chapter/pageListChapter")
    Observable<AudioChapterListResult> postAudioChapterList(@Body AudioPagingRequest request);

    /**
     * Caller-built RequestBody, parsed into AudioListResult.
     */
    @POST("/audio-gateway/site/v2/album/keywordSearchAlbum")
    Observable<AudioListResult> searchAudioList(@Body RequestBody body);

    /**
     * AudioAddshelfRequest is serialized by the configured converter. The result is only BaseBean.
     */
    @POST("/audio-gateway/site/v2/album/subscribeAlbum")
    Observable<BaseBean> postAddAudioshelf(@Body AudioAddshelfRequest request);

    /**
     * One of the few audio-gateway endpoints sent as a form-encoded POST. The Object map values
     * are stringified.
     */
    @FormUrlEncoded
    @POST("/audio-gateway/site/v2/subscription/pageListMySubscriptionChapter")
    Observable<AudioConsumeRecordResult> getAudioChapterSubscriptionRecord(@FieldMap Map<String, Object> map);

    /**
     * Sends a converter-serialized AudioPlayLogRequest.
     */
    @POST("/audio-gateway/site/v2/play/sendPlayProgress")
    Observable<BaseBean> postSendPlayProgress(@Body AudioPlayLogRequest request);

    /**
     * The query map decides the parameters. The result is GameCenterResult.
     */
    @GET("/client/find/game")
    Observable<GameCenterResult> getGameCenterData(@QueryMap Map<String, String> map);


    /**
     * Two String query values. Each one that is null is omitted from the URL.
     */
    @GET("/client/ad/config")
    Observable<CommonAdConfigData> getCommonAdConfig(@Query("ver") String ver, @Query("plat") String plat);

    /**
     * Parameterless GET returning CommonConfigData.
     */
    @GET("/client/config/merge")
    Observable<CommonConfigData> getCommonConfig();

    /**
     * Object-valued query map. A null value throws when the request is built.
     */
    @GET("/client/channel/check")
    Observable<BootConfigData> getBootConfig(@QueryMap Map<String, Object> map);

    /**
     * Query-map GET returning NewUserSignResult.
     */
    @GET("/sign/new/user/info")
    Observable<NewUserSignResult> getNewUserSign(@QueryMap Map<String, String> map);

    /**
     * Reads push times. setPushTime writes them with a form POST.
     */
    @GET("/user/push/lists")
    Observable<PushTimeResult> getPushTime(@QueryMap Map<String, String> map);

    /**
     * Query-map GET parsed into DialogConfigData.
     */
    @GET("/user/promotion/lists")
    Observable<DialogConfigData> getDialogConfig(@QueryMap Map<String, String> map);

    /**
     * Object-valued query map for the user center banner.
     */
    @GET("/client/ucenter/banner")
    Observable<UserCenterBannerData> getMineBanner(@QueryMap Map<String, Object> map);

    /**
     * Form POST whose map entries become the body.
     */
    @FormUrlEncoded
    @POST("/user/push/set-receive")
    Observable<BaseBean> setPushTime(@FieldMap Map<String, String> map);

    /**
     * Form POST. The params entries become the body.
     */
    @FormUrlEncoded
    @POST("/user/push/touch")
    Observable<BaseBean> postBindPush(@FieldMap Map<String, String> params);


    /**
     * Same path and shape as postPushOpened, so only the params contents tell the two reports
     * apart.
     */
    @FormUrlEncoded
    @POST("/user/push/feedback")
    Observable<BaseBean> postPushArrived(@FieldMap Map<String, String> params);


    /**
     * Identical request shape to postPushArrived. The map contents decide what the server records.
     */
    @FormUrlEncoded
    @POST("/user/push/feedback")
    Observable<BaseBean> postPushOpened(@FieldMap Map<String, String> params);

    /**
     * Full URL whose file name contains a placeholder. For example, channelId "abc" fetches
     * reader.abc.json from that host, and a null channelId throws.
     */
    @GET("https://client.bookapp.example/config/reader.{channelId}.json")
    Observable<UpdateInfoResult> getUpdateInfo(@Path("channelId") String channelId);

    /**
     * Object-valued query map returning BaseBean.
     */
    @GET("/user/token")
    Observable<BaseBean> getNewToken(@QueryMap Map<String, Object> map);

    /**
     * The response is not bound to a model class, so callers get whatever the converter produces
     * for Object.
     */
    @GET("/client/ad/ellafen")
    Observable<Object> getEllaFenAdInfo();
}
