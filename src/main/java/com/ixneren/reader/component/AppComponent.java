/*
 * Declares the app's Dagger component: a singleton-scoped graph built from the bindings in
 * AppModule and BookApiModule. It exposes one members-injection method per target type. Each
 * method takes an object that was created somewhere else, such as a loader, service, activity,
 * dialog, fragment or helper, and fills its @Inject fields and methods from that graph. Dagger
 * generates the implementation at compile time, so every injected member of every listed type must
 * resolve to a binding, or the build fails. A target's injected fields stay unset until code
 * passes that object to its matching method. Singleton-scoped bindings are then shared by every
 * target injected through the same component instance.
 */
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
    void inject(ChapterLoader chapterLoader);

    // Android creates services itself, not through Dagger, so constructor injection cannot reach
    // them. This method fills the service's fields after creation, and those fields read null
    // until the service passes itself here.
    void inject(ChapterDownloadService chapterDownloadService);

    // The Java compiler picks an inject overload by the argument's static type at the call site.
    // The audio service must therefore be passed as AudioDownloadService, as `this` inside the
    // class is. Passing it through a supertype reference selects no overload here, or injects only
    // that supertype's members.
    void inject(AudioDownloadService audioDownloadService);
    //endregion

    //region 公共类
    void inject(SnsLoginManager snsLoginManager);

    // RewardPopup and SnsLoginManager live outside this app's package but draw on the same graph.
    // Every @Inject member they declare needs a binding reachable from AppModule or BookApiModule,
    // or the generated component will not compile.
    void inject(RewardPopup rewardPopup);
    //endregion

    //region 工具：统计
    void inject(StatisticsJob statisticsJob);
    //endregion

    //region 生命周期：各种Activity
    void inject(SplashActivity splashActivity);

    // Activities are also instantiated by the framework, so members injection is their only route
    // into this graph. Code in the activity that reads an injected field before calling this
    // method sees null.
    void inject(MainActivity mainActivity);

    void inject(NewAudioBookListActivity newAudioBookListActivity);

    // Dagger also injects members declared in the parameter type's superclasses. A subclass that
    // has no method of its own, when passed through its superclass's method, receives only the
    // superclass's members, never the fields it declares itself.
    void inject(BookListActivity bookListActivity);

    void inject(AuthorSpecialActivity authorSpecialActivity);

    void inject(ActivityCenterActivity activityCenterActivity);

    void inject(CommunityActivity communityActivity);

    void inject(AuthorPageActivity authorPageActivity);

    void inject(FreeChannelActivity freeChannelActivity);

    void inject(MonthPaymentActivity monthPaymentActivity);

    void inject(AudioFreeChannelActivity audioFreeChannelActivity);

    void inject(TodayFreeActivity todayFreeActivity);

    void inject(DailyReadingActivity dailyReadingActivity);

    void inject(JingXuanBooksActivity jingXuanBooksActivity);

    void inject(FinishedBooksActivity finishedBooksActivity);

    // Each call injects fields afresh. Calling this twice on one activity replaces unscoped values
    // with new objects, while singleton-scoped values come back as the same instance.
    void inject(OpenVipActivity openVipActivity);

    void inject(MemberBookstoreActivity memberBookstoreActivity);

    void inject(OverallAnimDialogActivity overallAnimDialogActivity);

    void inject(SignGiftActivity signGiftActivity);

    void inject(MessageCenterActivityNew messageCenterActivityNew);

    void inject(NewUserRecommendBooksActivity newUserRecommendBooksActivity);

    void inject(GetFreeBooksActivity getFreeBooksActivity);

    void inject(MyLotteryActivity myLotteryActivity);

    void inject(TopicDetailActivity topicDetailActivity);

    void inject(CreatePostActivity createPostActivity);

    void inject(PostDetailActivity postDetailActivity);

    void inject(BookClassificationActivity bookClassificationActivity);

    void inject(FinishedBooksMoreActivity finishedBooksMoreActivity);

    // Adding an @Inject field to this activity needs no change here, provided its type is already
    // bound. An unbound type surfaces as a compile error naming this method's parameter type.
    void inject(BookDetailActivity bookDetailActivity);

    void inject(SearchActivity searchActivity);

    void inject(BookEndPageActivity bookEndPageActivity);

    void inject(MyAccountActivity myAccountActivity);

    void inject(ConsumeRecordActivity consumeRecordActivity);

    void inject(RechargeActivity rechargeActivity);

    void inject(PurchaseBookRecordsActivity purchaseBookRecordsActivity);

    void inject(ExploreHistoryActivity exploreHistoryActivity);

    void inject(SearchTopicActivity searchTopicActivity);

    void inject(AuthorBooksActivity authorBooksActivity);

    void inject(SimilarBookActivity similarBookActivity);

    void inject(BookCommentAreaActivity bookCommentAreaActivity);

    // When a value injected here comes from a singleton-scoped provider, it is the same object the
    // download services and loader above receive. An unscoped provider gives each field its own
    // new instance.
    void inject(ReaderMainActivity readerMainActivity);

    void inject(BookDirectoryActivity bookDirectoryActivity);

    void inject(BookDirectoryLocalActivity bookDirectoryLocalActivity);

    void inject(SettingActivity settingActivity);

    void inject(NoticeSettingActivity noticeSettingActivity);

    void inject(BookCommentDetailActivity bookCommentDetailActivity);

    void inject(CommentBookActivity commentBookActivity);

    void inject(PwdSettingActivity pwdSettingActivity);

    void inject(TopicActivity topicActivity);

    void inject(ForumActivity forumActivity);

    void inject(ForumHotActivity forumHotActivity);

    void inject(ReaderAllInteractionListActivity readerAllInteractionListActivity);

    void inject(UpdateRemindActivity updateRemindActivity);

    // Dagger matches only the parameter type, whatever that class is called. The type here is
    // imported from the activity package like its neighbours.
    void inject(ImportLocalBook importLocalBook);

    void inject(ChapterDownloadActivity chapterDownloadActivity);

    void inject(AutoSubscribeListActivity autoSubscribeListActivity);

    void inject(AttentionActivity attentionActivity);

    void inject(ForgetPswdPhoneNumActivity forgetPswdPhoneNumActivity);

    void inject(ReaderBookShelfActivity readerBookShelfActivity);

    void inject(OrderRecordActivity orderRecordActivity);

    void inject(OnlineBookShelfActivity onlineBookShelfActivity);

    void inject(BookRoomTwoLevelActivity bookRoomTwoLevelActivity);

    void inject(ManageBookshelfActivity manageBookshelfActivity);

    void inject(AudioRoomTwoLevelActivity audioRoomTwoLevelActivity);

    // The region markers only fold code in the editor. Where a method sits inside the interface
    // has no effect on the generated component, so this fragment's method works the same here as
    // among the fragments.
    void inject(AudioRankListFragment audioRankListFragment);

    void inject(WifiBookActivity wifiBookActivity);

    void inject(ForgetPswdChangeActivity forgetPswdChangeActivity);

    void inject(QuicklyRegistActivity quicklyRegistActivity);

    // The fully qualified names on this and the next two methods resolve to the same types an
    // import would. No import exists for these three, so dropping the package prefix requires
    // adding one.
    void inject(com.ixneren.reader.ui.activity.RegistActivity registActivity);

    void inject(com.ixneren.reader.ui.activity.BooksClassificationActivity booksClassificationActivity);

    void inject(com.ixneren.reader.ui.activity.BookListDetailActivity bookListDetailActivity);

    void inject(LoginNoUiActivity loginNoUiActivity);

    void inject(LoginActivity loginActivity);

    void inject(PreLoginActivity preLoginActivity);

    void inject(SignDetailsActivity signDetailsActivity);

    void inject(SignDetailNewUserActivity signDetailNewUserActivity);

    void inject(BindMobileActivity bindMobileActivity);

    void inject(MyMessageActivity myMessageActivity);

    void inject(MyMessageDetailActivity myMessageDetailActivity);

    void inject(AudioDownloadActivity audioDownloadActivity);

    void inject(PreferenceActivity preferenceActivity);

    void inject(PreferenceSelectionActivity preferenceSelectionActivity);

    void inject(PreferenceSettingActivity preferenceSettingActivity);

    void inject(MengXinUserRecommendBooksActivity mengXinUserRecommendBooksActivity);

    void inject(EditUserInfoActivity editUserInfoActivity);

    void inject(FansRanklistActivity fansRanklistActivity);

    void inject(GiftDetailActivity giftDetailActivity);

    void inject(HornStep1Activity hornStep1Activity);

    void inject(HornStep2Activity hornStep2Activity);

    void inject(MyCouponListActivity myCouponListActivity);

    void inject(MyFillCheckActivity myFillCheckActivity);

    void inject(MyKitsActivity myKitsActivity);

    void inject(MyKitsHistoryActivity myKitsHistoryActivity);

    void inject(MyPurchasedBooksActivity myPurchasedBooksActivity);

    void inject(PublishRanklistActivity publishRanklistActivity);

    void inject(RanklistActivity ranklistActivity);

    void inject(RanklistTop3Activity ranklistTop3Activity);

    // Each new activity that needs injected members requires its own method in this interface.
    // Members injection works per declared type, so an activity without a method has no way to
    // receive its fields from this component.
    void inject(UserPageActivity userPageActivity);
    //endregion

    //region 生命周期：各个Dialog
    void inject(FirstSendFreeDialog firstSendFreeDialog);

    // Dialogs get their fields only through these methods, so code that builds one of these
    // dialogs must pass it here before it uses any injected member.
    void inject(SendFreeSuccDialog sendFreeSuccDialog);

    void inject(BenefitPackage benefitPackage);

    void inject(RechargeBookCurrencyDialog rechargeBookCurrencyDialog);
    //endregion

    //region 生命周期：各个Fragment
    void inject(UserCenterFragment userCenterFragment);

    // CommunityFragmentNew and CommunityFragment are separate types with separate methods.
    // Injecting one never fills the other's fields, even if both declare fields of the same type.
    void inject(CommunityFragmentNew communityFragmentNew);

    void inject(BookShelfFragment bookShelfFragment);

    // The bookshelf fragment below and this one are likewise distinct overloads. A caller holding
    // one of them through a shared supertype reference would not reach either method.
    void inject(BookshelfFragmentNew bookshelfFragmentNew);

    void inject(DiscoverMainFragment discoverMainFragment);

    void inject(DiscoverRecommendFragment discoverRecommendFragment);

    void inject(MessageCenterFragment messageCenterFragment);

    void inject(BookListFragment bookListFragment);

    void inject(OpenVipFragment openVipFragment);

    void inject(ConsumeRecordFragment consumeRecordFragment);

    void inject(RechargeFragment rechargeFragment);

    void inject(PurchaseBookRecordsFragment purchaseBookRecordsFragment);

    void inject(CommentBookFragment commentBookFragment);

    void inject(MonthPaymentTwoLevelFragment monthPaymentTwoLevelFragment);

    void inject(BookStoreMonthPaymentFragment bookStoreMonthPaymentFragment);

    void inject(BookClassificationMainFragment bookClassificationMainFragment);

    void inject(MemberBookFragment memberBookFragment);

    void inject(SearchPostFragment searchPostFragment);

    void inject(EllaFenFragment ellaFenFragment);

    void inject(BookClassificationFragment bookClassificationFragment);

    void inject(FansRankListFragment fansRankListFragment);

    void inject(CommenListFragment commenListFragment);

    // Each comment-list fragment has its own overload, so a new list fragment needs a new method
    // even when it injects the same types as these.
    void inject(BookCommentListFragment bookCommentListFragment);

    void inject(ReaderBookCommentListFragment readerBookCommentListFragment);

    void inject(ReaderCommentReplyListFragment readerCommentReplyListFragment);

    void inject(SearchResultFragment searchResultFragment);

    void inject(SearchAuthorFragment searchAuthorFragment);

    void inject(DiscoverGoodBooksFragment discoverGoodBooksFragment);

    void inject(SubscribeRecordFragment subscribeRecordFragment);

    void inject(TopicDetailFragment topicDetailFragment);

    void inject(AttentionFragment attentionFragment);

    void inject(ForumPostFragment forumPostFragment);

    void inject(DiscoverForumFragment discoverForumFragment);

    void inject(BookDirectoryFragment bookDirectoryFragment);

    void inject(HotForumFragment hotForumFragment);

    void inject(MyPostsFragment myPostsFragment);

    void inject(TaskNewUserFragment taskNewUserFragment);

    void inject(BookRoomFragment bookRoomFragment);

    void inject(TaskDailyFragment taskDailyFragment);

    void inject(TaskWeekFragment taskWeekFragment);

    void inject(AutoSubscribeListFragment autoSubscribeListFragment);

    void inject(HotTopicFragment hotTopicFragment);

    void inject(TaskAchievementFragment taskAchievementFragment);

    void inject(OrderRecordFragment orderRecordFragment);

    void inject(CommunityFragment communityFragment);

    void inject(DisCoverGameCenterFragment disCoverGameCenterFragment);

    void inject(DisCoverNewBooksFragment disCoverNewBooksFragment);

    void inject(ChapterCommentFragment chapterCommentFragment);

    void inject(ParagraphCommentListFragment paragraphCommentListFragment);

    void inject(DiscoverAttentionFragment discoverAttentionFragment);

    // Despite its name, BookshelfListModule is an injection target here. It is absent from the
    // component's modules list, so it contributes no bindings and only receives them when passed
    // to this method.
    void inject(BookshelfListModule bookshelfListModule);

    void inject(RewardRankListFragment rewardRankListFragment);

    // UserSignModule, like BookshelfListModule above, only receives members from this graph and
    // provides nothing to it.
    void inject(UserSignModule userSignModule);

    void inject(SearchResultContainerFragment searchResultContainerFragment);

    void inject(BookShelfAttentionFragment bookShelfAttentionFragment);

    // Region order has no meaning to Dagger: fragments, dialogs and helpers may be declared
    // anywhere in the interface.
    void inject(BookRoomTwoLevelFragment bookRoomTwoLevelFragment);

    void inject(SearchAudioFragment searchAudioFragment);

    void inject(BookClassificationContainerFragment bookClassificationContainerFragment);

    void inject(HonorBookFragment honorBookFragment);

    void inject(HonorFansFragment honorFansFragment);

    void inject(RankListMaleFragment rankListMaleFragment);

    void inject(RankingListFragment rankingListFragment);
    //endregion

    //region 生命周期：各种弹窗页面
    void inject(CreateOrderFragment createOrderFragment);

    // OrderBookFragment and OrderChapterFragment come from different packages (single and
    // multiple) and are separate overloads. Each must pass itself to its own method.
    void inject(OrderBookFragment orderBookFragment);

    void inject(OrderChapterFragment orderChapterFragment);

    // Dagger matches only the parameter's type, so its name has no effect on which fields are
    // injected.
    void inject(DreamHelperFragment dreamHelperFragment);

    // The reward fragments in this group draw on the same graph. A singleton-scoped value they
    // share with other targets is the one instance held by this component.
    void inject(RecommendTicksFragment recommendTicksFragment);

    void inject(RedPacketBookFragment redPacketBookFragment);

    void inject(RewardBookDialog rewardBookDialog);

    // Two classes named RewardBookDialog exist. The import covers the one in the reward package,
    // used by the overload above, so this overload spells out the dialog package. Java permits
    // both overloads because the parameter types differ, and a call resolves by the argument's
    // declared class. Passing a bare null literal would be ambiguous between them and would not
    // compile.
    void inject(com.ixneren.reader.ui.dialog.RewardBookDialog rewardBookDialog);

    void inject(RewardBookFragment rewardBookFragment);
    //endregion

    //region 生命周期：音频详情
    void inject(@NotNull AudioDetailActivity audioDetailActivity);

    // The JetBrains @NotNull annotation is read by IDEs and by Kotlin, which then sees a non-null
    // parameter. It does not change which overload Dagger generates or how the members are
    // injected.
    void inject(@NotNull OrderAudioDialog orderAudioDialog);

    // PlayerManager is not a UI class, yet it is still injected by members injection. Fields are
    // filled on whichever instance is passed, so each PlayerManager object needs its own call
    // here.
    void inject(@NotNull PlayerManager playerManager);

    // Like the other audio-detail methods, this overload is chosen only by the dialog's type; the
    // annotation adds a non-null contract for callers.
    void inject(@NotNull AudioRecommendDialog audioRecommendDialog);
    //endregion

    void inject(@NotNull AudioDirectoryFragment audioDirectoryFragment);

    // Methods declared after the last region behave exactly like those inside one; placement
    // carries no meaning for the generated code.
    void inject(NoticeCenterActivity noticeCenterActivity);

    // Removing a method from this interface breaks every call site that passes that type, and
    // leaves that class with no way to receive its injected members from this component.
    void inject(NoticeDetailActivity noticeDetailActivity);
}
