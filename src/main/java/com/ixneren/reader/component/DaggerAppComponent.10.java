package com.ixneren.reader.component;

import app.jobs.StatisticsJob;
import app.util.core.job.statistics.StatisticsJob_MembersInjector;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.base.BaseRVFragment_MembersInjector;
import com.ixneren.reader.model.base.Book;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.ui.activity.AudioRoomTwoLevelActivity;
import com.ixneren.reader.ui.activity.AuthorBooksActivity;
import com.ixneren.reader.ui.activity.AuthorPageActivity;
import com.ixneren.reader.ui.activity.AuthorSpecialActivity;
import com.ixneren.reader.ui.activity.AuthorSpecialActivity_MembersInjector;
import com.ixneren.reader.ui.activity.BookCommentAreaActivity;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.activity.BookDirectoryActivity;
import com.ixneren.reader.ui.activity.FansRanklistActivity;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.MessageCenterActivityNew;
import com.ixneren.reader.ui.activity.MessageCenterActivityNew_MembersInjector;
import com.ixneren.reader.ui.activity.MyAccountActivity;
import com.ixneren.reader.ui.activity.OnlineBookShelfActivity;
import com.ixneren.reader.ui.activity.OnlineBookShelfActivity_MembersInjector;
import com.ixneren.reader.ui.activity.PwdSettingActivity;
import com.ixneren.reader.ui.activity.PwdSettingActivity_MembersInjector;
import com.ixneren.reader.ui.activity.RanklistActivity;
import com.ixneren.reader.ui.activity.RanklistTop3Activity;
import com.ixneren.reader.ui.activity.SearchActivity;
import com.ixneren.reader.ui.activity.SignGiftActivity;
import com.ixneren.reader.ui.activity.SignGiftActivity_MembersInjector;
import com.ixneren.reader.ui.activity.SimilarBookActivity;
import com.ixneren.reader.ui.activity.SplashActivity;
import com.ixneren.reader.ui.activity.SplashActivity_MembersInjector;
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
import com.ixneren.reader.ui.dialog.reward.DreamHelperFragment;
import com.ixneren.reader.ui.dialog.reward.DreamHelperFragment_MembersInjector;
import com.ixneren.reader.ui.fragment.BookClassificationMainFragment;
import com.ixneren.reader.ui.fragment.BookClassificationMainFragment_MembersInjector;
import com.ixneren.reader.ui.fragment.BookCommentListFragment;
import com.ixneren.reader.ui.fragment.BookListFragment;
import com.ixneren.reader.ui.fragment.BookRoomFragment;
import com.ixneren.reader.ui.fragment.BookRoomTwoLevelFragment;
import com.ixneren.reader.ui.fragment.BookShelfAttentionFragment;
import com.ixneren.reader.ui.fragment.CommentBookFragment;
import com.ixneren.reader.ui.fragment.CommentBookFragment_MembersInjector;
import com.ixneren.reader.ui.fragment.CommunityFragment;
import com.ixneren.reader.ui.fragment.FansRankListFragment;
import com.ixneren.reader.ui.fragment.MonthPaymentTwoLevelFragment;
import com.ixneren.reader.ui.fragment.MyPostsFragment;
import com.ixneren.reader.ui.fragment.MyPostsFragment_MembersInjector;
import com.ixneren.reader.ui.fragment.ParagraphCommentListFragment;
import com.ixneren.reader.ui.fragment.RankListMaleFragment;
import com.ixneren.reader.ui.fragment.SearchPostFragment;
import com.ixneren.reader.ui.fragment.SearchResultContainerFragment;
import com.ixneren.reader.ui.fragment.EllaFenFragment;
import com.ixneren.reader.ui.fragment.module.presenter.BookShelfAttentionPresenter;
import com.ixneren.reader.ui.fragment.module.presenter.BookShelfAttentionPresenter_Factory;
import com.ixneren.reader.ui.fragment.module.presenter.BookshelfListModulePresenter;
import com.ixneren.reader.ui.fragment.module.presenter.MyPostsPresenter;
import com.ixneren.reader.ui.fragment.module.presenter.MyPostsPresenter_Factory;
import com.ixneren.reader.ui.presenter.AuthorSpecialPresenter;
import com.ixneren.reader.ui.presenter.AuthorSpecialPresenter_Factory;
import com.ixneren.reader.ui.presenter.BookClassificationPresenter;
import com.ixneren.reader.ui.presenter.BookCommentListPresenter;
import com.ixneren.reader.ui.presenter.BookCommentListPresenter_Factory;
import com.ixneren.reader.ui.presenter.BookRoomTwoLevelPresenter;
import com.ixneren.reader.ui.presenter.CommentBookPresenter;
import com.ixneren.reader.ui.presenter.CommunityPresenter;
import com.ixneren.reader.ui.presenter.CommunityPresenter_Factory;
import com.ixneren.reader.ui.presenter.MessageCenterContainerPresenter;
import com.ixneren.reader.ui.presenter.MessageCenterContainerPresenter_Factory;
import com.ixneren.reader.ui.presenter.ParagraphCommentListPresenter;
import com.ixneren.reader.ui.presenter.ParagraphCommentListPresenter_Factory;
import com.ixneren.reader.ui.presenter.RewardPresenter;
import com.ixneren.reader.ui.presenter.SearchPostPresenter;
import com.ixneren.reader.ui.presenter.SearchPostPresenter_Factory;
import com.ixneren.reader.ui.presenter.SplashPresenter;
import com.ixneren.reader.ui.presenter.SplashPresenter_Factory;
import com.ixneren.reader.ui.presenter.TeenagerSettingPresenter;
import com.ixneren.reader.ui.presenter.TeenagerSettingPresenter_Factory;
import com.ixneren.reader.ui.presenter.UserSignPresnter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * This is a Dagger component. Each inject method hands the target to one members injector built in
 * the constructor. The fields are public and not final, so reassigning one after construction
 * changes what later inject calls do.
 */
