package com.ixneren.reader.component;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.ui.activity.CreatePostActivity;
import com.ixneren.reader.ui.activity.EditUserInfoActivity;
import com.ixneren.reader.ui.activity.ExploreHistoryActivity;
import com.ixneren.reader.ui.activity.FinishedBooksActivity;
import com.ixneren.reader.ui.activity.FinishedBooksMoreActivity;
import com.ixneren.reader.ui.activity.ForumActivity;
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
import com.ixneren.reader.ui.activity.PwdSettingActivity;
import com.ixneren.reader.ui.activity.audiodetail.OrderAudioDialog;
import com.ixneren.reader.ui.activity.audiodetail.OrderAudioPresenter;
import com.ixneren.reader.ui.activity.audiodetail.PlayerManager;
import com.ixneren.reader.ui.activity.forgetPswd.ForgetPswdChangeActivity;
import com.ixneren.reader.ui.activity.forgetPswd.ForgetPswdPhoneNumActivity;
import com.ixneren.reader.ui.activity.forgetPswd.QuicklyRegistActivity;
import com.ixneren.reader.ui.dialog.order.multiple.OrderChapterFragment;
import com.ixneren.reader.ui.dialog.order.single.OrderBookFragment;
import com.ixneren.reader.ui.dialog.reward.DreamHelperFragment;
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
import com.ixneren.reader.ui.fragment.module.presenter.MyPostsPresenter;
import com.ixneren.reader.ui.presenter.ConsumeRecordPresenter;
import com.ixneren.reader.ui.presenter.CreatePostPresenter;
import com.ixneren.reader.ui.presenter.DiscoverAttentionPresenter;
import com.ixneren.reader.ui.presenter.DiscoverForumPresenter;
import com.ixneren.reader.ui.presenter.DiscoverMainPresenter;
import com.ixneren.reader.ui.presenter.DiscoverRecommendPresenter;
import com.ixneren.reader.ui.presenter.EditUserInfoPresenter;
import com.ixneren.reader.ui.presenter.ExploreHistoryPresenter;
import com.ixneren.reader.ui.presenter.FansRanListPresenter;
import com.ixneren.reader.ui.presenter.FinishedBooksMorePresenter;
import com.ixneren.reader.ui.presenter.FinishedBooksPresenter;
import com.ixneren.reader.ui.presenter.ForgetAndRegistCheckNumPresenter;
import com.ixneren.reader.ui.presenter.ForgetPswdChangePresenter;
import com.ixneren.reader.ui.presenter.ForumFragmentPresenter;
import com.ixneren.reader.ui.presenter.ForumHotPresenter;
import com.ixneren.reader.ui.presenter.ForumPresenter;
import com.ixneren.reader.ui.presenter.FreeChannelPresenter;
import com.ixneren.reader.ui.presenter.GameCenterPresenter;
import com.ixneren.reader.ui.presenter.GetFreeBooksPresenter;
import com.ixneren.reader.ui.presenter.GiftPresenter;
import com.ixneren.reader.ui.presenter.HonorBookPresenter;
import com.ixneren.reader.ui.presenter.HonorFansPresenter;
import com.ixneren.reader.ui.presenter.HornStep1Presenter;
import com.ixneren.reader.ui.presenter.HornStep2Presenter;
import com.ixneren.reader.ui.presenter.HotTopicPresenter;
import com.ixneren.reader.ui.presenter.ImportLocalBookPresenter;
import com.ixneren.reader.ui.presenter.JingxuanBooksPresenter;
import com.ixneren.reader.ui.presenter.LoginPresenter;
import com.ixneren.reader.ui.presenter.MainActivityPresenter;
import com.ixneren.reader.ui.presenter.ManageBookshelfPresenter;
import com.ixneren.reader.ui.presenter.MengXinUserRecommendBooksPresenter;
import com.ixneren.reader.ui.presenter.MessageCenterContainerPresenter;
import com.ixneren.reader.ui.presenter.MessagePresenter;
import com.ixneren.reader.ui.presenter.MonthPaymentPresenter;
import com.ixneren.reader.ui.presenter.MonthPaymentTwoLevelPresenter;
import com.ixneren.reader.ui.presenter.MyAccountPresenter;
import com.ixneren.reader.ui.presenter.MyCouponListPresenter;
import com.ixneren.reader.ui.presenter.MyKitsHistoryPresenter;
import com.ixneren.reader.ui.presenter.MyKitsListPresenter;
import com.ixneren.reader.ui.presenter.MyLotteryListPresenter;
import com.ixneren.reader.ui.presenter.MyMessageDetailPresenter;
import com.ixneren.reader.ui.presenter.MyMessagePresenter;
import com.ixneren.reader.ui.presenter.NewAudioBookListPresenter;
import com.ixneren.reader.ui.presenter.NewUserRecommendBooksPresenter;
import com.ixneren.reader.ui.presenter.NoticeCenterPresenter;
import com.ixneren.reader.ui.presenter.NoticeSettingPresenter;
import com.ixneren.reader.ui.presenter.OpenVipPresenter;
import com.ixneren.reader.ui.presenter.OrderChapterPresenter;
import com.ixneren.reader.ui.presenter.OrderRecordPresenter;
import com.ixneren.reader.ui.presenter.ParagraphCommentListPresenter;
import com.ixneren.reader.ui.presenter.PostDetailPresenter;
import com.ixneren.reader.ui.presenter.PreferencePresenter;
import com.ixneren.reader.ui.presenter.PreferenceSelectionPresenter;
import com.ixneren.reader.ui.presenter.PreferenceSettingPresenter;
import com.ixneren.reader.ui.presenter.PurchaseBookRecordsPresenter;
import com.ixneren.reader.ui.presenter.PurchasedBookPresenter;
import com.ixneren.reader.ui.presenter.QuicklyRegistPresenter;
import com.ixneren.reader.ui.presenter.RankListPresenter;
import com.ixneren.reader.ui.presenter.RankListTop3Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Holds one Provider for each service or presenter type and one MembersInjector for each screen or
 * helper type. The class has no constructor body and no field initializers, so every field starts
 * as null. Calling get() or injectMembers() through a field that was never assigned throws
 * NullPointerException. Every field is public and non-final, so any code holding this object can
 * replace one, and every later lookup through that field sees the replacement. The class is final,
 * so these members cannot be overridden in a subclass.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Holding a Provider instead of a client defers building the OkHttpClient until the first get().
   * Whether each get() returns a new client or a shared one depends on the Provider assigned here,
   * not on this declaration.
   */
  public Provider<OkHttpClient> provideOkHttpClientProvider;

  /**
   * The BookApi provider follows the same rule as the client provider above. Code that needs the
   * service asks this field at injection time, so replacing the field changes what later
   * injections receive.
   */
  public Provider<BookApi> provideBookServiceProvider;

  /**
   * Presenters are reached through Providers so a presenter is requested when a screen is
   * injected, not when this component is filled in. A screen that is created again asks the
   * Provider again. Whether it gets the same presenter depends only on the assigned Provider.
   * Fields have no initializers, so their declaration order here carries no meaning.
   */
  public Provider<MainActivityPresenter> mainActivityPresenterProvider;

  /**
   * Activities and fragments are instantiated by Android through their no-argument constructors,
   * so their dependencies cannot be passed to a constructor. injectMembers(target) fills the
   * target's injectable fields and methods after it already exists. Until that call runs, those
   * members on the target are still null, so it has to happen before the target reads any of them.
   */
  public MembersInjector<MainActivity> mainActivityMembersInjector;

  public Provider<PreferenceSelectionPresenter> preferenceSelectionPresenterProvider;

  public Provider<ForumPresenter> forumPresenterProvider;

  public Provider<ExploreHistoryPresenter> exploreHistoryPresenterProvider;

  public Provider<MyCouponListPresenter> myCouponListPresenterProvider;

  public Provider<MyLotteryListPresenter> myLotteryListPresenterProvider;

  public Provider<MyKitsListPresenter> myKitsListPresenterProvider;

  public Provider<MyKitsHistoryPresenter> myKitsHistoryPresenterProvider;

  public Provider<PreferenceSettingPresenter> preferenceSettingPresenterProvider;

  /**
   * A MembersInjector is bound to one exact type. MembersInjector<ForumActivity> injects members
   * declared on ForumActivity and its supertypes. Injectable members that only a subclass declares
   * are left untouched, so a subclass needs an injector of its own type.
   */
  public MembersInjector<ForumActivity> forumActivityMembersInjector;

  public MembersInjector<PreferenceSelectionActivity> preferenceSelectionActivityMembersInjector;

  public MembersInjector<ExploreHistoryActivity> exploreHistoryActivityMembersInjector;

  public MembersInjector<MyCouponListActivity> myCouponListActivityMembersInjector;

  public MembersInjector<MyLotteryActivity> myLotteryActivityMembersInjector;

  public MembersInjector<MyKitsActivity> myKitsActivityMembersInjector;

  /**
   * Provider fields and injector fields are declared interleaved, but no field refers to another
   * one here. Any dependency between them, such as an injector that needs a presenter Provider,
   * lives in whatever objects are assigned to these fields. Assigning them in a different order is
   * therefore only sound if those objects do not read each other while being assigned.
   */
  public Provider<FinishedBooksMorePresenter> finishedBooksMorePresenterProvider;

  public MembersInjector<MyKitsHistoryActivity> myKitsHistoryActivityMembersInjector;

  public Provider<JingxuanBooksPresenter> jingxuanBooksPresenterProvider;

  public MembersInjector<PreferenceSettingActivity> preferenceSettingActivityMembersInjector;

  public MembersInjector<FinishedBooksActivity> finishedBooksActivityMembersInjector;

  public MembersInjector<FinishedBooksMoreActivity> finishedBooksMoreActivityMembersInjector;

  public Provider<ForumHotPresenter> forumHotPresenterProvider;

  public Provider<MessagePresenter> messagePresenterProvider;

  public Provider<MyMessagePresenter> myMessagePresenterProvider;

  public Provider<MyAccountPresenter> myAccountPresenterProvider;

  public Provider<PurchaseBookRecordsPresenter> purchaseBookRecordsPresenterProvider;

  public MembersInjector<MyMessageActivity> myMessageActivityMembersInjector;

  public Provider<MessageCenterContainerPresenter> messageCenterContainerPresenterProvider;

  public MembersInjector<MyPurchasedBooksActivity> myPurchasedBooksActivityMembersInjector;

  public MembersInjector<MessageCenterActivityNew> messageCenterActivityNewMembersInjector;

  public MembersInjector<MyAccountActivity> myAccountActivityMembersInjector;

  public MembersInjector<OnlineBookShelfActivity> onlineBookShelfActivityMembersInjector;

  public MembersInjector<OpenVipActivity> openVipActivityMembersInjector;

  public Provider<PreferencePresenter> preferencePresenterProvider;

  public Provider<FinishedBooksPresenter> finishedBooksPresenterProvider;

  /**
   * The login presenter is kept apart from LoginActivity and LoginNoUiActivity, which each have
   * their own injector field. Giving one screen a different presenter means assigning a different
   * injector to that screen's field, not replacing this Provider.
   */
  public Provider<LoginPresenter> loginPresenterProvider;

  public MembersInjector<DiscoverMainFragment> discoverMainFragmentMembersInjector;

  public Provider<DiscoverRecommendPresenter> discoverRecommendPresenterProvider;

  public Provider<DiscoverAttentionPresenter> discoverAttentionPresenterProvider;

  public Provider<DiscoverForumPresenter> discoverForumPresenterProvider;

  public MembersInjector<DiscoverAttentionFragment> discoverAttentionFragmentMembersInjector;

  public Provider<DiscoverMainPresenter> discoverMainPresenterProvider;

  public MembersInjector<DiscoverForumFragment> discoverForumFragmentMembersInjector;

  public Provider<ForumFragmentPresenter> forumFragmentPresenterProvider;

  public Provider<EditUserInfoPresenter> editUserInfoPresenterProvider;

  public MembersInjector<MessageCenterFragment> messageCenterFragmentMembersInjector;

  public MembersInjector<LoginActivity> loginActivityMembersInjector;

  public MembersInjector<OpenVipFragment> openVipFragmentMembersInjector;

  public Provider<CreatePostPresenter> createPostPresenterProvider;

  public MembersInjector<EditUserInfoActivity> editUserInfoActivityMembersInjector;

  public Provider<GiftPresenter> giftPresenterProvider;

  public MembersInjector<GetFreeBooksActivity> getFreeBooksActivityMembersInjector;

  public Provider<GetFreeBooksPresenter> getFreeBooksPresenterProvider;

  public MembersInjector<HonorBookFragment> honorBookFragmentMembersInjector;

  public Provider<HonorFansPresenter> honorFansPresenterProvider;

  public Provider<HonorBookPresenter> honorBookPresenterProvider;

  public MembersInjector<QuicklyRegistActivity> quicklyRegistActivityMembersInjector;

  public Provider<ForgetAndRegistCheckNumPresenter> forgetAndRegistCheckNumPresenterProvider;

  public MembersInjector<ForgetPswdChangeActivity> forgetPswdChangeActivityMembersInjector;

  public Provider<HornStep1Presenter> hornStep1PresenterProvider;

  public MembersInjector<ImportLocalBook> importLocalBookMembersInjector;

  public MembersInjector<GiftDetailActivity> giftDetailActivityMembersInjector;

  public MembersInjector<ManageBookshelfActivity> manageBookshelfActivityMembersInjector;

  public MembersInjector<OrderRecordFragment> orderRecordFragmentMembersInjector;

  public Provider<ManageBookshelfPresenter> manageBookshelfPresenterProvider;

  public Provider<HornStep2Presenter> hornStep2PresenterProvider;

  public MembersInjector<HornStep1Activity> hornStep1ActivityMembersInjector;

  public MembersInjector<HornStep2Activity> hornStep2ActivityMembersInjector;

  public Provider<FansRanListPresenter> fansRanListPresenterProvider;

  public MembersInjector<HonorFansFragment> honorFansFragmentMembersInjector;

  public MembersInjector<MemberBookFragment> memberBookFragmentMembersInjector;

  public MembersInjector<JingXuanBooksActivity> jingXuanBooksActivityMembersInjector;

  public MembersInjector<FreeChannelActivity> freeChannelActivityMembersInjector;

  public Provider<FreeChannelPresenter> freeChannelPresenterProvider;

  public MembersInjector<RankListMaleFragment> rankListMaleFragmentMembersInjector;

  public MembersInjector<PreferenceActivity> preferenceActivityMembersInjector;

  public Provider<NewUserRecommendBooksPresenter> newUserRecommendBooksPresenterProvider;

  /**
   * The longer generic types are wrapped over two lines but are ordinary fields like the rest.
   * They also start as null and follow the same assignment rule.
   */
  public MembersInjector<NewUserRecommendBooksActivity>
      newUserRecommendBooksActivityMembersInjector;

  public Provider<MengXinUserRecommendBooksPresenter>
      mengXinUserRecommendBooksPresenterProvider;

  public MembersInjector<MengXinUserRecommendBooksActivity>
      mengXinUserRecommendBooksActivityMembersInjector;

  public MembersInjector<NoticeSettingActivity> noticeSettingActivityMembersInjector;

  public MembersInjector<OverallAnimDialogActivity> overallAnimDialogActivityMembersInjector;

  public MembersInjector<NoticeCenterActivity> noticeCenterActivityMembersInjector;

  public MembersInjector<PublishRanklistActivity> publishRanklistActivityMembersInjector;

  public MembersInjector<PwdSettingActivity> pwdSettingActivityMembersInjector;

  public Provider<QuicklyRegistPresenter> quicklyRegistPresenterProvider;

  public MembersInjector<MonthPaymentActivity> monthPaymentActivityMembersInjector;

  public MembersInjector<NewAudioBookListActivity> newAudioBookListActivityMembersInjector;

  public Provider<ImportLocalBookPresenter> importLocalBookPresenterProvider;

  public MembersInjector<LoginNoUiActivity> loginNoUiActivityMembersInjector;

  public MembersInjector<MemberBookstoreActivity> memberBookstoreActivityMembersInjector;

  public Provider<MonthPaymentPresenter> monthPaymentPresenterProvider;

  public Provider<NoticeCenterPresenter> noticeCenterPresenterProvider;

  public Provider<NoticeSettingPresenter> noticeSettingPresenterProvider;

  public Provider<RankListPresenter> rankListPresenterProvider;

  public Provider<MyPostsPresenter> myPostsPresenterProvider;

  public Provider<RankListTop3Presenter> rankListTop3PresenterProvider;

  public Provider<OrderRecordPresenter> orderRecordPresenterProvider;

  public MembersInjector<OrderRecordActivity> orderRecordActivityMembersInjector;

  public MembersInjector<PreLoginActivity> preLoginActivityMembersInjector;

  public Provider<OpenVipPresenter> openVipPresenterProvider;

  public Provider<NewAudioBookListPresenter> newAudioBookListPresenterProvider;

  public MembersInjector<DiscoverRecommendFragment> discoverRecommendFragmentMembersInjector;

  public MembersInjector<DiscoverGoodBooksFragment> discoverGoodBooksFragmentMembersInjector;

  public MembersInjector<DisCoverNewBooksFragment> disCoverNewBooksFragmentMembersInjector;

  public MembersInjector<MyMessageDetailActivity> myMessageDetailActivityMembersInjector;

  public MembersInjector<MyPostsFragment> myPostsFragmentMembersInjector;

  public Provider<MyMessageDetailPresenter> myMessageDetailPresenterProvider;

  public Provider<ConsumeRecordPresenter> consumeRecordPresenterProvider;

  public MembersInjector<PurchaseBookRecordsFragment> purchaseBookRecordsFragmentMembersInjector;

  public MembersInjector<HotTopicFragment> hotTopicFragmentMembersInjector;

  public MembersInjector<MyFillCheckActivity> myFillCheckActivityMembersInjector;

  public Provider<PurchasedBookPresenter> purchasedBookPresenterProvider;

  public MembersInjector<CreatePostActivity> createPostActivityMembersInjector;

  public MembersInjector<PostDetailActivity> postDetailActivityMembersInjector;

  public Provider<HotTopicPresenter> hotTopicPresenterProvider;

  public MembersInjector<HotForumFragment> hotForumFragmentMembersInjector;

  public MembersInjector<CreateOrderFragment> createOrderFragmentMembersInjector;

  public MembersInjector<DisCoverGameCenterFragment> disCoverGameCenterFragmentMembersInjector;

  public Provider<GameCenterPresenter> gameCenterPresenterProvider;

  public MembersInjector<FansRankListFragment> fansRankListFragmentMembersInjector;

  public MembersInjector<MonthPaymentTwoLevelFragment>
      monthPaymentTwoLevelFragmentMembersInjector;

  public Provider<MonthPaymentTwoLevelPresenter> monthPaymentTwoLevelPresenterProvider;

  public Provider<OrderChapterPresenter> orderChapterPresenterProvider;

  public Provider<PostDetailPresenter> postDetailPresenterProvider;

  /**
   * OrderAudioDialog is members-injected in the same way as the activities and fragments. Its
   * injected members stay null until injectMembers runs on the existing instance.
   */
  public MembersInjector<OrderAudioDialog> orderAudioDialogMembersInjector;

  public Provider<OrderAudioPresenter> orderAudioPresenterProvider;

  public MembersInjector<OrderChapterFragment> orderChapterFragmentMembersInjector;

  public MembersInjector<OrderBookFragment> orderBookFragmentMembersInjector;

  public MembersInjector<DreamHelperFragment> dreamHelperFragmentMembersInjector;

  public Provider<ParagraphCommentListPresenter> paragraphCommentListPresenterProvider;

  public MembersInjector<ForumPostFragment> forumPostFragmentMembersInjector;

  public MembersInjector<ParagraphCommentListFragment>
      paragraphCommentListFragmentMembersInjector;

  public MembersInjector<ForgetPswdPhoneNumActivity>
      forgetPswdPhoneNumActivityMembersInjector;

  /**
   * PlayerManager is also filled by members injection after it is constructed, not through a
   * Provider. No Provider<PlayerManager> field exists here, so this object cannot hand out
   * PlayerManager instances. It can only inject one that already exists.
   */
  public MembersInjector<PlayerManager> playerManagerMembersInjector;

  /**
   * This presenter Provider is separate from the injectors for ForgetPswdChangeActivity and
   * ForgetPswdPhoneNumActivity. Replacing it affects only code that asks this field, not an
   * injector that already holds its own reference.
   */
  public Provider<ForgetPswdChangePresenter> forgetPswdChangePresenterProvider;
}
