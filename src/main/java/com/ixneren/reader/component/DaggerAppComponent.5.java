package com.ixneren.reader.component;

import app.reader.core.ui.VoteRewardPopupWindow;
import app.reader.core.ui.VoteRewardPopupWindow_MembersInjector;
import app.reader.chapter.loader.ChapterLoader;
import app.reader.chapter.ChapterLoaderMembersInjector;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.base.BaseRVFragment_MembersInjector;
import com.ixneren.reader.model.ReaderPageData;
import com.ixneren.reader.model.RewardRankResult;
import com.ixneren.reader.model.audio.AudioDetailResult;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.service.AudioDownloadService;
import com.ixneren.reader.service.AudioDownloadService_MembersInjector;
import com.ixneren.reader.service.ChapterDownloadService;
import com.ixneren.reader.service.ChapterDownloadService_MembersInjector;
import com.ixneren.reader.ui.activity.ChapterDownloadActivity;
import com.ixneren.reader.ui.activity.ChapterDownloadActivity_MembersInjector;
import com.ixneren.reader.ui.activity.CommentBookActivity;
import com.ixneren.reader.ui.activity.CommentBookActivity_MembersInjector;
import com.ixneren.reader.ui.activity.ConsumeRecordActivity;
import com.ixneren.reader.ui.activity.ConsumeRecordActivity_MembersInjector;
import com.ixneren.reader.ui.activity.ExploreHistoryActivity;
import com.ixneren.reader.ui.activity.ExploreHistoryActivity_MembersInjector;
import com.ixneren.reader.ui.activity.ImportLocalBook;
import com.ixneren.reader.ui.activity.ImportLocalBook_MembersInjector;
import com.ixneren.reader.ui.activity.LoginActivity;
import com.ixneren.reader.ui.activity.LoginActivity_MembersInjector;
import com.ixneren.reader.ui.activity.ManageBookshelfActivity;
import com.ixneren.reader.ui.activity.ManageBookshelfActivity_MembersInjector;
import com.ixneren.reader.ui.activity.OrderRecordActivity;
import com.ixneren.reader.ui.activity.OrderRecordActivity_MembersInjector;
import com.ixneren.reader.ui.activity.ReaderAllInteractionListActivity;
import com.ixneren.reader.ui.activity.ReaderAllInteractionListActivity_MembersInjector;
import com.ixneren.reader.ui.activity.ReaderBookShelfActivity;
import com.ixneren.reader.ui.activity.ReaderBookShelfActivity_MembersInjector;
import com.ixneren.reader.ui.activity.ReaderMainActivity;
import com.ixneren.reader.ui.activity.ReaderMainActivity_MembersInjector;
import com.ixneren.reader.ui.activity.TodayFreeActivity;
import com.ixneren.reader.ui.activity.TodayFreeActivity_MembersInjector;
import com.ixneren.reader.ui.activity.TopicActivity;
import com.ixneren.reader.ui.activity.TopicActivity_MembersInjector;
import com.ixneren.reader.ui.dialog.RechargeBookCurrencyDialog;
import com.ixneren.reader.ui.dialog.RechargeBookCurrencyDialog_MembersInjector;
import com.ixneren.reader.ui.fragment.BookShelfFragment;
import com.ixneren.reader.ui.fragment.BookShelfFragment_MembersInjector;
import com.ixneren.reader.ui.fragment.ReaderBookCommentListFragment;
import com.ixneren.reader.ui.fragment.ReaderCommentReplyListFragment;
import com.ixneren.reader.ui.fragment.RewardRankListFragment;
import com.ixneren.reader.ui.fragment.SearchAudioFragment;
import com.ixneren.reader.ui.presenter.BookReadPresenter;
import com.ixneren.reader.ui.presenter.BookReadPresenter_Factory;
import com.ixneren.reader.ui.presenter.BookshelfPresenter;
import com.ixneren.reader.ui.presenter.BookshelfPresenter_Factory;
import com.ixneren.reader.ui.presenter.ChapterDownloadPresenter1;
import com.ixneren.reader.ui.presenter.ChapterDownloadPresenter1_Factory;
import com.ixneren.reader.ui.presenter.CommentBookPresenter;
import com.ixneren.reader.ui.presenter.CommentBookPresenter_Factory;
import com.ixneren.reader.ui.presenter.ConsumeRecordPresenter;
import com.ixneren.reader.ui.presenter.ConsumeRecordPresenter_Factory;
import com.ixneren.reader.ui.presenter.ExploreHistoryPresenter;
import com.ixneren.reader.ui.presenter.ExploreHistoryPresenter_Factory;
import com.ixneren.reader.ui.presenter.ImportLocalBookPresenter;
import com.ixneren.reader.ui.presenter.ImportLocalBookPresenter_Factory;
import com.ixneren.reader.ui.presenter.LoginPresenter;
import com.ixneren.reader.ui.presenter.LoginPresenter_Factory;
import com.ixneren.reader.ui.presenter.ManageBookshelfPresenter;
import com.ixneren.reader.ui.presenter.ManageBookshelfPresenter_Factory;
import com.ixneren.reader.ui.presenter.OrderRecordPresenter;
import com.ixneren.reader.ui.presenter.OrderRecordPresenter_Factory;
import com.ixneren.reader.ui.presenter.ReaderBookCommentPresenter;
import com.ixneren.reader.ui.presenter.ReaderBookCommentPresenter_Factory;
import com.ixneren.reader.ui.presenter.ReaderBookshelfPresenter;
import com.ixneren.reader.ui.presenter.ReaderBookshelfPresenter_Factory;
import com.ixneren.reader.ui.presenter.ReaderCommentReplyPresenter;
import com.ixneren.reader.ui.presenter.ReaderCommentReplyPresenter_Factory;
import com.ixneren.reader.ui.presenter.ReaderInterationListPresenter;
import com.ixneren.reader.ui.presenter.ReaderInterationListPresenter_Factory;
import com.ixneren.reader.ui.presenter.RewardRankPresenter;
import com.ixneren.reader.ui.presenter.RewardRankPresenter_Factory;
import com.ixneren.reader.ui.presenter.SearchAudioPresenter;
import com.ixneren.reader.ui.presenter.SearchAudioPresenter_Factory;
import com.ixneren.reader.ui.presenter.TodayFreePresenter;
import com.ixneren.reader.ui.presenter.TodayFreePresenter_Factory;
import com.ixneren.reader.ui.presenter.TopicPresenter;
import com.ixneren.reader.ui.presenter.TopicPresenter_Factory;
import com.ixneren.reader.ui.presenter.UserCenterPresenter;
import com.ixneren.reader.ui.presenter.UserCenterPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Component wiring for the reader app. One BookApi provider feeds every presenter factory and
 * every members injector below. Each screen gets its own presenter provider and an injector that
 * hands that presenter to the screen. The fields hold the built graph and are read by the
 * component's inject methods.
 */
