package com.ixneren.reader.component;

import app.jobs.StatisticsJob;
import sns.login.SnsLoginManager;
import app.swipe.reveal.RewardPopup;
import app.reader.chapter.loader.ChapterLoader;

import com.ixneren.reader.module.AppModule;
import com.ixneren.reader.module.BookApiModule;
import com.ixneren.reader.service.AudioDownloadService;
import com.ixneren.reader.service.ChapterDownloadService;
import com.ixneren.reader.ui.activity.ActivityCenterActivity;
import com.ixneren.reader.ui.activity.AttentionActivity;
import com.ixneren.reader.ui.activity.AudioFreeChannelActivity;
import com.ixneren.reader.ui.activity.AudioRoomTwoLevelActivity;
import com.ixneren.reader.ui.activity.AuthorBooksActivity;
import com.ixneren.reader.ui.activity.AuthorPageActivity;
import com.ixneren.reader.ui.activity.AuthorSpecialActivity;
import com.ixneren.reader.ui.activity.AutoSubscribeListActivity;
import com.ixneren.reader.ui.activity.BindMobileActivity;
import com.ixneren.reader.ui.activity.BookClassificationActivity;
import com.ixneren.reader.ui.activity.BookCommentAreaActivity;
import com.ixneren.reader.ui.activity.BookCommentDetailActivity;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.activity.BookDirectoryActivity;
import com.ixneren.reader.ui.activity.BookDirectoryLocalActivity;
import com.ixneren.reader.ui.activity.BookEndPageActivity;
import com.ixneren.reader.ui.activity.BookListActivity;
import com.ixneren.reader.ui.activity.BookRoomTwoLevelActivity;
import com.ixneren.reader.ui.activity.ChapterDownloadActivity;
import com.ixneren.reader.ui.activity.CommentBookActivity;
import com.ixneren.reader.ui.activity.CommunityActivity;
import com.ixneren.reader.ui.activity.ConsumeRecordActivity;
import com.ixneren.reader.ui.activity.CreatePostActivity;
import com.ixneren.reader.ui.activity.DailyReadingActivity;
import com.ixneren.reader.ui.activity.EditUserInfoActivity;
import com.ixneren.reader.ui.activity.ExploreHistoryActivity;
import com.ixneren.reader.ui.activity.FansRanklistActivity;
import com.ixneren.reader.ui.activity.FinishedBooksActivity;
import com.ixneren.reader.ui.activity.FinishedBooksMoreActivity;
import com.ixneren.reader.ui.activity.ForumActivity;
import com.ixneren.reader.ui.activity.ForumHotActivity;
import com.ixneren.reader.ui.activity.FreeChannelActivity;
import com.ixneren.reader.ui.activity.GetFreeBooksActivity;
import com.ixneren.reader.ui.activity.GiftDetailActivity;
import com.ixneren.reader.ui.activity.HornStep1Activity;
import com.ixneren.reader.ui.activity.HornStep2Activity;
import com.ixneren.reader.ui.activity.ImportLocalBook;
import com.ixneren.reader.ui.activity.JingXuanBooksActivity;
import com.ixneren.reader.ui.activity.LoginActivity;
import com.ixneren.reader.ui.activity.LoginNoUiActivity;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.ManageBookshelfActivity;
import com.ixneren.reader.ui.activity.MemberBookstoreActivity;
import com.ixneren.reader.ui.activity.MengXinUserRecommendBooksActivity;
import com.ixneren.reader.ui.activity.MessageCenterActivityNew;
import com.ixneren.reader.ui.activity.MonthPaymentActivity;
import com.ixneren.reader.ui.activity.MyAccountActivity;
import com.ixneren.reader.ui.activity.MyCouponListActivity;
import com.ixneren.reader.ui.activity.MyFillCheckActivity;
import com.ixneren.reader.ui.activity.MyKitsActivity;
import com.ixneren.reader.ui.activity.MyKitsHistoryActivity;
import com.ixneren.reader.ui.activity.MyLotteryActivity;
import com.ixneren.reader.ui.activity.MyMessageActivity;
import com.ixneren.reader.ui.activity.MyMessageDetailActivity;
import com.ixneren.reader.ui.activity.MyPurchasedBooksActivity;
import com.ixneren.reader.ui.activity.NewAudioBookListActivity;
import com.ixneren.reader.ui.activity.NewUserRecommendBooksActivity;
import com.ixneren.reader.ui.activity.NoticeCenterActivity;
import com.ixneren.reader.ui.activity.NoticeDetailActivity;
import com.ixneren.reader.ui.activity.NoticeSettingActivity;
import com.ixneren.reader.ui.activity.OnlineBookShelfActivity;
import com.ixneren.reader.ui.activity.OpenVipActivity;
import com.ixneren.reader.ui.activity.OrderRecordActivity;
import com.ixneren.reader.ui.activity.OverallAnimDialogActivity;
import com.ixneren.reader.ui.activity.PostDetailActivity;
import com.ixneren.reader.ui.activity.PreLoginActivity;
import com.ixneren.reader.ui.activity.PreferenceActivity;
import com.ixneren.reader.ui.activity.PreferenceSelectionActivity;
import com.ixneren.reader.ui.activity.PreferenceSettingActivity;
import com.ixneren.reader.ui.activity.PublishRanklistActivity;
import com.ixneren.reader.ui.activity.PurchaseBookRecordsActivity;
import com.ixneren.reader.ui.activity.PwdSettingActivity;
import com.ixneren.reader.ui.activity.RanklistActivity;
import com.ixneren.reader.ui.activity.RanklistTop3Activity;
import com.ixneren.reader.ui.activity.ReaderAllInteractionListActivity;
import com.ixneren.reader.ui.activity.ReaderBookShelfActivity;
import com.ixneren.reader.ui.activity.ReaderMainActivity;
import com.ixneren.reader.ui.activity.RechargeActivity;
import com.ixneren.reader.ui.activity.SearchActivity;
import com.ixneren.reader.ui.activity.SearchTopicActivity;
import com.ixneren.reader.ui.activity.SettingActivity;
import com.ixneren.reader.ui.activity.SignDetailNewUserActivity;
import com.ixneren.reader.ui.activity.SignDetailsActivity;
import com.ixneren.reader.ui.activity.SignGiftActivity;
import com.ixneren.reader.ui.activity.SimilarBookActivity;
import com.ixneren.reader.ui.activity.SplashActivity;
import com.ixneren.reader.ui.activity.TodayFreeActivity;
import com.ixneren.reader.ui.activity.TopicActivity;
import com.ixneren.reader.ui.activity.TopicDetailActivity;
import com.ixneren.reader.ui.activity.UpdateRemindActivity;
import com.ixneren.reader.ui.activity.UserPageActivity;
import com.ixneren.reader.ui.activity.WifiBookActivity;
import com.ixneren.reader.ui.activity.audiodetail.AudioDetailActivity;
import com.ixneren.reader.ui.activity.audiodetail.AudioDirectoryFragment;
import com.ixneren.reader.ui.activity.audiodetail.AudioRecommendDialog;
import com.ixneren.reader.ui.activity.audiodetail.OrderAudioDialog;
import com.ixneren.reader.ui.activity.audiodetail.PlayerManager;
import com.ixneren.reader.ui.activity.audiodownload.AudioDownloadActivity;
import com.ixneren.reader.ui.activity.forgetPswd.ForgetPswdChangeActivity;
import com.ixneren.reader.ui.activity.forgetPswd.ForgetPswdPhoneNumActivity;
import com.ixneren.reader.ui.activity.forgetPswd.QuicklyRegistActivity;
import com.ixneren.reader.ui.dialog.BenefitPackage;
import com.ixneren.reader.ui.dialog.FirstSendFreeDialog;
import com.ixneren.reader.ui.dialog.RechargeBookCurrencyDialog;
import com.ixneren.reader.ui.dialog.SendFreeSuccDialog;
import com.ixneren.reader.ui.dialog.order.multiple.OrderChapterFragment;
import com.ixneren.reader.ui.dialog.order.single.OrderBookFragment;
import com.ixneren.reader.ui.dialog.reward.DreamHelperFragment;
import com.ixneren.reader.ui.dialog.reward.RecommendTicksFragment;
import com.ixneren.reader.ui.dialog.reward.RedPacketBookFragment;
import com.ixneren.reader.ui.dialog.reward.RewardBookDialog;
import com.ixneren.reader.ui.dialog.reward.RewardBookFragment;
import com.ixneren.reader.ui.fragment.AttentionFragment;
import com.ixneren.reader.ui.fragment.AudioRankListFragment;
import com.ixneren.reader.ui.fragment.AutoSubscribeListFragment;
import com.ixneren.reader.ui.fragment.BookClassificationContainerFragment;
import com.ixneren.reader.ui.fragment.BookClassificationFragment;
import com.ixneren.reader.ui.fragment.BookClassificationMainFragment;
import com.ixneren.reader.ui.fragment.BookCommentListFragment;
import com.ixneren.reader.ui.fragment.BookDirectoryFragment;
import com.ixneren.reader.ui.fragment.BookListFragment;
import com.ixneren.reader.ui.fragment.BookRoomFragment;
import com.ixneren.reader.ui.fragment.BookRoomTwoLevelFragment;
import com.ixneren.reader.ui.fragment.BookShelfAttentionFragment;
import com.ixneren.reader.ui.fragment.BookShelfFragment;
import com.ixneren.reader.ui.fragment.BookStoreMonthPaymentFragment;
import com.ixneren.reader.ui.fragment.BookshelfFragmentNew;
import com.ixneren.reader.ui.fragment.ChapterCommentFragment;
import com.ixneren.reader.ui.fragment.CommenListFragment;
import com.ixneren.reader.ui.fragment.CommentBookFragment;
import com.ixneren.reader.ui.fragment.CommunityFragment;
import com.ixneren.reader.ui.fragment.CommunityFragmentNew;
import com.ixneren.reader.ui.fragment.ConsumeRecordFragment;
import com.ixneren.reader.ui.fragment.CreateOrderFragment;
import com.ixneren.reader.ui.fragment.DisCoverGameCenterFragment;
import com.ixneren.reader.ui.fragment.DisCoverNewBooksFragment;
import com.ixneren.reader.ui.fragment.DiscoverAttentionFragment;
import com.ixneren.reader.ui.fragment.DiscoverForumFragment;
import com.ixneren.reader.ui.fragment.DiscoverGoodBooksFragment;
import com.ixneren.reader.ui.fragment.DiscoverMainFragment;
import com.ixneren.reader.ui.fragment.DiscoverRecommendFragment;
import com.ixneren.reader.ui.fragment.FansRankListFragment;
import com.ixneren.reader.ui.fragment.ForumPostFragment;
import com.ixneren.reader.ui.fragment.HonorBookFragment;
import com.ixneren.reader.ui.fragment.HonorFansFragment;
import com.ixneren.reader.ui.fragment.HotForumFragment;
import com.ixneren.reader.ui.fragment.HotTopicFragment;
import com.ixneren.reader.ui.fragment.MemberBookFragment;
import com.ixneren.reader.ui.fragment.MessageCenterFragment;
import com.ixneren.reader.ui.fragment.MonthPaymentTwoLevelFragment;
import com.ixneren.reader.ui.fragment.MyPostsFragment;
import com.ixneren.reader.ui.fragment.OpenVipFragment;
import com.ixneren.reader.ui.fragment.OrderRecordFragment;
import com.ixneren.reader.ui.fragment.ParagraphCommentListFragment;
import com.ixneren.reader.ui.fragment.PurchaseBookRecordsFragment;
import com.ixneren.reader.ui.fragment.RankListMaleFragment;
import com.ixneren.reader.ui.fragment.RankingListFragment;
import com.ixneren.reader.ui.fragment.ReaderBookCommentListFragment;
import com.ixneren.reader.ui.fragment.ReaderCommentReplyListFragment;
import com.ixneren.reader.ui.fragment.RechargeFragment;
import com.ixneren.reader.ui.fragment.RewardRankListFragment;
import com.ixneren.reader.ui.fragment.SearchAudioFragment;
import com.ixneren.reader.ui.fragment.SearchAuthorFragment;
import com.ixneren.reader.ui.fragment.SearchPostFragment;
import com.ixneren.reader.ui.fragment.SearchResultContainerFragment;
import com.ixneren.reader.ui.fragment.SearchResultFragment;
import com.ixneren.reader.ui.fragment.SubscribeRecordFragment;
import com.ixneren.reader.ui.fragment.TaskAchievementFragment;
import com.ixneren.reader.ui.fragment.TaskDailyFragment;
import com.ixneren.reader.ui.fragment.TaskNewUserFragment;
import com.ixneren.reader.ui.fragment.TaskWeekFragment;
import com.ixneren.reader.ui.fragment.TopicDetailFragment;
import com.ixneren.reader.ui.fragment.UserCenterFragment;
import com.ixneren.reader.ui.fragment.EllaFenFragment;
import com.ixneren.reader.ui.fragment.module.BookshelfListModule;
import com.ixneren.reader.ui.fragment.module.UserSignModule;

