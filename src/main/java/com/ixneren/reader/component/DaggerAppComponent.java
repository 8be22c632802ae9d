package com.ixneren.reader.component;

import app.reader.chapter.loader.ChapterLoader;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.base.BaseRecycelViewFragment;
import com.ixneren.reader.model.AttentionResult;
import com.ixneren.reader.model.AutoSubscribeListResult;
import com.ixneren.reader.model.CommentAreaData;
import com.ixneren.reader.model.ConsumeRecordResult;
import com.ixneren.reader.model.DiscoverForumData;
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
import com.ixneren.reader.model.EllaFenData;
import com.ixneren.reader.model.audio.AudioDetailResult;
import com.ixneren.reader.model.base.Book;
import com.ixneren.reader.model.base.CategorySecond;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.model.base.GroupInfo;
import com.ixneren.reader.service.AudioDownloadService;
import com.ixneren.reader.service.ChapterDownloadService;
import com.ixneren.reader.ui.activity.ActivityCenterActivity;
import com.ixneren.reader.ui.activity.AudioFreeChannelActivity;
import com.ixneren.reader.ui.activity.AudioRoomTwoLevelActivity;
import com.ixneren.reader.ui.activity.AuthorBooksActivity;
import com.ixneren.reader.ui.activity.AuthorPageActivity;
import com.ixneren.reader.ui.activity.AuthorSpecialActivity;
import com.ixneren.reader.ui.activity.BindMobileActivity;
import com.ixneren.reader.ui.activity.BookClassificationActivity;
import com.ixneren.reader.ui.activity.BookCommentAreaActivity;
import com.ixneren.reader.ui.activity.BookCommentDetailActivity;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.activity.BookDirectoryLocalActivity;
import com.ixneren.reader.ui.activity.BookEndPageActivity;
import com.ixneren.reader.ui.activity.BookListActivity;
import com.ixneren.reader.ui.activity.BookRoomTwoLevelActivity;
import com.ixneren.reader.ui.activity.ChapterDownloadActivity;
import com.ixneren.reader.ui.activity.CommentBookActivity;
import com.ixneren.reader.ui.activity.ConsumeRecordActivity;
import com.ixneren.reader.ui.activity.audiodetail.AudioDetailActivity;
import com.ixneren.reader.ui.activity.audiodetail.AudioDetailPresenter;
import com.ixneren.reader.ui.activity.audiodetail.AudioDirectoryFragment;
import com.ixneren.reader.ui.activity.audiodetail.AudioDirectoryPresenter;
import com.ixneren.reader.ui.activity.audiodetail.AudioRecommendDialog;
import com.ixneren.reader.ui.activity.audiodetail.AudioRecommendPresenter;
import com.ixneren.reader.ui.activity.audiodownload.AudioDownloadActivity;
import com.ixneren.reader.ui.activity.audiodownload.AudioDownloadPresenter;
import com.ixneren.reader.ui.dialog.BenefitPackage;
import com.ixneren.reader.ui.fragment.AttentionFragment;
import com.ixneren.reader.ui.fragment.AudioRankListFragment;
import com.ixneren.reader.ui.fragment.AutoSubscribeListFragment;
import com.ixneren.reader.ui.fragment.BookClassificationFragment;
import com.ixneren.reader.ui.fragment.BookClassificationMainFragment;
import com.ixneren.reader.ui.fragment.BookCommentListFragment;
import com.ixneren.reader.ui.fragment.BookDirectoryFragment;
import com.ixneren.reader.ui.fragment.BookListFragment;
import com.ixneren.reader.ui.fragment.BookRoomFragment;
import com.ixneren.reader.ui.fragment.BookRoomTwoLevelFragment;
import com.ixneren.reader.ui.fragment.BookShelfAttentionFragment;
import com.ixneren.reader.ui.fragment.BookShelfFragment;
import com.ixneren.reader.ui.fragment.BookStoreMonthPaymentFragment;
import com.ixneren.reader.ui.fragment.ChapterCommentFragment;
import com.ixneren.reader.ui.fragment.CommenListFragment;
import com.ixneren.reader.ui.fragment.CommentBookFragment;
import com.ixneren.reader.ui.fragment.CommunityFragment;
import com.ixneren.reader.ui.fragment.ConsumeRecordFragment;
import com.ixneren.reader.ui.fragment.module.BookshelfListModule;
import com.ixneren.reader.ui.fragment.module.presenter.BookShelfAttentionPresenter;
import com.ixneren.reader.ui.fragment.module.presenter.BookshelfListModulePresenter;
import com.ixneren.reader.ui.fragment.module.presenter.MyPostsPresenter;
import com.ixneren.reader.ui.presenter.ActivityCenterPresenter;
import com.ixneren.reader.ui.presenter.AttentionPresenter;
import com.ixneren.reader.ui.presenter.AudioFreeChannelPresenter;
import com.ixneren.reader.ui.presenter.AudioRankListPresenter;
import com.ixneren.reader.ui.presenter.AudioRoomTwoLevelPresenter;
import com.ixneren.reader.ui.presenter.AuthorBooksPresenter;
import com.ixneren.reader.ui.presenter.AuthorPagePresenter;
import com.ixneren.reader.ui.presenter.AuthorSpecialPresenter;
import com.ixneren.reader.ui.presenter.AutoSubscribeListPresenter;
import com.ixneren.reader.ui.presenter.BindMobilPresenter;
import com.ixneren.reader.ui.presenter.BookClassificationPresenter;
import com.ixneren.reader.ui.presenter.BookCommentAreaPresenter;
import com.ixneren.reader.ui.presenter.BookCommentListPresenter;
import com.ixneren.reader.ui.presenter.BookDetailPresenter;
import com.ixneren.reader.ui.presenter.BookDirectoryPresenter1;
import com.ixneren.reader.ui.presenter.BookEndPresenter;
import com.ixneren.reader.ui.presenter.BookListPresenter;
import com.ixneren.reader.ui.presenter.BookReadPresenter;
import com.ixneren.reader.ui.presenter.BookRoomPresenter;
import com.ixneren.reader.ui.presenter.BookRoomTwoLevelPresenter;
import com.ixneren.reader.ui.presenter.BookStoreMonthPaymentPresenter;
import com.ixneren.reader.ui.presenter.BookshelfPresenter;
import com.ixneren.reader.ui.presenter.ChapterCommentFragmentPresenter;
import com.ixneren.reader.ui.presenter.ChapterDownloadPresenter1;
import com.ixneren.reader.ui.presenter.CommentBookPresenter;
import com.ixneren.reader.ui.presenter.CommentDetailPresenter;
import com.ixneren.reader.ui.presenter.CommunityPresenter;
import com.ixneren.reader.ui.presenter.ConsumeRecordPresenter;
import com.ixneren.reader.ui.presenter.DiscoverAttentionPresenter;
import com.ixneren.reader.ui.presenter.DiscoverForumPresenter;
import com.ixneren.reader.ui.presenter.DiscoverRecommendPresenter;
import com.ixneren.reader.ui.presenter.FansRanListPresenter;
import com.ixneren.reader.ui.presenter.FinishedBooksPresenter;
import com.ixneren.reader.ui.presenter.ForumFragmentPresenter;
import com.ixneren.reader.ui.presenter.ForumHotPresenter;
import com.ixneren.reader.ui.presenter.GameCenterPresenter;
import com.ixneren.reader.ui.presenter.HonorBookPresenter;
import com.ixneren.reader.ui.presenter.HonorFansPresenter;
import com.ixneren.reader.ui.presenter.HotTopicPresenter;
import com.ixneren.reader.ui.presenter.MessagePresenter;
import com.ixneren.reader.ui.presenter.MonthPaymentTwoLevelPresenter;
import com.ixneren.reader.ui.presenter.OrderRecordPresenter;
import com.ixneren.reader.ui.presenter.ParagraphCommentListPresenter;
import com.ixneren.reader.ui.presenter.PurchaseBookRecordsPresenter;
import com.ixneren.reader.ui.presenter.RankListPresenter;
import com.ixneren.reader.ui.presenter.RankingListPresenter;
import com.ixneren.reader.ui.presenter.ReaderBookCommentPresenter;
import com.ixneren.reader.ui.presenter.ReaderCommentReplyPresenter;
import com.ixneren.reader.ui.presenter.RewardRankPresenter;
import com.ixneren.reader.ui.presenter.SearchAudioPresenter;
import com.ixneren.reader.ui.presenter.SearchPostPresenter;
import com.ixneren.reader.ui.presenter.SearchResultPresenter;
import com.ixneren.reader.ui.presenter.TaskPresenter;
import com.ixneren.reader.ui.presenter.TopicFragmentPresenter;
import com.ixneren.reader.ui.presenter.TopicPresenter;
import com.ixneren.reader.ui.presenter.EllaFenPresenter;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