public final class DaggerAppComponent implements AppComponent {
  public Provider<BookApi> provideBookServiceProvider;

  public Provider<BookReadPresenter> bookReadPresenterProvider;

  public MembersInjector<ReaderMainActivity> readerMainActivityMembersInjector;

  public MembersInjector<ChapterLoader> chapterHelperMembersInjector;

  public Provider<UserCenterPresenter> userCenterPresenterProvider;

  public Provider<LoginPresenter> loginPresenterProvider;

  public MembersInjector<LoginActivity> loginActivityMembersInjector;

  public Provider<BookshelfPresenter> bookshelfPresenterProvider;

  public MembersInjector<BookShelfFragment> bookShelfFragmentMembersInjector;

  public Provider<SearchAudioPresenter> searchAudioPresenterProvider;

  /**
   * There is one BaseRVFragment injector per pairing of presenter type and list item type: 4 for
   * audio search, 5 for book comments, 6 for comment replies, 7 for reward rank. Each pairing is a
   * distinct generic type, so each needs its own injector instance.
   */
  public MembersInjector<BaseRVFragment<SearchAudioPresenter, AudioDetailResult.AudioDetail>>
      baseRVFragmentMembersInjector4;

  public MembersInjector<SearchAudioFragment> searchAudioFragmentMembersInjector;