import dagger.Component;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

@Singleton
@Component(modules = {
        AppModule.class,
        BookApiModule.class})
public interface AppComponent {
    //region 章节：下载  加载
    void inject(ChapterLoader paramChapterLoader);

    // Each inject() fills the @Inject fields and methods of an object that something other than
    // the graph created, such as the Android framework or a caller using new. An object whose
    // class has an @Inject constructor and is obtained from the graph needs no entry here.
    void inject(ChapterDownloadService paramChapterDownloadService);

    // Java resolves inject() overloads by the argument's static type at compile time. The
    // generated injector then fills only the members declared on that type and its supertypes. A
    // subclass that is not listed, passed as itself, falls through to the closest listed
    // supertype, and its own @Inject fields stay null. Every concrete class with @Inject members
    // needs its own overload.
    void inject(AudioDownloadService paramAudioDownloadService);
    //endregion

    //region 公共类
    void inject(SnsLoginManager paramSnsLoginManager);

    // Two overloads with the same parameter type do not compile. When a class gets its own line,
    // its superclass line can stay, because each call picks the most specific match.
    void inject(RewardPopup paramVoteRewardPopupWindow);
    //endregion

    //region 工具：统计
    void inject(StatisticsJob paramStatisticsJob);
    //endregion

    //region 生命周期：各种Activity
    void inject(SplashActivity paramSplashActivity);