public final class DaggerAppComponent implements AppComponent {
  public MembersInjector<PwdSettingActivity> pwdSettingActivityMembersInjector;

  public MembersInjector<ParagraphCommentListFragment> paragraphCommentListFragmentMembersInjector;

  public MembersInjector<BookCommentListFragment> bookCommentListFragmentMembersInjector;

  public MembersInjector<AuthorSpecialActivity> authorSpecialActivityMembersInjector;

  public MembersInjector<DreamHelperFragment> dreamHelperFragmentMembersInjector;

  public MembersInjector<AudioDetailActivity> audioDetailActivityMembersInjector;

  public MembersInjector<PlayerManager> playerManagerMembersInjector;

  public MembersInjector<AudioDirectoryFragment> audioDirectoryFragmentMembersInjector;

  public MembersInjector<AudioRecommendDialog> audioRecommendDialogMembersInjector;

  public MembersInjector<OrderAudioDialog> orderAudioDialogMembersInjector;

  public MembersInjector<AudioDownloadActivity> audioDownloadActivityMembersInjector;

  /**
   * Each BaseRVFragment injector is bound to one presenter type and one item type. Fragments that
   * share that base pair can delegate to the same injector.
   */
  public MembersInjector<BaseRVFragment<BookRoomTwoLevelPresenter, Book>>
      baseRVFragmentMembersInjector1;

  public MembersInjector<BookListFragment> bookListFragmentMembersInjector;

  /**
   * Suffixes 34 to 39 are the base injectors set in initialize6.
   */
  public MembersInjector<BaseRVFragment<MyPostsPresenter, Comment>>
      baseRVFragmentMembersInjector35;

  public MembersInjector<MyPostsFragment> myPostsFragmentMembersInjector;

  public MembersInjector<BaseRVFragment<BookShelfAttentionPresenter, Comment>>
      baseRVFragmentMembersInjector36;

  public MembersInjector<BookShelfAttentionFragment> bookShelfAttentionFragmentMembersInjector;

  public MembersInjector<SplashActivity> splashActivityMembersInjector;

  public MembersInjector<StatisticsJob> statisticsJobMembersInjector;

  public MembersInjector<CommentBookFragment> commentBookFragmentMembersInjector;

  public MembersInjector<BaseRVFragment<SearchPostPresenter, Comment>>
      baseRVFragmentMembersInjector37;

  public MembersInjector<SearchPostFragment> searchPostFragmentMembersInjector;

  public MembersInjector<MessageCenterActivityNew> messageCenterActivityNewMembersInjector;

  public MembersInjector<BaseRVFragment<CommunityPresenter, Comment>>
      baseRVFragmentMembersInjector34;