  public Provider<ReaderBookshelfPresenter> readerBookshelfPresenterProvider;

  public MembersInjector<ReaderBookShelfActivity> readerBookShelfActivityMembersInjector;

  public Provider<ManageBookshelfPresenter> manageBookshelfPresenterProvider;

  public MembersInjector<ManageBookshelfActivity> manageBookshelfActivityMembersInjector;

  public Provider<CommentBookPresenter> commentBookPresenterProvider;

  public MembersInjector<CommentBookActivity> commentBookActivityMembersInjector;

  public Provider<TopicPresenter> topicPresenterProvider;

  public MembersInjector<TopicActivity> topicActivityMembersInjector;

  public Provider<ReaderInterationListPresenter> readerInterationListPresenterProvider;

  public MembersInjector<ReaderAllInteractionListActivity> readerAllInteractionListActivityMembersInjector;

  public Provider<ReaderBookCommentPresenter> readerBookCommentPresenterProvider;

  public MembersInjector<BaseRVFragment<ReaderBookCommentPresenter, Comment>>
      baseRVFragmentMembersInjector5;

  public MembersInjector<ReaderBookCommentListFragment>
      readerBookCommentListFragmentMembersInjector;

  public Provider<ReaderCommentReplyPresenter> readerCommentReplyPresenterProvider;

  public MembersInjector<BaseRVFragment<ReaderCommentReplyPresenter, ReaderPageData.Comment>>
      baseRVFragmentMembersInjector6;

  public MembersInjector<ReaderCommentReplyListFragment>
      readerCommentReplyListFragmentMembersInjector;

  public Provider<ExploreHistoryPresenter> exploreHistoryPresenterProvider;

  public MembersInjector<ExploreHistoryActivity> exploreHistoryActivityMembersInjector;

  public Provider<ChapterDownloadPresenter1> chapterDownloadPresenter1Provider;

  public MembersInjector<ChapterDownloadActivity> chapterDownloadActivityMembersInjector;

  public MembersInjector<ChapterDownloadService> chapterDownloadServiceMembersInjector;

  public MembersInjector<AudioDownloadService> audioDownloadServiceMembersInjector;

  public Provider<TodayFreePresenter> todayFreePresenterProvider;

  public MembersInjector<TodayFreeActivity> todayFreeActivityMembersInjector;

  public Provider<RewardRankPresenter> rewardRankPresenterProvider;

  public MembersInjector<BaseRVFragment<RewardRankPresenter, RewardRankResult.DataBean>>
      baseRVFragmentMembersInjector7;

  public MembersInjector<RewardRankListFragment> rewardRankListFragmentMembersInjector;

  public Provider<OrderRecordPresenter> orderRecordPresenterProvider;

  public MembersInjector<OrderRecordActivity> orderRecordActivityMembersInjector;

  public Provider<ConsumeRecordPresenter> consumeRecordPresenterProvider;

  public MembersInjector<ConsumeRecordActivity> consumeRecordActivityMembersInjector;

  public MembersInjector<RechargeBookCurrencyDialog> rechargeBookCurrencyDialogMembersInjector;

  public MembersInjector<VoteRewardPopupWindow> voteRewardPopupWindowMembersInjector;

  public Provider<ImportLocalBookPresenter> importLocalBookPresenterProvider;

  public MembersInjector<ImportLocalBook> importLocalBookMembersInjector;