    // The //region markers only group lines for the editor. Dagger ignores the order and grouping
    // of these methods, so a line can move between regions without changing behavior.
    void inject(MainActivity paramMainActivity);

    void inject(NewAudioBookListActivity paramNewAudioBookListActivity);

    void inject(BookListActivity paramBookListActivity);

    void inject(AuthorSpecialActivity paramAuthorSpecialActivity);

    void inject(ActivityCenterActivity paramActivityCenterActivity);

    void inject(CommunityActivity paramCommunityActivity);

    void inject(AuthorPageActivity paramAuthorPageActivity);

    void inject(FreeChannelActivity paramFreeChannelActivity);

    void inject(MonthPaymentActivity paramMonthPaymentActivity);

    void inject(AudioFreeChannelActivity paramAudioFreeChannelActivity);

    void inject(TodayFreeActivity paramTodayFreeActivity);

    void inject(DailyReadingActivity paramDailyReadingActivity);

    void inject(JingXuanBooksActivity paramJingXuanBooksActivity);

    void inject(FinishedBooksActivity paramFinishedBooksActivity);

    void inject(OpenVipActivity paramOpenVipActivity);

    void inject(MemberBookstoreActivity paramMemberBookstoreActivity);

    void inject(OverallAnimDialogActivity paramOverallAnimDialogActivity);

