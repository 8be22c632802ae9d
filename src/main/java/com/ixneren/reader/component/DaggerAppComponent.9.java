package com.ixneren.reader.component;
import app.base.util.sns.login.ThirdLoginUtil_MembersInjector;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.base.BaseRVFragment_MembersInjector;
import com.ixneren.reader.model.ConsumeRecordResult;
import com.ixneren.reader.model.MyPurchasedBooksData;
import com.ixneren.reader.model.RankingList;
import com.ixneren.reader.model.SearchResult;
import com.ixneren.reader.model.base.Book;
import com.ixneren.reader.model.base.CategorySecond;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.ui.activity.AudioFreeChannelActivity;
import com.ixneren.reader.ui.activity.AudioFreeChannelActivity_MembersInjector;
import com.ixneren.reader.ui.activity.BookClassificationActivity;
import com.ixneren.reader.ui.activity.BookClassificationActivity_MembersInjector;
import com.ixneren.reader.ui.activity.BookEndPageActivity;
import com.ixneren.reader.ui.activity.BookEndPageActivity_MembersInjector;
import com.ixneren.reader.ui.activity.BookRoomTwoLevelActivity;
import com.ixneren.reader.ui.activity.BookRoomTwoLevelActivity_MembersInjector;
import com.ixneren.reader.ui.activity.FreeChannelActivity;
import com.ixneren.reader.ui.activity.FreeChannelActivity_MembersInjector;
import com.ixneren.reader.ui.activity.GetFreeBooksActivity;
import com.ixneren.reader.ui.activity.GetFreeBooksActivity_MembersInjector;
import com.ixneren.reader.ui.activity.GiftDetailActivity;
import com.ixneren.reader.ui.activity.GiftDetailActivity_MembersInjector;
import com.ixneren.reader.ui.activity.MemberBookstoreActivity;
import com.ixneren.reader.ui.activity.MemberBookstoreActivity_MembersInjector;
import com.ixneren.reader.ui.activity.NewAudioBookListActivity;
import com.ixneren.reader.ui.activity.NewAudioBookListActivity_MembersInjector;
import com.ixneren.reader.ui.activity.OverallAnimDialogActivity;
import com.ixneren.reader.ui.activity.OverallAnimDialogActivity_MembersInjector;
import com.ixneren.reader.ui.activity.PreLoginActivity;
import com.ixneren.reader.ui.activity.PreLoginActivity_MembersInjector;
import com.ixneren.reader.ui.activity.PreferenceSelectionActivity;
import com.ixneren.reader.ui.activity.PreferenceSelectionActivity_MembersInjector;
import com.ixneren.reader.ui.dialog.reward.RecommendTicksFragment;
import com.ixneren.reader.ui.dialog.reward.RecommendTicksFragment_MembersInjector;
import com.ixneren.reader.ui.dialog.reward.RedPacketBookFragment;
import com.ixneren.reader.ui.dialog.reward.RedPacketBookFragment_MembersInjector;
import com.ixneren.reader.ui.dialog.RewardBookDialog_MembersInjector;
import com.ixneren.reader.ui.dialog.reward.RewardBookFragment_MembersInjector;
import com.ixneren.reader.ui.fragment.BookClassificationFragment;
import com.ixneren.reader.ui.fragment.ChapterCommentFragment;
import com.ixneren.reader.ui.fragment.ChapterCommentFragment_MembersInjector;
import com.ixneren.reader.ui.fragment.CreateOrderFragment;
import com.ixneren.reader.ui.fragment.CreateOrderFragment_MembersInjector;
import com.ixneren.reader.ui.fragment.ForumPostFragment;
import com.ixneren.reader.ui.fragment.MemberBookFragment;
import com.ixneren.reader.ui.fragment.OpenVipFragment;
import com.ixneren.reader.ui.fragment.OpenVipFragment_MembersInjector;
import com.ixneren.reader.ui.fragment.PurchaseBookRecordsFragment;
import com.ixneren.reader.ui.fragment.RankingListFragment;
import com.ixneren.reader.ui.fragment.RechargeFragment;
import com.ixneren.reader.ui.fragment.RechargeFragment_MembersInjector;
import com.ixneren.reader.ui.presenter.AudioFreeChannelPresenter;
import com.ixneren.reader.ui.presenter.AudioFreeChannelPresenter_Factory;
import com.ixneren.reader.ui.presenter.BookClassificationPresenter;
import com.ixneren.reader.ui.presenter.BookClassificationPresenter_Factory;
import com.ixneren.reader.ui.presenter.BookEndPresenter;
import com.ixneren.reader.ui.presenter.BookEndPresenter_Factory;
import com.ixneren.reader.ui.presenter.BookRoomPresenter;
import com.ixneren.reader.ui.presenter.BookRoomTwoLevelPresenter;
import com.ixneren.reader.ui.presenter.ChapterCommentFragmentPresenter;
import com.ixneren.reader.ui.presenter.ChapterCommentFragmentPresenter_Factory;
import com.ixneren.reader.ui.presenter.ConsumeRecordPresenter;
import com.ixneren.reader.ui.presenter.ForumFragmentPresenter;
import com.ixneren.reader.ui.presenter.ForumFragmentPresenter_Factory;
import com.ixneren.reader.ui.presenter.FreeChannelPresenter;
import com.ixneren.reader.ui.presenter.FreeChannelPresenter_Factory;
import com.ixneren.reader.ui.presenter.GetFreeBooksPresenter;
import com.ixneren.reader.ui.presenter.GetFreeBooksPresenter_Factory;
import com.ixneren.reader.ui.presenter.GiftPresenter;
import com.ixneren.reader.ui.presenter.GiftPresenter_Factory;
import com.ixneren.reader.ui.presenter.LoginPresenter;
import com.ixneren.reader.ui.presenter.NewAudioBookListPresenter;
import com.ixneren.reader.ui.presenter.NewAudioBookListPresenter_Factory;
import com.ixneren.reader.ui.presenter.OpenVipPresenter;
import com.ixneren.reader.ui.presenter.OpenVipPresenter_Factory;
import com.ixneren.reader.ui.presenter.PreferenceSelectionPresenter;
import com.ixneren.reader.ui.presenter.PreferenceSelectionPresenter_Factory;
import com.ixneren.reader.ui.presenter.PurchaseBookRecordsPresenter;
import com.ixneren.reader.ui.presenter.PurchaseBookRecordsPresenter_Factory;
import com.ixneren.reader.ui.presenter.RankingListPresenter;
import com.ixneren.reader.ui.presenter.RankingListPresenter_Factory;
import com.ixneren.reader.ui.presenter.RechargePresenter;
import com.ixneren.reader.ui.presenter.RecommendTicksPresenter;
import com.ixneren.reader.ui.presenter.RecommendTicksPresenter_Factory;
import com.ixneren.reader.ui.presenter.SearchResultPresenter;
import com.ixneren.reader.ui.presenter.SearchResultPresenter_Factory;
import com.ixneren.reader.ui.presenter.TopicFragmentPresenter;
import com.ixneren.reader.ui.presenter.TopicFragmentPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

