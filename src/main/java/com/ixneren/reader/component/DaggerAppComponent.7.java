package com.ixneren.reader.component;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.base.BaseRVFragment_MembersInjector;
import com.ixneren.reader.model.AutoSubscribeListResult;
import com.ixneren.reader.model.CommentAreaData;
import com.ixneren.reader.model.ConsumeRecordResult;
import com.ixneren.reader.model.FinishedBookResult;
import com.ixneren.reader.model.HonorBookResult;
import com.ixneren.reader.model.HonorFansResult;
import com.ixneren.reader.model.OrderRecordResult;
import com.ixneren.reader.model.TaskItemData;
import com.ixneren.reader.model.TopicListResult;
import com.ixneren.reader.model.EllaFenData;
import com.ixneren.reader.model.audio.AudioDetailResult;
import com.ixneren.reader.ui.activity.ActivityCenterActivity;
import com.ixneren.reader.ui.activity.ActivityCenterActivity_MembersInjector;
import com.ixneren.reader.ui.activity.BookDirectoryLocalActivity;
import com.ixneren.reader.ui.activity.BookDirectoryLocalActivity_MembersInjector;
import com.ixneren.reader.ui.activity.EditUserInfoActivity;
import com.ixneren.reader.ui.activity.EditUserInfoActivity_MembersInjector;
import com.ixneren.reader.ui.activity.FinishedBooksActivity;
import com.ixneren.reader.ui.activity.FinishedBooksActivity_MembersInjector;
import com.ixneren.reader.ui.activity.FinishedBooksMoreActivity;
import com.ixneren.reader.ui.activity.FinishedBooksMoreActivity_MembersInjector;
import com.ixneren.reader.ui.activity.HornStep1Activity;
import com.ixneren.reader.ui.activity.HornStep1Activity_MembersInjector;
import com.ixneren.reader.ui.activity.HornStep2Activity;
import com.ixneren.reader.ui.activity.HornStep2Activity_MembersInjector;
import com.ixneren.reader.ui.activity.LoginNoUiActivity;
import com.ixneren.reader.ui.activity.LoginNoUiActivity_MembersInjector;
import com.ixneren.reader.ui.activity.MyKitsActivity;
import com.ixneren.reader.ui.activity.MyKitsActivity_MembersInjector;
import com.ixneren.reader.ui.activity.MyKitsHistoryActivity_MembersInjector;
import com.ixneren.reader.ui.activity.PreferenceSettingActivity_MembersInjector;
import com.ixneren.reader.ui.activity.SettingActivity_MembersInjector;
import com.ixneren.reader.ui.activity.SignDetailNewUserActivity_MembersInjector;
import com.ixneren.reader.ui.dialog.BenefitPackage;
import com.ixneren.reader.ui.dialog.BenefitPackage_MembersInjector;
import com.ixneren.reader.ui.fragment.AudioRankListFragment;
import com.ixneren.reader.ui.fragment.AutoSubscribeListFragment;
import com.ixneren.reader.ui.fragment.CommenListFragment;
import com.ixneren.reader.ui.fragment.ConsumeRecordFragment;
import com.ixneren.reader.ui.fragment.DisCoverNewBooksFragment;
import com.ixneren.reader.ui.fragment.DiscoverGoodBooksFragment;
import com.ixneren.reader.ui.fragment.DiscoverMainFragment;
import com.ixneren.reader.ui.fragment.DiscoverMainFragment_MembersInjector;
import com.ixneren.reader.ui.fragment.DiscoverRecommendFragment;
import com.ixneren.reader.ui.fragment.HonorBookFragment;
import com.ixneren.reader.ui.fragment.HonorFansFragment;
import com.ixneren.reader.ui.presenter.ActivityCenterPresenter;
import com.ixneren.reader.ui.presenter.ActivityCenterPresenter_Factory;
import com.ixneren.reader.ui.presenter.AudioRankListPresenter;
import com.ixneren.reader.ui.presenter.AudioRankListPresenter_Factory;
import com.ixneren.reader.ui.presenter.AutoSubscribeListPresenter;
import com.ixneren.reader.ui.presenter.AutoSubscribeListPresenter_Factory;
import com.ixneren.reader.ui.presenter.BookCommentAreaPresenter;
import com.ixneren.reader.ui.presenter.BookDirectoryPresenter1;
import com.ixneren.reader.ui.presenter.BookDirectoryPresenter1_Factory;
import com.ixneren.reader.ui.presenter.ConsumeRecordPresenter;
import com.ixneren.reader.ui.presenter.DiscoverMainPresenter;
import com.ixneren.reader.ui.presenter.DiscoverMainPresenter_Factory;
import com.ixneren.reader.ui.presenter.DiscoverRecommendPresenter;
import com.ixneren.reader.ui.presenter.DiscoverRecommendPresenter_Factory;
import com.ixneren.reader.ui.presenter.EditUserInfoPresenter;
import com.ixneren.reader.ui.presenter.EditUserInfoPresenter_Factory;
import com.ixneren.reader.ui.presenter.FinishedBooksMorePresenter;
import com.ixneren.reader.ui.presenter.FinishedBooksMorePresenter_Factory;
import com.ixneren.reader.ui.presenter.FinishedBooksPresenter;
import com.ixneren.reader.ui.presenter.FinishedBooksPresenter_Factory;
import com.ixneren.reader.ui.presenter.HonorBookPresenter;
import com.ixneren.reader.ui.presenter.HonorBookPresenter_Factory;
import com.ixneren.reader.ui.presenter.HonorFansPresenter;
import com.ixneren.reader.ui.presenter.HonorFansPresenter_Factory;
import com.ixneren.reader.ui.presenter.HornStep1Presenter;
import com.ixneren.reader.ui.presenter.HornStep1Presenter_Factory;
import com.ixneren.reader.ui.presenter.HornStep2Presenter;
import com.ixneren.reader.ui.presenter.HornStep2Presenter_Factory;
import com.ixneren.reader.ui.presenter.LoginPresenter;
import com.ixneren.reader.ui.presenter.MyKitsHistoryPresenter_Factory;
import com.ixneren.reader.ui.presenter.MyKitsListPresenter;
import com.ixneren.reader.ui.presenter.MyKitsListPresenter_Factory;
import com.ixneren.reader.ui.presenter.OrderRecordPresenter;
import com.ixneren.reader.ui.presenter.PreferencePresenter_Factory;
import com.ixneren.reader.ui.presenter.SettingPresenter_Factory;
import com.ixneren.reader.ui.presenter.SignDetailNewUserPresnter_Factory;
import com.ixneren.reader.ui.presenter.TaskPresenter;
import com.ixneren.reader.ui.presenter.TopicPresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import java.util.List;