    void inject(SignGiftActivity paramSignGiftActivity);

    void inject(MessageCenterActivityNew paramMessageCenterActivityNew);

    void inject(NewUserRecommendBooksActivity paramNewUserRecommendBooksActivity);

    void inject(GetFreeBooksActivity paramGetFreeBooksActivity);

    void inject(MyLotteryActivity paramMyLotteryActivity);

    void inject(TopicDetailActivity paramTopicDetailActivity);

    void inject(CreatePostActivity paramCreatePostActivity);

    void inject(PostDetailActivity paramPostDetailActivity);

    void inject(BookClassificationActivity paramBookClassificationActivity);

    void inject(FinishedBooksMoreActivity paramFinishedBooksMoreActivity);

    void inject(BookDetailActivity paramBookDetailActivity);

    void inject(SearchActivity paramSearchActivity);

    void inject(BookEndPageActivity paramBookEndPageActivity);

    void inject(MyAccountActivity paramMyAccountActivity);

    void inject(ConsumeRecordActivity paramConsumeRecordActivity);

    void inject(RechargeActivity paramRechargeActivity);

    void inject(PurchaseBookRecordsActivity paramPurchaseBookRecordsActivity);

    void inject(ExploreHistoryActivity paramExploreHistoryActivity);

    void inject(SearchTopicActivity paramSearchTopicActivity);

