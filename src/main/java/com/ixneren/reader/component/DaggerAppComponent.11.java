package com.ixneren.reader.component;
import app.reader.core.ui.VoteRewardPopupWindow;
import app.reader.chapter.loader.ChapterLoader;
import com.ixneren.reader.service.AudioDownloadService;
import com.ixneren.reader.service.ChapterDownloadService;
import com.ixneren.reader.ui.activity.ActivityCenterActivity;
import com.ixneren.reader.ui.activity.AutoSubscribeListActivity;
import com.ixneren.reader.ui.activity.BindMobileActivity;
import com.ixneren.reader.ui.activity.BookCommentDetailActivity;
import com.ixneren.reader.ui.activity.BookDirectoryLocalActivity;
import com.ixneren.reader.ui.activity.BookListActivity;
import com.ixneren.reader.ui.activity.ChapterDownloadActivity;
import com.ixneren.reader.ui.activity.CommentBookActivity;
import com.ixneren.reader.ui.activity.ConsumeRecordActivity;
import com.ixneren.reader.ui.activity.EditUserInfoActivity;
import com.ixneren.reader.ui.activity.ExploreHistoryActivity;
import com.ixneren.reader.ui.activity.FinishedBooksActivity;
import com.ixneren.reader.ui.activity.FinishedBooksMoreActivity;
import com.ixneren.reader.ui.activity.HornStep1Activity;
import com.ixneren.reader.ui.activity.HornStep2Activity;
import com.ixneren.reader.ui.activity.ImportLocalBook;
import com.ixneren.reader.ui.activity.JingXuanBooksActivity;
import com.ixneren.reader.ui.activity.LoginActivity;
import com.ixneren.reader.ui.activity.LoginNoUiActivity;
import com.ixneren.reader.ui.activity.ManageBookshelfActivity;
import com.ixneren.reader.ui.activity.MonthPaymentActivity;
import com.ixneren.reader.ui.activity.MyCouponListActivity;
import com.ixneren.reader.ui.activity.MyFillCheckActivity;
import com.ixneren.reader.ui.activity.MyKitsActivity;
import com.ixneren.reader.ui.activity.MyKitsHistoryActivity;
import com.ixneren.reader.ui.activity.MyLotteryActivity;
import com.ixneren.reader.ui.activity.MyMessageActivity;
import com.ixneren.reader.ui.activity.MyMessageDetailActivity;
import com.ixneren.reader.ui.activity.MyPurchasedBooksActivity;
import com.ixneren.reader.ui.activity.NewUserRecommendBooksActivity;
import com.ixneren.reader.ui.activity.NoticeCenterActivity;
import com.ixneren.reader.ui.activity.NoticeDetailActivity;
import com.ixneren.reader.ui.activity.OpenVipActivity;
import com.ixneren.reader.ui.activity.OrderRecordActivity;
import com.ixneren.reader.ui.activity.PreferenceActivity;
import com.ixneren.reader.ui.activity.PreferenceSettingActivity;
import com.ixneren.reader.ui.activity.PublishRanklistActivity;
import com.ixneren.reader.ui.activity.ReaderAllInteractionListActivity;
import com.ixneren.reader.ui.activity.ReaderBookShelfActivity;
import com.ixneren.reader.ui.activity.ReaderMainActivity;
import com.ixneren.reader.ui.activity.RechargeActivity;
import com.ixneren.reader.ui.activity.SettingActivity;
import com.ixneren.reader.ui.activity.SignDetailNewUserActivity;
import com.ixneren.reader.ui.activity.SignDetailsActivity;
import com.ixneren.reader.ui.activity.TodayFreeActivity;
import com.ixneren.reader.ui.activity.TopicActivity;
import com.ixneren.reader.ui.activity.WifiBookActivity;
import com.ixneren.reader.ui.activity.forgetPswd.ForgetPswdChangeActivity;
import com.ixneren.reader.ui.activity.forgetPswd.ForgetPswdPhoneNumActivity;
import com.ixneren.reader.ui.activity.forgetPswd.QuicklyRegistActivity;
import com.ixneren.reader.ui.dialog.BenefitPackage;
import com.ixneren.reader.ui.dialog.FirstSendFreeDialog;
import com.ixneren.reader.ui.dialog.RechargeBookCurrencyDialog;
import com.ixneren.reader.ui.dialog.SendFreeSuccDialog;
import com.ixneren.reader.ui.fragment.AudioRankListFragment;
import com.ixneren.reader.ui.fragment.AutoSubscribeListFragment;
import com.ixneren.reader.ui.fragment.BookShelfFragment;
import com.ixneren.reader.ui.fragment.BookStoreMonthPaymentFragment;
import com.ixneren.reader.ui.fragment.BookshelfFragmentNew;
import com.ixneren.reader.ui.fragment.CommenListFragment;
import com.ixneren.reader.ui.fragment.ConsumeRecordFragment;
import com.ixneren.reader.ui.fragment.DisCoverNewBooksFragment;
import com.ixneren.reader.ui.fragment.DiscoverGoodBooksFragment;
import com.ixneren.reader.ui.fragment.DiscoverMainFragment;
import com.ixneren.reader.ui.fragment.DiscoverRecommendFragment;
import com.ixneren.reader.ui.fragment.HonorBookFragment;
import com.ixneren.reader.ui.fragment.HonorFansFragment;
import com.ixneren.reader.ui.fragment.OrderRecordFragment;
import com.ixneren.reader.ui.fragment.ReaderBookCommentListFragment;
import com.ixneren.reader.ui.fragment.ReaderCommentReplyListFragment;
import com.ixneren.reader.ui.fragment.RewardRankListFragment;
import com.ixneren.reader.ui.fragment.SearchAudioFragment;
import com.ixneren.reader.ui.fragment.TaskAchievementFragment;
import com.ixneren.reader.ui.fragment.TaskDailyFragment;
import com.ixneren.reader.ui.fragment.TaskNewUserFragment;
import com.ixneren.reader.ui.fragment.TaskWeekFragment;
import com.ixneren.reader.ui.fragment.UserCenterFragment;
import com.ixneren.reader.ui.fragment.module.BookshelfListModule;
import com.ixneren.reader.ui.fragment.module.UserSignModule;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