// Generated component class. This part holds field declarations and the wiring
// step that sets up members injectors and presenter providers for activities,
// fragments and dialogs.
public final class DaggerAppComponent implements AppComponent {
  public MembersInjector<AudioFreeChannelActivity> audioFreeChannelActivityMembersInjector;

  public Provider<AudioFreeChannelPresenter> audioFreeChannelPresenterProvider;

  /**
   * Each BaseRVFragment injector field holds one pairing of presenter type and list item type.
   * Fragments that need only base-class injection point at one of these through delegatingTo
   * instead of having their own injector.
   */
  public MembersInjector<BaseRVFragment<BookRoomTwoLevelPresenter, Book>>
      baseRVFragmentMembersInjector1;

  public MembersInjector<BaseRVFragment<ConsumeRecordPresenter, ConsumeRecordResult.DataBean>>
      baseRVFragmentMembersInjector14;

  public MembersInjector<BaseRVFragment<ForumFragmentPresenter, Comment>>
      baseRVFragmentMembersInjector27;

  public MembersInjector<BaseRVFragment<TopicFragmentPresenter, Comment>>
      baseRVFragmentMembersInjector28;

  public MembersInjector<BaseRVFragment<ChapterCommentFragmentPresenter, Comment>>
      baseRVFragmentMembersInjector29;

  public MembersInjector<BaseRVFragment<SearchResultPresenter, SearchResult.BookData>>
      baseRVFragmentMembersInjector30;

  public MembersInjector<BaseRVFragment<PurchaseBookRecordsPresenter, MyPurchasedBooksData.Book>>
      baseRVFragmentMembersInjector31;

  public MembersInjector<BaseRVFragment<RankingListPresenter, RankingList.Book>>
      baseRVFragmentMembersInjector32;

  public MembersInjector<BaseRVFragment<BookClassificationPresenter, CategorySecond>>
      baseRVFragmentMembersInjector33;