    void inject(AuthorBooksActivity paramAuthorBooksActivity);

    void inject(SimilarBookActivity paramSimilarBookActivity);

    void inject(BookCommentAreaActivity paramBookCommentAreaActivity);

    void inject(ReaderMainActivity paramReaderMainActivity);

    void inject(BookDirectoryActivity paramBookDirectoryActivity);

    void inject(BookDirectoryLocalActivity paramBookDirectoryLocalActivity);

    void inject(SettingActivity paramSettingActivity);

    void inject(NoticeSettingActivity paramNoticeSettingActivity);

    void inject(BookCommentDetailActivity paramBookCommentDetailActivity);

    void inject(CommentBookActivity paramCommentBookActivity);

    void inject(PwdSettingActivity paramPwdSettingActivity);

    void inject(TopicActivity paramTopicActivity);

    void inject(ForumActivity paramForumActivity);

    void inject(ForumHotActivity paramForumHotActivity);

    void inject(ReaderAllInteractionListActivity paramReaderAllInteractionListActivity);

    void inject(UpdateRemindActivity paramUpdateRemindActivity);

    void inject(ImportLocalBook paramImportLocalBook);

    void inject(ChapterDownloadActivity paramChapterDownloadActivity);

    void inject(AutoSubscribeListActivity paramAutoSubscribeListActivity);

    void inject(AttentionActivity paramAttentionActivity);

    void inject(ForgetPswdPhoneNumActivity paramForgetPswdPhoneNumActivity);

    void inject(ReaderBookShelfActivity paramReaderBookShelfActivity);

    void inject(OrderRecordActivity paramOrderRecordActivity);

    void inject(OnlineBookShelfActivity paramOnlineBookShelfActivity);

    void inject(BookRoomTwoLevelActivity paramBookRoomTwoLevelActivity);

    void inject(ManageBookshelfActivity paramManageBookshelfActivity);

    void inject(AudioRoomTwoLevelActivity paramAudioRoomTwoLevelActivity);

    // This fragment sits among the activity lines. Its placement changes nothing, since overloads
    // are matched only by parameter type.
    void inject(AudioRankListFragment paramAudioRankListFragment);

    void inject(WifiBookActivity paramWifiBookActivity);

    void inject(ForgetPswdChangeActivity paramForgetPswdChangeActivity);

    void inject(QuicklyRegistActivity paramQuicklyRegistActivity);

    void inject(com.ixneren.reader.ui.activity.RegistActivity paramRegistActivity);

    void inject(com.ixneren.reader.ui.activity.BooksClassificationActivity paramBooksClassificationActivity);

    void inject(com.ixneren.reader.ui.activity.BookListDetailActivity paramBookListDetailActivity);

    void inject(LoginNoUiActivity paramLoginNoUiActivity);

    void inject(LoginActivity paramLoginActivity);

    void inject(PreLoginActivity paramPreLoginActivity);

    void inject(SignDetailsActivity paramSignDetailsActivity);

    void inject(SignDetailNewUserActivity paramSignDetailNewUserActivity);

    void inject(BindMobileActivity paramBindMobileActivity);

    void inject(MyMessageActivity paramMyMessageActivity);

    void inject(MyMessageDetailActivity paramMyMessageDetailActivity);

    void inject(AudioDownloadActivity paramAudioDownloadActivity);

    void inject(PreferenceActivity paramPreferenceActivity);

    void inject(PreferenceSelectionActivity paramPreferenceSelectionActivity);

    void inject(PreferenceSettingActivity paramPreferenceSettingActivity);

    void inject(MengXinUserRecommendBooksActivity paramMengXinUserRecommendBooksActivity);