/**
 * Implements AppComponent by passing each inject overload to the MembersInjector held for that
 * exact type. Java chooses the overload from the argument's static type, so a subclass passed
 * through a variable of a parent type is only injected with what the parent's injector sets. Every
 * injector field used below must be assigned before its inject overload is first called, or that
 * call throws NullPointerException. The fields are public and not final, and each call reads the
 * field at that moment. Assigning a new injector therefore changes every later injection of that
 * type, but not instances already injected.
 */
public final class DaggerAppComponent implements AppComponent {
  public MembersInjector<BookCommentDetailActivity> bookCommentDetailActivityMembersInjector;

  public MembersInjector<SearchAudioFragment> searchAudioFragmentMembersInjector;

  public MembersInjector<ReaderBookShelfActivity> readerBookShelfActivityMembersInjector;

  public MembersInjector<ReaderAllInteractionListActivity> readerAllInteractionListActivityMembersInjector;

  public MembersInjector<ReaderBookCommentListFragment> readerBookCommentListFragmentMembersInjector;

  public MembersInjector<ReaderCommentReplyListFragment> readerCommentReplyListFragmentMembersInjector;

  public MembersInjector<ExploreHistoryActivity> exploreHistoryActivityMembersInjector;

  public MembersInjector<ReaderMainActivity> readerMainActivityMembersInjector;

  /**
   * The injector for ChapterLoader is stored under the name chapterHelperMembersInjector. This
   * name does not follow the type, so look it up by its type parameter when rewiring.
   */
  public MembersInjector<ChapterLoader> chapterHelperMembersInjector;

  public MembersInjector<LoginActivity> loginActivityMembersInjector;

