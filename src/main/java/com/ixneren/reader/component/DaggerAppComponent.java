/*
 * Builds the app's dependency graph in the form of a Dagger 2 component. A Builder collects the
 * modules, the private constructor runs initialize and then initialize1 through initialize6 in
 * that fixed order, and each inject overload passes a screen, dialog, service or helper to the
 * members injector stored for its type. At the root of the graph are one OkHttpClient and one
 * BookApi, each wrapped in ScopedProvider so that every consumer of one component shares the same
 * instance. Every presenter provider is an unscoped factory over that BookApi. Many fragment
 * injectors delegate to shared BaseRVFragment injectors, so several screens reuse one injector and
 * one presenter factory. Each injector captures the value a provider field holds at the moment the
 * injector is created, so a field must be assigned before anything reads it, and this holds across
 * the initialize methods too.
 */
package com.ixneren.reader.component;

import app.base.util.sns.login.ThirdLoginUtil_MembersInjector;
import app.jobs.StatisticsJob;
import app.reader.chapter.ChapterLoaderMembersInjector;
import app.reader.chapter.loader.ChapterLoader;
import app.swipe.reveal.RewardPopup;
import app.swipe.reveal.RewardPopupMembersInjector;
import app.util.core.job.statistics.StatisticsJob_MembersInjector;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.base.BaseRVFragment_MembersInjector;
import com.ixneren.reader.base.BaseRecycelViewFragment;
import com.ixneren.reader.base.BaseRecycelViewFragment_MembersInjector;
import com.ixneren.reader.model.AttentionResult;
import com.ixneren.reader.model.AutoSubscribeListResult;
import com.ixneren.reader.model.CommentAreaData;
import com.ixneren.reader.model.ConsumeRecordResult;
import com.ixneren.reader.model.DiscoverForumData;
import com.ixneren.reader.model.EllaFenData;
import com.ixneren.reader.model.FansRankListData;
import com.ixneren.reader.model.FinishedBookResult;
import com.ixneren.reader.model.GameCenterResult;
import com.ixneren.reader.model.HonorBookResult;
import com.ixneren.reader.model.HonorFansResult;
import com.ixneren.reader.model.Messages;
import com.ixneren.reader.model.MonthPaymentBookStoreData;
import com.ixneren.reader.model.MyPurchasedBooksData;
import com.ixneren.reader.model.OrderRecordResult;
import com.ixneren.reader.model.RankingList;
import com.ixneren.reader.model.ReaderPageData;
import com.ixneren.reader.model.RewardRankResult;
import com.ixneren.reader.model.SearchResult;
import com.ixneren.reader.model.TaskItemData;
import com.ixneren.reader.model.TopicListResult;
import com.ixneren.reader.model.TopicsResult;
import com.ixneren.reader.model.audio.AudioDetailResult;
import com.ixneren.reader.model.base.Book;
import com.ixneren.reader.model.base.CategorySecond;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.model.base.GroupInfo;
import com.ixneren.reader.module.AppModule;
import com.ixneren.reader.module.BookApiModule;
import com.ixneren.reader.module.BookApiModule_ProvideBookServiceFactory;
import com.ixneren.reader.module.BookApiModule_ProvideOkHttpClientFactory;
import com.ixneren.reader.service.AudioDownloadService;
import com.ixneren.reader.service.AudioDownloadService_MembersInjector;
import com.ixneren.reader.service.ChapterDownloadService;
import com.ixneren.reader.service.ChapterDownloadService_MembersInjector;
import com.ixneren.reader.ui.activity.ActivityCenterActivity;
import com.ixneren.reader.ui.activity.ActivityCenterActivity_MembersInjector;
import com.ixneren.reader.ui.activity.AttentionActivity;
import com.ixneren.reader.ui.activity.AudioFreeChannelActivity;
import com.ixneren.reader.ui.activity.AudioFreeChannelActivity_MembersInjector;
import com.ixneren.reader.ui.activity.AudioRoomTwoLevelActivity;
import com.ixneren.reader.ui.activity.AudioRoomTwoLevelActivity_MembersInjector;
import com.ixneren.reader.ui.activity.AuthorBooksActivity;
import com.ixneren.reader.ui.activity.AuthorBooksActivity_MembersInjector;
import com.ixneren.reader.ui.activity.AuthorPageActivity;
import com.ixneren.reader.ui.activity.AuthorPageActivity_MembersInjector;
import com.ixneren.reader.ui.activity.AuthorSpecialActivity;
import com.ixneren.reader.ui.activity.AuthorSpecialActivity_MembersInjector;
import com.ixneren.reader.ui.activity.AutoSubscribeListActivity;
import com.ixneren.reader.ui.activity.BindMobileActivity;
import com.ixneren.reader.ui.activity.BindMobileActivity_MembersInjector;
import com.ixneren.reader.ui.activity.BookClassificationActivity;
import com.ixneren.reader.ui.activity.BookClassificationActivity_MembersInjector;
import com.ixneren.reader.ui.activity.BookCommentAreaActivity;
import com.ixneren.reader.ui.activity.BookCommentAreaActivity_MembersInjector;
import com.ixneren.reader.ui.activity.BookCommentDetailActivity;
import com.ixneren.reader.ui.activity.BookCommentDetailActivity_MembersInjector;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.activity.BookDetailActivity_MembersInjector;
import com.ixneren.reader.ui.activity.BookDirectoryActivity;
import com.ixneren.reader.ui.activity.BookDirectoryLocalActivity;
import com.ixneren.reader.ui.activity.BookDirectoryLocalActivity_MembersInjector;
import com.ixneren.reader.ui.activity.BookEndPageActivity;
import com.ixneren.reader.ui.activity.BookEndPageActivity_MembersInjector;
import com.ixneren.reader.ui.activity.BookListActivity;
import com.ixneren.reader.ui.activity.BookListActivity_MembersInjector;
import com.ixneren.reader.ui.activity.BookRoomTwoLevelActivity;
import com.ixneren.reader.ui.activity.BookRoomTwoLevelActivity_MembersInjector;
import com.ixneren.reader.ui.activity.ChapterDownloadActivity;
import com.ixneren.reader.ui.activity.ChapterDownloadActivity_MembersInjector;
import com.ixneren.reader.ui.activity.CommentBookActivity;
import com.ixneren.reader.ui.activity.CommentBookActivity_MembersInjector;
import com.ixneren.reader.ui.activity.CommunityActivity;
import com.ixneren.reader.ui.activity.ConsumeRecordActivity;
import com.ixneren.reader.ui.activity.ConsumeRecordActivity_MembersInjector;
import com.ixneren.reader.ui.activity.CreatePostActivity;
import com.ixneren.reader.ui.activity.CreatePostActivity_MembersInjector;
import com.ixneren.reader.ui.activity.DailyReadingActivity;
import com.ixneren.reader.ui.activity.EditUserInfoActivity;
import com.ixneren.reader.ui.activity.EditUserInfoActivity_MembersInjector;
import com.ixneren.reader.ui.activity.ExploreHistoryActivity;
import com.ixneren.reader.ui.activity.ExploreHistoryActivity_MembersInjector;
import com.ixneren.reader.ui.activity.FansRanklistActivity;
import com.ixneren.reader.ui.activity.FinishedBooksActivity;
import com.ixneren.reader.ui.activity.FinishedBooksActivity_MembersInjector;
import com.ixneren.reader.ui.activity.FinishedBooksMoreActivity;
import com.ixneren.reader.ui.activity.FinishedBooksMoreActivity_MembersInjector;
import com.ixneren.reader.ui.activity.ForumActivity;
import com.ixneren.reader.ui.activity.ForumActivity_MembersInjector;
import com.ixneren.reader.ui.activity.ForumHotActivity;
import com.ixneren.reader.ui.activity.FreeChannelActivity;
import com.ixneren.reader.ui.activity.FreeChannelActivity_MembersInjector;
import com.ixneren.reader.ui.activity.GetFreeBooksActivity;
import com.ixneren.reader.ui.activity.GetFreeBooksActivity_MembersInjector;
import com.ixneren.reader.ui.activity.GiftDetailActivity;
import com.ixneren.reader.ui.activity.GiftDetailActivity_MembersInjector;
import com.ixneren.reader.ui.activity.HornStep1Activity;
import com.ixneren.reader.ui.activity.HornStep1Activity_MembersInjector;
import com.ixneren.reader.ui.activity.HornStep2Activity;
import com.ixneren.reader.ui.activity.HornStep2Activity_MembersInjector;
import com.ixneren.reader.ui.activity.ImportLocalBook;
import com.ixneren.reader.ui.activity.ImportLocalBook_MembersInjector;
import com.ixneren.reader.ui.activity.JingXuanBooksActivity;
import com.ixneren.reader.ui.activity.JingXuanBooksActivity_MembersInjector;
import com.ixneren.reader.ui.activity.LoginActivity;
import com.ixneren.reader.ui.activity.LoginActivity_MembersInjector;
import com.ixneren.reader.ui.activity.LoginNoUiActivity;
import com.ixneren.reader.ui.activity.LoginNoUiActivity_MembersInjector;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.MainActivity_MembersInjector;
import com.ixneren.reader.ui.activity.ManageBookshelfActivity;
import com.ixneren.reader.ui.activity.ManageBookshelfActivity_MembersInjector;
import com.ixneren.reader.ui.activity.MemberBookstoreActivity;
import com.ixneren.reader.ui.activity.MemberBookstoreActivity_MembersInjector;
import com.ixneren.reader.ui.activity.MengXinUserRecommendBooksActivity;
import com.ixneren.reader.ui.activity.MengXinUserRecommendBooksActivity_MembersInjector;
import com.ixneren.reader.ui.activity.MessageCenterActivityNew;
import com.ixneren.reader.ui.activity.MessageCenterActivityNew_MembersInjector;
import com.ixneren.reader.ui.activity.MonthPaymentActivity;
import com.ixneren.reader.ui.activity.MonthPaymentActivity_MembersInjector;
import com.ixneren.reader.ui.activity.MyAccountActivity;
import com.ixneren.reader.ui.activity.MyAccountActivity_MembersInjector;
import com.ixneren.reader.ui.activity.MyCouponListActivity;
import com.ixneren.reader.ui.activity.MyCouponListActivity_MembersInjector;
import com.ixneren.reader.ui.activity.MyFillCheckActivity;
import com.ixneren.reader.ui.activity.MyFillCheckActivity_MembersInjector;
import com.ixneren.reader.ui.activity.MyKitsActivity;
import com.ixneren.reader.ui.activity.MyKitsActivity_MembersInjector;
import com.ixneren.reader.ui.activity.MyKitsHistoryActivity;
import com.ixneren.reader.ui.activity.MyKitsHistoryActivity_MembersInjector;
import com.ixneren.reader.ui.activity.MyLotteryActivity;
import com.ixneren.reader.ui.activity.MyLotteryActivity_MembersInjector;
import com.ixneren.reader.ui.activity.MyMessageActivity;
import com.ixneren.reader.ui.activity.MyMessageActivity_MembersInjector;
import com.ixneren.reader.ui.activity.MyMessageDetailActivity;
import com.ixneren.reader.ui.activity.MyMessageDetailActivity_MembersInjector;
import com.ixneren.reader.ui.activity.MyPurchasedBooksActivity;
import com.ixneren.reader.ui.activity.MyPurchasedBooksActivity_MembersInjector;
import com.ixneren.reader.ui.activity.NewAudioBookListActivity;
import com.ixneren.reader.ui.activity.NewAudioBookListActivity_MembersInjector;
import com.ixneren.reader.ui.activity.NewUserRecommendBooksActivity;
import com.ixneren.reader.ui.activity.NewUserRecommendBooksActivity_MembersInjector;
import com.ixneren.reader.ui.activity.NoticeCenterActivity;
import com.ixneren.reader.ui.activity.NoticeCenterActivity_MembersInjector;
import com.ixneren.reader.ui.activity.NoticeDetailActivity;
import com.ixneren.reader.ui.activity.NoticeSettingActivity;
import com.ixneren.reader.ui.activity.NoticeSettingActivity_MembersInjector;
import com.ixneren.reader.ui.activity.OnlineBookShelfActivity;
import com.ixneren.reader.ui.activity.OnlineBookShelfActivity_MembersInjector;
import com.ixneren.reader.ui.activity.OpenVipActivity;
import com.ixneren.reader.ui.activity.OpenVipActivity_MembersInjector;
import com.ixneren.reader.ui.activity.OrderRecordActivity;
import com.ixneren.reader.ui.activity.OrderRecordActivity_MembersInjector;
import com.ixneren.reader.ui.activity.OverallAnimDialogActivity;
import com.ixneren.reader.ui.activity.OverallAnimDialogActivity_MembersInjector;
import com.ixneren.reader.ui.activity.PostDetailActivity;
import com.ixneren.reader.ui.activity.PostDetailActivity_MembersInjector;
import com.ixneren.reader.ui.activity.PreLoginActivity;
import com.ixneren.reader.ui.activity.PreLoginActivity_MembersInjector;
import com.ixneren.reader.ui.activity.PreferenceActivity;
import com.ixneren.reader.ui.activity.PreferenceActivity_MembersInjector;
import com.ixneren.reader.ui.activity.PreferenceSelectionActivity;
import com.ixneren.reader.ui.activity.PreferenceSelectionActivity_MembersInjector;
import com.ixneren.reader.ui.activity.PreferenceSettingActivity;
import com.ixneren.reader.ui.activity.PreferenceSettingActivity_MembersInjector;
import com.ixneren.reader.ui.activity.PublishRanklistActivity;
import com.ixneren.reader.ui.activity.PublishRanklistActivity_MembersInjector;
import com.ixneren.reader.ui.activity.PurchaseBookRecordsActivity;
import com.ixneren.reader.ui.activity.PwdSettingActivity;
import com.ixneren.reader.ui.activity.PwdSettingActivity_MembersInjector;
import com.ixneren.reader.ui.activity.RanklistActivity;
import com.ixneren.reader.ui.activity.RanklistActivity_MembersInjector;
import com.ixneren.reader.ui.activity.RanklistTop3Activity;
import com.ixneren.reader.ui.activity.RanklistTop3Activity_MembersInjector;
import com.ixneren.reader.ui.activity.ReaderAllInteractionListActivity;
import com.ixneren.reader.ui.activity.ReaderAllInteractionListActivity_MembersInjector;
import com.ixneren.reader.ui.activity.ReaderBookShelfActivity;
import com.ixneren.reader.ui.activity.ReaderBookShelfActivity_MembersInjector;
import com.ixneren.reader.ui.activity.ReaderMainActivity;
import com.ixneren.reader.ui.activity.ReaderMainActivity_MembersInjector;
import com.ixneren.reader.ui.activity.RechargeActivity;
import com.ixneren.reader.ui.activity.SearchActivity;
import com.ixneren.reader.ui.activity.SearchActivity_MembersInjector;
import com.ixneren.reader.ui.activity.SearchTopicActivity;
import com.ixneren.reader.ui.activity.SearchTopicActivity_MembersInjector;
import com.ixneren.reader.ui.activity.SettingActivity;
import com.ixneren.reader.ui.activity.SettingActivity_MembersInjector;
import com.ixneren.reader.ui.activity.SignDetailNewUserActivity;
import com.ixneren.reader.ui.activity.SignDetailNewUserActivity_MembersInjector;
import com.ixneren.reader.ui.activity.SignDetailsActivity;
import com.ixneren.reader.ui.activity.SignDetailsActivity_MembersInjector;
import com.ixneren.reader.ui.activity.SignGiftActivity;
import com.ixneren.reader.ui.activity.SignGiftActivity_MembersInjector;
import com.ixneren.reader.ui.activity.SimilarBookActivity;
import com.ixneren.reader.ui.activity.SimilarBookActivity_MembersInjector;
import com.ixneren.reader.ui.activity.SplashActivity;
import com.ixneren.reader.ui.activity.SplashActivity_MembersInjector;
import com.ixneren.reader.ui.activity.TodayFreeActivity;
import com.ixneren.reader.ui.activity.TodayFreeActivity_MembersInjector;
import com.ixneren.reader.ui.activity.TopicActivity;
import com.ixneren.reader.ui.activity.TopicActivity_MembersInjector;
import com.ixneren.reader.ui.activity.TopicDetailActivity;
import com.ixneren.reader.ui.activity.TopicDetailActivity_MembersInjector;
import com.ixneren.reader.ui.activity.UpdateRemindActivity;
import com.ixneren.reader.ui.activity.UpdateRemindActivity_MembersInjector;
import com.ixneren.reader.ui.activity.UserPageActivity;
import com.ixneren.reader.ui.activity.UserPageActivity_MembersInjector;
import com.ixneren.reader.ui.activity.WifiBookActivity;
import com.ixneren.reader.ui.activity.audiodetail.AudioDetailActivity;
import com.ixneren.reader.ui.activity.audiodetail.AudioDetailActivity_MembersInjector;
import com.ixneren.reader.ui.activity.audiodetail.AudioDetailPresenter;
import com.ixneren.reader.ui.activity.audiodetail.AudioDetailPresenter_Factory;
import com.ixneren.reader.ui.activity.audiodetail.AudioDirectoryFragment;
import com.ixneren.reader.ui.activity.audiodetail.AudioDirectoryFragment_MembersInjector;
import com.ixneren.reader.ui.activity.audiodetail.AudioDirectoryPresenter;
import com.ixneren.reader.ui.activity.audiodetail.AudioDirectoryPresenter_Factory;
import com.ixneren.reader.ui.activity.audiodetail.AudioRecommendDialog;
import com.ixneren.reader.ui.activity.audiodetail.AudioRecommendDialog_MembersInjector;
import com.ixneren.reader.ui.activity.audiodetail.AudioRecommendPresenter;
import com.ixneren.reader.ui.activity.audiodetail.AudioRecommendPresenter_Factory;
import com.ixneren.reader.ui.activity.audiodetail.OrderAudioDialog;
import com.ixneren.reader.ui.activity.audiodetail.OrderAudioDialog_MembersInjector;
import com.ixneren.reader.ui.activity.audiodetail.OrderAudioPresenter;
import com.ixneren.reader.ui.activity.audiodetail.OrderAudioPresenter_Factory;
import com.ixneren.reader.ui.activity.audiodetail.PlayerManager;
import com.ixneren.reader.ui.activity.audiodetail.PlayerManager_MembersInjector;
import com.ixneren.reader.ui.activity.audiodownload.AudioDownloadActivity;
import com.ixneren.reader.ui.activity.audiodownload.AudioDownloadActivity_MembersInjector;
import com.ixneren.reader.ui.activity.audiodownload.AudioDownloadPresenter;
import com.ixneren.reader.ui.activity.audiodownload.AudioDownloadPresenter_Factory;
import com.ixneren.reader.ui.activity.forgetPswd.ForgetPswdChangeActivity;
import com.ixneren.reader.ui.activity.forgetPswd.ForgetPswdChangeActivity_MembersInjector;
import com.ixneren.reader.ui.activity.forgetPswd.ForgetPswdPhoneNumActivity;
import com.ixneren.reader.ui.activity.forgetPswd.ForgetPswdPhoneNumActivity_MembersInjector;
import com.ixneren.reader.ui.activity.forgetPswd.QuicklyRegistActivity;
import com.ixneren.reader.ui.activity.forgetPswd.QuicklyRegistActivity_MembersInjector;
import com.ixneren.reader.ui.dialog.BenefitPackage;
import com.ixneren.reader.ui.dialog.BenefitPackage_MembersInjector;
import com.ixneren.reader.ui.dialog.FirstSendFreeDialog;
import com.ixneren.reader.ui.dialog.RechargeBookCurrencyDialog;
import com.ixneren.reader.ui.dialog.RechargeBookCurrencyDialog_MembersInjector;
import com.ixneren.reader.ui.dialog.SendFreeSuccDialog;
import com.ixneren.reader.ui.dialog.order.multiple.OrderChapterFragment;
import com.ixneren.reader.ui.dialog.order.multiple.OrderChapterFragment_MembersInjector;
import com.ixneren.reader.ui.dialog.order.single.OrderBookFragment;
import com.ixneren.reader.ui.dialog.order.single.OrderBookFragment_MembersInjector;
import com.ixneren.reader.ui.dialog.reward.DreamHelperFragment;
import com.ixneren.reader.ui.dialog.reward.DreamHelperFragment_MembersInjector;
import com.ixneren.reader.ui.dialog.reward.RecommendTicksFragment;
import com.ixneren.reader.ui.dialog.reward.RecommendTicksFragment_MembersInjector;
import com.ixneren.reader.ui.dialog.reward.RedPacketBookFragment;
import com.ixneren.reader.ui.dialog.reward.RedPacketBookFragment_MembersInjector;
import com.ixneren.reader.ui.dialog.reward.RewardBookDialog;
import com.ixneren.reader.ui.dialog.reward.RewardBookDialog_MembersInjector;
import com.ixneren.reader.ui.dialog.reward.RewardBookFragment;
import com.ixneren.reader.ui.dialog.reward.RewardBookFragment_MembersInjector;
import com.ixneren.reader.ui.fragment.AttentionFragment;
import com.ixneren.reader.ui.fragment.AttentionFragment_MembersInjector;
import com.ixneren.reader.ui.fragment.AudioRankListFragment;
import com.ixneren.reader.ui.fragment.AutoSubscribeListFragment;
import com.ixneren.reader.ui.fragment.BookClassificationContainerFragment;
import com.ixneren.reader.ui.fragment.BookClassificationFragment;
import com.ixneren.reader.ui.fragment.BookClassificationMainFragment;
import com.ixneren.reader.ui.fragment.BookClassificationMainFragment_MembersInjector;
import com.ixneren.reader.ui.fragment.BookCommentListFragment;
import com.ixneren.reader.ui.fragment.BookDirectoryFragment;
import com.ixneren.reader.ui.fragment.BookDirectoryFragment_MembersInjector;
import com.ixneren.reader.ui.fragment.BookListFragment;
import com.ixneren.reader.ui.fragment.BookRoomFragment;
import com.ixneren.reader.ui.fragment.BookRoomFragment_MembersInjector;
import com.ixneren.reader.ui.fragment.BookRoomTwoLevelFragment;
import com.ixneren.reader.ui.fragment.BookShelfAttentionFragment;
import com.ixneren.reader.ui.fragment.BookShelfFragment;
import com.ixneren.reader.ui.fragment.BookShelfFragment_MembersInjector;
import com.ixneren.reader.ui.fragment.BookStoreMonthPaymentFragment;
import com.ixneren.reader.ui.fragment.BookshelfFragmentNew;
import com.ixneren.reader.ui.fragment.ChapterCommentFragment;
import com.ixneren.reader.ui.fragment.ChapterCommentFragment_MembersInjector;
import com.ixneren.reader.ui.fragment.CommenListFragment;
import com.ixneren.reader.ui.fragment.CommentBookFragment;
import com.ixneren.reader.ui.fragment.CommentBookFragment_MembersInjector;
import com.ixneren.reader.ui.fragment.CommunityFragment;
import com.ixneren.reader.ui.fragment.CommunityFragmentNew;
import com.ixneren.reader.ui.fragment.ConsumeRecordFragment;
import com.ixneren.reader.ui.fragment.CreateOrderFragment;
import com.ixneren.reader.ui.fragment.CreateOrderFragment_MembersInjector;
import com.ixneren.reader.ui.fragment.DisCoverGameCenterFragment;
import com.ixneren.reader.ui.fragment.DisCoverNewBooksFragment;
import com.ixneren.reader.ui.fragment.DiscoverAttentionFragment;
import com.ixneren.reader.ui.fragment.DiscoverForumFragment;
import com.ixneren.reader.ui.fragment.DiscoverGoodBooksFragment;
import com.ixneren.reader.ui.fragment.DiscoverMainFragment;
import com.ixneren.reader.ui.fragment.DiscoverMainFragment_MembersInjector;
import com.ixneren.reader.ui.fragment.DiscoverRecommendFragment;
import com.ixneren.reader.ui.fragment.EllaFenFragment;
import com.ixneren.reader.ui.fragment.FansRankListFragment;
import com.ixneren.reader.ui.fragment.ForumPostFragment;
import com.ixneren.reader.ui.fragment.HonorBookFragment;
import com.ixneren.reader.ui.fragment.HonorFansFragment;
import com.ixneren.reader.ui.fragment.HotForumFragment;
import com.ixneren.reader.ui.fragment.HotTopicFragment;
import com.ixneren.reader.ui.fragment.MemberBookFragment;
import com.ixneren.reader.ui.fragment.MessageCenterFragment;
import com.ixneren.reader.ui.fragment.MessageCenterFragment_MembersInjector;
import com.ixneren.reader.ui.fragment.MonthPaymentTwoLevelFragment;
import com.ixneren.reader.ui.fragment.MyPostsFragment;
import com.ixneren.reader.ui.fragment.MyPostsFragment_MembersInjector;
import com.ixneren.reader.ui.fragment.OpenVipFragment;
import com.ixneren.reader.ui.fragment.OpenVipFragment_MembersInjector;
import com.ixneren.reader.ui.fragment.OrderRecordFragment;
import com.ixneren.reader.ui.fragment.ParagraphCommentListFragment;
import com.ixneren.reader.ui.fragment.PurchaseBookRecordsFragment;
import com.ixneren.reader.ui.fragment.RankListMaleFragment;
import com.ixneren.reader.ui.fragment.RankingListFragment;
import com.ixneren.reader.ui.fragment.ReaderBookCommentListFragment;
import com.ixneren.reader.ui.fragment.ReaderCommentReplyListFragment;
import com.ixneren.reader.ui.fragment.RechargeFragment;
import com.ixneren.reader.ui.fragment.RechargeFragment_MembersInjector;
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
import com.ixneren.reader.ui.fragment.UserCenterFragment_MembersInjector;
import com.ixneren.reader.ui.fragment.module.BookshelfListModule;
import com.ixneren.reader.ui.fragment.module.BookshelfListModule_MembersInjector;
import com.ixneren.reader.ui.fragment.module.UserSignModule;
import com.ixneren.reader.ui.fragment.module.UserSignModule_MembersInjector;
import com.ixneren.reader.ui.fragment.module.presenter.BookShelfAttentionPresenter;
import com.ixneren.reader.ui.fragment.module.presenter.BookShelfAttentionPresenter_Factory;
import com.ixneren.reader.ui.fragment.module.presenter.BookshelfListModulePresenter;
import com.ixneren.reader.ui.fragment.module.presenter.BookshelfListModulePresenter_Factory;
import com.ixneren.reader.ui.fragment.module.presenter.MyPostsPresenter;
import com.ixneren.reader.ui.fragment.module.presenter.MyPostsPresenter_Factory;
import com.ixneren.reader.ui.fragment.module.presenter.UserSignModulePresenter;
import com.ixneren.reader.ui.fragment.module.presenter.UserSignModulePresenter_Factory;
import com.ixneren.reader.ui.presenter.ActivityCenterPresenter;
import com.ixneren.reader.ui.presenter.ActivityCenterPresenter_Factory;
import com.ixneren.reader.ui.presenter.AttentionPresenter;
import com.ixneren.reader.ui.presenter.AttentionPresenter_Factory;
import com.ixneren.reader.ui.presenter.AudioFreeChannelPresenter;
import com.ixneren.reader.ui.presenter.AudioFreeChannelPresenter_Factory;
import com.ixneren.reader.ui.presenter.AudioRankListPresenter;
import com.ixneren.reader.ui.presenter.AudioRankListPresenter_Factory;
import com.ixneren.reader.ui.presenter.AudioRoomTwoLevelPresenter;
import com.ixneren.reader.ui.presenter.AudioRoomTwoLevelPresenter_Factory;
import com.ixneren.reader.ui.presenter.AuthorBooksPresenter;
import com.ixneren.reader.ui.presenter.AuthorBooksPresenter_Factory;
import com.ixneren.reader.ui.presenter.AuthorPagePresenter;
import com.ixneren.reader.ui.presenter.AuthorPagePresenter_Factory;
import com.ixneren.reader.ui.presenter.AuthorSpecialPresenter;
import com.ixneren.reader.ui.presenter.AuthorSpecialPresenter_Factory;
import com.ixneren.reader.ui.presenter.AutoSubscribeListPresenter;
import com.ixneren.reader.ui.presenter.AutoSubscribeListPresenter_Factory;
import com.ixneren.reader.ui.presenter.BindMobilPresenter;
import com.ixneren.reader.ui.presenter.BindMobilPresenter_Factory;
import com.ixneren.reader.ui.presenter.BookClassificationPresenter;
import com.ixneren.reader.ui.presenter.BookClassificationPresenter_Factory;
import com.ixneren.reader.ui.presenter.BookCommentAreaPresenter;
import com.ixneren.reader.ui.presenter.BookCommentAreaPresenter_Factory;
import com.ixneren.reader.ui.presenter.BookCommentListPresenter;
import com.ixneren.reader.ui.presenter.BookCommentListPresenter_Factory;
import com.ixneren.reader.ui.presenter.BookDetailPresenter;
import com.ixneren.reader.ui.presenter.BookDetailPresenter_Factory;
import com.ixneren.reader.ui.presenter.BookDirectoryPresenter1;
import com.ixneren.reader.ui.presenter.BookDirectoryPresenter1_Factory;
import com.ixneren.reader.ui.presenter.BookEndPresenter;
import com.ixneren.reader.ui.presenter.BookEndPresenter_Factory;
import com.ixneren.reader.ui.presenter.BookListPresenter;
import com.ixneren.reader.ui.presenter.BookListPresenter_Factory;
import com.ixneren.reader.ui.presenter.BookReadPresenter;
import com.ixneren.reader.ui.presenter.BookReadPresenter_Factory;
import com.ixneren.reader.ui.presenter.BookRoomPresenter;
import com.ixneren.reader.ui.presenter.BookRoomPresenter_Factory;
import com.ixneren.reader.ui.presenter.BookRoomTwoLevelPresenter;
import com.ixneren.reader.ui.presenter.BookRoomTwoLevelPresenter_Factory;
import com.ixneren.reader.ui.presenter.BookStoreMonthPaymentPresenter;
import com.ixneren.reader.ui.presenter.BookStoreMonthPaymentPresenter_Factory;
import com.ixneren.reader.ui.presenter.BookshelfPresenter;
import com.ixneren.reader.ui.presenter.BookshelfPresenter_Factory;
import com.ixneren.reader.ui.presenter.ChapterCommentFragmentPresenter;
import com.ixneren.reader.ui.presenter.ChapterCommentFragmentPresenter_Factory;
import com.ixneren.reader.ui.presenter.ChapterDownloadPresenter1;
import com.ixneren.reader.ui.presenter.ChapterDownloadPresenter1_Factory;
import com.ixneren.reader.ui.presenter.CommentBookPresenter;
import com.ixneren.reader.ui.presenter.CommentBookPresenter_Factory;
import com.ixneren.reader.ui.presenter.CommentDetailPresenter;
import com.ixneren.reader.ui.presenter.CommentDetailPresenter_Factory;
import com.ixneren.reader.ui.presenter.CommunityPresenter;
import com.ixneren.reader.ui.presenter.CommunityPresenter_Factory;
import com.ixneren.reader.ui.presenter.ConsumeRecordPresenter;
import com.ixneren.reader.ui.presenter.ConsumeRecordPresenter_Factory;
import com.ixneren.reader.ui.presenter.CreatePostPresenter;
import com.ixneren.reader.ui.presenter.CreatePostPresenter_Factory;
import com.ixneren.reader.ui.presenter.DiscoverAttentionPresenter;
import com.ixneren.reader.ui.presenter.DiscoverAttentionPresenter_Factory;
import com.ixneren.reader.ui.presenter.DiscoverForumPresenter;
import com.ixneren.reader.ui.presenter.DiscoverForumPresenter_Factory;
import com.ixneren.reader.ui.presenter.DiscoverMainPresenter;
import com.ixneren.reader.ui.presenter.DiscoverMainPresenter_Factory;
import com.ixneren.reader.ui.presenter.DiscoverRecommendPresenter;
import com.ixneren.reader.ui.presenter.DiscoverRecommendPresenter_Factory;
import com.ixneren.reader.ui.presenter.EditUserInfoPresenter;
import com.ixneren.reader.ui.presenter.EditUserInfoPresenter_Factory;
import com.ixneren.reader.ui.presenter.EllaFenPresenter;
import com.ixneren.reader.ui.presenter.EllaFenPresenter_Factory;
import com.ixneren.reader.ui.presenter.ExploreHistoryPresenter;
import com.ixneren.reader.ui.presenter.ExploreHistoryPresenter_Factory;
import com.ixneren.reader.ui.presenter.FansRanListPresenter;
import com.ixneren.reader.ui.presenter.FansRanListPresenter_Factory;
import com.ixneren.reader.ui.presenter.FinishedBooksMorePresenter;
import com.ixneren.reader.ui.presenter.FinishedBooksMorePresenter_Factory;
import com.ixneren.reader.ui.presenter.FinishedBooksPresenter;
import com.ixneren.reader.ui.presenter.FinishedBooksPresenter_Factory;
import com.ixneren.reader.ui.presenter.ForgetAndRegistCheckNumPresenter;
import com.ixneren.reader.ui.presenter.ForgetAndRegistCheckNumPresenter_Factory;
import com.ixneren.reader.ui.presenter.ForgetPswdChangePresenter;
import com.ixneren.reader.ui.presenter.ForgetPswdChangePresenter_Factory;
import com.ixneren.reader.ui.presenter.ForumFragmentPresenter;
import com.ixneren.reader.ui.presenter.ForumFragmentPresenter_Factory;
import com.ixneren.reader.ui.presenter.ForumHotPresenter;
import com.ixneren.reader.ui.presenter.ForumHotPresenter_Factory;
import com.ixneren.reader.ui.presenter.ForumPresenter;
import com.ixneren.reader.ui.presenter.ForumPresenter_Factory;
import com.ixneren.reader.ui.presenter.FreeChannelPresenter;
import com.ixneren.reader.ui.presenter.FreeChannelPresenter_Factory;
import com.ixneren.reader.ui.presenter.GameCenterPresenter;
import com.ixneren.reader.ui.presenter.GameCenterPresenter_Factory;
import com.ixneren.reader.ui.presenter.GetFreeBooksPresenter;
import com.ixneren.reader.ui.presenter.GetFreeBooksPresenter_Factory;
import com.ixneren.reader.ui.presenter.GiftPresenter;
import com.ixneren.reader.ui.presenter.GiftPresenter_Factory;
import com.ixneren.reader.ui.presenter.HonorBookPresenter;
import com.ixneren.reader.ui.presenter.HonorBookPresenter_Factory;
import com.ixneren.reader.ui.presenter.HonorFansPresenter;
import com.ixneren.reader.ui.presenter.HonorFansPresenter_Factory;
import com.ixneren.reader.ui.presenter.HornStep1Presenter;
import com.ixneren.reader.ui.presenter.HornStep1Presenter_Factory;
import com.ixneren.reader.ui.presenter.HornStep2Presenter;
import com.ixneren.reader.ui.presenter.HornStep2Presenter_Factory;
import com.ixneren.reader.ui.presenter.HotTopicPresenter;
import com.ixneren.reader.ui.presenter.HotTopicPresenter_Factory;
import com.ixneren.reader.ui.presenter.ImportLocalBookPresenter;
import com.ixneren.reader.ui.presenter.ImportLocalBookPresenter_Factory;
import com.ixneren.reader.ui.presenter.JingxuanBooksPresenter;
import com.ixneren.reader.ui.presenter.JingxuanBooksPresenter_Factory;
import com.ixneren.reader.ui.presenter.LoginPresenter;
import com.ixneren.reader.ui.presenter.LoginPresenter_Factory;
import com.ixneren.reader.ui.presenter.MainActivityPresenter;
import com.ixneren.reader.ui.presenter.MainActivityPresenter_Factory;
import com.ixneren.reader.ui.presenter.ManageBookshelfPresenter;
import com.ixneren.reader.ui.presenter.ManageBookshelfPresenter_Factory;
import com.ixneren.reader.ui.presenter.MengXinUserRecommendBooksPresenter;
import com.ixneren.reader.ui.presenter.MengXinUserRecommendBooksPresenter_Factory;
import com.ixneren.reader.ui.presenter.MessageCenterContainerPresenter;
import com.ixneren.reader.ui.presenter.MessageCenterContainerPresenter_Factory;
import com.ixneren.reader.ui.presenter.MessagePresenter;
import com.ixneren.reader.ui.presenter.MessagePresenter_Factory;
import com.ixneren.reader.ui.presenter.MonthPaymentPresenter;
import com.ixneren.reader.ui.presenter.MonthPaymentPresenter_Factory;
import com.ixneren.reader.ui.presenter.MonthPaymentTwoLevelPresenter;
import com.ixneren.reader.ui.presenter.MonthPaymentTwoLevelPresenter_Factory;
import com.ixneren.reader.ui.presenter.MyAccountPresenter;
import com.ixneren.reader.ui.presenter.MyAccountPresenter_Factory;
import com.ixneren.reader.ui.presenter.MyCouponListPresenter;
import com.ixneren.reader.ui.presenter.MyCouponListPresenter_Factory;
import com.ixneren.reader.ui.presenter.MyKitsHistoryPresenter;
import com.ixneren.reader.ui.presenter.MyKitsHistoryPresenter_Factory;
import com.ixneren.reader.ui.presenter.MyKitsListPresenter;
import com.ixneren.reader.ui.presenter.MyKitsListPresenter_Factory;
import com.ixneren.reader.ui.presenter.MyLotteryListPresenter;
import com.ixneren.reader.ui.presenter.MyLotteryListPresenter_Factory;
import com.ixneren.reader.ui.presenter.MyMessageDetailPresenter;
import com.ixneren.reader.ui.presenter.MyMessageDetailPresenter_Factory;
import com.ixneren.reader.ui.presenter.MyMessagePresenter;
import com.ixneren.reader.ui.presenter.MyMessagePresenter_Factory;
import com.ixneren.reader.ui.presenter.NewAudioBookListPresenter;
import com.ixneren.reader.ui.presenter.NewAudioBookListPresenter_Factory;
import com.ixneren.reader.ui.presenter.NewUserRecommendBooksPresenter;
import com.ixneren.reader.ui.presenter.NewUserRecommendBooksPresenter_Factory;
import com.ixneren.reader.ui.presenter.NoticeCenterPresenter;
import com.ixneren.reader.ui.presenter.NoticeCenterPresenter_Factory;
import com.ixneren.reader.ui.presenter.NoticeSettingPresenter;
import com.ixneren.reader.ui.presenter.NoticeSettingPresenter_Factory;
import com.ixneren.reader.ui.presenter.OpenVipPresenter;
import com.ixneren.reader.ui.presenter.OpenVipPresenter_Factory;
import com.ixneren.reader.ui.presenter.OrderChapterPresenter;
import com.ixneren.reader.ui.presenter.OrderChapterPresenter_Factory;
import com.ixneren.reader.ui.presenter.OrderRecordPresenter;
import com.ixneren.reader.ui.presenter.OrderRecordPresenter_Factory;
import com.ixneren.reader.ui.presenter.ParagraphCommentListPresenter;
import com.ixneren.reader.ui.presenter.ParagraphCommentListPresenter_Factory;
import com.ixneren.reader.ui.presenter.PostDetailPresenter;
import com.ixneren.reader.ui.presenter.PostDetailPresenter_Factory;
import com.ixneren.reader.ui.presenter.PreferencePresenter;
import com.ixneren.reader.ui.presenter.PreferencePresenter_Factory;
import com.ixneren.reader.ui.presenter.PreferenceSelectionPresenter;
import com.ixneren.reader.ui.presenter.PreferenceSelectionPresenter_Factory;
import com.ixneren.reader.ui.presenter.PreferenceSettingPresenter;
import com.ixneren.reader.ui.presenter.PreferenceSettingPresenter_Factory;
import com.ixneren.reader.ui.presenter.PurchaseBookRecordsPresenter;
import com.ixneren.reader.ui.presenter.PurchaseBookRecordsPresenter_Factory;
import com.ixneren.reader.ui.presenter.PurchasedBookPresenter;
import com.ixneren.reader.ui.presenter.PurchasedBookPresenter_Factory;
import com.ixneren.reader.ui.presenter.QuicklyRegistPresenter;
import com.ixneren.reader.ui.presenter.QuicklyRegistPresenter_Factory;
import com.ixneren.reader.ui.presenter.RankListPresenter;
import com.ixneren.reader.ui.presenter.RankListPresenter_Factory;
import com.ixneren.reader.ui.presenter.RankListTop3Presenter;
import com.ixneren.reader.ui.presenter.RankListTop3Presenter_Factory;
import com.ixneren.reader.ui.presenter.RankingListPresenter;
import com.ixneren.reader.ui.presenter.RankingListPresenter_Factory;
import com.ixneren.reader.ui.presenter.ReaderBookCommentPresenter;
import com.ixneren.reader.ui.presenter.ReaderBookCommentPresenter_Factory;
import com.ixneren.reader.ui.presenter.ReaderBookshelfPresenter;
import com.ixneren.reader.ui.presenter.ReaderBookshelfPresenter_Factory;
import com.ixneren.reader.ui.presenter.ReaderCommentReplyPresenter;
import com.ixneren.reader.ui.presenter.ReaderCommentReplyPresenter_Factory;
import com.ixneren.reader.ui.presenter.ReaderInterationListPresenter;
import com.ixneren.reader.ui.presenter.ReaderInterationListPresenter_Factory;
import com.ixneren.reader.ui.presenter.RechargePresenter;
import com.ixneren.reader.ui.presenter.RechargePresenter_Factory;
import com.ixneren.reader.ui.presenter.RecommendTicksPresenter;
import com.ixneren.reader.ui.presenter.RecommendTicksPresenter_Factory;
import com.ixneren.reader.ui.presenter.RewardPresenter;
import com.ixneren.reader.ui.presenter.RewardPresenter_Factory;
import com.ixneren.reader.ui.presenter.RewardRankPresenter;
import com.ixneren.reader.ui.presenter.RewardRankPresenter_Factory;
import com.ixneren.reader.ui.presenter.SearchAudioPresenter;
import com.ixneren.reader.ui.presenter.SearchAudioPresenter_Factory;
import com.ixneren.reader.ui.presenter.SearchPostPresenter;
import com.ixneren.reader.ui.presenter.SearchPostPresenter_Factory;
import com.ixneren.reader.ui.presenter.SearchPresenter;
import com.ixneren.reader.ui.presenter.SearchPresenter_Factory;
import com.ixneren.reader.ui.presenter.SearchResultPresenter;
import com.ixneren.reader.ui.presenter.SearchResultPresenter_Factory;
import com.ixneren.reader.ui.presenter.SearchTopicPresenter;
import com.ixneren.reader.ui.presenter.SearchTopicPresenter_Factory;
import com.ixneren.reader.ui.presenter.SettingPresenter;
import com.ixneren.reader.ui.presenter.SettingPresenter_Factory;
import com.ixneren.reader.ui.presenter.SignDetailNewUserPresnter;
import com.ixneren.reader.ui.presenter.SignDetailNewUserPresnter_Factory;
import com.ixneren.reader.ui.presenter.SimilarBookPresenter;
import com.ixneren.reader.ui.presenter.SimilarBookPresenter_Factory;
import com.ixneren.reader.ui.presenter.SplashPresenter;
import com.ixneren.reader.ui.presenter.SplashPresenter_Factory;
import com.ixneren.reader.ui.presenter.TaskPresenter;
import com.ixneren.reader.ui.presenter.TaskPresenter_Factory;
import com.ixneren.reader.ui.presenter.TeenagerSettingPresenter;
import com.ixneren.reader.ui.presenter.TeenagerSettingPresenter_Factory;
import com.ixneren.reader.ui.presenter.TodayFreePresenter;
import com.ixneren.reader.ui.presenter.TodayFreePresenter_Factory;
import com.ixneren.reader.ui.presenter.TopicDetailPresenter;
import com.ixneren.reader.ui.presenter.TopicDetailPresenter_Factory;
import com.ixneren.reader.ui.presenter.TopicFragmentPresenter;
import com.ixneren.reader.ui.presenter.TopicFragmentPresenter_Factory;
import com.ixneren.reader.ui.presenter.TopicPresenter;
import com.ixneren.reader.ui.presenter.TopicPresenter_Factory;
import com.ixneren.reader.ui.presenter.UpdateRemindPresenter;
import com.ixneren.reader.ui.presenter.UpdateRemindPresenter_Factory;
import com.ixneren.reader.ui.presenter.UserCenterPresenter;
import com.ixneren.reader.ui.presenter.UserCenterPresenter_Factory;
import com.ixneren.reader.ui.presenter.UserPagePresenter;
import com.ixneren.reader.ui.presenter.UserPagePresenter_Factory;
import com.ixneren.reader.ui.presenter.UserSignPresnter;
import com.ixneren.reader.ui.presenter.UserSignPresnter_Factory;
import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;
import java.util.List;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import sns.login.SnsLoginManager;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Built in initialize3 over activityCenterPresenterProvider. Like every field of this class, it
   * is null until the private constructor has run all seven initialize steps.
   */
  public MembersInjector<ActivityCenterActivity> activityCenterActivityMembersInjector;

  /**
   * An unscoped factory over the shared BookApi. In this wiring only
   * activityCenterActivityMembersInjector reads it, so each injected ActivityCenterActivity gets
   * its own presenter.
   */
  public Provider<ActivityCenterPresenter> activityCenterPresenterProvider;
  /**
   * Created with baseRVFragmentMembersInjector25 as its supertype injector instead of through
   * delegatingTo, so the BaseRVFragment members are injected along with the fragment's own. Both
   * injectors are handed attentionPresenterProvider, and because that provider is unscoped, each
   * get either one makes returns a separate presenter.
   */
  public MembersInjector<AttentionFragment> attentionFragmentMembersInjector;

  /**
   * Read by two injectors, baseRVFragmentMembersInjector25 and attentionFragmentMembersInjector.
   * All three are created in initialize4, the provider first, so both injectors capture a non-null
   * value.
   */
  public Provider<AttentionPresenter> attentionPresenterProvider;
  /**
   * Assigned in initialize6, the last step, from audioDetailPresenterProvider, which is created
   * just before it in the same method.
   */
  public MembersInjector<AudioDetailActivity> audioDetailActivityMembersInjector;
  /**
   * No presenter provider is wrapped in a scoping provider. Each get on one of these
   * presenter providers therefore builds a new presenter.
   */
  public Provider<AudioDetailPresenter> audioDetailPresenterProvider;
  /**
   * Fills the audio directory fragment from audioDirectoryPresenterProvider through its own
   * generated injector. This fragment does not go through any BaseRVFragment injector.
   */
  public MembersInjector<AudioDirectoryFragment> audioDirectoryFragmentMembersInjector;

  /**
   * Created in initialize6 immediately before the directory fragment's injector, which is its only
   * reader here.
   */
  public Provider<AudioDirectoryPresenter> audioDirectoryPresenterProvider;
  /**
   * Built near the end of initialize6. Code in any earlier initialize step that read this field
   * would see null.
   */
  public MembersInjector<AudioDownloadActivity> audioDownloadActivityMembersInjector;

  /**
   * Read only by audioDownloadActivityMembersInjector. Unlike the download service, the activity
   * is given a presenter, not the raw BookApi.
   */
  public Provider<AudioDownloadPresenter> audioDownloadPresenterProvider;
  /**
   * Receives the scoped BookApi provider itself rather than a presenter, so the service uses the
   * same BookApi instance that backs every presenter of this component.
   */
  public MembersInjector<AudioDownloadService> audioDownloadServiceMembersInjector;

  /**
   * Wired in initialize5 to audioFreeChannelPresenterProvider, which is assigned two statements
   * earlier.
   */
  public MembersInjector<AudioFreeChannelActivity> audioFreeChannelActivityMembersInjector;

  /**
   * An unscoped factory whose only reader is the audio free channel activity injector.
   */
  public Provider<AudioFreeChannelPresenter> audioFreeChannelPresenterProvider;
  /**
   * An alias of baseRVFragmentMembersInjector10, made with delegatingTo. The fragment is filled
   * only through its BaseRVFragment members, with an AudioRankListPresenter.
   */
  public MembersInjector<AudioRankListFragment> audioRankListFragmentMembersInjector;

  /**
   * Feeds baseRVFragmentMembersInjector10 only. Each injection of the audio rank list fragment
   * therefore builds one new AudioRankListPresenter over the shared BookApi.
   */
  public Provider<AudioRankListPresenter> audioRankListPresenterProvider;
  /**
   * Set in initialize6 from audioRecommendPresenterProvider. The dialog is injected like a screen,
   * with a noOp supertype injector.
   */
  public MembersInjector<AudioRecommendDialog> audioRecommendDialogMembersInjector;

  /**
   * Created in initialize6 right before the recommend dialog injector that reads it.
   */
  public Provider<AudioRecommendPresenter> audioRecommendPresenterProvider;
  /**
   * One of the first injectors, made in initialize right after its presenter provider.
   */
  public MembersInjector<AudioRoomTwoLevelActivity> audioRoomTwoLevelActivityMembersInjector;

  /**
   * Backs only the audio room two-level activity.
   */
  public Provider<AudioRoomTwoLevelPresenter> audioRoomTwoLevelPresenterProvider;
  /**
   * Assigned in initialize from authorBooksPresenterProvider.
   */
  public MembersInjector<AuthorBooksActivity> authorBooksActivityMembersInjector;

  /**
   * The only presenter source for AuthorBooksActivity.
   */
  public Provider<AuthorBooksPresenter> authorBooksPresenterProvider;
  /**
   * Assigned in initialize. Its presenter provider is created one statement before it.
   */
  public MembersInjector<AuthorPageActivity> authorPageActivityMembersInjector;

  /**
   * Read only by authorPageActivityMembersInjector.
   */
  public Provider<AuthorPagePresenter> authorPagePresenterProvider;
  /**
   * Built in initialize6 from authorSpecialPresenterProvider.
   */
  public MembersInjector<AuthorSpecialActivity> authorSpecialActivityMembersInjector;

  /**
   * Created in initialize6. No other injector reads it.
   */
  public Provider<AuthorSpecialPresenter> authorSpecialPresenterProvider;
  /**
   * Delegates to baseRVFragmentMembersInjector16, whose provider is
   * autoSubscribeListPresenterProvider. The matching AutoSubscribeListActivity is handed to the
   * no-op injector instead.
   */
  public MembersInjector<AutoSubscribeListFragment> autoSubscribeListFragmentMembersInjector;

  /**
   * Feeds only baseRVFragmentMembersInjector16, which in turn serves AutoSubscribeListFragment.
   */
  public Provider<AutoSubscribeListPresenter> autoSubscribeListPresenterProvider;
  /**
   * First of the BaseRVFragment injector family, built over rankListPresenterProvider; only
   * RankListMaleFragment delegates to it. The numeric suffixes in this family follow the order of
   * creation across the initialize methods, not the order of these declarations. A fragment can
   * delegate to one of them only if it extends BaseRVFragment with exactly the two type arguments
   * shown, because Java generics are invariant in their arguments.
   */
  public MembersInjector<BaseRVFragment<RankListPresenter, RankingList.Book>>
      baseRVFragmentMembersInjector;
  /**
   * Built over bookRoomTwoLevelPresenterProvider and reused by three delegating injectors:
   * BookRoomTwoLevelFragment (initialize), MemberBookFragment (initialize5) and BookListFragment
   * (initialize6). All three fragments therefore receive BookRoomTwoLevelPresenter instances, a
   * separate one per injection.
   */
  public MembersInjector<BaseRVFragment<BookRoomTwoLevelPresenter, Book>>
      baseRVFragmentMembersInjector1;
  /**
   * Created in initialize3 over audioRankListPresenterProvider. AudioRankListFragment is its only
   * delegate.
   */
  public MembersInjector<BaseRVFragment<AudioRankListPresenter, AudioDetailResult.AudioDetail>>
      baseRVFragmentMembersInjector10;
  /**
   * Created in initialize3 over honorBookPresenterProvider. HonorBookFragment delegates to it.
   */
  public MembersInjector<BaseRVFragment<HonorBookPresenter, HonorBookResult.DataBean.RewardItem>>
      baseRVFragmentMembersInjector11;
  /**
   * Created in initialize3 over honorFansPresenterProvider. HonorFansFragment delegates to it.
   */
  public MembersInjector<BaseRVFragment<HonorFansPresenter, HonorFansResult.DataBean>>
      baseRVFragmentMembersInjector12;
  /**
   * Created in initialize3 from orderRecordPresenterProvider, which was built in initialize1 for
   * OrderRecordActivity. OrderRecordFragment delegates to it.
   */
  public MembersInjector<BaseRVFragment<OrderRecordPresenter, OrderRecordResult.DataBean>>
      baseRVFragmentMembersInjector13;
  /**
   * Created in initialize3 from consumeRecordPresenterProvider, which comes from initialize1.
   * ConsumeRecordFragment (initialize3) and SubscribeRecordFragment (initialize5) both delegate to
   * it, so a subscribe record screen gets a ConsumeRecordPresenter.
   */
  public MembersInjector<BaseRVFragment<ConsumeRecordPresenter, ConsumeRecordResult.DataBean>>
      baseRVFragmentMembersInjector14;
  /**
   * Created in initialize3 from bookCommentAreaPresenterProvider, which comes from initialize.
   * CommenListFragment delegates to it.
   */
  public MembersInjector<BaseRVFragment<BookCommentAreaPresenter, CommentAreaData.Comment>>
      baseRVFragmentMembersInjector15;
  /**
   * Created in initialize3 over autoSubscribeListPresenterProvider and used by
   * AutoSubscribeListFragment.
   */
  public MembersInjector<BaseRVFragment<AutoSubscribeListPresenter, AutoSubscribeListResult.DataBean>>
      baseRVFragmentMembersInjector16;
  /**
   * Created in initialize3 from topicPresenterProvider, which initialize1 built for TopicActivity.
   * DisCoverNewBooksFragment delegates to it and so receives a TopicPresenter.
   */
  public MembersInjector<BaseRVFragment<TopicPresenter, TopicListResult.DataBean>>
      baseRVFragmentMembersInjector17;
  /**
   * Created in initialize3 from finishedBooksPresenterProvider. Each list item here is itself a
   * List of BookInfo, not a single book. DiscoverGoodBooksFragment delegates to it.
   */
  public MembersInjector<BaseRVFragment<FinishedBooksPresenter, List<FinishedBookResult.DataBean.BookInfo>>>
      baseRVFragmentMembersInjector18;
  /**
   * EllaFenData.EllaFenItem is also the item type of baseRecycelViewFragmentMembersInjector,
   * but that field is for a different base class and presenter.
   */
  public MembersInjector<BaseRVFragment<DiscoverRecommendPresenter, EllaFenData.EllaFenItem>>
      baseRVFragmentMembersInjector19;
  /**
   * Created in initialize over monthPaymentTwoLevelPresenterProvider and used by
   * MonthPaymentTwoLevelFragment.
   */
  public MembersInjector<BaseRVFragment<MonthPaymentTwoLevelPresenter, Book>>
      baseRVFragmentMembersInjector2;
  /**
   * Created in initialize4 over messagePresenterProvider. It is not aliased; it is passed as the
   * supertype injector of messageCenterFragmentMembersInjector.
   */
  public MembersInjector<BaseRVFragment<MessagePresenter, Messages.Message>>
      baseRVFragmentMembersInjector20;
  /**
   * Created in initialize4 over gameCenterPresenterProvider. DisCoverGameCenterFragment delegates
   * to it.
   */
  public MembersInjector<BaseRVFragment<GameCenterPresenter, GameCenterResult.DataBean>>
      baseRVFragmentMembersInjector21;
  /**
   * Created in initialize4 over discoverForumPresenterProvider and used by DiscoverForumFragment.
   */
  public MembersInjector<BaseRVFragment<DiscoverForumPresenter, DiscoverForumData.DataBean>>
      baseRVFragmentMembersInjector22;
  /**
   * Shares its item type with baseRVFragmentMembersInjector22 but uses
   * discoverAttentionPresenterProvider. DiscoverAttentionFragment delegates to it.
   */
  public MembersInjector<BaseRVFragment<DiscoverAttentionPresenter, DiscoverForumData.DataBean>>
      baseRVFragmentMembersInjector23;
  /**
   * Created in initialize4 over forumHotPresenterProvider. HotForumFragment delegates to it, while
   * ForumHotActivity gets no injection.
   */
  public MembersInjector<BaseRVFragment<ForumHotPresenter, GroupInfo>>
      baseRVFragmentMembersInjector24;
  /**
   * Created in initialize4 over attentionPresenterProvider and passed as the supertype injector
   * for AttentionFragment.
   */
  public MembersInjector<BaseRVFragment<AttentionPresenter, AttentionResult.DataBean>>
      baseRVFragmentMembersInjector25;
  /**
   * Created in initialize4 over hotTopicPresenterProvider and used by HotTopicFragment.
   */
  public MembersInjector<BaseRVFragment<HotTopicPresenter, TopicsResult.DataBean>>
      baseRVFragmentMembersInjector26;
  /**
   * Created in initialize5 over forumFragmentPresenterProvider. ForumPostFragment delegates to it.
   */
  public MembersInjector<BaseRVFragment<ForumFragmentPresenter, Comment>>
      baseRVFragmentMembersInjector27;
  /**
   * Created in initialize5 over topicFragmentPresenterProvider. TopicDetailFragment delegates to
   * it, while TopicDetailActivity uses the separate TopicDetailPresenter.
   */
  public MembersInjector<BaseRVFragment<TopicFragmentPresenter, Comment>>
      baseRVFragmentMembersInjector28;
  /**
   * Created in initialize5 and passed as the supertype injector of ChapterCommentFragment's own
   * injector.
   */
  public MembersInjector<BaseRVFragment<ChapterCommentFragmentPresenter, Comment>>
      baseRVFragmentMembersInjector29;
  /**
   * Created in initialize over fansRanListPresenterProvider. FansRankListFragment delegates to it.
   */
  public MembersInjector<BaseRVFragment<FansRanListPresenter, FansRankListData.Page.Record>>
      baseRVFragmentMembersInjector3;
  /**
   * Created in initialize5 over searchResultPresenterProvider. SearchResultFragment and
   * SearchAuthorFragment both delegate to it.
   */
  public MembersInjector<BaseRVFragment<SearchResultPresenter, SearchResult.BookData>>
      baseRVFragmentMembersInjector30;
  /**
   * Created in initialize5 over purchaseBookRecordsPresenterProvider and used by
   * PurchaseBookRecordsFragment.
   */
  public MembersInjector<BaseRVFragment<PurchaseBookRecordsPresenter, MyPurchasedBooksData.Book>>
      baseRVFragmentMembersInjector31;
  /**
   * Has the same item type as the unnumbered baseRVFragmentMembersInjector but a different
   * presenter, RankingListPresenter. RankingListFragment delegates to it.
   */
  public MembersInjector<BaseRVFragment<RankingListPresenter, RankingList.Book>>
      baseRVFragmentMembersInjector32;
  /**
   * Created in initialize5 over bookClassificationPresenterProvider. BookClassificationFragment
   * delegates to it.
   */
  public MembersInjector<BaseRVFragment<BookClassificationPresenter, CategorySecond>>
      baseRVFragmentMembersInjector33;
  /**
   * Created in initialize6 over communityPresenterProvider. CommunityFragment delegates to it;
   * CommunityActivity and CommunityFragmentNew get no injection.
   */
  public MembersInjector<BaseRVFragment<CommunityPresenter, Comment>>
      baseRVFragmentMembersInjector34;
  /**
   * Created in initialize6 and passed as the supertype injector of MyPostsFragment's own injector.
   */
  public MembersInjector<BaseRVFragment<MyPostsPresenter, Comment>>
      baseRVFragmentMembersInjector35;
  /**
   * Created in initialize6 over bookShelfAttentionPresenterProvider and used by
   * BookShelfAttentionFragment.
   */
  public MembersInjector<BaseRVFragment<BookShelfAttentionPresenter, Comment>>
      baseRVFragmentMembersInjector36;
  /**
   * Created in initialize6 over searchPostPresenterProvider. SearchPostFragment delegates to it.
   */
  public MembersInjector<BaseRVFragment<SearchPostPresenter, Comment>>
      baseRVFragmentMembersInjector37;
  /**
   * Created in initialize6 over paragraphCommentListPresenterProvider and used by
   * ParagraphCommentListFragment.
   */
  public MembersInjector<BaseRVFragment<ParagraphCommentListPresenter, Comment>>
      baseRVFragmentMembersInjector38;
  /**
   * Created in initialize6 over bookCommentListPresenterProvider. BookCommentListFragment
   * delegates to it.
   */
  public MembersInjector<BaseRVFragment<BookCommentListPresenter, Comment>>
      baseRVFragmentMembersInjector39;
  /**
   * Created in initialize1 through a raw Provider cast over searchAudioPresenterProvider.
   * SearchAudioFragment delegates to it.
   */
  public MembersInjector<BaseRVFragment<SearchAudioPresenter, AudioDetailResult.AudioDetail>>
      baseRVFragmentMembersInjector4;
  /**
   * Created in initialize1 over readerBookCommentPresenterProvider and used by
   * ReaderBookCommentListFragment.
   */
  public MembersInjector<BaseRVFragment<ReaderBookCommentPresenter, Comment>>
      baseRVFragmentMembersInjector5;
  /**
   * The only family member whose item type is ReaderPageData.Comment.
   * ReaderCommentReplyListFragment delegates to it.
   */
  public MembersInjector<BaseRVFragment<ReaderCommentReplyPresenter, ReaderPageData.Comment>>
      baseRVFragmentMembersInjector6;
  /**
   * Created in initialize1 over rewardRankPresenterProvider. RewardRankListFragment delegates to
   * it.
   */
  public MembersInjector<BaseRVFragment<RewardRankPresenter, RewardRankResult.DataBean>>
      baseRVFragmentMembersInjector7;
  /**
   * Created in initialize2 over bookStoreMonthPaymentPresenterProvider and used by
   * BookStoreMonthPaymentFragment.
   */
  public MembersInjector<BaseRVFragment<BookStoreMonthPaymentPresenter, MonthPaymentBookStoreData.OuterList>>
      baseRVFragmentMembersInjector8;
  /**
   * Created in initialize2 over taskPresenterProvider and shared by four task fragments: weekly,
   * achievement, daily and new user. The new user one is wired in initialize3, so it depends on
   * initialize2 having run first.
   */
  public MembersInjector<BaseRVFragment<TaskPresenter, TaskItemData>>
      baseRVFragmentMembersInjector9;
  /**
   * Paired only with ellaFenPresenterProvider. It uses the BaseRecycelViewFragment base class
   * rather than BaseRVFragment.
   */
  public MembersInjector<BaseRecycelViewFragment<EllaFenPresenter, EllaFenData.EllaFenItem>>
      baseRecycelViewFragmentMembersInjector;
  /**
   * Takes only the BookApi provider, with no supertype injector argument, so BenefitPackage
   * receives the scoped BookApi and no presenter.
   */
  public MembersInjector<BenefitPackage> benefitPackageMembersInjector;

  /**
   * Read only by bindMobileActivityMembersInjector. Both are assigned in initialize2.
   */
  public Provider<BindMobilPresenter> bindMobilPresenterProvider;
  /**
   * Gets a BindMobilPresenter from the provider created just before it in initialize2.
   */
  public MembersInjector<BindMobileActivity> bindMobileActivityMembersInjector;

  /**
   * Shares bookClassificationPresenterProvider with the classification fragment and the main
   * fragment. Each injection still builds its own presenter.
   */
  public MembersInjector<BookClassificationActivity> bookClassificationActivityMembersInjector;
  /**
   * An alias of baseRVFragmentMembersInjector33, assigned in initialize5.
   */
  public MembersInjector<BookClassificationFragment> bookClassificationFragmentMembersInjector;
  /**
   * Built in initialize6, after initialize5 has assigned bookClassificationPresenterProvider. If
   * it moved earlier, it would capture null.
   */
  public MembersInjector<BookClassificationMainFragment> bookClassificationMainFragmentMembersInjector;

  /**
   * Read by three injectors: baseRVFragmentMembersInjector33,
   * bookClassificationActivityMembersInjector and bookClassificationMainFragmentMembersInjector.
   */
  public Provider<BookClassificationPresenter> bookClassificationPresenterProvider;
  /**
   * Assigned in initialize from bookCommentAreaPresenterProvider.
   */
  public MembersInjector<BookCommentAreaActivity> bookCommentAreaActivityMembersInjector;

  /**
   * Shared by the comment area activity and baseRVFragmentMembersInjector15, through which
   * CommenListFragment is filled.
   */
  public Provider<BookCommentAreaPresenter> bookCommentAreaPresenterProvider;
  /**
   * Wired at the end of initialize to commentDetailPresenterProvider.
   */
  public MembersInjector<BookCommentDetailActivity> bookCommentDetailActivityMembersInjector;
  /**
   * An alias of baseRVFragmentMembersInjector39, set in initialize6.
   */
  public MembersInjector<BookCommentListFragment> bookCommentListFragmentMembersInjector;

  public Provider<BookCommentListPresenter> bookCommentListPresenterProvider;
  /**
   * The first screen injector created. Its presenter provider is built immediately before it,
   * right after the BookApi provider.
   */
  public MembersInjector<BookDetailActivity> bookDetailActivityMembersInjector;

  /**
   * The first presenter factory wired, and so the first reader of provideBookServiceProvider.
   */
  public Provider<BookDetailPresenter> bookDetailPresenterProvider;
  /**
   * Created in initialize4 but reads bookDirectoryPresenter1Provider from initialize3.
   */
  public MembersInjector<BookDirectoryFragment> bookDirectoryFragmentMembersInjector;
  /**
   * Shares bookDirectoryPresenter1Provider with BookDirectoryFragment; BookDirectoryActivity
   * itself is injected with nothing.
   */
  public MembersInjector<BookDirectoryLocalActivity> bookDirectoryLocalActivityMembersInjector;

  /**
   * Read by the local directory activity injector and the directory fragment injector.
   */
  public Provider<BookDirectoryPresenter1> bookDirectoryPresenter1Provider;
  /**
   * Set in initialize5 from bookEndPresenterProvider.
   */
  public MembersInjector<BookEndPageActivity> bookEndPageActivityMembersInjector;

  /**
   * Only BookEndPageActivity's injector reads it.
   */
  public Provider<BookEndPresenter> bookEndPresenterProvider;
  /**
   * Wired in initialize2 to bookListPresenterProvider.
   */
  public MembersInjector<BookListActivity> bookListActivityMembersInjector;
  /**
   * Delegates to baseRVFragmentMembersInjector1, so the list fragment receives a
   * BookRoomTwoLevelPresenter, not one from bookListPresenterProvider.
   */
  public MembersInjector<BookListFragment> bookListFragmentMembersInjector;

  /**
   * Read only by bookListActivityMembersInjector.
   */
  public Provider<BookListPresenter> bookListPresenterProvider;
  /**
   * Read only by readerMainActivityMembersInjector, which passes it through a raw cast.
   */
  public Provider<BookReadPresenter> bookReadPresenterProvider;
  /**
   * Assigned in initialize from bookRoomPresenterProvider.
   */
  public MembersInjector<BookRoomFragment> bookRoomFragmentMembersInjector;

  /**
   * Also read by memberBookstoreActivityMembersInjector in initialize5, so the member bookstore
   * screen gets a BookRoomPresenter.
   */
  public Provider<BookRoomPresenter> bookRoomPresenterProvider;
  /**
   * Assigned in initialize5 from bookRoomTwoLevelPresenterProvider, which comes from initialize.
   */
  public MembersInjector<BookRoomTwoLevelActivity> bookRoomTwoLevelActivityMembersInjector;
  /**
   * An alias of baseRVFragmentMembersInjector1.
   */
  public MembersInjector<BookRoomTwoLevelFragment> bookRoomTwoLevelFragmentMembersInjector;

  /**
   * Read by baseRVFragmentMembersInjector1 and by the two-level activity's injector.
   */
  public Provider<BookRoomTwoLevelPresenter> bookRoomTwoLevelPresenterProvider;
  /**
   * An alias of baseRVFragmentMembersInjector36, set in initialize6.
   */
  public MembersInjector<BookShelfAttentionFragment> bookShelfAttentionFragmentMembersInjector;

  /**
   * Feeds only baseRVFragmentMembersInjector36.
   */
  public Provider<BookShelfAttentionPresenter> bookShelfAttentionPresenterProvider;
  /**
   * Gets bookshelfPresenterProvider through its own injector. BookshelfFragmentNew, a separate
   * type, is handed to the no-op injector.
   */
  public MembersInjector<BookShelfFragment> bookShelfFragmentMembersInjector;
  /**
   * An alias of baseRVFragmentMembersInjector8. It is created without an explicit type argument,
   * so Java infers it from this field's type.
   */
  public MembersInjector<BookStoreMonthPaymentFragment> bookStoreMonthPaymentFragmentMembersInjector;

  /**
   * Feeds only baseRVFragmentMembersInjector8.
   */
  public Provider<BookStoreMonthPaymentPresenter> bookStoreMonthPaymentPresenterProvider;
  /**
   * Set in initialize2 from bookshelfListModulePresenterProvider.
   */
  public MembersInjector<BookshelfListModule> bookshelfListModuleMembersInjector;

  /**
   * Shared by BookshelfListModule and, from initialize6, OnlineBookShelfActivity.
   */
  public Provider<BookshelfListModulePresenter> bookshelfListModulePresenterProvider;
  /**
   * Read only by bookShelfFragmentMembersInjector.
   */
  public Provider<BookshelfPresenter> bookshelfPresenterProvider;
  /**
   * Built with baseRVFragmentMembersInjector29 as its supertype injector, so base members are
   * filled along with the fragment's own.
   */
  public MembersInjector<ChapterCommentFragment> chapterCommentFragmentMembersInjector;

  /**
   * Passed to both baseRVFragmentMembersInjector29 and chapterCommentFragmentMembersInjector.
   * Because it is unscoped, each get returns a separate presenter.
   */
  public Provider<ChapterCommentFragmentPresenter> chapterCommentFragmentPresenterProvider;
  /**
   * Wired in initialize1 to chapterDownloadPresenter1Provider.
   */
  public MembersInjector<ChapterDownloadActivity> chapterDownloadActivityMembersInjector;

  /**
   * Read only by the chapter download activity injector.
   */
  public Provider<ChapterDownloadPresenter1> chapterDownloadPresenter1Provider;
  /**
   * Receives the scoped BookApi provider directly, with a noOp supertype injector, so no presenter
   * is involved.
   */
  public MembersInjector<ChapterDownloadService> chapterDownloadServiceMembersInjector;
  /**
   * Injects ChapterLoader. Its create takes only the BookApi provider, with no supertype injector.
   */
  public MembersInjector<ChapterLoader> chapterHelperMembersInjector;
  /**
   * An alias of baseRVFragmentMembersInjector15, so this fragment receives a
   * BookCommentAreaPresenter.
   */
  public MembersInjector<CommenListFragment> commenListFragmentMembersInjector;
  /**
   * Set in initialize1 from commentBookPresenterProvider.
   */
  public MembersInjector<CommentBookActivity> commentBookActivityMembersInjector;
  /**
   * Set in initialize6, and it reuses commentBookPresenterProvider from initialize1.
   */
  public MembersInjector<CommentBookFragment> commentBookFragmentMembersInjector;

  /**
   * Shared by CommentBookActivity and CommentBookFragment. Each injection gets its own presenter.
   */
  public Provider<CommentBookPresenter> commentBookPresenterProvider;
  /**
   * Backs BookCommentDetailActivity only.
   */
  public Provider<CommentDetailPresenter> commentDetailPresenterProvider;
  /**
   * An alias of baseRVFragmentMembersInjector34.
   */
  public MembersInjector<CommunityFragment> communityFragmentMembersInjector;

  /**
   * Feeds only baseRVFragmentMembersInjector34.
   */
  public Provider<CommunityPresenter> communityPresenterProvider;
  /**
   * Set in initialize1 from consumeRecordPresenterProvider.
   */
  public MembersInjector<ConsumeRecordActivity> consumeRecordActivityMembersInjector;
  /**
   * An alias of baseRVFragmentMembersInjector14.
   */
  public MembersInjector<ConsumeRecordFragment> consumeRecordFragmentMembersInjector;
  /**
   * The scoped root: one OkHttpClient per component. In the shown wiring only the BookApi factory
   * reads it.
   */
  public Provider<OkHttpClient> provideOkHttpClientProvider;

  /**
   * The scoped BookApi, built over the single client. Every presenter factory, and every injector
   * that takes the API directly, reads this field, so it must be assigned before any of them.
   */
  public Provider<BookApi> provideBookServiceProvider;

  /**
   * Read only by mainActivityMembersInjector.
   */
  public Provider<MainActivityPresenter> mainActivityPresenterProvider;

  public MembersInjector<MainActivity> mainActivityMembersInjector;

  /**
   * Created in initialize5 right before PreferenceSelectionActivity's injector, its only reader.
   */
  public Provider<PreferenceSelectionPresenter> preferenceSelectionPresenterProvider;

  /**
   * Read only by forumActivityMembersInjector in initialize4.
   */
  public Provider<ForumPresenter> forumPresenterProvider;

  /**
   * Read only by the explore history activity injector, through a raw cast.
   */
  public Provider<ExploreHistoryPresenter> exploreHistoryPresenterProvider;

  /**
   * Backs MyCouponListActivity only.
   */
  public Provider<MyCouponListPresenter> myCouponListPresenterProvider;

  /**
   * Shared by MyLotteryActivity and MyFillCheckActivity, so the fill check screen receives a
   * MyLotteryListPresenter.
   */
  public Provider<MyLotteryListPresenter> myLotteryListPresenterProvider;

  /**
   * Read only by myKitsActivityMembersInjector.
   */
  public Provider<MyKitsListPresenter> myKitsListPresenterProvider;

  /**
   * Read only by myKitsHistoryActivityMembersInjector.
   */
  public Provider<MyKitsHistoryPresenter> myKitsHistoryPresenterProvider;

  /**
   * Feeds PreferenceActivity's injector, while PreferenceSettingActivity's injector reads
   * preferencePresenterProvider instead. Keep these pairings in mind when editing either screen.
   */
  public Provider<PreferenceSettingPresenter> preferenceSettingPresenterProvider;

  /**
   * Set in initialize4 from forumPresenterProvider.
   */
  public MembersInjector<ForumActivity> forumActivityMembersInjector;

  /**
   * Set in initialize5 from preferenceSelectionPresenterProvider.
   */
  public MembersInjector<PreferenceSelectionActivity> preferenceSelectionActivityMembersInjector;

  /**
   * Set in initialize1 through a raw Provider cast.
   */
  public MembersInjector<ExploreHistoryActivity> exploreHistoryActivityMembersInjector;

  public MembersInjector<MyCouponListActivity> myCouponListActivityMembersInjector;

  public MembersInjector<MyLotteryActivity> myLotteryActivityMembersInjector;

  /**
   * Set in initialize3 from myKitsListPresenterProvider.
   */
  public MembersInjector<MyKitsActivity> myKitsActivityMembersInjector;

  /**
   * Read only by the finished books more activity injector.
   */
  public Provider<FinishedBooksMorePresenter> finishedBooksMorePresenterProvider;

  public MembersInjector<MyKitsHistoryActivity> myKitsHistoryActivityMembersInjector;

  /**
   * Backs JingXuanBooksActivity only.
   */
  public Provider<JingxuanBooksPresenter> jingxuanBooksPresenterProvider;

  /**
   * Wired in initialize3 to preferencePresenterProvider.
   */
  public MembersInjector<PreferenceSettingActivity> preferenceSettingActivityMembersInjector;

  /**
   * Shares finishedBooksPresenterProvider with baseRVFragmentMembersInjector18.
   */
  public MembersInjector<FinishedBooksActivity> finishedBooksActivityMembersInjector;

  public MembersInjector<FinishedBooksMoreActivity> finishedBooksMoreActivityMembersInjector;

  /**
   * Feeds only baseRVFragmentMembersInjector24.
   */
  public Provider<ForumHotPresenter> forumHotPresenterProvider;

  /**
   * Passed both to baseRVFragmentMembersInjector20 and to messageCenterFragmentMembersInjector.
   */
  public Provider<MessagePresenter> messagePresenterProvider;

  /**
   * Read only by myMessageActivityMembersInjector.
   */
  public Provider<MyMessagePresenter> myMessagePresenterProvider;

  /**
   * Read only by myAccountActivityMembersInjector.
   */
  public Provider<MyAccountPresenter> myAccountPresenterProvider;

  /**
   * Feeds only baseRVFragmentMembersInjector31. PurchaseBookRecordsActivity gets nothing.
   */
  public Provider<PurchaseBookRecordsPresenter> purchaseBookRecordsPresenterProvider;

  public MembersInjector<MyMessageActivity> myMessageActivityMembersInjector;

  /**
   * Read only by messageCenterActivityNewMembersInjector in initialize6.
   */
  public Provider<MessageCenterContainerPresenter> messageCenterContainerPresenterProvider;

  /**
   * Set in initialize2 from purchasedBookPresenterProvider.
   */
  public MembersInjector<MyPurchasedBooksActivity> myPurchasedBooksActivityMembersInjector;

  public MembersInjector<MessageCenterActivityNew> messageCenterActivityNewMembersInjector;

  public MembersInjector<MyAccountActivity> myAccountActivityMembersInjector;

  /**
   * Wired to bookshelfListModulePresenterProvider, the same provider BookshelfListModule uses.
   */
  public MembersInjector<OnlineBookShelfActivity> onlineBookShelfActivityMembersInjector;

  /**
   * Wired to rechargePresenterProvider, not to openVipPresenterProvider. OpenVipFragment is the
   * injector that reads openVipPresenterProvider.
   */
  public MembersInjector<OpenVipActivity> openVipActivityMembersInjector;

  public Provider<PreferencePresenter> preferencePresenterProvider;

  /**
   * Read by FinishedBooksActivity's injector and baseRVFragmentMembersInjector18, both in
   * initialize3.
   */
  public Provider<FinishedBooksPresenter> finishedBooksPresenterProvider;

  /**
   * Shared by LoginActivity, LoginNoUiActivity and PreLoginActivity. It is created in initialize1,
   * so the latter two, wired in initialize3 and initialize5, depend on that step running first.
   */
  public Provider<LoginPresenter> loginPresenterProvider;

  /**
   * Set in initialize3 from discoverMainPresenterProvider.
   */
  public MembersInjector<DiscoverMainFragment> discoverMainFragmentMembersInjector;

  /**
   * Feeds baseRVFragmentMembersInjector19 only.
   */
  public Provider<DiscoverRecommendPresenter> discoverRecommendPresenterProvider;

  /**
   * Feeds baseRVFragmentMembersInjector23 only.
   */
  public Provider<DiscoverAttentionPresenter> discoverAttentionPresenterProvider;

  /**
   * Feeds baseRVFragmentMembersInjector22 only.
   */
  public Provider<DiscoverForumPresenter> discoverForumPresenterProvider;

  public MembersInjector<DiscoverAttentionFragment> discoverAttentionFragmentMembersInjector;

  /**
   * Read only by discoverMainFragmentMembersInjector.
   */
  public Provider<DiscoverMainPresenter> discoverMainPresenterProvider;

  public MembersInjector<DiscoverForumFragment> discoverForumFragmentMembersInjector;

  /**
   * Feeds baseRVFragmentMembersInjector27 only.
   */
  public Provider<ForumFragmentPresenter> forumFragmentPresenterProvider;

  /**
   * Read only by the edit user info activity injector.
   */
  public Provider<EditUserInfoPresenter> editUserInfoPresenterProvider;
  /**
   * Built in initialize4 with baseRVFragmentMembersInjector20 as its supertype injector plus
   * messagePresenterProvider.
   */
  public MembersInjector<MessageCenterFragment> messageCenterFragmentMembersInjector;

  public MembersInjector<LoginActivity> loginActivityMembersInjector;

  /**
   * Wired in initialize5 to openVipPresenterProvider.
   */
  public MembersInjector<OpenVipFragment> openVipFragmentMembersInjector;

  /**
   * Read only by createPostActivityMembersInjector.
   */
  public Provider<CreatePostPresenter> createPostPresenterProvider;

  public MembersInjector<EditUserInfoActivity> editUserInfoActivityMembersInjector;

  /**
   * Created in initialize5 just before GiftDetailActivity's injector, its only reader.
   */
  public Provider<GiftPresenter> giftPresenterProvider;

  public MembersInjector<GetFreeBooksActivity> getFreeBooksActivityMembersInjector;

  /**
   * Read only by getFreeBooksActivityMembersInjector.
   */
  public Provider<GetFreeBooksPresenter> getFreeBooksPresenterProvider;

  /**
   * An alias of baseRVFragmentMembersInjector11.
   */
  public MembersInjector<HonorBookFragment> honorBookFragmentMembersInjector;

  public Provider<HonorFansPresenter> honorFansPresenterProvider;

  public Provider<HonorBookPresenter> honorBookPresenterProvider;

  /**
   * Set in initialize2 from quicklyRegistPresenterProvider.
   */
  public MembersInjector<QuicklyRegistActivity> quicklyRegistActivityMembersInjector;
  /**
   * Created in initialize2 with a fully qualified factory and read only by
   * registActivityMembersInjector.
   */
  public Provider<com.ixneren.reader.ui.presenter.UserRegistPresenter> userRegistPresenterProvider;
  public MembersInjector<com.ixneren.reader.ui.activity.RegistActivity> registActivityMembersInjector;
  /**
   * Created in initialize2 and read only by booksClassificationActivityMembersInjector. It is
   * separate from bookClassificationPresenterProvider.
   */
  public Provider<com.ixneren.reader.ui.presenter.BooksClassficationPrensenter> booksClassficationPrensenterProvider;
  public MembersInjector<com.ixneren.reader.ui.activity.BooksClassificationActivity> booksClassificationActivityMembersInjector;
  /**
   * Created in initialize2 and read only by bookListDetailActivityMembersInjector.
   */
  public Provider<com.ixneren.reader.ui.presenter.BookListDetailPresenter> bookListDetailPresenterProvider;
  public MembersInjector<com.ixneren.reader.ui.activity.BookListDetailActivity> bookListDetailActivityMembersInjector;

  /**
   * Read only by ForgetPswdPhoneNumActivity's injector.
   */
  public Provider<ForgetAndRegistCheckNumPresenter> forgetAndRegistCheckNumPresenterProvider;

  /**
   * Set in initialize2 from forgetPswdChangePresenterProvider.
   */
  public MembersInjector<ForgetPswdChangeActivity> forgetPswdChangeActivityMembersInjector;

  public Provider<HornStep1Presenter> hornStep1PresenterProvider;

  /**
   * Set in initialize1 from importLocalBookPresenterProvider, through a raw cast.
   */
  public MembersInjector<ImportLocalBook> importLocalBookMembersInjector;

  public MembersInjector<GiftDetailActivity> giftDetailActivityMembersInjector;

  public MembersInjector<ManageBookshelfActivity> manageBookshelfActivityMembersInjector;

  /**
   * An alias of baseRVFragmentMembersInjector13, so it receives an OrderRecordPresenter.
   */
  public MembersInjector<OrderRecordFragment> orderRecordFragmentMembersInjector;

  public Provider<ManageBookshelfPresenter> manageBookshelfPresenterProvider;

  public Provider<HornStep2Presenter> hornStep2PresenterProvider;

  public MembersInjector<HornStep1Activity> hornStep1ActivityMembersInjector;

  /**
   * Built from both the BookApi provider and hornStep2PresenterProvider, so this activity gets the
   * scoped API as well as a presenter.
   */
  public MembersInjector<HornStep2Activity> hornStep2ActivityMembersInjector;

  /**
   * Feeds baseRVFragmentMembersInjector3 only.
   */
  public Provider<FansRanListPresenter> fansRanListPresenterProvider;

  public MembersInjector<HonorFansFragment> honorFansFragmentMembersInjector;

  /**
   * An alias of baseRVFragmentMembersInjector1, set in initialize5.
   */
  public MembersInjector<MemberBookFragment> memberBookFragmentMembersInjector;

  public MembersInjector<JingXuanBooksActivity> jingXuanBooksActivityMembersInjector;

  public MembersInjector<FreeChannelActivity> freeChannelActivityMembersInjector;

  /**
   * Read only by freeChannelActivityMembersInjector.
   */
  public Provider<FreeChannelPresenter> freeChannelPresenterProvider;

  /**
   * An alias of the unnumbered baseRVFragmentMembersInjector, so it receives a RankListPresenter.
   */
  public MembersInjector<RankListMaleFragment> rankListMaleFragmentMembersInjector;

  /**
   * Wired in initialize2 to preferenceSettingPresenterProvider.
   */
  public MembersInjector<PreferenceActivity> preferenceActivityMembersInjector;

  public Provider<NewUserRecommendBooksPresenter> newUserRecommendBooksPresenterProvider;

  public MembersInjector<NewUserRecommendBooksActivity>
      newUserRecommendBooksActivityMembersInjector;

  public Provider<MengXinUserRecommendBooksPresenter>
      mengXinUserRecommendBooksPresenterProvider;

  public MembersInjector<MengXinUserRecommendBooksActivity>
      mengXinUserRecommendBooksActivityMembersInjector;

  public MembersInjector<NoticeSettingActivity> noticeSettingActivityMembersInjector;

  /**
   * Wired in initialize5 to taskPresenterProvider, the same provider behind the task fragments.
   */
  public MembersInjector<OverallAnimDialogActivity> overallAnimDialogActivityMembersInjector;

  public MembersInjector<NoticeCenterActivity> noticeCenterActivityMembersInjector;

  /**
   * Wired in initialize2 to rankListPresenterProvider from initialize, which it shares with
   * RanklistActivity.
   */
  public MembersInjector<PublishRanklistActivity> publishRanklistActivityMembersInjector;

  /**
   * Wired in initialize6 to teenagerSettingPresenterProvider.
   */
  public MembersInjector<PwdSettingActivity> pwdSettingActivityMembersInjector;

  public Provider<QuicklyRegistPresenter> quicklyRegistPresenterProvider;

  public MembersInjector<MonthPaymentActivity> monthPaymentActivityMembersInjector;

  public MembersInjector<NewAudioBookListActivity> newAudioBookListActivityMembersInjector;

  public Provider<ImportLocalBookPresenter> importLocalBookPresenterProvider;

  /**
   * Wired in initialize3 to loginPresenterProvider from initialize1.
   */
  public MembersInjector<LoginNoUiActivity> loginNoUiActivityMembersInjector;

  /**
   * Wired in initialize5 to bookRoomPresenterProvider from initialize.
   */
  public MembersInjector<MemberBookstoreActivity> memberBookstoreActivityMembersInjector;

  public Provider<MonthPaymentPresenter> monthPaymentPresenterProvider;

  public Provider<NoticeCenterPresenter> noticeCenterPresenterProvider;

  public Provider<NoticeSettingPresenter> noticeSettingPresenterProvider;

  /**
   * Read by three injectors: RanklistActivity's, the unnumbered baseRVFragmentMembersInjector, and
   * PublishRanklistActivity's.
   */
  public Provider<RankListPresenter> rankListPresenterProvider;

  /**
   * Passed both to baseRVFragmentMembersInjector35 and to myPostsFragmentMembersInjector.
   */
  public Provider<MyPostsPresenter> myPostsPresenterProvider;

  public Provider<RankListTop3Presenter> rankListTop3PresenterProvider;

  /**
   * Created in initialize1 and read there by the activity injector, then again in initialize3 by
   * baseRVFragmentMembersInjector13.
   */
  public Provider<OrderRecordPresenter> orderRecordPresenterProvider;

  public MembersInjector<OrderRecordActivity> orderRecordActivityMembersInjector;

  /**
   * Wired in initialize5 to loginPresenterProvider.
   */
  public MembersInjector<PreLoginActivity> preLoginActivityMembersInjector;

  /**
   * Read only by openVipFragmentMembersInjector.
   */
  public Provider<OpenVipPresenter> openVipPresenterProvider;

  public Provider<NewAudioBookListPresenter> newAudioBookListPresenterProvider;

  public MembersInjector<DiscoverRecommendFragment> discoverRecommendFragmentMembersInjector;

  /**
   * An alias of baseRVFragmentMembersInjector18, so it receives a FinishedBooksPresenter.
   */
  public MembersInjector<DiscoverGoodBooksFragment> discoverGoodBooksFragmentMembersInjector;

  /**
   * An alias of baseRVFragmentMembersInjector17, so it receives a TopicPresenter.
   */
  public MembersInjector<DisCoverNewBooksFragment> disCoverNewBooksFragmentMembersInjector;

  public MembersInjector<MyMessageDetailActivity> myMessageDetailActivityMembersInjector;

  /**
   * Built with baseRVFragmentMembersInjector35 as its supertype injector.
   */
  public MembersInjector<MyPostsFragment> myPostsFragmentMembersInjector;

  public Provider<MyMessageDetailPresenter> myMessageDetailPresenterProvider;

  /**
   * Created in initialize1 and read again in initialize3 by baseRVFragmentMembersInjector14.
   */
  public Provider<ConsumeRecordPresenter> consumeRecordPresenterProvider;

  public MembersInjector<PurchaseBookRecordsFragment> purchaseBookRecordsFragmentMembersInjector;

  public MembersInjector<HotTopicFragment> hotTopicFragmentMembersInjector;

  /**
   * Wired in initialize2 to myLotteryListPresenterProvider.
   */
  public MembersInjector<MyFillCheckActivity> myFillCheckActivityMembersInjector;

  public Provider<PurchasedBookPresenter> purchasedBookPresenterProvider;

  public MembersInjector<CreatePostActivity> createPostActivityMembersInjector;

  public MembersInjector<PostDetailActivity> postDetailActivityMembersInjector;

  public Provider<HotTopicPresenter> hotTopicPresenterProvider;

  /**
   * An alias of baseRVFragmentMembersInjector24.
   */
  public MembersInjector<HotForumFragment> hotForumFragmentMembersInjector;

  /**
   * Wired in initialize5 to rechargePresenterProvider.
   */
  public MembersInjector<CreateOrderFragment> createOrderFragmentMembersInjector;

  public MembersInjector<DisCoverGameCenterFragment> disCoverGameCenterFragmentMembersInjector;

  public Provider<GameCenterPresenter> gameCenterPresenterProvider;

  public MembersInjector<FansRankListFragment> fansRankListFragmentMembersInjector;

  public MembersInjector<MonthPaymentTwoLevelFragment>
      monthPaymentTwoLevelFragmentMembersInjector;

  public Provider<MonthPaymentTwoLevelPresenter> monthPaymentTwoLevelPresenterProvider;

  /**
   * Shared by OrderBookFragment and OrderChapterFragment. The two create calls list it in a
   * different argument position.
   */
  public Provider<OrderChapterPresenter> orderChapterPresenterProvider;

  public Provider<PostDetailPresenter> postDetailPresenterProvider;

  public MembersInjector<OrderAudioDialog> orderAudioDialogMembersInjector;

  public Provider<OrderAudioPresenter> orderAudioPresenterProvider;

  /**
   * Built from the BookApi provider and orderChapterPresenterProvider, in that argument order.
   */
  public MembersInjector<OrderChapterFragment> orderChapterFragmentMembersInjector;

  /**
   * Built from orderChapterPresenterProvider and the BookApi provider, in that argument order.
   */
  public MembersInjector<OrderBookFragment> orderBookFragmentMembersInjector;

  /**
   * Wired in initialize6 to rewardPresenterProvider from initialize4.
   */
  public MembersInjector<DreamHelperFragment> dreamHelperFragmentMembersInjector;

  public Provider<ParagraphCommentListPresenter> paragraphCommentListPresenterProvider;

  /**
   * An alias of baseRVFragmentMembersInjector27.
   */
  public MembersInjector<ForumPostFragment> forumPostFragmentMembersInjector;

  public MembersInjector<ParagraphCommentListFragment>
      paragraphCommentListFragmentMembersInjector;

  public MembersInjector<ForgetPswdPhoneNumActivity>
      forgetPswdPhoneNumActivityMembersInjector;

  /**
   * Takes only the BookApi provider, so PlayerManager receives the scoped API and no presenter.
   */
  public MembersInjector<PlayerManager> playerManagerMembersInjector;

  public Provider<ForgetPswdChangePresenter> forgetPswdChangePresenterProvider;
  public MembersInjector<SplashActivity> splashActivityMembersInjector;

  /**
   * Wired in initialize1 to bookReadPresenterProvider.
   */
  public MembersInjector<ReaderMainActivity> readerMainActivityMembersInjector;

  public MembersInjector<ReaderBookShelfActivity> readerBookShelfActivityMembersInjector;

  public MembersInjector<ReaderAllInteractionListActivity>
      readerAllInteractionListActivityMembersInjector;

  public MembersInjector<ReaderBookCommentListFragment>
      readerBookCommentListFragmentMembersInjector;

  public MembersInjector<ReaderCommentReplyListFragment>
      readerCommentReplyListFragmentMembersInjector;

  /**
   * An alias of baseRVFragmentMembersInjector28, so it receives a TopicFragmentPresenter, while
   * the detail activity gets a TopicDetailPresenter.
   */
  public MembersInjector<TopicDetailFragment> topicDetailFragmentMembersInjector;

  public MembersInjector<TopicDetailActivity> topicDetailActivityMembersInjector;

  public MembersInjector<SimilarBookActivity> similarBookActivityMembersInjector;

  public MembersInjector<TopicActivity> topicActivityMembersInjector;

  public MembersInjector<TodayFreeActivity> todayFreeActivityMembersInjector;

  public MembersInjector<RanklistActivity> ranklistActivityMembersInjector;

  public MembersInjector<UserPageActivity> userPageActivityMembersInjector;

  /**
   * Set at the start of initialize2 from userCenterPresenterProvider, which is assigned at the end
   * of initialize1.
   */
  public MembersInjector<UserCenterFragment> userCenterFragmentMembersInjector;

  public MembersInjector<RanklistTop3Activity> ranklistTop3ActivityMembersInjector;

  /**
   * An alias of baseRVFragmentMembersInjector32.
   */
  public MembersInjector<RankingListFragment> rankingListFragmentMembersInjector;

  public Provider<RankingListPresenter> rankingListPresenterProvider;

  public MembersInjector<SettingActivity> settingActivityMembersInjector;

  public Provider<SplashPresenter> splashPresenterProvider;

  public Provider<SettingPresenter> settingPresenterProvider;

  /**
   * Read only by pwdSettingActivityMembersInjector.
   */
  public Provider<TeenagerSettingPresenter> teenagerSettingPresenterProvider;

  /**
   * Read by TopicActivity's injector in initialize1 and by baseRVFragmentMembersInjector17 in
   * initialize3.
   */
  public Provider<TopicPresenter> topicPresenterProvider;

  public Provider<TopicDetailPresenter> topicDetailPresenterProvider;

  public Provider<SimilarBookPresenter> similarBookPresenterProvider;

  public Provider<TopicFragmentPresenter> topicFragmentPresenterProvider;

  public Provider<TodayFreePresenter> todayFreePresenterProvider;

  public Provider<UserPagePresenter> userPagePresenterProvider;

  /**
   * Created as the last statement of initialize1 and first read in initialize2. This works only
   * because the constructor runs initialize1 before initialize2.
   */
  public Provider<UserCenterPresenter> userCenterPresenterProvider;

  /**
   * Read only by baseRecycelViewFragmentMembersInjector.
   */
  public Provider<EllaFenPresenter> ellaFenPresenterProvider;

  public MembersInjector<EllaFenFragment> ellaFenFragmentMembersInjector;

  public Provider<UpdateRemindPresenter> updateRemindPresenterProvider;

  public MembersInjector<UpdateRemindActivity> updateRemindActivityMembersInjector;

  public MembersInjector<RewardRankListFragment> rewardRankListFragmentMembersInjector;

  public Provider<RewardRankPresenter> rewardRankPresenterProvider;

  /**
   * Injects the dialog from the reward package with a RewardPresenter.
   */
  public MembersInjector<RewardBookDialog> rewardBookDialogMembersInjector;
  /**
   * The reader's pay dialog of the same name in ui.dialog gets only its BookApi.
   */
  public MembersInjector<com.ixneren.reader.ui.dialog.RewardBookDialog> payRewardBookDialogMembersInjector;

  public MembersInjector<RewardBookFragment> rewardBookFragmentMembersInjector;

  /**
   * Created as the last statement of initialize4 and read by four injectors: RewardBookFragment,
   * RewardBookDialog and RedPacketBookFragment in initialize5, and DreamHelperFragment in
   * initialize6.
   */
  public Provider<RewardPresenter> rewardPresenterProvider;

  public MembersInjector<RedPacketBookFragment> redPacketBookFragmentMembersInjector;

  /**
   * Wired in initialize5 to rechargePresenterProvider.
   */
  public MembersInjector<RechargeFragment> rechargeFragmentMembersInjector;

  public MembersInjector<RecommendTicksFragment> recommendTicksFragmentMembersInjector;

  public Provider<RecommendTicksPresenter> recommendTicksPresenterProvider;

  /**
   * An alias of baseRVFragmentMembersInjector14, so it receives a ConsumeRecordPresenter.
   */
  public MembersInjector<SubscribeRecordFragment> subscribeRecordFragmentMembersInjector;

  /**
   * The vote and reward popup (RewardPopup) is injected through this field. Its package differs from
   * the rest, so its overload is picked only when the argument's static type is exactly RewardPopup.
   */
  public MembersInjector<RewardPopup> voteRewardPopupWindowMembersInjector;

  /**
   * Created at the start of initialize4 and read by three injectors: OpenVipActivity,
   * RechargeFragment and CreateOrderFragment.
   */
  public Provider<RechargePresenter> rechargePresenterProvider;
  /**
   * Takes only the BookApi provider, with no supertype injector argument.
   */
  public MembersInjector<RechargeBookCurrencyDialog> rechargeBookCurrencyDialogMembersInjector;

  public Provider<ReaderBookshelfPresenter> readerBookshelfPresenterProvider;

  public Provider<ReaderInterationListPresenter> readerInterationListPresenterProvider;

  public Provider<ReaderBookCommentPresenter> readerBookCommentPresenterProvider;

  public Provider<ReaderCommentReplyPresenter> readerCommentReplyPresenterProvider;

  /**
   * Built from a noOp supertype injector and the BookApi provider, so the job receives the scoped
   * API directly.
   */
  public MembersInjector<StatisticsJob> statisticsJobMembersInjector;

  /**
   * An alias of baseRVFragmentMembersInjector9.
   */
  public MembersInjector<TaskAchievementFragment> taskAchievementFragmentMembersInjector;

  /**
   * Feeds baseRVFragmentMembersInjector9 and overallAnimDialogActivityMembersInjector.
   */
  public Provider<TaskPresenter> taskPresenterProvider;

  public MembersInjector<TaskNewUserFragment> taskNewUserFragmentMembersInjector;

  public MembersInjector<TaskDailyFragment> taskDailyFragmentMembersInjector;

  public MembersInjector<TaskWeekFragment> taskWeekFragmentMembersInjector;

  /**
   * Wired in initialize2 to userSignPresnterProvider.
   */
  public MembersInjector<SignDetailsActivity> signDetailsActivityMembersInjector;

  public MembersInjector<UserSignModule> userSignModuleMembersInjector;

  public Provider<UserSignModulePresenter> userSignModulePresenterProvider;

  /**
   * Shared by SignDetailsActivity (initialize2) and SignGiftActivity (initialize6).
   */
  public Provider<UserSignPresnter> userSignPresnterProvider;

  public MembersInjector<SignDetailNewUserActivity> signDetailNewUserActivityMembersInjector;

  public Provider<SignDetailNewUserPresnter> signDetailNewUserPresnterProvider;

  public MembersInjector<SearchPostFragment> searchPostFragmentMembersInjector;

  public Provider<SearchPostPresenter> searchPostPresenterProvider;

  /**
   * Wired in initialize6 to userSignPresnterProvider.
   */
  public MembersInjector<SignGiftActivity> signGiftActivityMembersInjector;

  public MembersInjector<SearchAudioFragment> searchAudioFragmentMembersInjector;

  public Provider<SearchAudioPresenter> searchAudioPresenterProvider;

  /**
   * An alias of baseRVFragmentMembersInjector30.
   */
  public MembersInjector<SearchResultFragment> searchResultFragmentMembersInjector;

  public Provider<SearchResultPresenter> searchResultPresenterProvider;

  /**
   * Also an alias of baseRVFragmentMembersInjector30, so author search gets a
   * SearchResultPresenter.
   */
  public MembersInjector<SearchAuthorFragment> searchAuthorFragmentMembersInjector;

  public MembersInjector<SearchActivity> searchActivityMembersInjector;

  public Provider<SearchPresenter> searchPresenterProvider;

  public MembersInjector<SearchTopicActivity> searchTopicActivityMembersInjector;

  public Provider<SearchTopicPresenter> searchTopicPresenterProvider;

  /**
   * Injects SnsLoginManager. Its create takes only the BookApi provider.
   */
  public MembersInjector<SnsLoginManager> thirdLoginUtilMembersInjector;

  /**
   * The only way to obtain a Builder, since the Builder constructor is private. Call appModule
   * before build, or build throws.
   */
  public static Builder builder() {
    return new Builder();
  }

    // Wires every presenter provider to the shared BookApi and each screen's injector to its presenter.
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // Must run first. ScopedProvider runs the wrapped factory once and returns that same
        // client on every later get, and the BookApi factory below captures this field's current
        // value.
        this.provideOkHttpClientProvider =
                ScopedProvider.create(
                        BookApiModule_ProvideOkHttpClientFactory.create(builder.bookApiModule));

        // Wrapping in ScopedProvider means the BookApi is created once per component and shared by
        // everything below. If this statement moved below any factory call that reads it, that
        // call would be passed null.
        this.provideBookServiceProvider =
                ScopedProvider.create(
                        BookApiModule_ProvideBookServiceFactory.create(
                                builder.bookApiModule, provideOkHttpClientProvider));

        // The pattern repeated throughout: each presenter factory is given noOp as its members
        // injector, so a presenter gets nothing beyond its constructor arguments, the scoped
        // BookApi.
        this.bookDetailPresenterProvider =
                BookDetailPresenter_Factory.create(
                        MembersInjectors.noOp(), provideBookServiceProvider);

        // The screen injector gets noOp as its supertype injector, so only this class's own
        // members are filled, from the presenter provider built one statement earlier.
        this.bookDetailActivityMembersInjector =
                BookDetailActivity_MembersInjector.create(
                        MembersInjectors.noOp(), bookDetailPresenterProvider);

        this.audioRoomTwoLevelPresenterProvider =
                AudioRoomTwoLevelPresenter_Factory.create(
                        MembersInjectors.noOp(), provideBookServiceProvider);

        this.audioRoomTwoLevelActivityMembersInjector =
                AudioRoomTwoLevelActivity_MembersInjector.create(
                        MembersInjectors.noOp(),
                        audioRoomTwoLevelPresenterProvider);

        this.rankListTop3PresenterProvider =
                RankListTop3Presenter_Factory.create(
                        MembersInjectors.noOp(), provideBookServiceProvider);

        this.ranklistTop3ActivityMembersInjector =
                RanklistTop3Activity_MembersInjector.create(
                        MembersInjectors.noOp(), rankListTop3PresenterProvider);

        this.rankListPresenterProvider =
                RankListPresenter_Factory.create(
                        MembersInjectors.noOp(), provideBookServiceProvider);

        this.ranklistActivityMembersInjector =
                RanklistActivity_MembersInjector.create(
                        MembersInjectors.noOp(), rankListPresenterProvider);

        // The first BaseRVFragment injector. It takes the same rankListPresenterProvider as
        // RanklistActivity, but each injection still builds its own presenter.
        this.baseRVFragmentMembersInjector =
                BaseRVFragment_MembersInjector.create(
                        MembersInjectors.noOp(),
                        rankListPresenterProvider);

        // delegatingTo makes a typed view of the base injector, so RankListMaleFragment is
        // injected through the BaseRVFragment members alone. The explicit type argument fixes T.
        this.rankListMaleFragmentMembersInjector =
                MembersInjectors.<RankListMaleFragment>delegatingTo(baseRVFragmentMembersInjector);

        this.bookRoomTwoLevelPresenterProvider =
                BookRoomTwoLevelPresenter_Factory.create(
                        MembersInjectors.noOp(), provideBookServiceProvider);

        this.baseRVFragmentMembersInjector1 =
                BaseRVFragment_MembersInjector.create(
                        MembersInjectors.noOp(),
                        bookRoomTwoLevelPresenterProvider);

        // Captures baseRVFragmentMembersInjector1 as it is now. MemberBookFragment and
        // BookListFragment reuse the same base injector later.
        this.bookRoomTwoLevelFragmentMembersInjector =
                MembersInjectors.<BookRoomTwoLevelFragment>delegatingTo(baseRVFragmentMembersInjector1);

        this.bookCommentAreaPresenterProvider =
                BookCommentAreaPresenter_Factory.create(
                        MembersInjectors.noOp(), provideBookServiceProvider);

        this.bookCommentAreaActivityMembersInjector =
                BookCommentAreaActivity_MembersInjector.create(
                        MembersInjectors.noOp(),
                        bookCommentAreaPresenterProvider);

        this.similarBookPresenterProvider =
                SimilarBookPresenter_Factory.create(
                        MembersInjectors.noOp(), provideBookServiceProvider);

        this.similarBookActivityMembersInjector =
                SimilarBookActivity_MembersInjector.create(
                        MembersInjectors.noOp(), similarBookPresenterProvider);

        this.ellaFenPresenterProvider =
                EllaFenPresenter_Factory.create(
                        MembersInjectors.noOp(), provideBookServiceProvider);

        // BaseRecycelViewFragment is a separate base class from BaseRVFragment and has its own
        // injector. Only EllaFenFragment goes through it here.
        this.baseRecycelViewFragmentMembersInjector =
                BaseRecycelViewFragment_MembersInjector.create(
                        MembersInjectors.noOp(),
                        ellaFenPresenterProvider);

        // EllaFenFragment has no injected members of its own; all injection happens in the
        // BaseRecycelViewFragment injector.
        this.ellaFenFragmentMembersInjector =
                MembersInjectors.<EllaFenFragment>delegatingTo(baseRecycelViewFragmentMembersInjector);

        this.authorPagePresenterProvider =
                AuthorPagePresenter_Factory.create(
                        MembersInjectors.noOp(), provideBookServiceProvider);

        this.authorPageActivityMembersInjector =
                AuthorPageActivity_MembersInjector.create(
                        MembersInjectors.noOp(), authorPagePresenterProvider);

        this.myAccountPresenterProvider =
                MyAccountPresenter_Factory.create(
                        MembersInjectors.noOp(), provideBookServiceProvider);

        this.myAccountActivityMembersInjector =
                MyAccountActivity_MembersInjector.create(
                        MembersInjectors.noOp(), myAccountPresenterProvider);

        // BookRoomPresenter is reused in initialize5 for MemberBookstoreActivity.
        this.bookRoomPresenterProvider =
                BookRoomPresenter_Factory.create(MembersInjectors.noOp(), provideBookServiceProvider);

        this.bookRoomFragmentMembersInjector =
                BookRoomFragment_MembersInjector.create(
                        MembersInjectors.noOp(), bookRoomPresenterProvider);

        this.mainActivityPresenterProvider =
                MainActivityPresenter_Factory.create(
                        MembersInjectors.noOp(), provideBookServiceProvider);

        this.mainActivityMembersInjector =
                MainActivity_MembersInjector.create(
                        MembersInjectors.noOp(), mainActivityPresenterProvider);

        this.monthPaymentTwoLevelPresenterProvider =
                MonthPaymentTwoLevelPresenter_Factory.create(
                        MembersInjectors.noOp(), provideBookServiceProvider);

        this.baseRVFragmentMembersInjector2 =
                BaseRVFragment_MembersInjector.create(
                        MembersInjectors.noOp(),
                        monthPaymentTwoLevelPresenterProvider);

        this.monthPaymentTwoLevelFragmentMembersInjector =
                MembersInjectors.<MonthPaymentTwoLevelFragment>delegatingTo(baseRVFragmentMembersInjector2);

        this.fansRanListPresenterProvider =
                FansRanListPresenter_Factory.create(
                        MembersInjectors.noOp(), provideBookServiceProvider);

        this.baseRVFragmentMembersInjector3 =
                BaseRVFragment_MembersInjector.create(
                        MembersInjectors.noOp(),
                        fansRanListPresenterProvider);

        this.fansRankListFragmentMembersInjector =
                MembersInjectors.<FansRankListFragment>delegatingTo(baseRVFragmentMembersInjector3);

        this.searchPresenterProvider =
                SearchPresenter_Factory.create(MembersInjectors.noOp(), provideBookServiceProvider);

        this.searchActivityMembersInjector =
                SearchActivity_MembersInjector.create(
                        MembersInjectors.noOp(), searchPresenterProvider);

        this.authorBooksPresenterProvider =
                AuthorBooksPresenter_Factory.create(
                        MembersInjectors.noOp(), provideBookServiceProvider);

        this.authorBooksActivityMembersInjector =
                AuthorBooksActivity_MembersInjector.create(
                        MembersInjectors.noOp(), authorBooksPresenterProvider);

        // The detail activity injector below reads this provider. Both are the last two statements
        // of initialize.
        this.commentDetailPresenterProvider =
                CommentDetailPresenter_Factory.create(
                        MembersInjectors.noOp(), provideBookServiceProvider);

        this.bookCommentDetailActivityMembersInjector =
                BookCommentDetailActivity_MembersInjector.create(
                        MembersInjectors.noOp(), commentDetailPresenterProvider);
    }

  /**
   * initialize1 runs right after initialize and relies on provideBookServiceProvider already being
   * set. Its raw Provider casts skip compile-time checks on the generic argument types.
   */
  @SuppressWarnings("unchecked")
  private void initialize1(Builder builder) {
    this.searchAudioPresenterProvider =
        SearchAudioPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);

    // The raw cast lets the provider be passed without matching the generic parameter of the
    // create signature; the object passed is unchanged.
    this.baseRVFragmentMembersInjector4 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            (Provider) searchAudioPresenterProvider);

    this.searchAudioFragmentMembersInjector =
        MembersInjectors.<SearchAudioFragment>delegatingTo(baseRVFragmentMembersInjector4);

    this.readerBookshelfPresenterProvider =
        ReaderBookshelfPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);

    this.readerBookShelfActivityMembersInjector =
        ReaderBookShelfActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            (Provider) readerBookshelfPresenterProvider);

    this.readerInterationListPresenterProvider =
        ReaderInterationListPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);

    this.readerAllInteractionListActivityMembersInjector =
        ReaderAllInteractionListActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            (Provider) readerInterationListPresenterProvider);

    this.readerBookCommentPresenterProvider =
        ReaderBookCommentPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);

    this.baseRVFragmentMembersInjector5 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            (Provider) readerBookCommentPresenterProvider);

    this.readerBookCommentListFragmentMembersInjector =
        MembersInjectors.<ReaderBookCommentListFragment>delegatingTo(baseRVFragmentMembersInjector5);

    this.readerCommentReplyPresenterProvider =
        ReaderCommentReplyPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);

    this.baseRVFragmentMembersInjector6 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            (Provider) readerCommentReplyPresenterProvider);

    this.readerCommentReplyListFragmentMembersInjector =
        MembersInjectors.<ReaderCommentReplyListFragment>delegatingTo(baseRVFragmentMembersInjector6);

    this.exploreHistoryPresenterProvider =
        ExploreHistoryPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);

    this.exploreHistoryActivityMembersInjector =
        ExploreHistoryActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            (Provider) exploreHistoryPresenterProvider);

    // Its provider type differs from the activity name: ReaderMainActivity is wired to
    // BookReadPresenter.
    this.bookReadPresenterProvider =
        BookReadPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);

    this.readerMainActivityMembersInjector =
        ReaderMainActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            (Provider) bookReadPresenterProvider);

    // ChapterLoader's injector takes the BookApi provider only, with no supertype injector and no
    // presenter.
    this.chapterHelperMembersInjector =
        ChapterLoaderMembersInjector.create((Provider) provideBookServiceProvider);

    this.loginPresenterProvider =
        LoginPresenter_Factory.create(MembersInjectors.noOp(), provideBookServiceProvider);

    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            (Provider) loginPresenterProvider);

    this.manageBookshelfPresenterProvider =
        ManageBookshelfPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);

    this.manageBookshelfActivityMembersInjector =
        ManageBookshelfActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            (Provider) manageBookshelfPresenterProvider);

    this.commentBookPresenterProvider =
    CommentBookPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);

    this.commentBookActivityMembersInjector =
    CommentBookActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            (Provider) commentBookPresenterProvider);

    this.topicPresenterProvider =
    TopicPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);

    this.topicActivityMembersInjector =
    TopicActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            (Provider) topicPresenterProvider);

    this.bookshelfPresenterProvider =
        BookshelfPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);

    this.bookShelfFragmentMembersInjector =
        BookShelfFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            (Provider) bookshelfPresenterProvider);

    this.chapterDownloadPresenter1Provider =
        ChapterDownloadPresenter1_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);

    this.chapterDownloadActivityMembersInjector =
        ChapterDownloadActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            (Provider) chapterDownloadPresenter1Provider);

    // The service gets the scoped BookApi provider instead of a presenter.
    this.chapterDownloadServiceMembersInjector =
        ChapterDownloadService_MembersInjector.create(
            MembersInjectors.noOp(),
            (Provider) provideBookServiceProvider);

    this.audioDownloadServiceMembersInjector =
        AudioDownloadService_MembersInjector.create(
            MembersInjectors.noOp(),
            (Provider) provideBookServiceProvider);

    this.todayFreePresenterProvider =
        TodayFreePresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);

    this.todayFreeActivityMembersInjector =
        TodayFreeActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            (Provider) todayFreePresenterProvider);

    this.rewardRankPresenterProvider =
        RewardRankPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);

    this.baseRVFragmentMembersInjector7 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            (Provider) rewardRankPresenterProvider);

    this.rewardRankListFragmentMembersInjector =
        MembersInjectors.<RewardRankListFragment>delegatingTo(baseRVFragmentMembersInjector7);

    this.orderRecordPresenterProvider =
        OrderRecordPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);

    this.orderRecordActivityMembersInjector =
        OrderRecordActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            (Provider) orderRecordPresenterProvider);

    this.consumeRecordPresenterProvider =
        ConsumeRecordPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);

    this.consumeRecordActivityMembersInjector =
        ConsumeRecordActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            (Provider) consumeRecordPresenterProvider);

    // Takes a single argument, the BookApi provider, so the dialog has no supertype injection
    // step.
    this.rechargeBookCurrencyDialogMembersInjector =
        RechargeBookCurrencyDialog_MembersInjector.create(
            (Provider) provideBookServiceProvider);

    // Built from a noOp supertype injector and the BookApi provider.
    this.voteRewardPopupWindowMembersInjector =
        RewardPopupMembersInjector.create(
            MembersInjectors.noOp(), (Provider) provideBookServiceProvider);

    this.importLocalBookPresenterProvider =
        ImportLocalBookPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);
    this.importLocalBookMembersInjector =
        ImportLocalBook_MembersInjector.create(
            MembersInjectors.noOp(),
            (Provider) importLocalBookPresenterProvider);

    // Created here but first read by the first statement of initialize2. Keep this provider ahead
    // of that injector if the steps are split differently.
    this.userCenterPresenterProvider =
        UserCenterPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);
  }

  // Creates the presenter providers backed by the book service and the members injectors that use them.
  private void initialize2(final Builder builder) {
    // Reads userCenterPresenterProvider, which was assigned at the end of initialize1.
    this.userCenterFragmentMembersInjector =
        UserCenterFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            userCenterPresenterProvider);
    this.jingxuanBooksPresenterProvider =
        JingxuanBooksPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);
    this.jingXuanBooksActivityMembersInjector =
        JingXuanBooksActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            jingxuanBooksPresenterProvider);
    this.myCouponListPresenterProvider =
        MyCouponListPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);
    this.myCouponListActivityMembersInjector =
        MyCouponListActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            myCouponListPresenterProvider);
    this.monthPaymentPresenterProvider =
        MonthPaymentPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);
    this.monthPaymentActivityMembersInjector =
        MonthPaymentActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            monthPaymentPresenterProvider);
    this.bookStoreMonthPaymentPresenterProvider =
        BookStoreMonthPaymentPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);
    this.baseRVFragmentMembersInjector8 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            bookStoreMonthPaymentPresenterProvider);
    // With no explicit type argument, Java infers delegatingTo's T from this field's declared
    // type.
    this.bookStoreMonthPaymentFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseRVFragmentMembersInjector8);
    this.userSignPresnterProvider =
        UserSignPresnter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);
    this.signDetailsActivityMembersInjector =
        SignDetailsActivity_MembersInjector.create(
            MembersInjectors.noOp(), userSignPresnterProvider);
    // Reuses rankListPresenterProvider from initialize, so the publish ranklist screen and
    // RanklistActivity draw from one factory.
    this.publishRanklistActivityMembersInjector =
        PublishRanklistActivity_MembersInjector.create(
            MembersInjectors.noOp(), rankListPresenterProvider);
    this.forgetAndRegistCheckNumPresenterProvider =
        ForgetAndRegistCheckNumPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);
    this.forgetPswdPhoneNumActivityMembersInjector =
        ForgetPswdPhoneNumActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            forgetAndRegistCheckNumPresenterProvider);
    this.forgetPswdChangePresenterProvider =
        ForgetPswdChangePresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);
    this.forgetPswdChangeActivityMembersInjector =
        ForgetPswdChangeActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            forgetPswdChangePresenterProvider);
    this.quicklyRegistPresenterProvider =
        QuicklyRegistPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);
    this.quicklyRegistActivityMembersInjector =
        QuicklyRegistActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            quicklyRegistPresenterProvider);
    // The registration and preference screens of the other generation inject themselves too.
    this.userRegistPresenterProvider =
        com.ixneren.reader.ui.presenter.UserRegistPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);
    this.registActivityMembersInjector =
        com.ixneren.reader.ui.activity.RegistActivity_MembersInjector.create(
            MembersInjectors.noOp(), userRegistPresenterProvider);
    this.booksClassficationPrensenterProvider =
        com.ixneren.reader.ui.presenter.BooksClassficationPrensenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);
    this.booksClassificationActivityMembersInjector =
        com.ixneren.reader.ui.activity.BooksClassificationActivity_MembersInjector.create(
            MembersInjectors.noOp(), booksClassficationPrensenterProvider);
    this.bookListDetailPresenterProvider =
        com.ixneren.reader.ui.presenter.BookListDetailPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);
    this.bookListDetailActivityMembersInjector =
        com.ixneren.reader.ui.activity.BookListDetailActivity_MembersInjector.create(
            MembersInjectors.noOp(), bookListDetailPresenterProvider);
    this.noticeCenterPresenterProvider =
        NoticeCenterPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);
    this.noticeCenterActivityMembersInjector =
        NoticeCenterActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            noticeCenterPresenterProvider);
    this.myMessagePresenterProvider =
        MyMessagePresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);
    this.myMessageActivityMembersInjector =
        MyMessageActivity_MembersInjector.create(
            MembersInjectors.noOp(), myMessagePresenterProvider);
    this.myMessageDetailPresenterProvider =
        MyMessageDetailPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);
    this.myMessageDetailActivityMembersInjector =
        MyMessageDetailActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            myMessageDetailPresenterProvider);
    this.bookListPresenterProvider =
        BookListPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);
    this.bookListActivityMembersInjector =
        BookListActivity_MembersInjector.create(
            MembersInjectors.noOp(), bookListPresenterProvider);
    this.myLotteryListPresenterProvider =
        MyLotteryListPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);
    this.myLotteryActivityMembersInjector =
        MyLotteryActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            myLotteryListPresenterProvider);
    this.bindMobilPresenterProvider =
        BindMobilPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);
    this.bindMobileActivityMembersInjector =
        BindMobileActivity_MembersInjector.create(
            MembersInjectors.noOp(), bindMobilPresenterProvider);
    this.taskPresenterProvider =
        TaskPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);
    this.baseRVFragmentMembersInjector9 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.noOp(), taskPresenterProvider);
    // The first of three task fragments in this step that alias baseRVFragmentMembersInjector9,
    // which is created just above.
    this.taskWeekFragmentMembersInjector = MembersInjectors.delegatingTo(baseRVFragmentMembersInjector9);
    // Wired to myLotteryListPresenterProvider, the same provider as MyLotteryActivity, so no
    // separate fill check presenter exists.
    this.myFillCheckActivityMembersInjector =
        MyFillCheckActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            myLotteryListPresenterProvider);
    this.purchasedBookPresenterProvider =
        PurchasedBookPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);
    this.myPurchasedBooksActivityMembersInjector =
        MyPurchasedBooksActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            purchasedBookPresenterProvider);
    this.userSignModulePresenterProvider =
        UserSignModulePresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);
    this.userSignModuleMembersInjector =
        UserSignModule_MembersInjector.create(
            MembersInjectors.noOp(),
            userSignModulePresenterProvider);
    this.bookshelfListModulePresenterProvider =
        BookshelfListModulePresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);
    this.bookshelfListModuleMembersInjector =
        BookshelfListModule_MembersInjector.create(
            MembersInjectors.noOp(),
            bookshelfListModulePresenterProvider);
    this.preferenceSettingPresenterProvider =
        PreferenceSettingPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);
    // PreferenceActivity gets preferenceSettingPresenterProvider. The similarly named
    // PreferenceSettingActivity is wired in initialize3 to preferencePresenterProvider.
    this.preferenceActivityMembersInjector =
        PreferenceActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            preferenceSettingPresenterProvider);
    // Another alias of baseRVFragmentMembersInjector9. It must stay after that injector's
    // assignment in this method.
    this.taskAchievementFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseRVFragmentMembersInjector9);
    this.taskDailyFragmentMembersInjector = MembersInjectors.delegatingTo(baseRVFragmentMembersInjector9);
  }

  // Creates the presenter providers and members injectors for this group of screens.
  private void initialize3(Builder builder) {
    this.finishedBooksPresenterProvider =
        FinishedBooksPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);
    this.finishedBooksActivityMembersInjector =
        FinishedBooksActivity_MembersInjector.create(
            MembersInjectors.noOp(), finishedBooksPresenterProvider);
    this.finishedBooksMorePresenterProvider =
        FinishedBooksMorePresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);
    this.finishedBooksMoreActivityMembersInjector =
        FinishedBooksMoreActivity_MembersInjector.create(
            MembersInjectors.noOp(), finishedBooksMorePresenterProvider);
    this.activityCenterPresenterProvider =
        ActivityCenterPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);
    this.activityCenterActivityMembersInjector =
        ActivityCenterActivity_MembersInjector.create(
            MembersInjectors.noOp(), activityCenterPresenterProvider);
    this.audioRankListPresenterProvider =
        AudioRankListPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);
    this.baseRVFragmentMembersInjector10 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.noOp(), audioRankListPresenterProvider);
    this.audioRankListFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseRVFragmentMembersInjector10);
    this.bookDirectoryPresenter1Provider =
        BookDirectoryPresenter1_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);
    this.bookDirectoryLocalActivityMembersInjector =
        BookDirectoryLocalActivity_MembersInjector.create(
            MembersInjectors.noOp(), bookDirectoryPresenter1Provider);
    this.honorBookPresenterProvider =
        HonorBookPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);
    this.baseRVFragmentMembersInjector11 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.noOp(), honorBookPresenterProvider);
    this.honorBookFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseRVFragmentMembersInjector11);
    this.honorFansPresenterProvider =
        HonorFansPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);
    this.baseRVFragmentMembersInjector12 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.noOp(), honorFansPresenterProvider);
    this.honorFansFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseRVFragmentMembersInjector12);
    // BenefitPackage's create takes only the BookApi provider.
    this.benefitPackageMembersInjector =
        BenefitPackage_MembersInjector.create(provideBookServiceProvider);
    this.hornStep1PresenterProvider =
        HornStep1Presenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);
    this.hornStep1ActivityMembersInjector =
        HornStep1Activity_MembersInjector.create(
            MembersInjectors.noOp(), hornStep1PresenterProvider);
    this.hornStep2PresenterProvider =
        HornStep2Presenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);
    // The argument order is BookApi provider, then presenter provider. Both are passed, so this
    // activity holds the scoped API as well as a HornStep2Presenter.
    this.hornStep2ActivityMembersInjector =
        HornStep2Activity_MembersInjector.create(
            MembersInjectors.noOp(),
            provideBookServiceProvider,
            hornStep2PresenterProvider);
    this.myKitsListPresenterProvider =
        MyKitsListPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);
    this.myKitsActivityMembersInjector =
        MyKitsActivity_MembersInjector.create(
            MembersInjectors.noOp(), myKitsListPresenterProvider);
    this.myKitsHistoryPresenterProvider =
        MyKitsHistoryPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);
    this.myKitsHistoryActivityMembersInjector =
        MyKitsHistoryActivity_MembersInjector.create(
            MembersInjectors.noOp(), myKitsHistoryPresenterProvider);
    // Reuses loginPresenterProvider from initialize1.
    this.loginNoUiActivityMembersInjector =
        LoginNoUiActivity_MembersInjector.create(
            MembersInjectors.noOp(), loginPresenterProvider);
    this.editUserInfoPresenterProvider =
        EditUserInfoPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);
    this.editUserInfoActivityMembersInjector =
        EditUserInfoActivity_MembersInjector.create(
            MembersInjectors.noOp(), editUserInfoPresenterProvider);
    // No new presenter provider here: orderRecordPresenterProvider from initialize1 is reused.
    this.baseRVFragmentMembersInjector13 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.noOp(), orderRecordPresenterProvider);
    this.orderRecordFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseRVFragmentMembersInjector13);
    // Reuses consumeRecordPresenterProvider from initialize1. SubscribeRecordFragment later
    // aliases this injector as well.
    this.baseRVFragmentMembersInjector14 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.noOp(), consumeRecordPresenterProvider);
    this.consumeRecordFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseRVFragmentMembersInjector14);
    // Reuses bookCommentAreaPresenterProvider from initialize.
    this.baseRVFragmentMembersInjector15 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.noOp(), bookCommentAreaPresenterProvider);
    this.commenListFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseRVFragmentMembersInjector15);
    this.settingPresenterProvider =
        SettingPresenter_Factory.create(MembersInjectors.noOp(), provideBookServiceProvider);
    this.settingActivityMembersInjector =
        SettingActivity_MembersInjector.create(
            MembersInjectors.noOp(), settingPresenterProvider);
    this.autoSubscribeListPresenterProvider =
        AutoSubscribeListPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);
    this.baseRVFragmentMembersInjector16 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.noOp(), autoSubscribeListPresenterProvider);
    this.autoSubscribeListFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseRVFragmentMembersInjector16);
    this.preferencePresenterProvider =
        PreferencePresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);
    // Wired to preferencePresenterProvider, created two statements above.
    this.preferenceSettingActivityMembersInjector =
        PreferenceSettingActivity_MembersInjector.create(
            MembersInjectors.noOp(), preferencePresenterProvider);
    this.discoverMainPresenterProvider =
        DiscoverMainPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);
    this.discoverMainFragmentMembersInjector =
        DiscoverMainFragment_MembersInjector.create(
            MembersInjectors.noOp(), discoverMainPresenterProvider);
    // Reuses topicPresenterProvider from initialize1.
    this.baseRVFragmentMembersInjector17 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.noOp(), topicPresenterProvider);
    this.disCoverNewBooksFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseRVFragmentMembersInjector17);
    // Reuses finishedBooksPresenterProvider from the first statement of this method.
    this.baseRVFragmentMembersInjector18 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.noOp(), finishedBooksPresenterProvider);
    this.discoverGoodBooksFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseRVFragmentMembersInjector18);
    this.discoverRecommendPresenterProvider =
        DiscoverRecommendPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);
    // The recommend fragment's item type is EllaFenItem. This injector and the delegating one
    // below must stay in this order, because delegatingTo receives the field value as it is now.
    this.baseRVFragmentMembersInjector19 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.noOp(), discoverRecommendPresenterProvider);
    this.discoverRecommendFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseRVFragmentMembersInjector19);
    this.signDetailNewUserPresnterProvider =
        SignDetailNewUserPresnter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);
    this.signDetailNewUserActivityMembersInjector =
        SignDetailNewUserActivity_MembersInjector.create(
            MembersInjectors.noOp(), signDetailNewUserPresnterProvider);
    // Reads baseRVFragmentMembersInjector9 from initialize2, so initialize2 must run before
    // initialize3.
    this.taskNewUserFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseRVFragmentMembersInjector9);
  }

  /**
   * initialize4 starts by creating rechargePresenterProvider and ends by creating
   * rewardPresenterProvider; later steps read both.
   */
  @SuppressWarnings("unchecked")
  private void initialize4(final Builder builder) {
    this.rechargePresenterProvider =
        RechargePresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);

    // OpenVipActivity is wired to rechargePresenterProvider, not to openVipPresenterProvider.
    this.openVipActivityMembersInjector =
        OpenVipActivity_MembersInjector.create(
            MembersInjectors.noOp(), rechargePresenterProvider);

    this.newUserRecommendBooksPresenterProvider =
        NewUserRecommendBooksPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);

    this.newUserRecommendBooksActivityMembersInjector =
        NewUserRecommendBooksActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            newUserRecommendBooksPresenterProvider);

    this.messagePresenterProvider =
        MessagePresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);

    this.baseRVFragmentMembersInjector20 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            messagePresenterProvider);

    // Here the base injector is passed as the supertype injector instead of being aliased, so the
    // fragment's own members and the BaseRVFragment members are both filled from
    // messagePresenterProvider.
    this.messageCenterFragmentMembersInjector =
        MessageCenterFragment_MembersInjector.create(
            baseRVFragmentMembersInjector20, messagePresenterProvider);

    this.gameCenterPresenterProvider =
        GameCenterPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);

    this.baseRVFragmentMembersInjector21 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            gameCenterPresenterProvider);

    this.disCoverGameCenterFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseRVFragmentMembersInjector21);

    this.updateRemindPresenterProvider =
        UpdateRemindPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);

    this.updateRemindActivityMembersInjector =
        UpdateRemindActivity_MembersInjector.create(
            MembersInjectors.noOp(), updateRemindPresenterProvider);

    this.noticeSettingPresenterProvider =
        NoticeSettingPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);

    this.noticeSettingActivityMembersInjector =
        NoticeSettingActivity_MembersInjector.create(
            MembersInjectors.noOp(), noticeSettingPresenterProvider);

    this.mengXinUserRecommendBooksPresenterProvider =
        MengXinUserRecommendBooksPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);

    this.mengXinUserRecommendBooksActivityMembersInjector =
        MengXinUserRecommendBooksActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            mengXinUserRecommendBooksPresenterProvider);

    this.discoverForumPresenterProvider =
        DiscoverForumPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);

    this.baseRVFragmentMembersInjector22 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            discoverForumPresenterProvider);

    this.discoverForumFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseRVFragmentMembersInjector22);

    this.discoverAttentionPresenterProvider =
        DiscoverAttentionPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);

    this.baseRVFragmentMembersInjector23 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            discoverAttentionPresenterProvider);

    this.discoverAttentionFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseRVFragmentMembersInjector23);

    this.forumPresenterProvider =
        ForumPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);

    this.forumActivityMembersInjector =
        ForumActivity_MembersInjector.create(
            MembersInjectors.noOp(), forumPresenterProvider);

    this.forumHotPresenterProvider =
        ForumHotPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);

    this.baseRVFragmentMembersInjector24 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            forumHotPresenterProvider);

    this.hotForumFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseRVFragmentMembersInjector24);

    this.searchTopicPresenterProvider =
        SearchTopicPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);

    this.searchTopicActivityMembersInjector =
        SearchTopicActivity_MembersInjector.create(
            MembersInjectors.noOp(), searchTopicPresenterProvider);

    this.attentionPresenterProvider =
        AttentionPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);

    this.baseRVFragmentMembersInjector25 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            attentionPresenterProvider);

    // Same scheme as the message center fragment: baseRVFragmentMembersInjector25 is passed as the
    // supertype injector plus the attention presenter provider.
    this.attentionFragmentMembersInjector =
        AttentionFragment_MembersInjector.create(
            baseRVFragmentMembersInjector25, attentionPresenterProvider);

    this.topicDetailPresenterProvider =
        TopicDetailPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);

    this.topicDetailActivityMembersInjector =
        TopicDetailActivity_MembersInjector.create(
            MembersInjectors.noOp(), topicDetailPresenterProvider);

    this.hotTopicPresenterProvider =
        HotTopicPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);

    this.baseRVFragmentMembersInjector26 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            hotTopicPresenterProvider);

    this.hotTopicFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseRVFragmentMembersInjector26);

    this.postDetailPresenterProvider =
        PostDetailPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);

    this.postDetailActivityMembersInjector =
        PostDetailActivity_MembersInjector.create(
            MembersInjectors.noOp(), postDetailPresenterProvider);

    this.userPagePresenterProvider =
        UserPagePresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);

    this.userPageActivityMembersInjector =
        UserPageActivity_MembersInjector.create(
            MembersInjectors.noOp(), userPagePresenterProvider);

    // Reads bookDirectoryPresenter1Provider, created in initialize3.
    this.bookDirectoryFragmentMembersInjector =
        BookDirectoryFragment_MembersInjector.create(
            MembersInjectors.noOp(), bookDirectoryPresenter1Provider);

    this.orderChapterPresenterProvider =
        OrderChapterPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);

    // The arguments are the presenter provider, then the BookApi provider. Each order injector
    // follows its own create parameter order.
    this.orderBookFragmentMembersInjector =
        OrderBookFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            orderChapterPresenterProvider,
            provideBookServiceProvider);

    // The arguments are the BookApi provider, then the presenter provider, which is the reverse of
    // OrderBookFragment's injector.
    this.orderChapterFragmentMembersInjector =
        OrderChapterFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            provideBookServiceProvider,
            orderChapterPresenterProvider);

    this.createPostPresenterProvider =
        CreatePostPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);

    this.createPostActivityMembersInjector =
        CreatePostActivity_MembersInjector.create(
            MembersInjectors.noOp(), createPostPresenterProvider);

    // The last statement of initialize4. Its first readers are in initialize5, so the step order
    // matters here.
    this.rewardPresenterProvider =
        RewardPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);
  }

  /**
   * initialize5 reads providers from earlier steps: rewardPresenterProvider (initialize4),
   * loginPresenterProvider and baseRVFragmentMembersInjector14 (initialize1 and initialize3),
   * bookRoomPresenterProvider and baseRVFragmentMembersInjector1 (initialize).
   */
  private void initialize5(Builder builder) {
    // Reads rewardPresenterProvider from the end of initialize4.
    this.rewardBookFragmentMembersInjector =
        RewardBookFragment_MembersInjector.create(MembersInjectors.noOp(),
            rewardPresenterProvider);
    this.forumFragmentPresenterProvider =
        ForumFragmentPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);
    this.baseRVFragmentMembersInjector27 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            forumFragmentPresenterProvider);
    this.forumPostFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseRVFragmentMembersInjector27);
    this.topicFragmentPresenterProvider =
        TopicFragmentPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);
    this.baseRVFragmentMembersInjector28 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            topicFragmentPresenterProvider);
    this.topicDetailFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseRVFragmentMembersInjector28);
    // Injects SnsLoginManager with the BookApi provider only.
    this.thirdLoginUtilMembersInjector =
        ThirdLoginUtil_MembersInjector.create(provideBookServiceProvider);
    this.recommendTicksPresenterProvider =
        RecommendTicksPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);
    this.recommendTicksFragmentMembersInjector =
        RecommendTicksFragment_MembersInjector.create(
            MembersInjectors.noOp(), recommendTicksPresenterProvider);
    this.chapterCommentFragmentPresenterProvider =
        ChapterCommentFragmentPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);
    this.baseRVFragmentMembersInjector29 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            chapterCommentFragmentPresenterProvider);
    // baseRVFragmentMembersInjector29 is passed as the supertype injector, and the same presenter
    // provider is passed again for the fragment's own members.
    this.chapterCommentFragmentMembersInjector =
        ChapterCommentFragment_MembersInjector.create(
            baseRVFragmentMembersInjector29, chapterCommentFragmentPresenterProvider);
    this.bookEndPresenterProvider =
        BookEndPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);
    this.bookEndPageActivityMembersInjector =
        BookEndPageActivity_MembersInjector.create(
            MembersInjectors.noOp(), bookEndPresenterProvider);
    this.preferenceSelectionPresenterProvider =
        PreferenceSelectionPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);
    this.preferenceSelectionActivityMembersInjector =
        PreferenceSelectionActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            preferenceSelectionPresenterProvider);
    // Reuses loginPresenterProvider, so pre-login, login and no-UI login all draw from one
    // factory.
    this.preLoginActivityMembersInjector =
        PreLoginActivity_MembersInjector.create(
            MembersInjectors.noOp(), loginPresenterProvider);
    this.getFreeBooksPresenterProvider =
        GetFreeBooksPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);
    this.getFreeBooksActivityMembersInjector =
        GetFreeBooksActivity_MembersInjector.create(
            MembersInjectors.noOp(), getFreeBooksPresenterProvider);
    this.openVipPresenterProvider =
        OpenVipPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);
    this.openVipFragmentMembersInjector =
        OpenVipFragment_MembersInjector.create(
            MembersInjectors.noOp(), openVipPresenterProvider);
    // Reuses rechargePresenterProvider from initialize4.
    this.rechargeFragmentMembersInjector =
        RechargeFragment_MembersInjector.create(
            MembersInjectors.noOp(), rechargePresenterProvider);
    // Also reuses rechargePresenterProvider, so the order creation fragment gets a
    // RechargePresenter.
    this.createOrderFragmentMembersInjector =
        CreateOrderFragment_MembersInjector.create(
            MembersInjectors.noOp(), rechargePresenterProvider);
    // Aliases baseRVFragmentMembersInjector14 from initialize3, so this fragment gets a
    // ConsumeRecordPresenter.
    this.subscribeRecordFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseRVFragmentMembersInjector14);
    this.searchResultPresenterProvider =
        SearchResultPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);
    this.baseRVFragmentMembersInjector30 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            searchResultPresenterProvider);
    this.searchResultFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseRVFragmentMembersInjector30);
    // Shares baseRVFragmentMembersInjector30 with SearchResultFragment, which is assigned just
    // above.
    this.searchAuthorFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseRVFragmentMembersInjector30);
    // Reuses bookRoomPresenterProvider from initialize.
    this.memberBookstoreActivityMembersInjector =
        MemberBookstoreActivity_MembersInjector.create(
            MembersInjectors.noOp(), bookRoomPresenterProvider);
    // Aliases baseRVFragmentMembersInjector1 from initialize.
    this.memberBookFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseRVFragmentMembersInjector1);
    this.purchaseBookRecordsPresenterProvider =
        PurchaseBookRecordsPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);
    this.baseRVFragmentMembersInjector31 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            purchaseBookRecordsPresenterProvider);
    this.purchaseBookRecordsFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseRVFragmentMembersInjector31);
    this.rankingListPresenterProvider =
        RankingListPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);
    this.baseRVFragmentMembersInjector32 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            rankingListPresenterProvider);
    this.rankingListFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseRVFragmentMembersInjector32);
    this.bookClassificationPresenterProvider =
        BookClassificationPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);
    this.baseRVFragmentMembersInjector33 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            bookClassificationPresenterProvider);
    this.bookClassificationFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseRVFragmentMembersInjector33);
    // The classification activity shares the provider created just above for
    // baseRVFragmentMembersInjector33.
    this.bookClassificationActivityMembersInjector =
        BookClassificationActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            bookClassificationPresenterProvider);
    // Reuses taskPresenterProvider from initialize2.
    this.overallAnimDialogActivityMembersInjector =
        OverallAnimDialogActivity_MembersInjector.create(
            MembersInjectors.noOp(), taskPresenterProvider);
    // Reuses bookRoomTwoLevelPresenterProvider from initialize.
    this.bookRoomTwoLevelActivityMembersInjector =
        BookRoomTwoLevelActivity_MembersInjector.create(
            MembersInjectors.noOp(), bookRoomTwoLevelPresenterProvider);
    this.freeChannelPresenterProvider =
        FreeChannelPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);
    this.freeChannelActivityMembersInjector =
        FreeChannelActivity_MembersInjector.create(
            MembersInjectors.noOp(), freeChannelPresenterProvider);
    this.audioFreeChannelPresenterProvider =
        AudioFreeChannelPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);
    this.audioFreeChannelActivityMembersInjector =
        AudioFreeChannelActivity_MembersInjector.create(
            MembersInjectors.noOp(), audioFreeChannelPresenterProvider);
    this.newAudioBookListPresenterProvider =
        NewAudioBookListPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);
    this.newAudioBookListActivityMembersInjector =
        NewAudioBookListActivity_MembersInjector.create(
            MembersInjectors.noOp(), newAudioBookListPresenterProvider);
    // Reuses rewardPresenterProvider from initialize4.
    this.rewardBookDialogMembersInjector =
        RewardBookDialog_MembersInjector.create(
            MembersInjectors.noOp(), rewardPresenterProvider);
    // The fully qualified create takes only the BookApi provider.
    this.payRewardBookDialogMembersInjector =
        com.ixneren.reader.ui.dialog.RewardBookDialog_MembersInjector.create(provideBookServiceProvider);
    // Reuses rewardPresenterProvider as well.
    this.redPacketBookFragmentMembersInjector =
        RedPacketBookFragment_MembersInjector.create(
            MembersInjectors.noOp(), rewardPresenterProvider);
    this.giftPresenterProvider =
        GiftPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);
    this.giftDetailActivityMembersInjector =
        GiftDetailActivity_MembersInjector.create(
            MembersInjectors.noOp(), giftPresenterProvider);
  }

  // Builds the community, post, audio and settings presenters and their injectors.
  private void initialize6(Builder builder) {
    // The explicit this qualifiers in this step read the same fields the other steps read without
    // them.
    this.communityPresenterProvider =
        CommunityPresenter_Factory.create(MembersInjectors.noOp(), this.provideBookServiceProvider);
    this.baseRVFragmentMembersInjector34 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.noOp(), this.communityPresenterProvider);
    this.communityFragmentMembersInjector =
        MembersInjectors.delegatingTo(this.baseRVFragmentMembersInjector34);
    // Reads bookClassificationPresenterProvider from initialize5.
    this.bookClassificationMainFragmentMembersInjector =
        BookClassificationMainFragment_MembersInjector.create(
            MembersInjectors.noOp(), this.bookClassificationPresenterProvider);
    // Reads bookshelfListModulePresenterProvider from initialize2.
    this.onlineBookShelfActivityMembersInjector =
        OnlineBookShelfActivity_MembersInjector.create(
            MembersInjectors.noOp(), this.bookshelfListModulePresenterProvider);
    this.myPostsPresenterProvider =
        MyPostsPresenter_Factory.create(MembersInjectors.noOp(), this.provideBookServiceProvider);
    this.baseRVFragmentMembersInjector35 =
        BaseRVFragment_MembersInjector.create(MembersInjectors.noOp(), this.myPostsPresenterProvider);
    // Passes baseRVFragmentMembersInjector35 as the supertype injector plus
    // myPostsPresenterProvider.
    this.myPostsFragmentMembersInjector =
        MyPostsFragment_MembersInjector.create(
            this.baseRVFragmentMembersInjector35, this.myPostsPresenterProvider);
    this.bookShelfAttentionPresenterProvider =
        BookShelfAttentionPresenter_Factory.create(
            MembersInjectors.noOp(), this.provideBookServiceProvider);
    this.baseRVFragmentMembersInjector36 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.noOp(), this.bookShelfAttentionPresenterProvider);
    this.bookShelfAttentionFragmentMembersInjector =
        MembersInjectors.delegatingTo(this.baseRVFragmentMembersInjector36);
    this.splashPresenterProvider =
        SplashPresenter_Factory.create(MembersInjectors.noOp(), this.provideBookServiceProvider);
    this.splashActivityMembersInjector =
        SplashActivity_MembersInjector.create(MembersInjectors.noOp(), this.splashPresenterProvider);
    // The statistics job receives the scoped BookApi provider directly.
    this.statisticsJobMembersInjector =
        StatisticsJob_MembersInjector.create(
            MembersInjectors.noOp(), this.provideBookServiceProvider);
    // Reuses commentBookPresenterProvider from initialize1.
    this.commentBookFragmentMembersInjector =
        CommentBookFragment_MembersInjector.create(
            MembersInjectors.noOp(), this.commentBookPresenterProvider);
    this.searchPostPresenterProvider =
        SearchPostPresenter_Factory.create(
            MembersInjectors.noOp(), this.provideBookServiceProvider);
    this.baseRVFragmentMembersInjector37 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.noOp(), this.searchPostPresenterProvider);
    this.searchPostFragmentMembersInjector =
        MembersInjectors.delegatingTo(this.baseRVFragmentMembersInjector37);
    this.messageCenterContainerPresenterProvider =
        MessageCenterContainerPresenter_Factory.create(
            MembersInjectors.noOp(), this.provideBookServiceProvider);
    this.messageCenterActivityNewMembersInjector =
        MessageCenterActivityNew_MembersInjector.create(
            MembersInjectors.noOp(), this.messageCenterContainerPresenterProvider);
    // Reuses userSignPresnterProvider from initialize2.
    this.signGiftActivityMembersInjector =
        SignGiftActivity_MembersInjector.create(
            MembersInjectors.noOp(), this.userSignPresnterProvider);
    this.teenagerSettingPresenterProvider =
        TeenagerSettingPresenter_Factory.create(
            MembersInjectors.noOp(), this.provideBookServiceProvider);
    // Wired to teenagerSettingPresenterProvider, which is created just above.
    this.pwdSettingActivityMembersInjector =
        PwdSettingActivity_MembersInjector.create(
            MembersInjectors.noOp(), this.teenagerSettingPresenterProvider);
    // Aliases baseRVFragmentMembersInjector1 from initialize, so this fragment gets a
    // BookRoomTwoLevelPresenter.
    this.bookListFragmentMembersInjector =
        MembersInjectors.delegatingTo(this.baseRVFragmentMembersInjector1);
    this.paragraphCommentListPresenterProvider =
        ParagraphCommentListPresenter_Factory.create(
            MembersInjectors.noOp(), this.provideBookServiceProvider);
    this.baseRVFragmentMembersInjector38 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.noOp(), this.paragraphCommentListPresenterProvider);
    this.paragraphCommentListFragmentMembersInjector =
        MembersInjectors.delegatingTo(this.baseRVFragmentMembersInjector38);
    this.bookCommentListPresenterProvider =
        BookCommentListPresenter_Factory.create(
            MembersInjectors.noOp(), this.provideBookServiceProvider);
    this.baseRVFragmentMembersInjector39 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.noOp(), this.bookCommentListPresenterProvider);
    this.bookCommentListFragmentMembersInjector =
        MembersInjectors.delegatingTo(this.baseRVFragmentMembersInjector39);
    this.authorSpecialPresenterProvider =
        AuthorSpecialPresenter_Factory.create(
            MembersInjectors.noOp(), this.provideBookServiceProvider);
    this.authorSpecialActivityMembersInjector =
        AuthorSpecialActivity_MembersInjector.create(
            MembersInjectors.noOp(), this.authorSpecialPresenterProvider);
    // Reuses rewardPresenterProvider from initialize4.
    this.dreamHelperFragmentMembersInjector =
        DreamHelperFragment_MembersInjector.create(
            MembersInjectors.noOp(), this.rewardPresenterProvider);
    this.audioDetailPresenterProvider =
        AudioDetailPresenter_Factory.create(
            MembersInjectors.noOp(), this.provideBookServiceProvider);
    this.audioDetailActivityMembersInjector =
        AudioDetailActivity_MembersInjector.create(
            MembersInjectors.noOp(), this.audioDetailPresenterProvider);
    // Takes the BookApi provider only.
    this.playerManagerMembersInjector =
        PlayerManager_MembersInjector.create(this.provideBookServiceProvider);
    this.audioDirectoryPresenterProvider =
        AudioDirectoryPresenter_Factory.create(
            MembersInjectors.noOp(), this.provideBookServiceProvider);
    this.audioDirectoryFragmentMembersInjector =
        AudioDirectoryFragment_MembersInjector.create(
            MembersInjectors.noOp(), this.audioDirectoryPresenterProvider);
    this.audioRecommendPresenterProvider =
        AudioRecommendPresenter_Factory.create(
            MembersInjectors.noOp(), this.provideBookServiceProvider);
    this.audioRecommendDialogMembersInjector =
        AudioRecommendDialog_MembersInjector.create(
            MembersInjectors.noOp(), this.audioRecommendPresenterProvider);
    this.orderAudioPresenterProvider =
        OrderAudioPresenter_Factory.create(
            MembersInjectors.noOp(), this.provideBookServiceProvider);
    this.orderAudioDialogMembersInjector =
        OrderAudioDialog_MembersInjector.create(
            MembersInjectors.noOp(), this.orderAudioPresenterProvider);
    this.audioDownloadPresenterProvider =
        AudioDownloadPresenter_Factory.create(
            MembersInjectors.noOp(), this.provideBookServiceProvider);
    this.audioDownloadActivityMembersInjector =
        AudioDownloadActivity_MembersInjector.create(
            MembersInjectors.noOp(), this.audioDownloadPresenterProvider);
  }

  /**
   * Runs the injector from initialize, which pulls a BookDetailPresenter from its unscoped
   * provider on each call.
   */
  @Override
  public void inject(BookDetailActivity activity) {
    bookDetailActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Private, so the only way to obtain a component is Builder.build. The steps must run in this
   * order because later steps read fields that earlier ones assign.
   */
  private DaggerAppComponent(Builder builder) {
    // Must run first: it assigns the scoped OkHttpClient and BookApi providers that every later
    // step reads.
    initialize(builder);
    initialize1(builder);
    initialize2(builder);
    initialize3(builder);
    initialize4(builder);
    initialize5(builder);
    initialize6(builder);
  }

  /**
   * Delegates to the injector over audioRoomTwoLevelPresenterProvider.
   */
  @Override
  public void inject(AudioRoomTwoLevelActivity activity) {
    audioRoomTwoLevelActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Delegates to the injector over rankListTop3PresenterProvider.
   */
  @Override
  public void inject(RanklistTop3Activity activity) {
    ranklistTop3ActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Delegates to the injector that shares rankListPresenterProvider with the rank list fragments.
   */
  @Override
  public void inject(RanklistActivity activity) {
    ranklistActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Reaches only the BaseRVFragment members, through the alias of baseRVFragmentMembersInjector.
   */
  @Override
  public void inject(RankListMaleFragment fragment) {
    rankListMaleFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Reaches the base injector shared with MemberBookFragment and BookListFragment.
   */
  @Override
  public void inject(BookRoomTwoLevelFragment fragment) {
    bookRoomTwoLevelFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(BookCommentAreaActivity activity) {
    bookCommentAreaActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SimilarBookActivity activity) {
    similarBookActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Hands the activity to the no-op injector, so nothing is set on it. BookDirectoryFragment, by
   * contrast, does get a presenter.
   */
  @Override
  public void inject(BookDirectoryActivity activity) {
    MembersInjectors.noOp().injectMembers(activity);
  }

  /**
   * Goes through baseRecycelViewFragmentMembersInjector rather than a BaseRVFragment injector.
   */
  @Override
  public void inject(EllaFenFragment fragment) {
    ellaFenFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(AuthorPageActivity activity) {
    authorPageActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MyAccountActivity activity) {
    myAccountActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(BookRoomFragment fragment) {
    bookRoomFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Runs mainActivityMembersInjector, built in initialize over mainActivityPresenterProvider.
   */
  @Override
  public void inject(MainActivity activity) {
    mainActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MonthPaymentTwoLevelFragment fragment) {
    monthPaymentTwoLevelFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(FansRankListFragment fragment) {
    fansRankListFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * The no-op injector sets nothing; FansRankListFragment is the type that receives a presenter.
   */
  @Override
  public void inject(FansRanklistActivity activity) {
    MembersInjectors.noOp().injectMembers(activity);
  }

  @Override
  public void inject(SearchActivity activity) {
    searchActivityMembersInjector.injectMembers(activity);
  }

  /**
   * The no-op injector sets nothing on the search result container fragment.
   */
  @Override
  public void inject(SearchResultContainerFragment fragment) {
    MembersInjectors.noOp().injectMembers(fragment);
  }

  @Override
  public void inject(AuthorBooksActivity activity) {
    authorBooksActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(BookCommentDetailActivity bookCommentDetailActivity) {
    bookCommentDetailActivityMembersInjector.injectMembers(bookCommentDetailActivity);
  }

  @Override
  public void inject(SearchAudioFragment searchAudioFragment) {
    searchAudioFragmentMembersInjector.injectMembers(searchAudioFragment);
  }

  @Override
  public void inject(ReaderBookShelfActivity readerBookShelfActivity) {
    readerBookShelfActivityMembersInjector.injectMembers(readerBookShelfActivity);
  }

  @Override
  public void inject(ReaderAllInteractionListActivity readerAllInteractionListActivity) {
    readerAllInteractionListActivityMembersInjector.injectMembers(readerAllInteractionListActivity);
  }

  @Override
  public void inject(ReaderBookCommentListFragment readerBookCommentListFragment) {
    readerBookCommentListFragmentMembersInjector.injectMembers(readerBookCommentListFragment);
  }

  @Override
  public void inject(ReaderCommentReplyListFragment readerCommentReplyListFragment) {
    readerCommentReplyListFragmentMembersInjector.injectMembers(readerCommentReplyListFragment);
  }

  @Override
  public void inject(ExploreHistoryActivity exploreHistoryActivity) {
    exploreHistoryActivityMembersInjector.injectMembers(exploreHistoryActivity);
  }

  @Override
  public void inject(ReaderMainActivity readerMainActivity) {
    readerMainActivityMembersInjector.injectMembers(readerMainActivity);
  }

  /**
   * Runs chapterHelperMembersInjector, which gives ChapterLoader the scoped BookApi.
   */
  @Override
  public void inject(ChapterLoader chapterLoader) {
    chapterHelperMembersInjector.injectMembers(chapterLoader);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    loginActivityMembersInjector.injectMembers(loginActivity);
  }

  @Override
  public void inject(ManageBookshelfActivity manageBookshelfActivity) {
    manageBookshelfActivityMembersInjector.injectMembers(manageBookshelfActivity);
  }

  @Override
  public void inject(CommentBookActivity commentBookActivity) {
    commentBookActivityMembersInjector.injectMembers(commentBookActivity);
  }

  @Override
  public void inject(TopicActivity topicActivity) {
    topicActivityMembersInjector.injectMembers(topicActivity);
  }

  @Override
  public void inject(BookShelfFragment bookShelfFragment) {
    bookShelfFragmentMembersInjector.injectMembers(bookShelfFragment);
  }

  @Override
  public void inject(ChapterDownloadActivity chapterDownloadActivity) {
    chapterDownloadActivityMembersInjector.injectMembers(chapterDownloadActivity);
  }

  /**
   * The service receives the shared BookApi, not a presenter.
   */
  @Override
  public void inject(ChapterDownloadService chapterDownloadService) {
    chapterDownloadServiceMembersInjector.injectMembers(chapterDownloadService);
  }

  @Override
  public void inject(AudioDownloadService audioDownloadService) {
    audioDownloadServiceMembersInjector.injectMembers(audioDownloadService);
  }

  @Override
  public void inject(TodayFreeActivity todayFreeActivity) {
    todayFreeActivityMembersInjector.injectMembers(todayFreeActivity);
  }

  @Override
  public void inject(RewardRankListFragment rewardRankListFragment) {
    rewardRankListFragmentMembersInjector.injectMembers(rewardRankListFragment);
  }

  @Override
  public void inject(OrderRecordActivity orderRecordActivity) {
    orderRecordActivityMembersInjector.injectMembers(orderRecordActivity);
  }

  @Override
  public void inject(ConsumeRecordActivity consumeRecordActivity) {
    consumeRecordActivityMembersInjector.injectMembers(consumeRecordActivity);
  }

  /**
   * Runs the single-argument injector, so the dialog gets the scoped BookApi only.
   */
  @Override
  public void inject(RechargeBookCurrencyDialog rechargeBookCurrencyDialog) {
    rechargeBookCurrencyDialogMembersInjector.injectMembers(rechargeBookCurrencyDialog);
  }

  /**
   * The no-op injector sets nothing on this dialog.
   */
  @Override
  public void inject(FirstSendFreeDialog firstSendFreeDialog) {
    MembersInjectors.noOp().injectMembers(firstSendFreeDialog);
  }

  @Override
  public void inject(RewardPopup voteRewardPopupWindow) {
    voteRewardPopupWindowMembersInjector.injectMembers(voteRewardPopupWindow);
  }

  @Override
  public void inject(ImportLocalBook importLocalBook) {
    importLocalBookMembersInjector.injectMembers(importLocalBook);
  }

  @Override
  public void inject(UserCenterFragment userCenterFragment) {
    userCenterFragmentMembersInjector.injectMembers(userCenterFragment);
  }

  /**
   * The no-op injector sets nothing on this dialog.
   */
  @Override
  public void inject(SendFreeSuccDialog sendFreeSuccDialog) {
    MembersInjectors.noOp().injectMembers(sendFreeSuccDialog);
  }

  @Override
  public void inject(JingXuanBooksActivity jingXuanBooksActivity) {
    jingXuanBooksActivityMembersInjector.injectMembers(jingXuanBooksActivity);
  }

  @Override
  public void inject(MyCouponListActivity myCouponListActivity) {
    myCouponListActivityMembersInjector.injectMembers(myCouponListActivity);
  }

  /**
   * The no-op injector sets nothing; RechargeFragment is the type that receives a
   * RechargePresenter.
   */
  @Override
  public void inject(RechargeActivity rechargeActivity) {
    MembersInjectors.noOp().injectMembers(rechargeActivity);
  }

  @Override
  public void inject(MonthPaymentActivity monthPaymentActivity) {
    monthPaymentActivityMembersInjector.injectMembers(monthPaymentActivity);
  }

  @Override
  public void inject(BookStoreMonthPaymentFragment bookStoreMonthPaymentFragment) {
    bookStoreMonthPaymentFragmentMembersInjector.injectMembers(bookStoreMonthPaymentFragment);
  }

  @Override
  public void inject(SignDetailsActivity signDetailsActivity) {
    signDetailsActivityMembersInjector.injectMembers(signDetailsActivity);
  }

  @Override
  public void inject(PublishRanklistActivity publishRanklistActivity) {
    publishRanklistActivityMembersInjector.injectMembers(publishRanklistActivity);
  }

  @Override
  public void inject(ForgetPswdPhoneNumActivity forgetPswdPhoneNumActivity) {
    forgetPswdPhoneNumActivityMembersInjector.injectMembers(forgetPswdPhoneNumActivity);
  }

  @Override
  public void inject(ForgetPswdChangeActivity forgetPswdChangeActivity) {
    forgetPswdChangeActivityMembersInjector.injectMembers(forgetPswdChangeActivity);
  }

  @Override
  public void inject(QuicklyRegistActivity quicklyRegistActivity) {
    quicklyRegistActivityMembersInjector.injectMembers(quicklyRegistActivity);
  }

  /**
   * The fully qualified parameter type selects this overload for RegistActivity.
   */
  @Override
  public void inject(com.ixneren.reader.ui.activity.RegistActivity registActivity) {
    registActivityMembersInjector.injectMembers(registActivity);
  }

  @Override
  public void inject(com.ixneren.reader.ui.activity.BooksClassificationActivity booksClassificationActivity) {
    booksClassificationActivityMembersInjector.injectMembers(booksClassificationActivity);
  }

  @Override
  public void inject(com.ixneren.reader.ui.activity.BookListDetailActivity bookListDetailActivity) {
    bookListDetailActivityMembersInjector.injectMembers(bookListDetailActivity);
  }

  @Override
  public void inject(NoticeCenterActivity noticeCenterActivity) {
    noticeCenterActivityMembersInjector.injectMembers(noticeCenterActivity);
  }

  @Override
  public void inject(MyMessageActivity myMessageActivity) {
    myMessageActivityMembersInjector.injectMembers(myMessageActivity);
  }

  @Override
  public void inject(MyMessageDetailActivity myMessageDetailActivity) {
    myMessageDetailActivityMembersInjector.injectMembers(myMessageDetailActivity);
  }

  /**
   * The no-op injector sets nothing on this activity.
   */
  @Override
  public void inject(NoticeDetailActivity noticeDetailActivity) {
    MembersInjectors.noOp().injectMembers(noticeDetailActivity);
  }

  @Override
  public void inject(BookListActivity bookListActivity) {
    bookListActivityMembersInjector.injectMembers(bookListActivity);
  }

  @Override
  public void inject(MyLotteryActivity myLotteryActivity) {
    myLotteryActivityMembersInjector.injectMembers(myLotteryActivity);
  }

  @Override
  public void inject(BindMobileActivity bindMobileActivity) {
    bindMobileActivityMembersInjector.injectMembers(bindMobileActivity);
  }

  /**
   * One of four task fragments served by baseRVFragmentMembersInjector9.
   */
  @Override
  public void inject(TaskWeekFragment taskWeekFragment) {
    taskWeekFragmentMembersInjector.injectMembers(taskWeekFragment);
  }

  @Override
  public void inject(MyFillCheckActivity myFillCheckActivity) {
    myFillCheckActivityMembersInjector.injectMembers(myFillCheckActivity);
  }

  @Override
  public void inject(MyPurchasedBooksActivity myPurchasedBooksActivity) {
    myPurchasedBooksActivityMembersInjector.injectMembers(myPurchasedBooksActivity);
  }

  /**
   * The no-op injector sets nothing, unlike BookShelfFragment.
   */
  @Override
  public void inject(BookshelfFragmentNew bookshelfFragmentNew) {
    MembersInjectors.noOp().injectMembers(bookshelfFragmentNew);
  }

  @Override
  public void inject(UserSignModule userSignModule) {
    userSignModuleMembersInjector.injectMembers(userSignModule);
  }

  @Override
  public void inject(BookshelfListModule bookshelfListModule) {
    bookshelfListModuleMembersInjector.injectMembers(bookshelfListModule);
  }

  @Override
  public void inject(PreferenceActivity preferenceActivity) {
    preferenceActivityMembersInjector.injectMembers(preferenceActivity);
  }

  @Override
  public void inject(TaskAchievementFragment taskAchievementFragment) {
    taskAchievementFragmentMembersInjector.injectMembers(taskAchievementFragment);
  }

  @Override
  public void inject(TaskDailyFragment taskDailyFragment) {
    taskDailyFragmentMembersInjector.injectMembers(taskDailyFragment);
  }

  @Override
  public void inject(FinishedBooksActivity finishedBooksActivity) {
    finishedBooksActivityMembersInjector.injectMembers(finishedBooksActivity);
  }

  @Override
  public void inject(FinishedBooksMoreActivity finishedBooksMoreActivity) {
    finishedBooksMoreActivityMembersInjector.injectMembers(finishedBooksMoreActivity);
  }

  @Override
  public void inject(ActivityCenterActivity activityCenterActivity) {
    activityCenterActivityMembersInjector.injectMembers(activityCenterActivity);
  }

  @Override
  public void inject(AudioRankListFragment audioRankListFragment) {
    audioRankListFragmentMembersInjector.injectMembers(audioRankListFragment);
  }

  /**
   * The no-op injector sets nothing on this activity.
   */
  @Override
  public void inject(WifiBookActivity wifiBookActivity) {
    MembersInjectors.noOp().injectMembers(wifiBookActivity);
  }

  @Override
  public void inject(BookDirectoryLocalActivity bookDirectoryLocalActivity) {
    bookDirectoryLocalActivityMembersInjector.injectMembers(bookDirectoryLocalActivity);
  }

  @Override
  public void inject(HonorBookFragment honorBookFragment) {
    honorBookFragmentMembersInjector.injectMembers(honorBookFragment);
  }

  @Override
  public void inject(HonorFansFragment honorFansFragment) {
    honorFansFragmentMembersInjector.injectMembers(honorFansFragment);
  }

  @Override
  public void inject(BenefitPackage benefitPackage) {
    benefitPackageMembersInjector.injectMembers(benefitPackage);
  }

  @Override
  public void inject(HornStep1Activity hornStep1Activity) {
    hornStep1ActivityMembersInjector.injectMembers(hornStep1Activity);
  }

  @Override
  public void inject(HornStep2Activity hornStep2Activity) {
    hornStep2ActivityMembersInjector.injectMembers(hornStep2Activity);
  }

  @Override
  public void inject(MyKitsActivity myKitsActivity) {
    myKitsActivityMembersInjector.injectMembers(myKitsActivity);
  }

  @Override
  public void inject(MyKitsHistoryActivity myKitsHistoryActivity) {
    myKitsHistoryActivityMembersInjector.injectMembers(myKitsHistoryActivity);
  }

  @Override
  public void inject(LoginNoUiActivity loginNoUiActivity) {
    loginNoUiActivityMembersInjector.injectMembers(loginNoUiActivity);
  }

  @Override
  public void inject(EditUserInfoActivity editUserInfoActivity) {
    editUserInfoActivityMembersInjector.injectMembers(editUserInfoActivity);
  }

  @Override
  public void inject(OrderRecordFragment orderRecordFragment) {
    orderRecordFragmentMembersInjector.injectMembers(orderRecordFragment);
  }

  @Override
  public void inject(ConsumeRecordFragment consumeRecordFragment) {
    consumeRecordFragmentMembersInjector.injectMembers(consumeRecordFragment);
  }

  @Override
  public void inject(CommenListFragment commenListFragment) {
    commenListFragmentMembersInjector.injectMembers(commenListFragment);
  }

  @Override
  public void inject(SettingActivity settingActivity) {
    settingActivityMembersInjector.injectMembers(settingActivity);
  }

  /**
   * The no-op injector sets nothing; AutoSubscribeListFragment is the type that receives a
   * presenter.
   */
  @Override
  public void inject(AutoSubscribeListActivity autoSubscribeListActivity) {
    MembersInjectors.noOp().injectMembers(autoSubscribeListActivity);
  }

  @Override
  public void inject(AutoSubscribeListFragment autoSubscribeListFragment) {
    autoSubscribeListFragmentMembersInjector.injectMembers(autoSubscribeListFragment);
  }

  @Override
  public void inject(PreferenceSettingActivity preferenceSettingActivity) {
    preferenceSettingActivityMembersInjector.injectMembers(preferenceSettingActivity);
  }

  @Override
  public void inject(DiscoverMainFragment discoverMainFragment) {
    discoverMainFragmentMembersInjector.injectMembers(discoverMainFragment);
  }

  @Override
  public void inject(DisCoverNewBooksFragment disCoverNewBooksFragment) {
    disCoverNewBooksFragmentMembersInjector.injectMembers(disCoverNewBooksFragment);
  }

  @Override
  public void inject(DiscoverGoodBooksFragment discoverGoodBooksFragment) {
    discoverGoodBooksFragmentMembersInjector.injectMembers(discoverGoodBooksFragment);
  }

  @Override
  public void inject(DiscoverRecommendFragment discoverRecommendFragment) {
    discoverRecommendFragmentMembersInjector.injectMembers(discoverRecommendFragment);
  }

  @Override
  public void inject(SignDetailNewUserActivity signDetailNewUserActivity) {
    signDetailNewUserActivityMembersInjector.injectMembers(signDetailNewUserActivity);
  }

  @Override
  public void inject(TaskNewUserFragment taskNewUserFragment) {
    taskNewUserFragmentMembersInjector.injectMembers(taskNewUserFragment);
  }

  @Override
  public void inject(OpenVipActivity openVipActivity) {
    openVipActivityMembersInjector.injectMembers(openVipActivity);
  }

  @Override
  public void inject(NewUserRecommendBooksActivity newUserRecommendBooksActivity) {
    newUserRecommendBooksActivityMembersInjector.injectMembers(newUserRecommendBooksActivity);
  }

  @Override
  public void inject(MessageCenterFragment messageCenterFragment) {
    messageCenterFragmentMembersInjector.injectMembers(messageCenterFragment);
  }

  @Override
  public void inject(DisCoverGameCenterFragment disCoverGameCenterFragment) {
    disCoverGameCenterFragmentMembersInjector.injectMembers(disCoverGameCenterFragment);
  }

  @Override
  public void inject(UpdateRemindActivity updateRemindActivity) {
    updateRemindActivityMembersInjector.injectMembers(updateRemindActivity);
  }

  @Override
  public void inject(NoticeSettingActivity noticeSettingActivity) {
    noticeSettingActivityMembersInjector.injectMembers(noticeSettingActivity);
  }

  @Override
  public void inject(MengXinUserRecommendBooksActivity mengXinUserRecommendBooksActivity) {
    mengXinUserRecommendBooksActivityMembersInjector.injectMembers(
        mengXinUserRecommendBooksActivity);
  }

  @Override
  public void inject(DiscoverForumFragment discoverForumFragment) {
    discoverForumFragmentMembersInjector.injectMembers(discoverForumFragment);
  }

  @Override
  public void inject(DiscoverAttentionFragment discoverAttentionFragment) {
    discoverAttentionFragmentMembersInjector.injectMembers(discoverAttentionFragment);
  }

  @Override
  public void inject(ForumActivity forumActivity) {
    forumActivityMembersInjector.injectMembers(forumActivity);
  }

  @Override
  public void inject(HotForumFragment hotForumFragment) {
    hotForumFragmentMembersInjector.injectMembers(hotForumFragment);
  }

  /**
   * The no-op injector sets nothing, while HotForumFragment is injected with a ForumHotPresenter.
   */
  @Override
  public void inject(ForumHotActivity forumHotActivity) {
    MembersInjectors.noOp().injectMembers(forumHotActivity);
  }

  @Override
  public void inject(SearchTopicActivity searchTopicActivity) {
    searchTopicActivityMembersInjector.injectMembers(searchTopicActivity);
  }

  /**
   * The no-op injector sets nothing; AttentionFragment is the type that receives a presenter.
   */
  @Override
  public void inject(AttentionActivity attentionActivity) {
    MembersInjectors.noOp().injectMembers(attentionActivity);
  }

  @Override
  public void inject(AttentionFragment attentionFragment) {
    attentionFragmentMembersInjector.injectMembers(attentionFragment);
  }

  @Override
  public void inject(TopicDetailActivity topicDetailActivity) {
    topicDetailActivityMembersInjector.injectMembers(topicDetailActivity);
  }

  @Override
  public void inject(HotTopicFragment hotTopicFragment) {
    hotTopicFragmentMembersInjector.injectMembers(hotTopicFragment);
  }

  @Override
  public void inject(PostDetailActivity postDetailActivity) {
    postDetailActivityMembersInjector.injectMembers(postDetailActivity);
  }

  @Override
  public void inject(UserPageActivity userPageActivity) {
    userPageActivityMembersInjector.injectMembers(userPageActivity);
  }

  @Override
  public void inject(BookDirectoryFragment bookDirectoryFragment) {
    bookDirectoryFragmentMembersInjector.injectMembers(bookDirectoryFragment);
  }

  @Override
  public void inject(OrderBookFragment orderBookFragment) {
    orderBookFragmentMembersInjector.injectMembers(orderBookFragment);
  }

  @Override
  public void inject(OrderChapterFragment orderChapterFragment) {
    orderChapterFragmentMembersInjector.injectMembers(orderChapterFragment);
  }

  @Override
  public void inject(CreatePostActivity createPostActivity) {
    createPostActivityMembersInjector.injectMembers(createPostActivity);
  }

  @Override
  public void inject(RewardBookFragment rewardBookFragment) {
    rewardBookFragmentMembersInjector.injectMembers(rewardBookFragment);
  }

  @Override
  public void inject(ForumPostFragment forumPostFragment) {
    forumPostFragmentMembersInjector.injectMembers(forumPostFragment);
  }

  @Override
  public void inject(TopicDetailFragment topicDetailFragment) {
    topicDetailFragmentMembersInjector.injectMembers(topicDetailFragment);
  }

  /**
   * Runs thirdLoginUtilMembersInjector on the SnsLoginManager.
   */
  @Override
  public void inject(SnsLoginManager thirdLoginUtil) {
    thirdLoginUtilMembersInjector.injectMembers(thirdLoginUtil);
  }

  @Override
  public void inject(RecommendTicksFragment recommendTicksFragment) {
    recommendTicksFragmentMembersInjector.injectMembers(recommendTicksFragment);
  }

  @Override
  public void inject(ChapterCommentFragment chapterCommentFragment) {
    chapterCommentFragmentMembersInjector.injectMembers(chapterCommentFragment);
  }

  @Override
  public void inject(BookEndPageActivity bookEndPageActivity) {
    bookEndPageActivityMembersInjector.injectMembers(bookEndPageActivity);
  }

  @Override
  public void inject(PreferenceSelectionActivity preferenceSelectionActivity) {
    preferenceSelectionActivityMembersInjector.injectMembers(preferenceSelectionActivity);
  }

  @Override
  public void inject(PreLoginActivity preLoginActivity) {
    preLoginActivityMembersInjector.injectMembers(preLoginActivity);
  }

  /**
   * The no-op injector sets nothing on this activity.
   */
  @Override
  public void inject(DailyReadingActivity dailyReadingActivity) {
    MembersInjectors.noOp().injectMembers(dailyReadingActivity);
  }

  @Override
  public void inject(GetFreeBooksActivity getFreeBooksActivity) {
    getFreeBooksActivityMembersInjector.injectMembers(getFreeBooksActivity);
  }

  @Override
  public void inject(OpenVipFragment openVipFragment) {
    openVipFragmentMembersInjector.injectMembers(openVipFragment);
  }

  @Override
  public void inject(RechargeFragment rechargeFragment) {
    rechargeFragmentMembersInjector.injectMembers(rechargeFragment);
  }

  @Override
  public void inject(CreateOrderFragment createOrderFragment) {
    createOrderFragmentMembersInjector.injectMembers(createOrderFragment);
  }

  @Override
  public void inject(SubscribeRecordFragment subscribeRecordFragment) {
    subscribeRecordFragmentMembersInjector.injectMembers(subscribeRecordFragment);
  }

  @Override
  public void inject(SearchResultFragment searchResultFragment) {
    searchResultFragmentMembersInjector.injectMembers(searchResultFragment);
  }

  @Override
  public void inject(SearchAuthorFragment searchAuthorFragment) {
    searchAuthorFragmentMembersInjector.injectMembers(searchAuthorFragment);
  }

  @Override
  public void inject(MemberBookstoreActivity memberBookstoreActivity) {
    memberBookstoreActivityMembersInjector.injectMembers(memberBookstoreActivity);
  }

  @Override
  public void inject(MemberBookFragment memberBookFragment) {
    memberBookFragmentMembersInjector.injectMembers(memberBookFragment);
  }

  /**
   * The no-op injector sets nothing; PurchaseBookRecordsFragment is the type that receives a
   * presenter.
   */
  @Override
  public void inject(PurchaseBookRecordsActivity purchaseBookRecordsActivity) {
    MembersInjectors.noOp().injectMembers(purchaseBookRecordsActivity);
  }

  @Override
  public void inject(PurchaseBookRecordsFragment purchaseBookRecordsFragment) {
    purchaseBookRecordsFragmentMembersInjector.injectMembers(purchaseBookRecordsFragment);
  }

  /**
   * The no-op injector sets nothing on the container fragment.
   */
  @Override
  public void inject(BookClassificationContainerFragment bookClassificationContainerFragment) {
    MembersInjectors.noOp().injectMembers(bookClassificationContainerFragment);
  }

  @Override
  public void inject(RankingListFragment rankingListFragment) {
    rankingListFragmentMembersInjector.injectMembers(rankingListFragment);
  }

  @Override
  public void inject(BookClassificationFragment bookClassificationFragment) {
    bookClassificationFragmentMembersInjector.injectMembers(bookClassificationFragment);
  }

  @Override
  public void inject(BookClassificationActivity bookClassificationActivity) {
    bookClassificationActivityMembersInjector.injectMembers(bookClassificationActivity);
  }

  @Override
  public void inject(OverallAnimDialogActivity overallAnimDialogActivity) {
    overallAnimDialogActivityMembersInjector.injectMembers(overallAnimDialogActivity);
  }

  @Override
  public void inject(BookRoomTwoLevelActivity bookRoomTwoLevelActivity) {
    bookRoomTwoLevelActivityMembersInjector.injectMembers(bookRoomTwoLevelActivity);
  }

  @Override
  public void inject(FreeChannelActivity freeChannelActivity) {
    freeChannelActivityMembersInjector.injectMembers(freeChannelActivity);
  }

  @Override
  public void inject(AudioFreeChannelActivity audioFreeChannelActivity) {
    audioFreeChannelActivityMembersInjector.injectMembers(audioFreeChannelActivity);
  }

  @Override
  public void inject(NewAudioBookListActivity newAudioBookListActivity) {
    newAudioBookListActivityMembersInjector.injectMembers(newAudioBookListActivity);
  }

  @Override
  public void inject(RewardBookDialog rewardBookDialog) {
    rewardBookDialogMembersInjector.injectMembers(rewardBookDialog);
  }

  /**
   * This overload takes the ui.dialog type, so calls with that static type reach the BookApi-only
   * injector instead of the reward presenter one.
   */
  @Override
  public void inject(com.ixneren.reader.ui.dialog.RewardBookDialog rewardBookDialog) {
    payRewardBookDialogMembersInjector.injectMembers(rewardBookDialog);
  }

  @Override
  public void inject(RedPacketBookFragment redPacketBookFragment) {
    redPacketBookFragmentMembersInjector.injectMembers(redPacketBookFragment);
  }

  @Override
  public void inject(GiftDetailActivity giftDetailActivity) {
    giftDetailActivityMembersInjector.injectMembers(giftDetailActivity);
  }

  @Override
  public void inject(CommunityFragment communityFragment) {
    communityFragmentMembersInjector.injectMembers(communityFragment);
  }

  /**
   * The no-op injector sets nothing; CommunityFragment is the type that receives a presenter.
   */
  @Override
  public void inject(CommunityActivity communityActivity) {
    MembersInjectors.noOp().injectMembers(communityActivity);
  }

  @Override
  public void inject(BookClassificationMainFragment bookClassificationMainFragment) {
    bookClassificationMainFragmentMembersInjector.injectMembers(bookClassificationMainFragment);
  }

  @Override
  public void inject(OnlineBookShelfActivity onlineBookShelfActivity) {
    onlineBookShelfActivityMembersInjector.injectMembers(onlineBookShelfActivity);
  }

  @Override
  public void inject(MyPostsFragment myPostsFragment) {
    myPostsFragmentMembersInjector.injectMembers(myPostsFragment);
  }

  @Override
  public void inject(BookShelfAttentionFragment bookShelfAttentionFragment) {
    bookShelfAttentionFragmentMembersInjector.injectMembers(bookShelfAttentionFragment);
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    splashActivityMembersInjector.injectMembers(splashActivity);
  }

  @Override
  public void inject(StatisticsJob statisticsJob) {
    statisticsJobMembersInjector.injectMembers(statisticsJob);
  }

  @Override
  public void inject(CommentBookFragment commentBookFragment) {
    commentBookFragmentMembersInjector.injectMembers(commentBookFragment);
  }

  @Override
  public void inject(SearchPostFragment searchPostFragment) {
    searchPostFragmentMembersInjector.injectMembers(searchPostFragment);
  }

  @Override
  public void inject(MessageCenterActivityNew messageCenterActivityNew) {
    messageCenterActivityNewMembersInjector.injectMembers(messageCenterActivityNew);
  }

  @Override
  public void inject(SignGiftActivity signGiftActivity) {
    signGiftActivityMembersInjector.injectMembers(signGiftActivity);
  }

  @Override
  public void inject(PwdSettingActivity pwdSettingActivity) {
    pwdSettingActivityMembersInjector.injectMembers(pwdSettingActivity);
  }

  @Override
  public void inject(BookListFragment bookListFragment) {
    bookListFragmentMembersInjector.injectMembers(bookListFragment);
  }

  @Override
  public void inject(ParagraphCommentListFragment paragraphCommentListFragment) {
    paragraphCommentListFragmentMembersInjector.injectMembers(paragraphCommentListFragment);
  }

  @Override
  public void inject(BookCommentListFragment bookCommentListFragment) {
    bookCommentListFragmentMembersInjector.injectMembers(bookCommentListFragment);
  }

  @Override
  public void inject(AuthorSpecialActivity authorSpecialActivity) {
    authorSpecialActivityMembersInjector.injectMembers(authorSpecialActivity);
  }

  @Override
  public void inject(DreamHelperFragment dreamHelperFragment) {
    dreamHelperFragmentMembersInjector.injectMembers(dreamHelperFragment);
  }

  @Override
  public void inject(AudioDetailActivity audioDetailActivity) {
    audioDetailActivityMembersInjector.injectMembers(audioDetailActivity);
  }

  @Override
  public void inject(PlayerManager playerManager) {
    playerManagerMembersInjector.injectMembers(playerManager);
  }

  @Override
  public void inject(AudioDirectoryFragment audioDirectoryFragment) {
    audioDirectoryFragmentMembersInjector.injectMembers(audioDirectoryFragment);
  }

  @Override
  public void inject(AudioRecommendDialog audioRecommendDialog) {
    audioRecommendDialogMembersInjector.injectMembers(audioRecommendDialog);
  }

  @Override
  public void inject(OrderAudioDialog orderAudioDialog) {
    orderAudioDialogMembersInjector.injectMembers(orderAudioDialog);
  }

  @Override
  public void inject(AudioDownloadActivity audioDownloadActivity) {
    audioDownloadActivityMembersInjector.injectMembers(audioDownloadActivity);
  }

  /**
   * The no-op injector sets nothing, unlike CommunityFragment.
   */
  @Override
  public void inject(CommunityFragmentNew communityFragmentNew) {
    MembersInjectors.noOp().injectMembers(communityFragmentNew);
  }

  /**
   * Collects the modules before the component is built. appModule is required; bookApiModule is
   * optional and gets a default.
   */
  public static final class Builder {
    public AppModule appModule;
  
    public BookApiModule bookApiModule;
  
    /**
     * Private, so builder() is the only entry point.
     */
    private Builder() {  
    }
  
    /**
     * Each call constructs a new DaggerAppComponent with its own scoped OkHttpClient and BookApi,
     * so two builds yield two independent clients.
     */
    public AppComponent build() {
      // A missing appModule is reported here as IllegalStateException, because the setter cannot
      // detect a call that was never made.
      if (appModule == null) {
        throw new IllegalStateException("appModule must be set");
      }
      // The default module is stored in the field, so a second build on the same Builder reuses it
      // instead of creating another.
      if (bookApiModule == null) {
        this.bookApiModule = new BookApiModule();
      }
      // Passes this Builder to the constructor, where initialize reads bookApiModule.
      return new DaggerAppComponent(this);
    }
  
    /**
     * Rejects null immediately with a NullPointerException naming the argument, and returns the
     * Builder for chaining.
     */
    public Builder appModule(AppModule appModule) {
      if (appModule == null) {
        throw new NullPointerException("appModule");
      }
      this.appModule = appModule;
      return this;
    }
  
    /**
     * Like appModule, this rejects null. Leaving the setter uncalled is allowed, because build
     * then supplies a default.
     */
    public Builder bookApiModule(BookApiModule bookApiModule) {
      if (bookApiModule == null) {
        throw new NullPointerException("bookApiModule");
      }
      this.bookApiModule = bookApiModule;
      return this;
    }
  }
}