/**
 * Holds one MembersInjector per class that receives injected members and one Provider per
 * presenter type. The fields are public and not final, so any code can read or replace them, and a
 * field read before it is assigned is null.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * A MembersInjector fills the injectable members of an instance that already exists, such as an
   * activity or fragment the platform created. It never creates that instance itself.
   */
  public MembersInjector<ActivityCenterActivity> activityCenterActivityMembersInjector;

  /**
   * A Provider hands out an instance only when get() is called, so holding the field does not
   * create a presenter.
   */
  public Provider<ActivityCenterPresenter> activityCenterPresenterProvider;
  public MembersInjector<AttentionFragment> attentionFragmentMembersInjector;

  public Provider<AttentionPresenter> attentionPresenterProvider;
  public MembersInjector<AudioDetailActivity> audioDetailActivityMembersInjector;

  public Provider<AudioDetailPresenter> audioDetailPresenterProvider;
  public MembersInjector<AudioDirectoryFragment> audioDirectoryFragmentMembersInjector;

  public Provider<AudioDirectoryPresenter> audioDirectoryPresenterProvider;
  public MembersInjector<AudioDownloadActivity> audioDownloadActivityMembersInjector;

  public Provider<AudioDownloadPresenter> audioDownloadPresenterProvider;
  /**
   * Services receive injected members as well as screens. This one has no presenter Provider next
   * to it.
   */
  public MembersInjector<AudioDownloadService> audioDownloadServiceMembersInjector;

  public MembersInjector<AudioFreeChannelActivity> audioFreeChannelActivityMembersInjector;

  public Provider<AudioFreeChannelPresenter> audioFreeChannelPresenterProvider;
  public MembersInjector<AudioRankListFragment> audioRankListFragmentMembersInjector;

  public Provider<AudioRankListPresenter> audioRankListPresenterProvider;
  public MembersInjector<AudioRecommendDialog> audioRecommendDialogMembersInjector;

  public Provider<AudioRecommendPresenter> audioRecommendPresenterProvider;
  public MembersInjector<AudioRoomTwoLevelActivity> audioRoomTwoLevelActivityMembersInjector;

  public Provider<AudioRoomTwoLevelPresenter> audioRoomTwoLevelPresenterProvider;
  public MembersInjector<AuthorBooksActivity> authorBooksActivityMembersInjector;

  public Provider<AuthorBooksPresenter> authorBooksPresenterProvider;
  public MembersInjector<AuthorPageActivity> authorPageActivityMembersInjector;

  public Provider<AuthorPagePresenter> authorPagePresenterProvider;
  public MembersInjector<AuthorSpecialActivity> authorSpecialActivityMembersInjector;

  public Provider<AuthorSpecialPresenter> authorSpecialPresenterProvider;
  public MembersInjector<AutoSubscribeListFragment> autoSubscribeListFragmentMembersInjector;

  public Provider<AutoSubscribeListPresenter> autoSubscribeListPresenterProvider;
  /**
   * BaseRVFragment takes the presenter type first and the list item type second. Each pairing
   * needs its own field because the generic types differ, and an injector for one pairing cannot
   * be used for another.
   */
  public MembersInjector<BaseRVFragment<RankListPresenter, RankingList.Book>>
      baseRVFragmentMembersInjector;
  /**
   * The number after the name only tells these fields apart and says nothing about the types. The
   * fields sort as text, so 10 to 19 sit between 1 and 2, and 20 to 29 sit between 2 and 3. Look a
   * field up by its generic type, because renaming or renumbering breaks every reference to it.
   */
  public MembersInjector<BaseRVFragment<BookRoomTwoLevelPresenter, Book>>
      baseRVFragmentMembersInjector1;
  /**
   * Same item type as baseRVFragmentMembersInjector4 (AudioDetailResult.AudioDetail), but with a
   * different presenter, so the two fields are not interchangeable.
   */
  public MembersInjector<BaseRVFragment<AudioRankListPresenter, AudioDetailResult.AudioDetail>>
      baseRVFragmentMembersInjector10;
  public MembersInjector<BaseRVFragment<HonorBookPresenter, HonorBookResult.DataBean.RewardItem>>
      baseRVFragmentMembersInjector11;
  public MembersInjector<BaseRVFragment<HonorFansPresenter, HonorFansResult.DataBean>>
      baseRVFragmentMembersInjector12;
  public MembersInjector<BaseRVFragment<OrderRecordPresenter, OrderRecordResult.DataBean>>
      baseRVFragmentMembersInjector13;
  public MembersInjector<BaseRVFragment<ConsumeRecordPresenter, ConsumeRecordResult.DataBean>>
      baseRVFragmentMembersInjector14;
  public MembersInjector<BaseRVFragment<BookCommentAreaPresenter, CommentAreaData.Comment>>
      baseRVFragmentMembersInjector15;
  public MembersInjector<BaseRVFragment<AutoSubscribeListPresenter, AutoSubscribeListResult.DataBean>>
      baseRVFragmentMembersInjector16;
  public MembersInjector<BaseRVFragment<TopicPresenter, TopicListResult.DataBean>>
      baseRVFragmentMembersInjector17;
  /**
   * Unlike the other pairings, the item type here is a whole List of
   * FinishedBookResult.DataBean.BookInfo rather than a single element.
   */
  public MembersInjector<BaseRVFragment<FinishedBooksPresenter, List<FinishedBookResult.DataBean.BookInfo>>>
      baseRVFragmentMembersInjector18;
  /**
   * EllaFenData.EllaFenItem is also the item type of baseRecycelViewFragmentMembersInjector,
   * but that field is for a different base class and presenter.
   */
  public MembersInjector<BaseRVFragment<DiscoverRecommendPresenter, EllaFenData.EllaFenItem>>
      baseRVFragmentMembersInjector19;
  public MembersInjector<BaseRVFragment<MonthPaymentTwoLevelPresenter, Book>>
      baseRVFragmentMembersInjector2;
  public MembersInjector<BaseRVFragment<MessagePresenter, Messages.Message>>
      baseRVFragmentMembersInjector20;
  public MembersInjector<BaseRVFragment<GameCenterPresenter, GameCenterResult.DataBean>>
      baseRVFragmentMembersInjector21;
  public MembersInjector<BaseRVFragment<DiscoverForumPresenter, DiscoverForumData.DataBean>>
      baseRVFragmentMembersInjector22;
  /**
   * Shares DiscoverForumData.DataBean with baseRVFragmentMembersInjector22. Only the presenter
   * type separates the two fields.
   */
  public MembersInjector<BaseRVFragment<DiscoverAttentionPresenter, DiscoverForumData.DataBean>>
      baseRVFragmentMembersInjector23;
  public MembersInjector<BaseRVFragment<ForumHotPresenter, GroupInfo>>
      baseRVFragmentMembersInjector24;
  public MembersInjector<BaseRVFragment<AttentionPresenter, AttentionResult.DataBean>>
      baseRVFragmentMembersInjector25;
  public MembersInjector<BaseRVFragment<HotTopicPresenter, TopicsResult.DataBean>>
      baseRVFragmentMembersInjector26;
  /**
   * Many fields from here on use the base Comment as their item type, among them 27, 28, 29, 34 to
   * 39 and 5. Only the presenter type picks the right one.
   */
  public MembersInjector<BaseRVFragment<ForumFragmentPresenter, Comment>>
      baseRVFragmentMembersInjector27;
  public MembersInjector<BaseRVFragment<TopicFragmentPresenter, Comment>>
      baseRVFragmentMembersInjector28;
  public MembersInjector<BaseRVFragment<ChapterCommentFragmentPresenter, Comment>>
      baseRVFragmentMembersInjector29;
  public MembersInjector<BaseRVFragment<FansRanListPresenter, FansRankListData.Page.Record>>
      baseRVFragmentMembersInjector3;
  public MembersInjector<BaseRVFragment<SearchResultPresenter, SearchResult.BookData>>
      baseRVFragmentMembersInjector30;
  public MembersInjector<BaseRVFragment<PurchaseBookRecordsPresenter, MyPurchasedBooksData.Book>>
      baseRVFragmentMembersInjector31;
  /**
   * Same item type (RankingList.Book) as baseRVFragmentMembersInjector, but it pairs with
   * RankingListPresenter instead of RankListPresenter.
   */
  public MembersInjector<BaseRVFragment<RankingListPresenter, RankingList.Book>>
      baseRVFragmentMembersInjector32;
  public MembersInjector<BaseRVFragment<BookClassificationPresenter, CategorySecond>>
      baseRVFragmentMembersInjector33;
  public MembersInjector<BaseRVFragment<CommunityPresenter, Comment>>
      baseRVFragmentMembersInjector34;
  public MembersInjector<BaseRVFragment<MyPostsPresenter, Comment>>
      baseRVFragmentMembersInjector35;
  public MembersInjector<BaseRVFragment<BookShelfAttentionPresenter, Comment>>
      baseRVFragmentMembersInjector36;
  public MembersInjector<BaseRVFragment<SearchPostPresenter, Comment>>
      baseRVFragmentMembersInjector37;
  public MembersInjector<BaseRVFragment<ParagraphCommentListPresenter, Comment>>
      baseRVFragmentMembersInjector38;
  public MembersInjector<BaseRVFragment<BookCommentListPresenter, Comment>>
      baseRVFragmentMembersInjector39;
  public MembersInjector<BaseRVFragment<SearchAudioPresenter, AudioDetailResult.AudioDetail>>
      baseRVFragmentMembersInjector4;
  public MembersInjector<BaseRVFragment<ReaderBookCommentPresenter, Comment>>
      baseRVFragmentMembersInjector5;
  /**
   * The item type here is ReaderPageData.Comment, not the base Comment used by the neighbouring
   * comment fields.
   */
  public MembersInjector<BaseRVFragment<ReaderCommentReplyPresenter, ReaderPageData.Comment>>
      baseRVFragmentMembersInjector6;
  public MembersInjector<BaseRVFragment<RewardRankPresenter, RewardRankResult.DataBean>>
      baseRVFragmentMembersInjector7;
  public MembersInjector<BaseRVFragment<BookStoreMonthPaymentPresenter, MonthPaymentBookStoreData.OuterList>>
      baseRVFragmentMembersInjector8;
  public MembersInjector<BaseRVFragment<TaskPresenter, TaskItemData>>
      baseRVFragmentMembersInjector9;
  /**
   * BaseRecycelViewFragment is a separate base class from BaseRVFragment, so this injector cannot
   * take the place of one of the BaseRVFragment fields.
   */
  public MembersInjector<BaseRecycelViewFragment<EllaFenPresenter, EllaFenData.EllaFenItem>>
      baseRecycelViewFragmentMembersInjector;
  public MembersInjector<BenefitPackage> benefitPackageMembersInjector;

  public Provider<BindMobilPresenter> bindMobilPresenterProvider;
  public MembersInjector<BindMobileActivity> bindMobileActivityMembersInjector;

  public MembersInjector<BookClassificationActivity> bookClassificationActivityMembersInjector;
  public MembersInjector<BookClassificationFragment> bookClassificationFragmentMembersInjector;
  public MembersInjector<BookClassificationMainFragment> bookClassificationMainFragmentMembersInjector;

  public Provider<BookClassificationPresenter> bookClassificationPresenterProvider;
  public MembersInjector<BookCommentAreaActivity> bookCommentAreaActivityMembersInjector;

  public Provider<BookCommentAreaPresenter> bookCommentAreaPresenterProvider;
  public MembersInjector<BookCommentDetailActivity> bookCommentDetailActivityMembersInjector;
  public MembersInjector<BookCommentListFragment> bookCommentListFragmentMembersInjector;

  public Provider<BookCommentListPresenter> bookCommentListPresenterProvider;
  public MembersInjector<BookDetailActivity> bookDetailActivityMembersInjector;

  public Provider<BookDetailPresenter> bookDetailPresenterProvider;
  public MembersInjector<BookDirectoryFragment> bookDirectoryFragmentMembersInjector;
  public MembersInjector<BookDirectoryLocalActivity> bookDirectoryLocalActivityMembersInjector;

  public Provider<BookDirectoryPresenter1> bookDirectoryPresenter1Provider;
  public MembersInjector<BookEndPageActivity> bookEndPageActivityMembersInjector;

  public Provider<BookEndPresenter> bookEndPresenterProvider;
  public MembersInjector<BookListActivity> bookListActivityMembersInjector;
  public MembersInjector<BookListFragment> bookListFragmentMembersInjector;

  public Provider<BookListPresenter> bookListPresenterProvider;
  /**
   * These presenter Providers stand on their own. None of them is paired with a MembersInjector
   * field for the same screen name in this class.
   */
  public Provider<BookReadPresenter> bookReadPresenterProvider;
  public MembersInjector<BookRoomFragment> bookRoomFragmentMembersInjector;

  public Provider<BookRoomPresenter> bookRoomPresenterProvider;
  public MembersInjector<BookRoomTwoLevelActivity> bookRoomTwoLevelActivityMembersInjector;
  public MembersInjector<BookRoomTwoLevelFragment> bookRoomTwoLevelFragmentMembersInjector;

  public Provider<BookRoomTwoLevelPresenter> bookRoomTwoLevelPresenterProvider;
  public MembersInjector<BookShelfAttentionFragment> bookShelfAttentionFragmentMembersInjector;

  public Provider<BookShelfAttentionPresenter> bookShelfAttentionPresenterProvider;
  public MembersInjector<BookShelfFragment> bookShelfFragmentMembersInjector;
  public MembersInjector<BookStoreMonthPaymentFragment> bookStoreMonthPaymentFragmentMembersInjector;

  public Provider<BookStoreMonthPaymentPresenter> bookStoreMonthPaymentPresenterProvider;
  public MembersInjector<BookshelfListModule> bookshelfListModuleMembersInjector;

  public Provider<BookshelfListModulePresenter> bookshelfListModulePresenterProvider;
  public Provider<BookshelfPresenter> bookshelfPresenterProvider;
  public MembersInjector<ChapterCommentFragment> chapterCommentFragmentMembersInjector;

  public Provider<ChapterCommentFragmentPresenter> chapterCommentFragmentPresenterProvider;
  public MembersInjector<ChapterDownloadActivity> chapterDownloadActivityMembersInjector;

  public Provider<ChapterDownloadPresenter1> chapterDownloadPresenter1Provider;
  public MembersInjector<ChapterDownloadService> chapterDownloadServiceMembersInjector;
  /**
   * This field injects ChapterLoader from app.reader.chapter, whatever its name suggests. Search
   * for it by type.
   */
  public MembersInjector<ChapterLoader> chapterHelperMembersInjector;
  public MembersInjector<CommenListFragment> commenListFragmentMembersInjector;
  public MembersInjector<CommentBookActivity> commentBookActivityMembersInjector;
  public MembersInjector<CommentBookFragment> commentBookFragmentMembersInjector;

  public Provider<CommentBookPresenter> commentBookPresenterProvider;
  /**
   * There is a Provider for CommentDetailPresenter, while the matching screen field is
   * bookCommentDetailActivityMembersInjector.
   */
  public Provider<CommentDetailPresenter> commentDetailPresenterProvider;
  public MembersInjector<CommunityFragment> communityFragmentMembersInjector;

  public Provider<CommunityPresenter> communityPresenterProvider;
  public MembersInjector<ConsumeRecordActivity> consumeRecordActivityMembersInjector;
  public MembersInjector<ConsumeRecordFragment> consumeRecordFragmentMembersInjector;
}