  public MembersInjector<BookClassificationActivity> bookClassificationActivityMembersInjector;

  public MembersInjector<BookClassificationFragment> bookClassificationFragmentMembersInjector;

  public Provider<BookClassificationPresenter> bookClassificationPresenterProvider;

  public MembersInjector<BookEndPageActivity> bookEndPageActivityMembersInjector;

  public Provider<BookEndPresenter> bookEndPresenterProvider;

  public Provider<BookRoomPresenter> bookRoomPresenterProvider;

  public MembersInjector<BookRoomTwoLevelActivity> bookRoomTwoLevelActivityMembersInjector;

  public Provider<BookRoomTwoLevelPresenter> bookRoomTwoLevelPresenterProvider;

  public MembersInjector<ChapterCommentFragment> chapterCommentFragmentMembersInjector;

  public Provider<ChapterCommentFragmentPresenter> chapterCommentFragmentPresenterProvider;

  public MembersInjector<CreateOrderFragment> createOrderFragmentMembersInjector;

  public Provider<ForumFragmentPresenter> forumFragmentPresenterProvider;

  public MembersInjector<ForumPostFragment> forumPostFragmentMembersInjector;

  public MembersInjector<FreeChannelActivity> freeChannelActivityMembersInjector;

  public Provider<FreeChannelPresenter> freeChannelPresenterProvider;

  public MembersInjector<GetFreeBooksActivity> getFreeBooksActivityMembersInjector;

  public Provider<GetFreeBooksPresenter> getFreeBooksPresenterProvider;

  public MembersInjector<GiftDetailActivity> giftDetailActivityMembersInjector;

  public Provider<GiftPresenter> giftPresenterProvider;

  public Provider<LoginPresenter> loginPresenterProvider;

  public MembersInjector<MemberBookFragment> memberBookFragmentMembersInjector;

  public MembersInjector<MemberBookstoreActivity> memberBookstoreActivityMembersInjector;

  public MembersInjector<NewAudioBookListActivity> newAudioBookListActivityMembersInjector;

  public Provider<NewAudioBookListPresenter> newAudioBookListPresenterProvider;

  public MembersInjector<OpenVipFragment> openVipFragmentMembersInjector;

  public Provider<OpenVipPresenter> openVipPresenterProvider;

  public MembersInjector<OverallAnimDialogActivity> overallAnimDialogActivityMembersInjector;

  public MembersInjector<PreLoginActivity> preLoginActivityMembersInjector;

  public MembersInjector<PreferenceSelectionActivity> preferenceSelectionActivityMembersInjector;

  public Provider<PreferenceSelectionPresenter> preferenceSelectionPresenterProvider;

  /**
   * Nearly every presenter factory in initialize5 is built from this BookApi provider. It is only
   * read there, so it must be set before that step.
   */
  public Provider<BookApi> provideBookServiceProvider;

  public MembersInjector<PurchaseBookRecordsFragment> purchaseBookRecordsFragmentMembersInjector;

  public Provider<PurchaseBookRecordsPresenter> purchaseBookRecordsPresenterProvider;

  public MembersInjector<RankingListFragment> rankingListFragmentMembersInjector;

  public Provider<RankingListPresenter> rankingListPresenterProvider;

  public MembersInjector<RechargeFragment> rechargeFragmentMembersInjector;

  public Provider<RechargePresenter> rechargePresenterProvider;

  public MembersInjector<RecommendTicksFragment> recommendTicksFragmentMembersInjector;

  public Provider<RecommendTicksPresenter> recommendTicksPresenterProvider;

  public MembersInjector<RedPacketBookFragment> redPacketBookFragmentMembersInjector;

