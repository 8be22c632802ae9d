package com.ixneren.reader.component;

import sns.login.SnsLoginManager;
import app.jobs.StatisticsJob;
import app.reader.core.ui.VoteRewardPopupWindow;
import com.ixneren.reader.ui.activity.RanklistActivity;
import com.ixneren.reader.ui.activity.RanklistTop3Activity;
import com.ixneren.reader.ui.activity.ReaderAllInteractionListActivity;
import com.ixneren.reader.ui.activity.ReaderBookShelfActivity;
import com.ixneren.reader.ui.activity.ReaderMainActivity;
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
import com.ixneren.reader.ui.dialog.RechargeBookCurrencyDialog;
import com.ixneren.reader.ui.dialog.reward.RecommendTicksFragment;
import com.ixneren.reader.ui.dialog.reward.RedPacketBookFragment;
import com.ixneren.reader.ui.dialog.reward.RewardBookDialog;
import com.ixneren.reader.ui.dialog.reward.RewardBookFragment;
import com.ixneren.reader.ui.fragment.RankingListFragment;
import com.ixneren.reader.ui.fragment.ReaderBookCommentListFragment;
import com.ixneren.reader.ui.fragment.ReaderCommentReplyListFragment;
import com.ixneren.reader.ui.fragment.RechargeFragment;
import com.ixneren.reader.ui.fragment.RewardRankListFragment;
import com.ixneren.reader.ui.fragment.SearchAudioFragment;
import com.ixneren.reader.ui.fragment.SearchAuthorFragment;
import com.ixneren.reader.ui.fragment.SearchPostFragment;
import com.ixneren.reader.ui.fragment.SearchResultFragment;
import com.ixneren.reader.ui.fragment.SubscribeRecordFragment;
import com.ixneren.reader.ui.fragment.TaskAchievementFragment;
import com.ixneren.reader.ui.fragment.TaskDailyFragment;
import com.ixneren.reader.ui.fragment.TaskNewUserFragment;
import com.ixneren.reader.ui.fragment.TaskWeekFragment;
import com.ixneren.reader.ui.fragment.TopicDetailFragment;
import com.ixneren.reader.ui.fragment.UserCenterFragment;
import com.ixneren.reader.ui.fragment.EllaFenFragment;
import com.ixneren.reader.ui.fragment.module.UserSignModule;
import com.ixneren.reader.ui.fragment.module.presenter.UserSignModulePresenter;
import com.ixneren.reader.ui.presenter.RankingListPresenter;
import com.ixneren.reader.ui.presenter.ReaderBookCommentPresenter;
import com.ixneren.reader.ui.presenter.ReaderBookshelfPresenter;
import com.ixneren.reader.ui.presenter.ReaderCommentReplyPresenter;
import com.ixneren.reader.ui.presenter.ReaderInterationListPresenter;
import com.ixneren.reader.ui.presenter.RechargePresenter;
import com.ixneren.reader.ui.presenter.RecommendTicksPresenter;
import com.ixneren.reader.ui.presenter.RewardPresenter;
import com.ixneren.reader.ui.presenter.RewardRankPresenter;
import com.ixneren.reader.ui.presenter.SearchAudioPresenter;
import com.ixneren.reader.ui.presenter.SearchPostPresenter;
import com.ixneren.reader.ui.presenter.SearchPresenter;
import com.ixneren.reader.ui.presenter.SearchResultPresenter;
import com.ixneren.reader.ui.presenter.SearchTopicPresenter;
import com.ixneren.reader.ui.presenter.SettingPresenter;
import com.ixneren.reader.ui.presenter.SignDetailNewUserPresnter;
import com.ixneren.reader.ui.presenter.SimilarBookPresenter;
import com.ixneren.reader.ui.presenter.SplashPresenter;
import com.ixneren.reader.ui.presenter.TaskPresenter;
import com.ixneren.reader.ui.presenter.TeenagerSettingPresenter;
import com.ixneren.reader.ui.presenter.TodayFreePresenter;
import com.ixneren.reader.ui.presenter.TopicDetailPresenter;
import com.ixneren.reader.ui.presenter.TopicFragmentPresenter;
import com.ixneren.reader.ui.presenter.TopicPresenter;
import com.ixneren.reader.ui.presenter.UpdateRemindPresenter;
import com.ixneren.reader.ui.presenter.UserCenterPresenter;
import com.ixneren.reader.ui.presenter.UserPagePresenter;
import com.ixneren.reader.ui.presenter.UserSignPresnter;
import com.ixneren.reader.ui.presenter.EllaFenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Implements AppComponent by holding one MembersInjector per class whose fields get filled in
 * after creation, and one Provider per presenter handed out on demand. The fields are public and
 * non-final, so any holder of the component can read or replace them. Replacing one changes what
 * every later injection of that type receives.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * No field here has an initializer, so each stays null until it is assigned. An injectMembers or
   * get call made before that throws NullPointerException. The activities, fragments and dialogs
   * below are created by the Android framework rather than by this component. That is why they get
   * MembersInjector, which fills an existing instance, instead of a Provider.
   */
  public MembersInjector<SplashActivity> splashActivityMembersInjector;

  public MembersInjector<ReaderMainActivity> readerMainActivityMembersInjector;

  public MembersInjector<ReaderBookShelfActivity> readerBookShelfActivityMembersInjector;

  public MembersInjector<ReaderAllInteractionListActivity>
      readerAllInteractionListActivityMembersInjector;

  public MembersInjector<ReaderBookCommentListFragment>
      readerBookCommentListFragmentMembersInjector;

  public MembersInjector<ReaderCommentReplyListFragment>
      readerCommentReplyListFragmentMembersInjector;

  public MembersInjector<TopicDetailFragment> topicDetailFragmentMembersInjector;

  public MembersInjector<TopicDetailActivity> topicDetailActivityMembersInjector;

  public MembersInjector<SimilarBookActivity> similarBookActivityMembersInjector;

  public MembersInjector<TopicActivity> topicActivityMembersInjector;

  public MembersInjector<TodayFreeActivity> todayFreeActivityMembersInjector;

  public MembersInjector<RanklistActivity> ranklistActivityMembersInjector;

  public MembersInjector<UserPageActivity> userPageActivityMembersInjector;

  public MembersInjector<UserCenterFragment> userCenterFragmentMembersInjector;

  public MembersInjector<RanklistTop3Activity> ranklistTop3ActivityMembersInjector;

  public MembersInjector<RankingListFragment> rankingListFragmentMembersInjector;

  /**
   * A Provider is asked for an instance at each get call. Whether two calls return the same
   * presenter depends on how the provider was built, not on this field.
   */
  public Provider<RankingListPresenter> rankingListPresenterProvider;

  public MembersInjector<SettingActivity> settingActivityMembersInjector;

  public Provider<SplashPresenter> splashPresenterProvider;

  public Provider<SettingPresenter> settingPresenterProvider;

  public Provider<TeenagerSettingPresenter> teenagerSettingPresenterProvider;

  public Provider<TopicPresenter> topicPresenterProvider;

  public Provider<TopicDetailPresenter> topicDetailPresenterProvider;

  public Provider<SimilarBookPresenter> similarBookPresenterProvider;

  public Provider<TopicFragmentPresenter> topicFragmentPresenterProvider;

  public Provider<TodayFreePresenter> todayFreePresenterProvider;

  public Provider<UserPagePresenter> userPagePresenterProvider;

  public Provider<UserCenterPresenter> userCenterPresenterProvider;

  public Provider<EllaFenPresenter> ellaFenPresenterProvider;

  public MembersInjector<EllaFenFragment> ellaFenFragmentMembersInjector;

  public Provider<UpdateRemindPresenter> updateRemindPresenterProvider;

  public MembersInjector<UpdateRemindActivity> updateRemindActivityMembersInjector;

  public MembersInjector<RewardRankListFragment> rewardRankListFragmentMembersInjector;

  public Provider<RewardRankPresenter> rewardRankPresenterProvider;

  public MembersInjector<RewardBookDialog> rewardBookDialogMembersInjector;

  public MembersInjector<RewardBookFragment> rewardBookFragmentMembersInjector;

  public Provider<RewardPresenter> rewardPresenterProvider;

  public MembersInjector<RedPacketBookFragment> redPacketBookFragmentMembersInjector;

  public MembersInjector<RechargeFragment> rechargeFragmentMembersInjector;

  public MembersInjector<RecommendTicksFragment> recommendTicksFragmentMembersInjector;

  public Provider<RecommendTicksPresenter> recommendTicksPresenterProvider;

  public MembersInjector<SubscribeRecordFragment> subscribeRecordFragmentMembersInjector;

  /**
   * The same MembersInjector pattern covers a popup window, not only screens. Any object built
   * outside the component needs an injector of its own before its injected members can be used.
   */
  public MembersInjector<VoteRewardPopupWindow> voteRewardPopupWindowMembersInjector;

  public Provider<RechargePresenter> rechargePresenterProvider;

  public MembersInjector<RechargeBookCurrencyDialog> rechargeBookCurrencyDialogMembersInjector;

  public Provider<ReaderBookshelfPresenter> readerBookshelfPresenterProvider;

  public Provider<ReaderInterationListPresenter> readerInterationListPresenterProvider;

  public Provider<ReaderBookCommentPresenter> readerBookCommentPresenterProvider;

  public Provider<ReaderCommentReplyPresenter> readerCommentReplyPresenterProvider;

  /**
   * StatisticsJob is injected the same way as the screens, so its injected members are unset until
   * injectMembers runs on it.
   */
  public MembersInjector<StatisticsJob> statisticsJobMembersInjector;

  public MembersInjector<TaskAchievementFragment> taskAchievementFragmentMembersInjector;

  public Provider<TaskPresenter> taskPresenterProvider;

  public MembersInjector<TaskNewUserFragment> taskNewUserFragmentMembersInjector;

  public MembersInjector<TaskDailyFragment> taskDailyFragmentMembersInjector;

  public MembersInjector<TaskWeekFragment> taskWeekFragmentMembersInjector;

  public MembersInjector<SignDetailsActivity> signDetailsActivityMembersInjector;

  /**
   * UserSignModule is injected in place, while its presenter comes from the separate
   * userSignModulePresenterProvider below. Swapping one of these does not affect the other.
   */
  public MembersInjector<UserSignModule> userSignModuleMembersInjector;

  public Provider<UserSignModulePresenter> userSignModulePresenterProvider;

  /**
   * The spelling "Presnter" matches the class names SignDetailNewUserPresnter and
   * UserSignPresnter. A field rename alone would leave the types unchanged.
   */
  public Provider<UserSignPresnter> userSignPresnterProvider;

  public MembersInjector<SignDetailNewUserActivity> signDetailNewUserActivityMembersInjector;

  public Provider<SignDetailNewUserPresnter> signDetailNewUserPresnterProvider;

  public MembersInjector<SearchPostFragment> searchPostFragmentMembersInjector;

  public Provider<SearchPostPresenter> searchPostPresenterProvider;

  public MembersInjector<SignGiftActivity> signGiftActivityMembersInjector;

  public MembersInjector<SearchAudioFragment> searchAudioFragmentMembersInjector;

  public Provider<SearchAudioPresenter> searchAudioPresenterProvider;

  public MembersInjector<SearchResultFragment> searchResultFragmentMembersInjector;

  public Provider<SearchResultPresenter> searchResultPresenterProvider;

  public MembersInjector<SearchAuthorFragment> searchAuthorFragmentMembersInjector;

  public MembersInjector<SearchActivity> searchActivityMembersInjector;

  public Provider<SearchPresenter> searchPresenterProvider;

  public MembersInjector<SearchTopicActivity> searchTopicActivityMembersInjector;

  public Provider<SearchTopicPresenter> searchTopicPresenterProvider;

  /**
   * The field name does not match its type: this injector fills SnsLoginManager. Code that looks
   * for it by type has to use this field name.
   */
  public MembersInjector<SnsLoginManager> thirdLoginUtilMembersInjector;

  /**
   * Each call returns a fresh Builder, so separate calls do not share builder state.
   */
  public static Builder builder() {
    return new Builder();
  }

}