  /**
   * Must run after provideBookServiceProvider is assigned. Every factory below receives that
   * field's value at the moment of the call, so if it is still null here, every factory keeps the
   * null, and assigning the field later does not reach them. The warning suppression covers the
   * raw (Provider) casts throughout this method.
   */
  @SuppressWarnings("unchecked")
  private void initialize1(Builder builder) {
    // Each presenter provider is assigned before the injector that takes it, because the injector
    // copies the field's value when it is created. Moving an injector above its presenter provider
    // would hand it null, with no compile error. Unscoped Dagger factories run their creation code
    // on every get(), so screens do not share a presenter through this component.
    this.searchAudioPresenterProvider =
        SearchAudioPresenter_Factory.create(
            MembersInjectors.<SearchAudioPresenter>noOp(), provideBookServiceProvider);

    // The raw (Provider) cast switches off the generic check between this presenter provider and
    // what the BaseRVFragment injector expects. A mismatched presenter type would compile and only
    // fail when injected. The same applies to every raw cast below.
    this.baseRVFragmentMembersInjector4 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.<BaseRVFragment<SearchAudioPresenter, AudioDetailResult.AudioDetail>>noOp(),
            (Provider) searchAudioPresenterProvider);

    // delegatingTo reuses the BaseRVFragment injector for the subclass. Injecting a
    // SearchAudioFragment therefore fills only the fields that this BaseRVFragment injector fills.
    // The base injector must already be assigned on the line above, or the delegate is null.
    this.searchAudioFragmentMembersInjector =
        MembersInjectors.<SearchAudioFragment>delegatingTo(baseRVFragmentMembersInjector4);

    this.readerBookshelfPresenterProvider =
        ReaderBookshelfPresenter_Factory.create(
            MembersInjectors.<ReaderBookshelfPresenter>noOp(), provideBookServiceProvider);

    // The supertype injector passed to these activity injectors is noOp. Nothing is injected into
    // their superclass fields, and only the presenter provider given here reaches the activity.
    this.readerBookShelfActivityMembersInjector =
        ReaderBookShelfActivity_MembersInjector.create(
            MembersInjectors.<ReaderBookShelfActivity>noOp(),
            (Provider) readerBookshelfPresenterProvider);

    this.readerInterationListPresenterProvider =
        ReaderInterationListPresenter_Factory.create(
            MembersInjectors.<ReaderInterationListPresenter>noOp(), provideBookServiceProvider);

    this.readerAllInteractionListActivityMembersInjector =
        ReaderAllInteractionListActivity_MembersInjector.create(
            MembersInjectors.<ReaderAllInteractionListActivity>noOp(),
            (Provider) readerInterationListPresenterProvider);

    this.readerBookCommentPresenterProvider =
        ReaderBookCommentPresenter_Factory.create(
            MembersInjectors.<ReaderBookCommentPresenter>noOp(), provideBookServiceProvider);