    void inject(EditUserInfoActivity paramEditUserInfoActivity);

    void inject(FansRanklistActivity paramFansRanklistActivity);

    void inject(GiftDetailActivity paramGiftDetailActivity);

    void inject(HornStep1Activity paramHornStep1Activity);

    void inject(HornStep2Activity paramHornStep2Activity);

    void inject(MyCouponListActivity paramMyCouponListActivity);

    void inject(MyFillCheckActivity paramMyFillCheckActivity);

    void inject(MyKitsActivity paramMyKitsActivity);

    void inject(MyKitsHistoryActivity paramMyKitsHistoryActivity);

    void inject(MyPurchasedBooksActivity paramMyPurchasedBooksActivity);

    void inject(PublishRanklistActivity paramPublishRanklistActivity);

    void inject(RanklistActivity paramRanklistActivity);

    void inject(RanklistTop3Activity paramRanklistTop3Activity);

    void inject(UserPageActivity paramUserPageActivity);
    //endregion

    //region 生命周期：各个Dialog
    void inject(FirstSendFreeDialog paramFirstSendFreeDialog);

    void inject(SendFreeSuccDialog paramSendFreeSuccDialog);

    void inject(BenefitPackage paramBenefitPackage);

    void inject(RechargeBookCurrencyDialog paramRechargeBookCurrencyDialog);
    //endregion

    //region 生命周期：各个Fragment
    void inject(UserCenterFragment paramUserCenterFragment);

    void inject(CommunityFragmentNew paramCommunityFragmentNew);

    void inject(BookShelfFragment paramBookShelfFragment);

    void inject(BookshelfFragmentNew paramBookshelfFragmentNew);

    void inject(DiscoverMainFragment paramDiscoverMainFragment);

    void inject(DiscoverRecommendFragment paramDiscoverRecommendFragment);

    void inject(MessageCenterFragment paramMessageCenterFragment);

    void inject(BookListFragment paramBookListFragment);

    void inject(OpenVipFragment paramOpenVipFragment);

    void inject(ConsumeRecordFragment paramConsumeRecordFragment);

    void inject(RechargeFragment paramRechargeFragment);

    void inject(PurchaseBookRecordsFragment paramPurchaseBookRecordsFragment);

    void inject(CommentBookFragment paramCommentBookFragment);

    void inject(MonthPaymentTwoLevelFragment paramMonthPaymentTwoLevelFragment);

    void inject(BookStoreMonthPaymentFragment paramBookStoreMonthPaymentFragment);

    void inject(BookClassificationMainFragment paramBookClassificationMainFragment);

    void inject(MemberBookFragment paramMemberBookFragment);

    void inject(SearchPostFragment paramSearchPostFragment);

    void inject(EllaFenFragment paramEllaFenFragment);

    void inject(BookClassificationFragment paramBookClassificationFragment);

    void inject(FansRankListFragment paramFansRankListFragment);

    void inject(CommenListFragment paramCommenListFragment);

    void inject(BookCommentListFragment paramBookCommentListFragment);

    void inject(ReaderBookCommentListFragment paramReaderBookCommentListFragment);

    void inject(ReaderCommentReplyListFragment paramReaderCommentReplyListFragment);

    void inject(SearchResultFragment paramSearchResultFragment);

    void inject(SearchAuthorFragment paramSearchAuthorFragment);

    void inject(DiscoverGoodBooksFragment paramDiscoverGoodBooksFragment);

    void inject(SubscribeRecordFragment paramSubscribeRecordFragment);

    void inject(TopicDetailFragment paramTopicDetailFragment);

    void inject(AttentionFragment paramAttentionFragment);

    void inject(ForumPostFragment paramForumPostFragment);

    void inject(DiscoverForumFragment paramDiscoverForumFragment);

    void inject(BookDirectoryFragment paramBookDirectoryFragment);

    void inject(HotForumFragment paramHotForumFragment);

    void inject(MyPostsFragment paramMyPostsFragment);

    void inject(TaskNewUserFragment paramTaskNewUserFragment);

    void inject(BookRoomFragment paramBookRoomFragment);

    void inject(TaskDailyFragment paramTaskDailyFragment);