  public MembersInjector<ManageBookshelfActivity> manageBookshelfActivityMembersInjector;

  public MembersInjector<CommentBookActivity> commentBookActivityMembersInjector;

  public MembersInjector<TopicActivity> topicActivityMembersInjector;

  public MembersInjector<BookShelfFragment> bookShelfFragmentMembersInjector;

  public MembersInjector<ChapterDownloadActivity> chapterDownloadActivityMembersInjector;

  /**
   * Service injectors follow the same rule as screens: chapterDownloadServiceMembersInjector and
   * audioDownloadServiceMembersInjector must be set before either service calls inject.
   */
  public MembersInjector<ChapterDownloadService> chapterDownloadServiceMembersInjector;

  public MembersInjector<AudioDownloadService> audioDownloadServiceMembersInjector;

  public MembersInjector<TodayFreeActivity> todayFreeActivityMembersInjector;

  public MembersInjector<RewardRankListFragment> rewardRankListFragmentMembersInjector;

  public MembersInjector<OrderRecordActivity> orderRecordActivityMembersInjector;

  public MembersInjector<ConsumeRecordActivity> consumeRecordActivityMembersInjector;

  /**
   * RechargeBookCurrencyDialog has a real injector, unlike the two send-free dialogs, which are
   * handled with no-op injectors further down.
   */
  public MembersInjector<RechargeBookCurrencyDialog> rechargeBookCurrencyDialogMembersInjector;

  /**
   * VoteRewardPopupWindow is injected through this field. Its package differs from the rest, so
   * its overload is picked only when the argument's static type is exactly VoteRewardPopupWindow.
   */
  public MembersInjector<VoteRewardPopupWindow> voteRewardPopupWindowMembersInjector;

  public MembersInjector<ImportLocalBook> importLocalBookMembersInjector;

  public MembersInjector<UserCenterFragment> userCenterFragmentMembersInjector;

  public MembersInjector<JingXuanBooksActivity> jingXuanBooksActivityMembersInjector;

  public MembersInjector<MyCouponListActivity> myCouponListActivityMembersInjector;

  public MembersInjector<MonthPaymentActivity> monthPaymentActivityMembersInjector;

  public MembersInjector<BookStoreMonthPaymentFragment> bookStoreMonthPaymentFragmentMembersInjector;

  public MembersInjector<SignDetailsActivity> signDetailsActivityMembersInjector;

  public MembersInjector<PublishRanklistActivity> publishRanklistActivityMembersInjector;

  public MembersInjector<ForgetPswdPhoneNumActivity> forgetPswdPhoneNumActivityMembersInjector;

  public MembersInjector<ForgetPswdChangeActivity> forgetPswdChangeActivityMembersInjector;

  public MembersInjector<QuicklyRegistActivity> quicklyRegistActivityMembersInjector;

  public MembersInjector<NoticeCenterActivity> noticeCenterActivityMembersInjector;

  public MembersInjector<MyMessageActivity> myMessageActivityMembersInjector;

  public MembersInjector<MyMessageDetailActivity> myMessageDetailActivityMembersInjector;

  public MembersInjector<BookListActivity> bookListActivityMembersInjector;

  public MembersInjector<MyLotteryActivity> myLotteryActivityMembersInjector;

  public MembersInjector<BindMobileActivity> bindMobileActivityMembersInjector;

  public MembersInjector<TaskWeekFragment> taskWeekFragmentMembersInjector;

  public MembersInjector<MyFillCheckActivity> myFillCheckActivityMembersInjector;

  public MembersInjector<MyPurchasedBooksActivity> myPurchasedBooksActivityMembersInjector;

  /**
   * UserSignModule and BookshelfListModule are injected the same way as screens. They must be
   * passed to their inject overload before their injected members are read.
   */
  public MembersInjector<UserSignModule> userSignModuleMembersInjector;

  public MembersInjector<BookshelfListModule> bookshelfListModuleMembersInjector;

  public MembersInjector<PreferenceActivity> preferenceActivityMembersInjector;