  /**
   * Each provider field is read at the moment it is passed to create(), so it must be assigned
   * before any factory or injector that takes it. Moving an injector above its provider would pass
   * whatever the field held before, which is null if it was never set. Several fields are read
   * here but not assigned in this method, and they must already be set when it runs:
   * provideBookServiceProvider, rewardPresenterProvider, loginPresenterProvider,
   * rechargePresenterProvider, bookRoomPresenterProvider, bookRoomTwoLevelPresenterProvider,
   * taskPresenterProvider, baseRVFragmentMembersInjector1 and baseRVFragmentMembersInjector14.
   */
  private void initialize5(Builder builder) {
    // rewardPresenterProvider also feeds RewardBookDialog and RedPacketBookFragment further down,
    // so all three share it.
    this.rewardBookFragmentMembersInjector =
        RewardBookFragment_MembersInjector.create(MembersInjectors.noOp(),
            rewardPresenterProvider);
    // The first argument to each presenter factory is the members injector for the presenter
    // itself. noOp means the created presenter gets nothing beyond what the factory hands its
    // constructor, here the BookApi provider.
    this.forumFragmentPresenterProvider =
        ForumFragmentPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);
    // Injector 27 depends on forumFragmentPresenterProvider assigned just above. It is then reused
    // by ForumPostFragment.
    this.baseRVFragmentMembersInjector27 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            forumFragmentPresenterProvider);
    // delegatingTo reuses injector 27 as it is, so ForumPostFragment gets only the BaseRVFragment
    // members, with a presenter from forumFragmentPresenterProvider. This line must stay after
    // injector 27 is assigned.
    this.forumPostFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseRVFragmentMembersInjector27);
    this.topicFragmentPresenterProvider =
        TopicFragmentPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);
    // Injector 28 is reused as is by topicDetailFragmentMembersInjector below, which gets a
    // presenter from topicFragmentPresenterProvider.
    this.baseRVFragmentMembersInjector28 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            topicFragmentPresenterProvider);
    this.topicDetailFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseRVFragmentMembersInjector28);
    // This takes only the BookApi provider, with no supertype injector argument.
    this.thirdLoginUtilMembersInjector =
        ThirdLoginUtil_MembersInjector.create(provideBookServiceProvider);
    this.recommendTicksPresenterProvider =
        RecommendTicksPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);
    // For activity and fragment injectors, the noOp first argument is the supertype step, so no
    // superclass fields are injected. Only the presenter from the given provider is set.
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
    // Unlike the other fragments here, this one chains the BaseRVFragment injector as its
    // supertype step instead of noOp. The base-class members are injected first and then the
    // subclass's own, and both read from chapterCommentFragmentPresenterProvider.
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
    // PreLoginActivity takes loginPresenterProvider, which is read here but assigned outside this
    // method.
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
    // RechargeFragment and CreateOrderFragment below both draw their presenter from
    // rechargePresenterProvider.
    this.rechargeFragmentMembersInjector =
        RechargeFragment_MembersInjector.create(
            MembersInjectors.noOp(), rechargePresenterProvider);
    this.createOrderFragmentMembersInjector =
        CreateOrderFragment_MembersInjector.create(
            MembersInjectors.noOp(), rechargePresenterProvider);
    // This reuses injector 14, typed for ConsumeRecordPresenter with ConsumeRecordResult.DataBean
    // items. Injector 14 is not assigned in this method and must be set before it runs.
    this.subscribeRecordFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseRVFragmentMembersInjector14);
    this.searchResultPresenterProvider =
        SearchResultPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);
    this.baseRVFragmentMembersInjector30 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            searchResultPresenterProvider);
    // The search result and search author fragments share injector 30, so both take presenters
    // from searchResultPresenterProvider. Changing that provider changes both screens.
    this.searchResultFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseRVFragmentMembersInjector30);
    this.searchAuthorFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseRVFragmentMembersInjector30);
    this.memberBookstoreActivityMembersInjector =
        MemberBookstoreActivity_MembersInjector.create(
            MembersInjectors.noOp(), bookRoomPresenterProvider);
    // MemberBookFragment reuses injector 1, which is typed for BookRoomTwoLevelPresenter.
    // MemberBookstoreActivity above uses bookRoomPresenterProvider instead, so the two get
    // different presenter types.
    this.memberBookFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseRVFragmentMembersInjector1);
    this.purchaseBookRecordsPresenterProvider =
        PurchaseBookRecordsPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);
    // Injector 31 is the only injector PurchaseBookRecordsFragment gets, through the delegation
    // below. Its presenter comes from purchaseBookRecordsPresenterProvider.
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
    // The activity and the fragment above take presenters from the same
    // bookClassificationPresenterProvider.
    this.bookClassificationActivityMembersInjector =
        BookClassificationActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            bookClassificationPresenterProvider);
    // OverallAnimDialogActivity is wired to taskPresenterProvider, which is assigned outside this
    // method.
    this.overallAnimDialogActivityMembersInjector =
        OverallAnimDialogActivity_MembersInjector.create(
            MembersInjectors.noOp(), taskPresenterProvider);
    // bookRoomTwoLevelPresenterProvider is assigned outside this method. The same presenter type
    // backs injector 1, which MemberBookFragment reuses.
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
    this.rewardBookDialogMembersInjector =
        RewardBookDialog_MembersInjector.create(
            MembersInjectors.noOp(), rewardPresenterProvider);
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
}