  public MembersInjector<CommunityFragment> communityFragmentMembersInjector;

  public MembersInjector<BookClassificationMainFragment>
      bookClassificationMainFragmentMembersInjector;

  public MembersInjector<OnlineBookShelfActivity> onlineBookShelfActivityMembersInjector;

  public MembersInjector<MainActivity> mainActivityMembersInjector;

  public MembersInjector<BaseRVFragment<ParagraphCommentListPresenter, Comment>>
      baseRVFragmentMembersInjector38;

  public MembersInjector<BaseRVFragment<BookCommentListPresenter, Comment>>
      baseRVFragmentMembersInjector39;

  /**
   * None of the provider fields is wrapped in a scoping provider. Each get on one of these
   * presenter providers therefore builds a new presenter.
   */
  public Provider<AudioDetailPresenter> audioDetailPresenterProvider;

  public Provider<AudioDirectoryPresenter> audioDirectoryPresenterProvider;

  public Provider<AudioDownloadPresenter> audioDownloadPresenterProvider;

  public Provider<AudioRecommendPresenter> audioRecommendPresenterProvider;

  public MembersInjector<AudioRoomTwoLevelActivity> audioRoomTwoLevelActivityMembersInjector;

  public Provider<AuthorSpecialPresenter> authorSpecialPresenterProvider;

  public Provider<BookClassificationPresenter> bookClassificationPresenterProvider;

  public Provider<BookCommentListPresenter> bookCommentListPresenterProvider;

  public MembersInjector<BookDetailActivity> bookDetailActivityMembersInjector;

  public Provider<BookShelfAttentionPresenter> bookShelfAttentionPresenterProvider;

  public Provider<BookshelfListModulePresenter> bookshelfListModulePresenterProvider;

  public Provider<CommentBookPresenter> commentBookPresenterProvider;

  public Provider<CommunityPresenter> communityPresenterProvider;

  public Provider<MessageCenterContainerPresenter> messageCenterContainerPresenterProvider;

  public Provider<MyPostsPresenter> myPostsPresenterProvider;

  public Provider<OrderAudioPresenter> orderAudioPresenterProvider;

  public Provider<ParagraphCommentListPresenter> paragraphCommentListPresenterProvider;

  /**
   * Almost every presenter factory in initialize6 takes its BookApi from this one provider.
   * Replacing it after construction does not reach factories that already captured the old
   * instance.
   */
  public Provider<BookApi> provideBookServiceProvider;

  public MembersInjector<RanklistTop3Activity> ranklistTop3ActivityMembersInjector;

  public Provider<RewardPresenter> rewardPresenterProvider;

  public Provider<SearchPostPresenter> searchPostPresenterProvider;

  public MembersInjector<SignGiftActivity> signGiftActivityMembersInjector;

  public Provider<SplashPresenter> splashPresenterProvider;

  public Provider<TeenagerSettingPresenter> teenagerSettingPresenterProvider;

  public Provider<UserSignPresnter> userSignPresnterProvider;

