package com.ixneren.reader.component;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.base.BaseRVFragment_MembersInjector;
import com.ixneren.reader.model.MonthPaymentBookStoreData;
import com.ixneren.reader.model.TaskItemData;
import com.ixneren.reader.ui.activity.BindMobileActivity;
import com.ixneren.reader.ui.activity.BindMobileActivity_MembersInjector;
import com.ixneren.reader.ui.activity.BookListActivity;
import com.ixneren.reader.ui.activity.BookListActivity_MembersInjector;
import com.ixneren.reader.ui.activity.JingXuanBooksActivity;
import com.ixneren.reader.ui.activity.JingXuanBooksActivity_MembersInjector;
import com.ixneren.reader.ui.activity.MonthPaymentActivity;
import com.ixneren.reader.ui.activity.MonthPaymentActivity_MembersInjector;
import com.ixneren.reader.ui.activity.MyCouponListActivity;
import com.ixneren.reader.ui.activity.MyCouponListActivity_MembersInjector;
import com.ixneren.reader.ui.activity.MyFillCheckActivity;
import com.ixneren.reader.ui.activity.MyFillCheckActivity_MembersInjector;
import com.ixneren.reader.ui.activity.MyLotteryActivity;
import com.ixneren.reader.ui.activity.MyLotteryActivity_MembersInjector;
import com.ixneren.reader.ui.activity.MyMessageActivity;
import com.ixneren.reader.ui.activity.MyMessageActivity_MembersInjector;
import com.ixneren.reader.ui.activity.MyMessageDetailActivity;
import com.ixneren.reader.ui.activity.MyMessageDetailActivity_MembersInjector;
import com.ixneren.reader.ui.activity.MyPurchasedBooksActivity;
import com.ixneren.reader.ui.activity.MyPurchasedBooksActivity_MembersInjector;
import com.ixneren.reader.ui.activity.NoticeCenterActivity;
import com.ixneren.reader.ui.activity.NoticeCenterActivity_MembersInjector;
import com.ixneren.reader.ui.activity.PreferenceActivity;
import com.ixneren.reader.ui.activity.PreferenceActivity_MembersInjector;
import com.ixneren.reader.ui.activity.PublishRanklistActivity;
import com.ixneren.reader.ui.activity.PublishRanklistActivity_MembersInjector;
import com.ixneren.reader.ui.activity.SignDetailsActivity;
import com.ixneren.reader.ui.activity.SignDetailsActivity_MembersInjector;
import com.ixneren.reader.ui.activity.forgetPswd.ForgetPswdChangeActivity;
import com.ixneren.reader.ui.activity.forgetPswd.ForgetPswdChangeActivity_MembersInjector;
import com.ixneren.reader.ui.activity.forgetPswd.ForgetPswdPhoneNumActivity;
import com.ixneren.reader.ui.activity.forgetPswd.ForgetPswdPhoneNumActivity_MembersInjector;
import com.ixneren.reader.ui.activity.forgetPswd.QuicklyRegistActivity;
import com.ixneren.reader.ui.activity.forgetPswd.QuicklyRegistActivity_MembersInjector;
import com.ixneren.reader.ui.fragment.BookStoreMonthPaymentFragment;
import com.ixneren.reader.ui.fragment.TaskAchievementFragment;
import com.ixneren.reader.ui.fragment.TaskDailyFragment;
import com.ixneren.reader.ui.fragment.TaskWeekFragment;
import com.ixneren.reader.ui.fragment.UserCenterFragment;
import com.ixneren.reader.ui.fragment.UserCenterFragment_MembersInjector;
import com.ixneren.reader.ui.fragment.module.BookshelfListModule;
import com.ixneren.reader.ui.fragment.module.BookshelfListModule_MembersInjector;
import com.ixneren.reader.ui.fragment.module.UserSignModule;
import com.ixneren.reader.ui.fragment.module.UserSignModule_MembersInjector;
import com.ixneren.reader.ui.fragment.module.presenter.BookshelfListModulePresenter;
import com.ixneren.reader.ui.fragment.module.presenter.BookshelfListModulePresenter_Factory;
import com.ixneren.reader.ui.fragment.module.presenter.UserSignModulePresenter;
import com.ixneren.reader.ui.fragment.module.presenter.UserSignModulePresenter_Factory;
import com.ixneren.reader.ui.presenter.BindMobilPresenter;
import com.ixneren.reader.ui.presenter.BindMobilPresenter_Factory;
import com.ixneren.reader.ui.presenter.BookListPresenter;
import com.ixneren.reader.ui.presenter.BookListPresenter_Factory;
import com.ixneren.reader.ui.presenter.BookStoreMonthPaymentPresenter;
import com.ixneren.reader.ui.presenter.BookStoreMonthPaymentPresenter_Factory;
import com.ixneren.reader.ui.presenter.ForgetAndRegistCheckNumPresenter;
import com.ixneren.reader.ui.presenter.ForgetAndRegistCheckNumPresenter_Factory;
import com.ixneren.reader.ui.presenter.ForgetPswdChangePresenter;
import com.ixneren.reader.ui.presenter.ForgetPswdChangePresenter_Factory;
import com.ixneren.reader.ui.presenter.JingxuanBooksPresenter;
import com.ixneren.reader.ui.presenter.JingxuanBooksPresenter_Factory;
import com.ixneren.reader.ui.presenter.MonthPaymentPresenter;
import com.ixneren.reader.ui.presenter.MonthPaymentPresenter_Factory;
import com.ixneren.reader.ui.presenter.MyCouponListPresenter;
import com.ixneren.reader.ui.presenter.MyCouponListPresenter_Factory;
import com.ixneren.reader.ui.presenter.MyLotteryListPresenter;
import com.ixneren.reader.ui.presenter.MyLotteryListPresenter_Factory;
import com.ixneren.reader.ui.presenter.MyMessageDetailPresenter;
import com.ixneren.reader.ui.presenter.MyMessageDetailPresenter_Factory;
import com.ixneren.reader.ui.presenter.MyMessagePresenter;
import com.ixneren.reader.ui.presenter.MyMessagePresenter_Factory;
import com.ixneren.reader.ui.presenter.NoticeCenterPresenter;
import com.ixneren.reader.ui.presenter.NoticeCenterPresenter_Factory;
import com.ixneren.reader.ui.presenter.PreferenceSettingPresenter;
import com.ixneren.reader.ui.presenter.PreferenceSettingPresenter_Factory;
import com.ixneren.reader.ui.presenter.PurchasedBookPresenter;
import com.ixneren.reader.ui.presenter.PurchasedBookPresenter_Factory;
import com.ixneren.reader.ui.presenter.QuicklyRegistPresenter;
import com.ixneren.reader.ui.presenter.QuicklyRegistPresenter_Factory;
import com.ixneren.reader.ui.presenter.RankListPresenter;
import com.ixneren.reader.ui.presenter.TaskPresenter;
import com.ixneren.reader.ui.presenter.TaskPresenter_Factory;
import com.ixneren.reader.ui.presenter.UserCenterPresenter;
import com.ixneren.reader.ui.presenter.UserSignPresnter;
import com.ixneren.reader.ui.presenter.UserSignPresnter_Factory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger component that wires each screen to its presenter. Each presenter provider is built from
 * the shared book service provider, and each members injector holds the provider it was created
 * with.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Every presenter factory in initialize2 reads this field when it is created. It must be
   * assigned before initialize2 runs, or those factories hold null.
   */
  public Provider<BookApi> provideBookServiceProvider;

  public MembersInjector<MonthPaymentActivity> monthPaymentActivityMembersInjector;

  public Provider<MonthPaymentPresenter> monthPaymentPresenterProvider;

  public MembersInjector<BookStoreMonthPaymentFragment>
      bookStoreMonthPaymentFragmentMembersInjector;

  public Provider<BookStoreMonthPaymentPresenter> bookStoreMonthPaymentPresenterProvider;

  public MembersInjector<NoticeCenterActivity> noticeCenterActivityMembersInjector;

  public Provider<NoticeCenterPresenter> noticeCenterPresenterProvider;

  /**
   * Shared injector for the BaseRVFragment fields with the month-payment book store presenter and
   * list type. Subclass injectors delegate to it instead of having their own.
   */
  public MembersInjector<BaseRVFragment<BookStoreMonthPaymentPresenter, MonthPaymentBookStoreData.OuterList>>
      baseRVFragmentMembersInjector8;

  public MembersInjector<MyMessageActivity> myMessageActivityMembersInjector;

  public Provider<MyMessagePresenter> myMessagePresenterProvider;

  public MembersInjector<MyMessageDetailActivity> myMessageDetailActivityMembersInjector;

  public Provider<MyMessageDetailPresenter> myMessageDetailPresenterProvider;

  public MembersInjector<BindMobileActivity> bindMobileActivityMembersInjector;

  public Provider<BindMobilPresenter> bindMobilPresenterProvider;

  public MembersInjector<QuicklyRegistActivity> quicklyRegistActivityMembersInjector;

  public Provider<QuicklyRegistPresenter> quicklyRegistPresenterProvider;

  public MembersInjector<BookListActivity> bookListActivityMembersInjector;

  public Provider<BookListPresenter> bookListPresenterProvider;

  public MembersInjector<UserCenterFragment> userCenterFragmentMembersInjector;

  public Provider<UserCenterPresenter> userCenterPresenterProvider;

  public MembersInjector<ForgetPswdChangeActivity> forgetPswdChangeActivityMembersInjector;

  public Provider<ForgetPswdChangePresenter> forgetPswdChangePresenterProvider;

  public MembersInjector<ForgetPswdPhoneNumActivity> forgetPswdPhoneNumActivityMembersInjector;

  public Provider<ForgetAndRegistCheckNumPresenter> forgetAndRegistCheckNumPresenterProvider;

  public MembersInjector<MyCouponListActivity> myCouponListActivityMembersInjector;

  public Provider<MyCouponListPresenter> myCouponListPresenterProvider;

  public MembersInjector<MyLotteryActivity> myLotteryActivityMembersInjector;

  public Provider<MyLotteryListPresenter> myLotteryListPresenterProvider;

  public MembersInjector<MyFillCheckActivity> myFillCheckActivityMembersInjector;

  public MembersInjector<JingXuanBooksActivity> jingXuanBooksActivityMembersInjector;

  public Provider<JingxuanBooksPresenter> jingxuanBooksPresenterProvider;

  public MembersInjector<PublishRanklistActivity> publishRanklistActivityMembersInjector;

  public Provider<RankListPresenter> rankListPresenterProvider;

  public MembersInjector<UserSignModule> userSignModuleMembersInjector;

  public Provider<UserSignModulePresenter> userSignModulePresenterProvider;

  public MembersInjector<BookshelfListModule> bookshelfListModuleMembersInjector;

  public Provider<BookshelfListModulePresenter> bookshelfListModulePresenterProvider;

  /**
   * Shared injector for BaseRVFragment with TaskPresenter. The weekly, daily and achievement task
   * fragments all delegate to this one instance.
   */
  public MembersInjector<BaseRVFragment<TaskPresenter, TaskItemData>> baseRVFragmentMembersInjector9;

  public MembersInjector<TaskWeekFragment> taskWeekFragmentMembersInjector;

  public Provider<TaskPresenter> taskPresenterProvider;

  public MembersInjector<TaskAchievementFragment> taskAchievementFragmentMembersInjector;

  public MembersInjector<TaskDailyFragment> taskDailyFragmentMembersInjector;

  public MembersInjector<MyPurchasedBooksActivity> myPurchasedBooksActivityMembersInjector;

  public Provider<PurchasedBookPresenter> purchasedBookPresenterProvider;

  public MembersInjector<PreferenceActivity> preferenceActivityMembersInjector;

  public Provider<PreferenceSettingPresenter> preferenceSettingPresenterProvider;

  public MembersInjector<SignDetailsActivity> signDetailsActivityMembersInjector;

  public Provider<UserSignPresnter> userSignPresnterProvider;

  // Creates the presenter providers backed by the book service and the members injectors that use them.
  private void initialize2(final Builder builder) {
    // userCenterPresenterProvider is not assigned in this method. It must already be set when this
    // line runs, because create() receives the field's current value, and later reassignment does
    // not reach this injector.
    this.userCenterFragmentMembersInjector =
        UserCenterFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            userCenterPresenterProvider);
    // Each presenter provider must be assigned before the activity injector that takes it. Java
    // passes the field's value at call time, so reordering these pairs would hand a null provider
    // to the injector.
    this.jingxuanBooksPresenterProvider =
        JingxuanBooksPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);
    // noOp() as the first argument means nothing extra is injected for the activity's supertype
    // members. Only the presenter field is set.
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
    // Must be assigned after bookStoreMonthPaymentPresenterProvider, and before the fragment
    // injector below that delegates to it.
    this.baseRVFragmentMembersInjector8 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            bookStoreMonthPaymentPresenterProvider);
    // The fragment injects only what BaseRVFragment declares, so delegating reuses the base
    // injector. If the fragment gains its own injected fields, it needs its own injector.
    this.bookStoreMonthPaymentFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseRVFragmentMembersInjector8);
    this.userSignPresnterProvider =
        UserSignPresnter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);
    this.signDetailsActivityMembersInjector =
        SignDetailsActivity_MembersInjector.create(
            MembersInjectors.noOp(), userSignPresnterProvider);
    // rankListPresenterProvider is not created in this method, unlike the other presenters. It
    // must be assigned beforehand, or this injector captures null.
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
    // This provider serves two screens: the lottery activity and, further down,
    // MyFillCheckActivity. It must stay above both injectors.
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
    // Must precede baseRVFragmentMembersInjector9, which in turn must precede all three task
    // fragment injectors that delegate to it.
    this.taskPresenterProvider =
        TaskPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);
    // One base injector is shared by three task fragments. Changing its presenter provider changes
    // what all of them receive.
    this.baseRVFragmentMembersInjector9 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.noOp(), taskPresenterProvider);
    // Delegation only works once baseRVFragmentMembersInjector9 is non-null. Keep this line after
    // its assignment.
    this.taskWeekFragmentMembersInjector = MembersInjectors.delegatingTo(baseRVFragmentMembersInjector9);
    // This reuses myLotteryListPresenterProvider rather than a dedicated presenter, so this line
    // has to stay after that provider is created.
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
    // Module presenters follow the same rule as the activity presenters: the provider is created
    // first, then the injector that captures it.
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
    this.preferenceActivityMembersInjector =
        PreferenceActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            preferenceSettingPresenterProvider);
    // Same delegation as the weekly task fragment. These two lines depend on
    // baseRVFragmentMembersInjector9 already being set, so they cannot move above it.
    this.taskAchievementFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseRVFragmentMembersInjector9);
    // This is the last of the three task fragments that share the TaskPresenter base injector.
    // Each of them gets whatever presenter taskPresenterProvider returns at injection time.
    this.taskDailyFragmentMembersInjector = MembersInjectors.delegatingTo(baseRVFragmentMembersInjector9);
  }
}