    void inject(TaskWeekFragment paramTaskWeekFragment);

    void inject(AutoSubscribeListFragment paramAutoSubscribeListFragment);

    void inject(HotTopicFragment paramHotTopicFragment);

    void inject(TaskAchievementFragment paramTaskAchievementFragment);

    void inject(OrderRecordFragment paramOrderRecordFragment);

    void inject(CommunityFragment paramCommunityFragment);

    void inject(DisCoverGameCenterFragment paramDisCoverGameCenterFragment);

    void inject(DisCoverNewBooksFragment paramDisCoverNewBooksFragment);

    void inject(ChapterCommentFragment paramChapterCommentFragment);

    void inject(ParagraphCommentListFragment paramParagraphCommentListFragment);

    void inject(DiscoverAttentionFragment paramDiscoverAttentionFragment);

    // These two classes live in a package named module, but they are not Dagger modules. They are
    // not in the @Component modules list and provide no bindings. They are plain injection targets
    // whose @Inject fields come from AppModule and BookApiModule.
    void inject(BookshelfListModule paramBookshelfListModule);

    void inject(RewardRankListFragment paramRewardRankListFragment);

    // Callers must pass an object that already exists. inject() fills its fields but never creates
    // one.
    void inject(UserSignModule paramUserSignModule);

    void inject(SearchResultContainerFragment paramSearchResultContainerFragment);

    void inject(BookShelfAttentionFragment paramBookShelfAttentionFragment);

    void inject(BookRoomTwoLevelFragment paramBookRoomTwoLevelFragment);

    void inject(SearchAudioFragment paramSearchAudioFragment);

    void inject(BookClassificationContainerFragment paramBookClassificationContainerFragment);

    void inject(HonorBookFragment paramHonorBookFragment);

    void inject(HonorFansFragment paramHonorFansFragment);

    void inject(RankListMaleFragment paramRankListMaleFragment);

    void inject(RankingListFragment paramRankingListFragment);
    //endregion

    //region 生命周期：各种弹窗页面
    void inject(CreateOrderFragment paramCreateOrderFragment);

    void inject(OrderBookFragment paramOrderBookFragment);

    void inject(OrderChapterFragment paramOrderChapterFragment);

    // Parameter names here do not follow the parameter types. Dagger matches only the type, so
    // these names have no effect on which fields are injected.
    void inject(DreamHelperFragment paramRewardBookLiveWidget);

    // An overload is needed even though this class is reached through a dialog. Injecting the
    // dialog does not reach fragments it hosts, and each fragment must call inject(this) itself.
    void inject(RecommendTicksFragment paramRecommend);

    // Same rule as above: only this exact type's fields, and its supertypes' fields, are filled
    // when it is passed here.
    void inject(RedPacketBookFragment paramVoteRewardWidget);

    void inject(RewardBookDialog paramRewardBookDialog);

    void inject(com.ixneren.reader.ui.dialog.RewardBookDialog paramRewardBookDialog);

    void inject(RewardBookFragment paramRewardBookFragment);
    //endregion

    //region 生命周期：音频详情
    void inject(@NotNull AudioDetailActivity paramAudioDetailActivity);

    // @NotNull is a JetBrains annotation for tools and Kotlin callers, which see a non-null
    // parameter type. It does not make injection accept null, and the generated code does not add
    // a null check because of it.
    void inject(@NotNull OrderAudioDialog paramOrderAudioDialog);

    // Injection is not tied to a lifecycle. Calling inject() again on the same object reassigns
    // its @Inject fields from the graph. Under the @Singleton scope, that hands back the same
    // shared instances, but unscoped bindings yield new ones.
    void inject(@NotNull PlayerManager paramPlayerManager);

    void inject(@NotNull AudioRecommendDialog paramAudioRecommendDialog);
    //endregion

    void inject(@NotNull AudioDirectoryFragment paramAudioDirectoryFragment);

    // These last targets sit outside any region. This has no effect on what Dagger generates.
    void inject(NoticeCenterActivity paramNoticeCenterActivity);

    // When a listed class is deleted or renamed, remove or update its line and import here,
    // otherwise the component no longer compiles.
    void inject(NoticeDetailActivity paramNoticeDetailActivity);
}