  // Builds the community, post, audio and settings presenters and their injectors.
  private void initialize6(Builder builder) {
    // Inside this method each provider is assigned before any injector that takes it. A Java
    // argument is the field's value at call time, so swapping a pair would capture null rather
    // than a later value.
    this.communityPresenterProvider =
        CommunityPresenter_Factory.create(MembersInjectors.noOp(), this.provideBookServiceProvider);
    // The first argument to each factory or injector create call here is the members injector for
    // the created type or its supertype. noOp means nothing is injected at that level.
    this.baseRVFragmentMembersInjector34 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.noOp(), this.communityPresenterProvider);
    // CommunityFragment gets only the BaseRVFragment members, typed with CommunityPresenter and
    // Comment. Its injector therefore just delegates to the base injector built above.
    this.communityFragmentMembersInjector =
        MembersInjectors.delegatingTo(this.baseRVFragmentMembersInjector34);
    // bookClassificationPresenterProvider must already be assigned by an earlier initialize step.
    this.bookClassificationMainFragmentMembersInjector =
        BookClassificationMainFragment_MembersInjector.create(
            MembersInjectors.noOp(), this.bookClassificationPresenterProvider);
    // bookshelfListModulePresenterProvider comes from an earlier step. A null here would be
    // captured as null.
    this.onlineBookShelfActivityMembersInjector =
        OnlineBookShelfActivity_MembersInjector.create(
            MembersInjectors.noOp(), this.bookshelfListModulePresenterProvider);
    this.myPostsPresenterProvider =
        MyPostsPresenter_Factory.create(MembersInjectors.noOp(), this.provideBookServiceProvider);
    this.baseRVFragmentMembersInjector35 =
        BaseRVFragment_MembersInjector.create(MembersInjectors.noOp(), this.myPostsPresenterProvider);
    // Unlike the delegating fragments, MyPostsFragment has its own injector. It receives the base
    // BaseRVFragment injector as its supertype injector plus the same presenter provider. The
    // presenter provider is unscoped, so each get gives a fresh instance. The base field and the
    // fragment's own field can then end up holding different MyPostsPresenter objects.
    this.myPostsFragmentMembersInjector =
        MyPostsFragment_MembersInjector.create(
            this.baseRVFragmentMembersInjector35, this.myPostsPresenterProvider);
    this.bookShelfAttentionPresenterProvider =
        BookShelfAttentionPresenter_Factory.create(
            MembersInjectors.noOp(), this.provideBookServiceProvider);
    this.baseRVFragmentMembersInjector36 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.noOp(), this.bookShelfAttentionPresenterProvider);
    // BookShelfAttentionFragment only delegates, so it receives just the presenter typed in
    // baseRVFragmentMembersInjector36.
    this.bookShelfAttentionFragmentMembersInjector =
        MembersInjectors.delegatingTo(this.baseRVFragmentMembersInjector36);
    this.splashPresenterProvider =
        SplashPresenter_Factory.create(MembersInjectors.noOp(), this.provideBookServiceProvider);
    this.splashActivityMembersInjector =
        SplashActivity_MembersInjector.create(MembersInjectors.noOp(), this.splashPresenterProvider);
    // StatisticsJob takes BookApi straight from the shared provider rather than through a
    // presenter.
    this.statisticsJobMembersInjector =
        StatisticsJob_MembersInjector.create(
            MembersInjectors.noOp(), this.provideBookServiceProvider);
    // commentBookPresenterProvider must already be assigned by an earlier initialize step.
    this.commentBookFragmentMembersInjector =
        CommentBookFragment_MembersInjector.create(
            MembersInjectors.noOp(), this.commentBookPresenterProvider);
    this.searchPostPresenterProvider =
        SearchPostPresenter_Factory.create(
            MembersInjectors.noOp(), this.provideBookServiceProvider);
    this.baseRVFragmentMembersInjector37 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.noOp(), this.searchPostPresenterProvider);
    // SearchPostFragment only delegates, so it receives just the SearchPostPresenter that the base
    // injector provides.
    this.searchPostFragmentMembersInjector =
        MembersInjectors.delegatingTo(this.baseRVFragmentMembersInjector37);
    this.messageCenterContainerPresenterProvider =
        MessageCenterContainerPresenter_Factory.create(
            MembersInjectors.noOp(), this.provideBookServiceProvider);
    this.messageCenterActivityNewMembersInjector =
        MessageCenterActivityNew_MembersInjector.create(
            MembersInjectors.noOp(), this.messageCenterContainerPresenterProvider);
    // userSignPresnterProvider is read here but not assigned in this method, so an earlier step
    // must set it.
    this.signGiftActivityMembersInjector =
        SignGiftActivity_MembersInjector.create(
            MembersInjectors.noOp(), this.userSignPresnterProvider);
    this.teenagerSettingPresenterProvider =
        TeenagerSettingPresenter_Factory.create(
            MembersInjectors.noOp(), this.provideBookServiceProvider);
    this.pwdSettingActivityMembersInjector =
        PwdSettingActivity_MembersInjector.create(
            MembersInjectors.noOp(), this.teenagerSettingPresenterProvider);
    // BookListFragment reuses baseRVFragmentMembersInjector1, which is typed with
    // BookRoomTwoLevelPresenter and Book. It is not assigned in this method, so it must already be
    // set by an earlier step.
    this.bookListFragmentMembersInjector =
        MembersInjectors.delegatingTo(this.baseRVFragmentMembersInjector1);
    this.paragraphCommentListPresenterProvider =
        ParagraphCommentListPresenter_Factory.create(
            MembersInjectors.noOp(), this.provideBookServiceProvider);
    this.baseRVFragmentMembersInjector38 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.noOp(), this.paragraphCommentListPresenterProvider);
    // ParagraphCommentListFragment only delegates to the base injector built just above.
    this.paragraphCommentListFragmentMembersInjector =
        MembersInjectors.delegatingTo(this.baseRVFragmentMembersInjector38);
    this.bookCommentListPresenterProvider =
        BookCommentListPresenter_Factory.create(
            MembersInjectors.noOp(), this.provideBookServiceProvider);
    this.baseRVFragmentMembersInjector39 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.noOp(), this.bookCommentListPresenterProvider);
    // BookCommentListFragment only delegates to the base injector built just above.
    this.bookCommentListFragmentMembersInjector =
        MembersInjectors.delegatingTo(this.baseRVFragmentMembersInjector39);
    this.authorSpecialPresenterProvider =
        AuthorSpecialPresenter_Factory.create(
            MembersInjectors.noOp(), this.provideBookServiceProvider);
    this.authorSpecialActivityMembersInjector =
        AuthorSpecialActivity_MembersInjector.create(
            MembersInjectors.noOp(), this.authorSpecialPresenterProvider);
    // rewardPresenterProvider is read here but not assigned in this method, so an earlier step
    // must set it.
    this.dreamHelperFragmentMembersInjector =
        DreamHelperFragment_MembersInjector.create(
            MembersInjectors.noOp(), this.rewardPresenterProvider);
    this.audioDetailPresenterProvider =
        AudioDetailPresenter_Factory.create(
            MembersInjectors.noOp(), this.provideBookServiceProvider);
    this.audioDetailActivityMembersInjector =
        AudioDetailActivity_MembersInjector.create(
            MembersInjectors.noOp(), this.audioDetailPresenterProvider);
    // This create call takes only the BookApi provider and no supertype injector argument.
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

  @Override
  public void inject(BookDetailActivity activity) {
    // The injector field is read at call time, so calling this before construction finishes would
    // fail on a null field.
    bookDetailActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Construction runs the initialize steps in a fixed order and nothing else, so a complete
   * component needs every step to finish. initialize6 reads provideBookServiceProvider,
   * bookClassificationPresenterProvider, bookshelfListModulePresenterProvider,
   * commentBookPresenterProvider, userSignPresnterProvider, rewardPresenterProvider and
   * baseRVFragmentMembersInjector1 without assigning them. Those fields must therefore already be
   * set when it runs; moving it earlier would hand null to the factories that capture them.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
    initialize1(builder);
    initialize2(builder);
    initialize3(builder);
    initialize4(builder);
    initialize5(builder);
    // This must stay last of the steps shown here, because it depends on fields it does not assign
    // itself.
    initialize6(builder);
  }

  @Override
  public void inject(AudioRoomTwoLevelActivity activity) {
    audioRoomTwoLevelActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RanklistTop3Activity activity) {
    ranklistTop3ActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RanklistActivity activity) {
    // The injector for this type is assigned in another initialize step. If it is not set, this
    // call throws NullPointerException.
    ranklistActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RankListMaleFragment fragment) {
    rankListMaleFragmentMembersInjector.injectMembers(fragment);
  }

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

  @Override
  public void inject(BookDirectoryActivity activity) {
    // BookDirectoryActivity has no injector field. The noOp injector leaves the activity
    // unchanged.
    MembersInjectors.<BookDirectoryActivity>noOp().injectMembers(activity);
  }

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

  @Override
  public void inject(MainActivity activity) {
    // mainActivityMembersInjector is declared above but not assigned in initialize6, so another
    // step must set it.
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

  @Override
  public void inject(FansRanklistActivity activity) {
    // FansRanklistActivity is injected with noOp, so this call has no effect on the activity.
    MembersInjectors.<FansRanklistActivity>noOp().injectMembers(activity);
  }

  @Override
  public void inject(SearchActivity activity) {
    searchActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SearchResultContainerFragment fragment) {
    // SearchResultContainerFragment is injected with noOp, so this call does nothing.
    MembersInjectors.<SearchResultContainerFragment>noOp().injectMembers(fragment);
  }

  @Override
  public void inject(AuthorBooksActivity activity) {
    authorBooksActivityMembersInjector.injectMembers(activity);
  }
}
