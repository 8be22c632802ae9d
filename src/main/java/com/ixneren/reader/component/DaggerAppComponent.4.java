package com.ixneren.reader.component;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.base.BaseRVFragment_MembersInjector;
import com.ixneren.reader.base.BaseRecycelViewFragment;
import com.ixneren.reader.base.BaseRecycelViewFragment_MembersInjector;
import com.ixneren.reader.model.FansRankListData;
import com.ixneren.reader.model.RankingList;
import com.ixneren.reader.model.EllaFenData;
import com.ixneren.reader.model.base.Book;
import com.ixneren.reader.module.BookApiModule_ProvideBookServiceFactory;
import com.ixneren.reader.module.BookApiModule_ProvideOkHttpClientFactory;
import com.ixneren.reader.ui.activity.AudioRoomTwoLevelActivity;
import com.ixneren.reader.ui.activity.AudioRoomTwoLevelActivity_MembersInjector;
import com.ixneren.reader.ui.activity.AuthorBooksActivity;
import com.ixneren.reader.ui.activity.AuthorBooksActivity_MembersInjector;
import com.ixneren.reader.ui.activity.AuthorPageActivity;
import com.ixneren.reader.ui.activity.AuthorPageActivity_MembersInjector;
import com.ixneren.reader.ui.activity.BookCommentAreaActivity;
import com.ixneren.reader.ui.activity.BookCommentAreaActivity_MembersInjector;
import com.ixneren.reader.ui.activity.BookCommentDetailActivity;
import com.ixneren.reader.ui.activity.BookCommentDetailActivity_MembersInjector;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.activity.BookDetailActivity_MembersInjector;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.MainActivity_MembersInjector;
import com.ixneren.reader.ui.activity.MyAccountActivity;
import com.ixneren.reader.ui.activity.MyAccountActivity_MembersInjector;
import com.ixneren.reader.ui.activity.RanklistActivity;
import com.ixneren.reader.ui.activity.RanklistActivity_MembersInjector;
import com.ixneren.reader.ui.activity.RanklistTop3Activity;
import com.ixneren.reader.ui.activity.RanklistTop3Activity_MembersInjector;
import com.ixneren.reader.ui.activity.SearchActivity;
import com.ixneren.reader.ui.activity.SearchActivity_MembersInjector;
import com.ixneren.reader.ui.activity.SimilarBookActivity;
import com.ixneren.reader.ui.activity.SimilarBookActivity_MembersInjector;
import com.ixneren.reader.ui.fragment.BookRoomFragment;
import com.ixneren.reader.ui.fragment.BookRoomFragment_MembersInjector;
import com.ixneren.reader.ui.fragment.BookRoomTwoLevelFragment;
import com.ixneren.reader.ui.fragment.FansRankListFragment;
import com.ixneren.reader.ui.fragment.MonthPaymentTwoLevelFragment;
import com.ixneren.reader.ui.fragment.RankListMaleFragment;
import com.ixneren.reader.ui.fragment.EllaFenFragment;
import com.ixneren.reader.ui.presenter.AudioRoomTwoLevelPresenter;
import com.ixneren.reader.ui.presenter.AudioRoomTwoLevelPresenter_Factory;
import com.ixneren.reader.ui.presenter.AuthorBooksPresenter;
import com.ixneren.reader.ui.presenter.AuthorBooksPresenter_Factory;
import com.ixneren.reader.ui.presenter.AuthorPagePresenter;
import com.ixneren.reader.ui.presenter.AuthorPagePresenter_Factory;
import com.ixneren.reader.ui.presenter.BookCommentAreaPresenter;
import com.ixneren.reader.ui.presenter.BookCommentAreaPresenter_Factory;
import com.ixneren.reader.ui.presenter.BookDetailPresenter;
import com.ixneren.reader.ui.presenter.BookDetailPresenter_Factory;
import com.ixneren.reader.ui.presenter.BookRoomPresenter;
import com.ixneren.reader.ui.presenter.BookRoomPresenter_Factory;
import com.ixneren.reader.ui.presenter.BookRoomTwoLevelPresenter;
import com.ixneren.reader.ui.presenter.BookRoomTwoLevelPresenter_Factory;
import com.ixneren.reader.ui.presenter.CommentDetailPresenter;
import com.ixneren.reader.ui.presenter.CommentDetailPresenter_Factory;
import com.ixneren.reader.ui.presenter.FansRanListPresenter;
import com.ixneren.reader.ui.presenter.FansRanListPresenter_Factory;
import com.ixneren.reader.ui.presenter.MainActivityPresenter;
import com.ixneren.reader.ui.presenter.MainActivityPresenter_Factory;
import com.ixneren.reader.ui.presenter.MonthPaymentTwoLevelPresenter;
import com.ixneren.reader.ui.presenter.MonthPaymentTwoLevelPresenter_Factory;
import com.ixneren.reader.ui.presenter.MyAccountPresenter;
import com.ixneren.reader.ui.presenter.MyAccountPresenter_Factory;
import com.ixneren.reader.ui.presenter.RankListPresenter;
import com.ixneren.reader.ui.presenter.RankListPresenter_Factory;
import com.ixneren.reader.ui.presenter.RankListTop3Presenter;
import com.ixneren.reader.ui.presenter.RankListTop3Presenter_Factory;
import com.ixneren.reader.ui.presenter.SearchPresenter;
import com.ixneren.reader.ui.presenter.SearchPresenter_Factory;
import com.ixneren.reader.ui.presenter.SimilarBookPresenter;
import com.ixneren.reader.ui.presenter.SimilarBookPresenter_Factory;
import com.ixneren.reader.ui.presenter.EllaFenPresenter;
import com.ixneren.reader.ui.presenter.EllaFenPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Implements AppComponent on top of one BookApiModule taken from the Builder. A single BookApi is
 * shared by every presenter, while screens and presenters are wired per type. All fields are set
 * once in initialize and read afterwards; reassigning one later does not update providers that
 * already captured the old value.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Wrapped in ScopedProvider below, so every get() on this component returns the same client
     * instance.
     */
    public Provider<OkHttpClient> provideOkHttpClientProvider;

    /**
     * Scoped like the client, so every presenter built here talks through one shared BookApi, and
     * that BookApi holds the single OkHttpClient.
     */
    public Provider<BookApi> provideBookServiceProvider;

    public Provider<BookDetailPresenter> bookDetailPresenterProvider;

    public MembersInjector<BookDetailActivity> bookDetailActivityMembersInjector;

    public Provider<AudioRoomTwoLevelPresenter> audioRoomTwoLevelPresenterProvider;

    public MembersInjector<AudioRoomTwoLevelActivity> audioRoomTwoLevelActivityMembersInjector;

    public Provider<RankListTop3Presenter> rankListTop3PresenterProvider;

    public MembersInjector<RanklistTop3Activity> ranklistTop3ActivityMembersInjector;

    public Provider<RankListPresenter> rankListPresenterProvider;

    public MembersInjector<RanklistActivity> ranklistActivityMembersInjector;

    /**
     * The numbered baseRVFragmentMembersInjector fields exist because BaseRVFragment is injected
     * once per presenter and item pairing. This one serves RankingList.Book with
     * RankListPresenter; suffixes 1 to 3 cover the other pairings.
     */
    public MembersInjector<BaseRVFragment<RankListPresenter, RankingList.Book>> baseRVFragmentMembersInjector;

    public MembersInjector<RankListMaleFragment> rankListMaleFragmentMembersInjector;

    public Provider<BookRoomTwoLevelPresenter> bookRoomTwoLevelPresenterProvider;

    public MembersInjector<BaseRVFragment<BookRoomTwoLevelPresenter, Book>>
            baseRVFragmentMembersInjector1;

    public MembersInjector<BookRoomTwoLevelFragment> bookRoomTwoLevelFragmentMembersInjector;

    public Provider<BookCommentAreaPresenter> bookCommentAreaPresenterProvider;

    public MembersInjector<BookCommentAreaActivity> bookCommentAreaActivityMembersInjector;

    public Provider<SimilarBookPresenter> similarBookPresenterProvider;

    public MembersInjector<SimilarBookActivity> similarBookActivityMembersInjector;

    public Provider<EllaFenPresenter> ellaFenPresenterProvider;

    public MembersInjector<BaseRecycelViewFragment<EllaFenPresenter, EllaFenData.EllaFenItem>> baseRecycelViewFragmentMembersInjector;

    public MembersInjector<EllaFenFragment> ellaFenFragmentMembersInjector;

    public Provider<AuthorPagePresenter> authorPagePresenterProvider;

    public MembersInjector<AuthorPageActivity> authorPageActivityMembersInjector;

    public Provider<MyAccountPresenter> myAccountPresenterProvider;

    public MembersInjector<MyAccountActivity> myAccountActivityMembersInjector;

    public Provider<BookRoomPresenter> bookRoomPresenterProvider;

    public MembersInjector<BookRoomFragment> bookRoomFragmentMembersInjector;

    public Provider<MainActivityPresenter> mainActivityPresenterProvider;

    public MembersInjector<MainActivity> mainActivityMembersInjector;

    public Provider<MonthPaymentTwoLevelPresenter> monthPaymentTwoLevelPresenterProvider;

    public MembersInjector<BaseRVFragment<MonthPaymentTwoLevelPresenter, Book>>
            baseRVFragmentMembersInjector2;

    public MembersInjector<MonthPaymentTwoLevelFragment> monthPaymentTwoLevelFragmentMembersInjector;

    public Provider<FansRanListPresenter> fansRanListPresenterProvider;

    public MembersInjector<BaseRVFragment<FansRanListPresenter, FansRankListData.Page.Record>>
            baseRVFragmentMembersInjector3;

    public MembersInjector<FansRankListFragment> fansRankListFragmentMembersInjector;

    public Provider<SearchPresenter> searchPresenterProvider;

    public MembersInjector<SearchActivity> searchActivityMembersInjector;

    public Provider<AuthorBooksPresenter> authorBooksPresenterProvider;

    public MembersInjector<AuthorBooksActivity> authorBooksActivityMembersInjector;

    public Provider<CommentDetailPresenter> commentDetailPresenterProvider;

    public MembersInjector<BookCommentDetailActivity> bookCommentDetailActivityMembersInjector;

    // Wires every presenter provider to the shared BookApi and each screen's injector to its presenter.
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // Must be assigned before provideBookServiceProvider. The book service factory receives
        // this field's current value, and a null read here would reach BookApi creation.
        this.provideOkHttpClientProvider =
                ScopedProvider.create(
                        BookApiModule_ProvideOkHttpClientFactory.create(builder.bookApiModule));

        // ScopedProvider caches the first BookApi it builds. Replacing the wrapper with the bare
        // factory would give each presenter its own BookApi and its own OkHttpClient.
        this.provideBookServiceProvider =
                ScopedProvider.create(
                        BookApiModule_ProvideBookServiceFactory.create(
                                builder.bookApiModule, provideOkHttpClientProvider));

        // Each presenter provider must exist before the injector that uses it is created, because
        // Java passes the field value at call time. Swapping any provider/injector pair in this
        // method hands a null provider to the injector. The noOp argument means the presenter's
        // supertypes add no injected members of their own.
        this.bookDetailPresenterProvider =
                BookDetailPresenter_Factory.create(
                        MembersInjectors.noOp(), provideBookServiceProvider);

        // The noOp first argument means this activity's superclass contributes no injected
        // members, so only this class's own injected fields are set.
        this.bookDetailActivityMembersInjector =
                BookDetailActivity_MembersInjector.create(
                        MembersInjectors.<BookDetailActivity>noOp(), bookDetailPresenterProvider);

        this.audioRoomTwoLevelPresenterProvider =
                AudioRoomTwoLevelPresenter_Factory.create(
                        MembersInjectors.noOp(), provideBookServiceProvider);

        this.audioRoomTwoLevelActivityMembersInjector =
                AudioRoomTwoLevelActivity_MembersInjector.create(
                        MembersInjectors.<AudioRoomTwoLevelActivity>noOp(),
                        audioRoomTwoLevelPresenterProvider);

        // The presenter factories are not scoped, so each get() builds a fresh presenter. Two
        // screens, or two instances of one screen, never share a presenter; they share only the
        // BookApi.
        this.rankListTop3PresenterProvider =
                RankListTop3Presenter_Factory.create(
                        MembersInjectors.noOp(), provideBookServiceProvider);

        this.ranklistTop3ActivityMembersInjector =
                RanklistTop3Activity_MembersInjector.create(
                        MembersInjectors.<RanklistTop3Activity>noOp(), rankListTop3PresenterProvider);

        // This one provider feeds both RanklistActivity and the RankListMaleFragment base
        // injector. Each injection still receives its own RankListPresenter instance.
        this.rankListPresenterProvider =
                RankListPresenter_Factory.create(
                        MembersInjectors.noOp(), provideBookServiceProvider);

        this.ranklistActivityMembersInjector =
                RanklistActivity_MembersInjector.create(
                        MembersInjectors.<RanklistActivity>noOp(), rankListPresenterProvider);

        // Injects the presenter field that BaseRVFragment declares. The type arguments must match
        // the fragment's own superclass parameterization exactly, or the delegatingTo call below
        // will not compile.
        this.baseRVFragmentMembersInjector =
                BaseRVFragment_MembersInjector.create(
                        MembersInjectors.<BaseRVFragment<RankListPresenter, RankingList.Book>>noOp(),
                        rankListPresenterProvider);

        // RankListMaleFragment adds no injected members, so injecting it runs only the
        // BaseRVFragment injector above. A new injected field in the subclass would not be filled
        // through this delegate.
        this.rankListMaleFragmentMembersInjector =
                MembersInjectors.<RankListMaleFragment, BaseRVFragment<RankListPresenter, RankingList.Book>>
                        delegatingTo(baseRVFragmentMembersInjector);

        this.bookRoomTwoLevelPresenterProvider =
                BookRoomTwoLevelPresenter_Factory.create(
                        MembersInjectors.noOp(), provideBookServiceProvider);

        // Same base class as baseRVFragmentMembersInjector, but parameterized with
        // BookRoomTwoLevelPresenter and Book, so it needs its own injector instance.
        this.baseRVFragmentMembersInjector1 =
                BaseRVFragment_MembersInjector.create(
                        MembersInjectors.<BaseRVFragment<BookRoomTwoLevelPresenter, Book>>noOp(),
                        bookRoomTwoLevelPresenterProvider);

        // Delegates to the matching suffix 1 base injector; pointing at another numbered field
        // would not type-check.
        this.bookRoomTwoLevelFragmentMembersInjector =
                MembersInjectors.<
                        BookRoomTwoLevelFragment, BaseRVFragment<BookRoomTwoLevelPresenter, Book>>
                        delegatingTo(baseRVFragmentMembersInjector1);

        this.bookCommentAreaPresenterProvider =
                BookCommentAreaPresenter_Factory.create(
                        MembersInjectors.noOp(), provideBookServiceProvider);

        this.bookCommentAreaActivityMembersInjector =
                BookCommentAreaActivity_MembersInjector.create(
                        MembersInjectors.<BookCommentAreaActivity>noOp(),
                        bookCommentAreaPresenterProvider);

        this.similarBookPresenterProvider =
                SimilarBookPresenter_Factory.create(
                        MembersInjectors.noOp(), provideBookServiceProvider);

        this.similarBookActivityMembersInjector =
                SimilarBookActivity_MembersInjector.create(
                        MembersInjectors.<SimilarBookActivity>noOp(), similarBookPresenterProvider);

        this.ellaFenPresenterProvider =
                EllaFenPresenter_Factory.create(
                        MembersInjectors.noOp(), provideBookServiceProvider);

        // BaseRecycelViewFragment is a separate base class from BaseRVFragment and has its own
        // injector. Only EllaFenFragment goes through it here.
        this.baseRecycelViewFragmentMembersInjector =
                BaseRecycelViewFragment_MembersInjector.create(
                        MembersInjectors.<BaseRecycelViewFragment<EllaFenPresenter, EllaFenData.EllaFenItem>>
                                noOp(),
                        ellaFenPresenterProvider);

        // EllaFenFragment has no injected members of its own; all injection happens in the
        // BaseRecycelViewFragment injector.
        this.ellaFenFragmentMembersInjector =
                MembersInjectors
                        .<EllaFenFragment, BaseRecycelViewFragment<EllaFenPresenter, EllaFenData.EllaFenItem>>
                                delegatingTo(baseRecycelViewFragmentMembersInjector);

        this.authorPagePresenterProvider =
                AuthorPagePresenter_Factory.create(
                        MembersInjectors.noOp(), provideBookServiceProvider);

        this.authorPageActivityMembersInjector =
                AuthorPageActivity_MembersInjector.create(
                        MembersInjectors.<AuthorPageActivity>noOp(), authorPagePresenterProvider);

        this.myAccountPresenterProvider =
                MyAccountPresenter_Factory.create(
                        MembersInjectors.noOp(), provideBookServiceProvider);

        this.myAccountActivityMembersInjector =
                MyAccountActivity_MembersInjector.create(
                        MembersInjectors.<MyAccountActivity>noOp(), myAccountPresenterProvider);

        this.bookRoomPresenterProvider =
                BookRoomPresenter_Factory.create(MembersInjectors.noOp(), provideBookServiceProvider);

        // BookRoomFragment gets a direct injector instead of a delegate. It is injected through
        // its own generated injector rather than through one of the generic base fragment classes.
        this.bookRoomFragmentMembersInjector =
                BookRoomFragment_MembersInjector.create(
                        MembersInjectors.<BookRoomFragment>noOp(), bookRoomPresenterProvider);

        this.mainActivityPresenterProvider =
                MainActivityPresenter_Factory.create(
                        MembersInjectors.noOp(), provideBookServiceProvider);

        this.mainActivityMembersInjector =
                MainActivity_MembersInjector.create(
                        MembersInjectors.<MainActivity>noOp(), mainActivityPresenterProvider);

        this.monthPaymentTwoLevelPresenterProvider =
                MonthPaymentTwoLevelPresenter_Factory.create(
                        MembersInjectors.noOp(), provideBookServiceProvider);

        // Suffix 2 pairs MonthPaymentTwoLevelPresenter with Book. This is the same item type as
        // suffix 1, yet it still needs its own injector because the presenter type differs.
        this.baseRVFragmentMembersInjector2 =
                BaseRVFragment_MembersInjector.create(
                        MembersInjectors
                                .<BaseRVFragment<MonthPaymentTwoLevelPresenter, Book>>noOp(),
                        monthPaymentTwoLevelPresenterProvider);

        // Delegates to suffix 2. The fragment's declared superclass must be
        // BaseRVFragment<MonthPaymentTwoLevelPresenter, Book> for this cast to hold.
        this.monthPaymentTwoLevelFragmentMembersInjector =
                MembersInjectors
                        .<
                                MonthPaymentTwoLevelFragment,
                                BaseRVFragment<MonthPaymentTwoLevelPresenter, Book>>
                                delegatingTo(baseRVFragmentMembersInjector2);

        this.fansRanListPresenterProvider =
                FansRanListPresenter_Factory.create(
                        MembersInjectors.noOp(), provideBookServiceProvider);

        // Suffix 3 pairs FansRanListPresenter with FansRankListData.Page.Record. The nested
        // generic types must match the fragment's superclass exactly.
        this.baseRVFragmentMembersInjector3 =
                BaseRVFragment_MembersInjector.create(
                        MembersInjectors
                                .<
                                        BaseRVFragment<
                                                FansRanListPresenter, FansRankListData.Page.Record>>
                                        noOp(),
                        fansRanListPresenterProvider);

        // FansRankListFragment has no injected members of its own; the base injector sets its
        // presenter.
        this.fansRankListFragmentMembersInjector =
                MembersInjectors
                        .<
                                FansRankListFragment,
                                BaseRVFragment<FansRanListPresenter, FansRankListData.Page.Record>>
                                delegatingTo(baseRVFragmentMembersInjector3);

        this.searchPresenterProvider =
                SearchPresenter_Factory.create(MembersInjectors.noOp(), provideBookServiceProvider);

        this.searchActivityMembersInjector =
                SearchActivity_MembersInjector.create(
                        MembersInjectors.<SearchActivity>noOp(), searchPresenterProvider);

        this.authorBooksPresenterProvider =
                AuthorBooksPresenter_Factory.create(
                        MembersInjectors.noOp(), provideBookServiceProvider);

        this.authorBooksActivityMembersInjector =
                AuthorBooksActivity_MembersInjector.create(
                        MembersInjectors.<AuthorBooksActivity>noOp(), authorBooksPresenterProvider);

        // The presenter name differs from the activity name. CommentDetailPresenter is the
        // presenter injected into BookCommentDetailActivity, as the next assignment shows.
        this.commentDetailPresenterProvider =
                CommentDetailPresenter_Factory.create(
                        MembersInjectors.noOp(), provideBookServiceProvider);

        this.bookCommentDetailActivityMembersInjector =
                BookCommentDetailActivity_MembersInjector.create(
                        MembersInjectors.<BookCommentDetailActivity>noOp(), commentDetailPresenterProvider);
    }

}