import javax.inject.Provider;

/**
 * Dagger component holding one presenter provider and one members injector per screen. Each field
 * is filled once during initialization and then only read when a screen asks to be injected.
 */
public final class DaggerAppComponent implements AppComponent {
  public Provider<LoginPresenter> loginPresenterProvider;
  public Provider<FinishedBooksPresenter> finishedBooksPresenterProvider;
  /**
   * The item type here is a List of BookInfo, unlike the single-item types of the other
   * list-fragment injectors. Any fragment that delegates to this injector must extend
   * BaseRVFragment with exactly these type arguments.
   */
  public MembersInjector<BaseRVFragment<FinishedBooksPresenter, List<FinishedBookResult.DataBean.BookInfo>>>
      baseRVFragmentMembersInjector18;
  public MembersInjector<FinishedBooksActivity> finishedBooksActivityMembersInjector;
  public Provider<FinishedBooksMorePresenter> finishedBooksMorePresenterProvider;
  public MembersInjector<FinishedBooksMoreActivity> finishedBooksMoreActivityMembersInjector;
  public Provider<ActivityCenterPresenter> activityCenterPresenterProvider;
  public MembersInjector<ActivityCenterActivity> activityCenterActivityMembersInjector;
  public Provider<AudioRankListPresenter> audioRankListPresenterProvider;
  public MembersInjector<BaseRVFragment<AudioRankListPresenter, AudioDetailResult.AudioDetail>>
      baseRVFragmentMembersInjector10;
  public MembersInjector<AudioRankListFragment> audioRankListFragmentMembersInjector;
  public Provider<BookDirectoryPresenter1> bookDirectoryPresenter1Provider;
  public MembersInjector<BookDirectoryLocalActivity> bookDirectoryLocalActivityMembersInjector;
  public Provider<HonorBookPresenter> honorBookPresenterProvider;
  public MembersInjector<
          BaseRVFragment<HonorBookPresenter, HonorBookResult.DataBean.RewardItem>>
      baseRVFragmentMembersInjector11;
  public MembersInjector<HonorBookFragment> honorBookFragmentMembersInjector;
  public Provider<HonorFansPresenter> honorFansPresenterProvider;
  public MembersInjector<BaseRVFragment<HonorFansPresenter, HonorFansResult.DataBean>>
      baseRVFragmentMembersInjector12;
  public MembersInjector<HonorFansFragment> honorFansFragmentMembersInjector;
  public MembersInjector<BenefitPackage> benefitPackageMembersInjector;
  public Provider<HornStep1Presenter> hornStep1PresenterProvider;
  public MembersInjector<HornStep1Activity> hornStep1ActivityMembersInjector;
  public Provider<HornStep2Presenter> hornStep2PresenterProvider;
  public MembersInjector<HornStep2Activity> hornStep2ActivityMembersInjector;
  public Provider<MyKitsListPresenter> myKitsListPresenterProvider;
  public MembersInjector<MyKitsActivity> myKitsActivityMembersInjector;
  public MembersInjector<LoginNoUiActivity> loginNoUiActivityMembersInjector;
  public Provider<EditUserInfoPresenter> editUserInfoPresenterProvider;
  public MembersInjector<EditUserInfoActivity> editUserInfoActivityMembersInjector;
  public MembersInjector<BaseRVFragment<OrderRecordPresenter, OrderRecordResult.DataBean>>
      baseRVFragmentMembersInjector13;
  public Provider<ConsumeRecordPresenter> consumeRecordPresenterProvider;
  public MembersInjector<BaseRVFragment<ConsumeRecordPresenter, ConsumeRecordResult.DataBean>>
      baseRVFragmentMembersInjector14;
  public MembersInjector<ConsumeRecordFragment> consumeRecordFragmentMembersInjector;
  public Provider<BookCommentAreaPresenter> bookCommentAreaPresenterProvider;
  public MembersInjector<BaseRVFragment<BookCommentAreaPresenter, CommentAreaData.Comment>>
      baseRVFragmentMembersInjector15;
  public MembersInjector<CommenListFragment> commenListFragmentMembersInjector;
  public Provider<AutoSubscribeListPresenter> autoSubscribeListPresenterProvider;
  public MembersInjector<
          BaseRVFragment<AutoSubscribeListPresenter, AutoSubscribeListResult.DataBean>>
      baseRVFragmentMembersInjector16;
  public MembersInjector<AutoSubscribeListFragment> autoSubscribeListFragmentMembersInjector;
  public Provider<DiscoverMainPresenter> discoverMainPresenterProvider;
  public MembersInjector<DiscoverMainFragment> discoverMainFragmentMembersInjector;
  public MembersInjector<BaseRVFragment<TopicPresenter, TopicListResult.DataBean>>
      baseRVFragmentMembersInjector17;
  public MembersInjector<DisCoverNewBooksFragment> disCoverNewBooksFragmentMembersInjector;
  public MembersInjector<DiscoverGoodBooksFragment> discoverGoodBooksFragmentMembersInjector;
  public Provider<DiscoverRecommendPresenter> discoverRecommendPresenterProvider;
  public MembersInjector<BaseRVFragment<DiscoverRecommendPresenter, EllaFenData.EllaFenItem>>
      baseRVFragmentMembersInjector19;
  public MembersInjector<DiscoverRecommendFragment> discoverRecommendFragmentMembersInjector;
  /**
   * This injector is not created in initialize3, but initialize3 reads it at its end. It must
   * already be assigned by an earlier initialization step.
   */
  public MembersInjector<BaseRVFragment<TaskPresenter, TaskItemData>> baseRVFragmentMembersInjector9;