    this.baseRVFragmentMembersInjector5 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.<BaseRVFragment<ReaderBookCommentPresenter, Comment>>noOp(),
            (Provider) readerBookCommentPresenterProvider);

    // This follows the same delegation rule as the audio search fragment. It depends on
    // baseRVFragmentMembersInjector5 being assigned first.
    this.readerBookCommentListFragmentMembersInjector =
        MembersInjectors.<ReaderBookCommentListFragment>delegatingTo(baseRVFragmentMembersInjector5);

    this.readerCommentReplyPresenterProvider =
        ReaderCommentReplyPresenter_Factory.create(
            MembersInjectors.<ReaderCommentReplyPresenter>noOp(), provideBookServiceProvider);

    this.baseRVFragmentMembersInjector6 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors
                .<BaseRVFragment<ReaderCommentReplyPresenter, ReaderPageData.Comment>>
                    noOp(),
            (Provider) readerCommentReplyPresenterProvider);

    // This also delegates to the base injector. It depends on baseRVFragmentMembersInjector6
    // having been assigned just above.
    this.readerCommentReplyListFragmentMembersInjector =
        MembersInjectors.<ReaderCommentReplyListFragment>delegatingTo(baseRVFragmentMembersInjector6);

    this.exploreHistoryPresenterProvider =
        ExploreHistoryPresenter_Factory.create(
            MembersInjectors.<ExploreHistoryPresenter>noOp(), provideBookServiceProvider);

    this.exploreHistoryActivityMembersInjector =
        ExploreHistoryActivity_MembersInjector.create(
            MembersInjectors.<ExploreHistoryActivity>noOp(),
            (Provider) exploreHistoryPresenterProvider);

    // The reading screen's presenter comes from its own factory over the same BookApi provider.
    // The ReaderMainActivity injector on the following assignment depends on it being set first.
    this.bookReadPresenterProvider =
        BookReadPresenter_Factory.create(
            MembersInjectors.<BookReadPresenter>noOp(), provideBookServiceProvider);

    this.readerMainActivityMembersInjector =
        ReaderMainActivity_MembersInjector.create(
            MembersInjectors.<ReaderMainActivity>noOp(),
            (Provider) bookReadPresenterProvider);

    // ChapterLoader takes BookApi directly, with no presenter between them. Its create call takes
    // no supertype injector argument, unlike the activity injectors.
    this.chapterHelperMembersInjector =
        ChapterLoaderMembersInjector.create((Provider) provideBookServiceProvider);

    this.loginPresenterProvider =
        LoginPresenter_Factory.create(MembersInjectors.<LoginPresenter>noOp(), provideBookServiceProvider);

    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(
            MembersInjectors.<LoginActivity>noOp(),
            (Provider) loginPresenterProvider);

    this.manageBookshelfPresenterProvider =
        ManageBookshelfPresenter_Factory.create(
            MembersInjectors.<ManageBookshelfPresenter>noOp(), provideBookServiceProvider);

    this.manageBookshelfActivityMembersInjector =
        ManageBookshelfActivity_MembersInjector.create(
            MembersInjectors.<ManageBookshelfActivity>noOp(),
            (Provider) manageBookshelfPresenterProvider);

    this.commentBookPresenterProvider =
    CommentBookPresenter_Factory.create(
            MembersInjectors.<CommentBookPresenter>noOp(), provideBookServiceProvider);

    this.commentBookActivityMembersInjector =
    CommentBookActivity_MembersInjector.create(
            MembersInjectors.<CommentBookActivity>noOp(),
            (Provider) commentBookPresenterProvider);

    this.topicPresenterProvider =
    TopicPresenter_Factory.create(
            MembersInjectors.<TopicPresenter>noOp(), provideBookServiceProvider);

    this.topicActivityMembersInjector =
    TopicActivity_MembersInjector.create(
            MembersInjectors.<TopicActivity>noOp(),
            (Provider) topicPresenterProvider);

    this.bookshelfPresenterProvider =
        BookshelfPresenter_Factory.create(
            MembersInjectors.<BookshelfPresenter>noOp(), provideBookServiceProvider);

    this.bookShelfFragmentMembersInjector =
        BookShelfFragment_MembersInjector.create(
            MembersInjectors.<BookShelfFragment>noOp(),
            (Provider) bookshelfPresenterProvider);

    this.chapterDownloadPresenter1Provider =
        ChapterDownloadPresenter1_Factory.create(
            MembersInjectors.<ChapterDownloadPresenter1>noOp(), provideBookServiceProvider);

    this.chapterDownloadActivityMembersInjector =
        ChapterDownloadActivity_MembersInjector.create(
            MembersInjectors.<ChapterDownloadActivity>noOp(),
            (Provider) chapterDownloadPresenter1Provider);

    // The download services are wired straight to the shared BookApi provider rather than to a
    // presenter. They see the same BookApi source as every presenter built here.
    this.chapterDownloadServiceMembersInjector =
        ChapterDownloadService_MembersInjector.create(
            MembersInjectors.<ChapterDownloadService>noOp(),
            (Provider) provideBookServiceProvider);

    // The audio download service gets the same direct BookApi wiring as the chapter download
    // service.
    this.audioDownloadServiceMembersInjector =
        AudioDownloadService_MembersInjector.create(
            MembersInjectors.<AudioDownloadService>noOp(),
            (Provider) provideBookServiceProvider);

    this.todayFreePresenterProvider =
        TodayFreePresenter_Factory.create(
            MembersInjectors.<TodayFreePresenter>noOp(), provideBookServiceProvider);

    this.todayFreeActivityMembersInjector =
        TodayFreeActivity_MembersInjector.create(
            MembersInjectors.<TodayFreeActivity>noOp(),
            (Provider) todayFreePresenterProvider);

    this.rewardRankPresenterProvider =
        RewardRankPresenter_Factory.create(
            MembersInjectors.<RewardRankPresenter>noOp(), provideBookServiceProvider);

    this.baseRVFragmentMembersInjector7 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors
                .<BaseRVFragment<RewardRankPresenter, RewardRankResult.DataBean>>
                    noOp(),
            (Provider) rewardRankPresenterProvider);

    // This also delegates to the base injector. It depends on baseRVFragmentMembersInjector7 being
    // set immediately before.
    this.rewardRankListFragmentMembersInjector =
        MembersInjectors.<RewardRankListFragment>delegatingTo(baseRVFragmentMembersInjector7);

    this.orderRecordPresenterProvider =
        OrderRecordPresenter_Factory.create(
            MembersInjectors.<OrderRecordPresenter>noOp(), provideBookServiceProvider);

    this.orderRecordActivityMembersInjector =
        OrderRecordActivity_MembersInjector.create(
            MembersInjectors.<OrderRecordActivity>noOp(),
            (Provider) orderRecordPresenterProvider);

    this.consumeRecordPresenterProvider =
        ConsumeRecordPresenter_Factory.create(
            MembersInjectors.<ConsumeRecordPresenter>noOp(), provideBookServiceProvider);

    this.consumeRecordActivityMembersInjector =
        ConsumeRecordActivity_MembersInjector.create(
            MembersInjectors.<ConsumeRecordActivity>noOp(),
            (Provider) consumeRecordPresenterProvider);

    // This create call takes only the BookApi provider, with no supertype injector. Adding one
    // would mean changing the call to match that injector's create signature.
    this.rechargeBookCurrencyDialogMembersInjector =
        RechargeBookCurrencyDialog_MembersInjector.create(
            (Provider) provideBookServiceProvider);

    // The popup window is wired to BookApi directly, with noOp as its supertype injector. No
    // presenter is built for it.
    this.voteRewardPopupWindowMembersInjector =
        VoteRewardPopupWindow_MembersInjector.create(
            MembersInjectors.<VoteRewardPopupWindow>noOp(), (Provider) provideBookServiceProvider);

    this.importLocalBookPresenterProvider =
        ImportLocalBookPresenter_Factory.create(
            MembersInjectors.<ImportLocalBookPresenter>noOp(), provideBookServiceProvider);
    // This injector must follow importLocalBookPresenterProvider, which it copies at creation.
    this.importLocalBookMembersInjector =
        ImportLocalBook_MembersInjector.create(
            MembersInjectors.<ImportLocalBook>noOp(),
            (Provider) importLocalBookPresenterProvider);

    // This provider is created last. Nothing later in this method reads it, so its position does
    // not affect the other assignments.
    this.userCenterPresenterProvider =
        UserCenterPresenter_Factory.create(
            MembersInjectors.<UserCenterPresenter>noOp(), provideBookServiceProvider);
  }
}