  public MembersInjector<TaskAchievementFragment> taskAchievementFragmentMembersInjector;

  public MembersInjector<TaskDailyFragment> taskDailyFragmentMembersInjector;

  public MembersInjector<FinishedBooksActivity> finishedBooksActivityMembersInjector;

  public MembersInjector<FinishedBooksMoreActivity> finishedBooksMoreActivityMembersInjector;

  public MembersInjector<ActivityCenterActivity> activityCenterActivityMembersInjector;

  public MembersInjector<AudioRankListFragment> audioRankListFragmentMembersInjector;

  public MembersInjector<BookDirectoryLocalActivity> bookDirectoryLocalActivityMembersInjector;

  /**
   * Each overload is a single delegation with no null check of its own. The injector's behaviour
   * on a null argument decides what happens.
   */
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
   * ChapterLoader is injected through chapterHelperMembersInjector, not a field named after
   * ChapterLoader. Assigning a field with a ChapterLoader-based name would leave this call using
   * the old one.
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
   * This dialog's overload sits between record screens and no-op dialogs. Only the field type
   * decides which instance it accepts, not the position.
   */
  @Override
  public void inject(RechargeBookCurrencyDialog rechargeBookCurrencyDialog) {
    rechargeBookCurrencyDialogMembersInjector.injectMembers(rechargeBookCurrencyDialog);
  }

  /**
   * FirstSendFreeDialog has no injector field. It goes through MembersInjectors.noOp(), whose
   * injectMembers does nothing, so the dialog comes back unchanged. If this type gains injected
   * members, this line must use a real injector, or those members stay unset.
   */
  @Override
  public void inject(FirstSendFreeDialog firstSendFreeDialog) {
    MembersInjectors.<FirstSendFreeDialog>noOp().injectMembers(firstSendFreeDialog);
  }

  @Override
  public void inject(VoteRewardPopupWindow voteRewardPopupWindow) {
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
   * SendFreeSuccDialog also goes through a no-op injector, so nothing on it is assigned by this
   * call.
   */
  @Override
  public void inject(SendFreeSuccDialog sendFreeSuccDialog) {
    MembersInjectors.<SendFreeSuccDialog>noOp().injectMembers(sendFreeSuccDialog);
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
   * RechargeActivity gets a no-op injector. The overload still has to exist because it implements
   * an AppComponent method, but calling it has no effect on the activity.
   */
  @Override
  public void inject(RechargeActivity rechargeActivity) {
    MembersInjectors.<RechargeActivity>noOp().injectMembers(rechargeActivity);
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
   * NoticeDetailActivity goes through a no-op injector. In contrast, NoticeCenterActivity and
   * MyMessageDetailActivity have their own injector fields.
   */
  @Override
  public void inject(NoticeDetailActivity noticeDetailActivity) {
    MembersInjectors.<NoticeDetailActivity>noOp().injectMembers(noticeDetailActivity);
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
   * BookshelfFragmentNew uses a no-op injector, while BookShelfFragment has a real one in
   * bookShelfFragmentMembersInjector. Members declared on BookshelfFragmentNew are not set here.
   */
  @Override
  public void inject(BookshelfFragmentNew bookshelfFragmentNew) {
    MembersInjectors.<BookshelfFragmentNew>noOp().injectMembers(bookshelfFragmentNew);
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
   * WifiBookActivity goes through a no-op injector, so nothing on it is assigned.
   */
  @Override
  public void inject(WifiBookActivity wifiBookActivity) {
    MembersInjectors.<WifiBookActivity>noOp().injectMembers(wifiBookActivity);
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
   * AutoSubscribeListActivity gets a no-op injector, while AutoSubscribeListFragment just below
   * uses its own field. Anything the activity needs injected has to live in the fragment or be
   * wired in here.
   */
  @Override
  public void inject(AutoSubscribeListActivity autoSubscribeListActivity) {
    MembersInjectors.<AutoSubscribeListActivity>noOp().injectMembers(autoSubscribeListActivity);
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
}