  // Creates the presenter providers and members injectors for this group of screens.
  private void initialize3(Builder builder) {
    // Within this method, every injector is created after the provider it takes. Java passes the
    // field's current value, so an injector created before its provider is assigned keeps that
    // earlier value and never sees a later assignment. Keep each provider line above the injector
    // lines that use it when reordering.
    this.finishedBooksPresenterProvider =
        FinishedBooksPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);
    // The noOp first argument means no supertype members are injected for this activity. Only the
    // presenter from the provider passed here is set.
    this.finishedBooksActivityMembersInjector =
        FinishedBooksActivity_MembersInjector.create(
            MembersInjectors.noOp(), finishedBooksPresenterProvider);
    this.finishedBooksMorePresenterProvider =
        FinishedBooksMorePresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);
    this.finishedBooksMoreActivityMembersInjector =
        FinishedBooksMoreActivity_MembersInjector.create(
            MembersInjectors.noOp(), finishedBooksMorePresenterProvider);
    // These are plain factories with no scoping wrapper. Each get() on such a provider builds a
    // new presenter, so two injections of the same screen never share one.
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
    // The fragment injector only delegates to the BaseRVFragment injector. It sets just the
    // members declared on BaseRVFragment, so any injectable field added on the fragment itself
    // would stay unset until this line is replaced.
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
    // This injector takes the book service directly and has no supertype argument, unlike the
    // presenter-based injectors around it.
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
    // This activity receives the book service as well as its presenter. The argument order must
    // match the generated create method: supertype injector, then service, then presenter.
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
    // The login presenter provider is read here but not assigned in this method. It must be set
    // before initialize3 runs, or this injector keeps whatever value the field held at that
    // moment.
    this.loginNoUiActivityMembersInjector =
        LoginNoUiActivity_MembersInjector.create(
            MembersInjectors.noOp(), loginPresenterProvider);
    this.editUserInfoPresenterProvider =
        EditUserInfoPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);
    this.editUserInfoActivityMembersInjector =
        EditUserInfoActivity_MembersInjector.create(
            MembersInjectors.noOp(), editUserInfoPresenterProvider);
    // The order record presenter provider is not created here. The same earlier-assignment rule
    // applies as for the login provider.
    this.baseRVFragmentMembersInjector13 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.noOp(), orderRecordPresenterProvider);
    this.orderRecordFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseRVFragmentMembersInjector13);
    // The consume record and comment area presenter providers are assigned before this method
    // runs. Each injector captures the provider reference at this point.
    this.baseRVFragmentMembersInjector14 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.noOp(), consumeRecordPresenterProvider);
    this.consumeRecordFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseRVFragmentMembersInjector14);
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
    this.preferenceSettingActivityMembersInjector =
        PreferenceSettingActivity_MembersInjector.create(
            MembersInjectors.noOp(), preferencePresenterProvider);
    this.discoverMainPresenterProvider =
        DiscoverMainPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);
    this.discoverMainFragmentMembersInjector =
        DiscoverMainFragment_MembersInjector.create(
            MembersInjectors.noOp(), discoverMainPresenterProvider);
    // The topic presenter provider also comes from an earlier initialization step. The new-books
    // fragment therefore depends on that step having run first.
    this.baseRVFragmentMembersInjector17 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.noOp(), topicPresenterProvider);
    this.disCoverNewBooksFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseRVFragmentMembersInjector17);
    // This injector reuses the finished books presenter provider, so the good-books fragment gets
    // a FinishedBooksPresenter. Changing that provider affects the finished books activity, its
    // base-fragment injector and this fragment together. It sits after the finished books provider
    // for the ordering reason above.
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
    // The new-user task fragment reuses injector9, created outside this method, rather than
    // building its own. That field must be assigned before this line, or the delegate holds its
    // earlier value.
    this.taskNewUserFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseRVFragmentMembersInjector9);
  }
}
