package com.ixneren.reader.component;

import app.jobs.StatisticsJob;
import sns.login.SnsLoginManager;
import com.ixneren.reader.module.AppModule;
import com.ixneren.reader.module.BookApiModule;
import com.ixneren.reader.ui.activity.AttentionActivity;
import com.ixneren.reader.ui.activity.AudioFreeChannelActivity;
import com.ixneren.reader.ui.activity.AuthorSpecialActivity;
import com.ixneren.reader.ui.activity.BookClassificationActivity;
import com.ixneren.reader.ui.activity.BookEndPageActivity;
import com.ixneren.reader.ui.activity.BookRoomTwoLevelActivity;
import com.ixneren.reader.ui.activity.CommunityActivity;
import com.ixneren.reader.ui.activity.CreatePostActivity;
import com.ixneren.reader.ui.activity.DailyReadingActivity;
import com.ixneren.reader.ui.activity.ForumActivity;
import com.ixneren.reader.ui.activity.ForumHotActivity;
import com.ixneren.reader.ui.activity.FreeChannelActivity;
import com.ixneren.reader.ui.activity.GetFreeBooksActivity;
import com.ixneren.reader.ui.activity.GiftDetailActivity;
import com.ixneren.reader.ui.activity.MemberBookstoreActivity;
import com.ixneren.reader.ui.activity.MengXinUserRecommendBooksActivity;
import com.ixneren.reader.ui.activity.MessageCenterActivityNew;
import com.ixneren.reader.ui.activity.NewAudioBookListActivity;
import com.ixneren.reader.ui.activity.NoticeSettingActivity;
import com.ixneren.reader.ui.activity.OnlineBookShelfActivity;
import com.ixneren.reader.ui.activity.OverallAnimDialogActivity;
import com.ixneren.reader.ui.activity.PostDetailActivity;
import com.ixneren.reader.ui.activity.PreLoginActivity;
import com.ixneren.reader.ui.activity.PreferenceSelectionActivity;
import com.ixneren.reader.ui.activity.PurchaseBookRecordsActivity;
import com.ixneren.reader.ui.activity.PwdSettingActivity;
import com.ixneren.reader.ui.activity.SearchTopicActivity;
import com.ixneren.reader.ui.activity.SignGiftActivity;
import com.ixneren.reader.ui.activity.SplashActivity;
import com.ixneren.reader.ui.activity.TopicDetailActivity;
import com.ixneren.reader.ui.activity.UpdateRemindActivity;
import com.ixneren.reader.ui.activity.UserPageActivity;
import com.ixneren.reader.ui.activity.audiodetail.AudioDetailActivity;
import com.ixneren.reader.ui.activity.audiodetail.AudioDirectoryFragment;
import com.ixneren.reader.ui.activity.audiodetail.AudioRecommendDialog;
import com.ixneren.reader.ui.activity.audiodetail.OrderAudioDialog;
import com.ixneren.reader.ui.activity.audiodetail.PlayerManager;
import com.ixneren.reader.ui.activity.audiodownload.AudioDownloadActivity;
import com.ixneren.reader.ui.dialog.order.multiple.OrderChapterFragment;
import com.ixneren.reader.ui.dialog.order.single.OrderBookFragment;
import com.ixneren.reader.ui.dialog.reward.DreamHelperFragment;
import com.ixneren.reader.ui.dialog.reward.RecommendTicksFragment;
import com.ixneren.reader.ui.dialog.reward.RedPacketBookFragment;
import com.ixneren.reader.ui.dialog.reward.RewardBookDialog;
import com.ixneren.reader.ui.dialog.reward.RewardBookFragment;
import com.ixneren.reader.ui.fragment.AttentionFragment;
import com.ixneren.reader.ui.fragment.BookClassificationContainerFragment;
import com.ixneren.reader.ui.fragment.BookClassificationFragment;
import com.ixneren.reader.ui.fragment.BookClassificationMainFragment;
import com.ixneren.reader.ui.fragment.BookCommentListFragment;
import com.ixneren.reader.ui.fragment.BookDirectoryFragment;
import com.ixneren.reader.ui.fragment.BookListFragment;
import com.ixneren.reader.ui.fragment.BookShelfAttentionFragment;
import com.ixneren.reader.ui.fragment.ChapterCommentFragment;
import com.ixneren.reader.ui.fragment.CommentBookFragment;
import com.ixneren.reader.ui.fragment.CommunityFragment;
import com.ixneren.reader.ui.fragment.CommunityFragmentNew;
import com.ixneren.reader.ui.fragment.CreateOrderFragment;
import com.ixneren.reader.ui.fragment.DisCoverGameCenterFragment;
import com.ixneren.reader.ui.fragment.DiscoverAttentionFragment;
import com.ixneren.reader.ui.fragment.DiscoverForumFragment;
import com.ixneren.reader.ui.fragment.ForumPostFragment;
import com.ixneren.reader.ui.fragment.HotForumFragment;
import com.ixneren.reader.ui.fragment.HotTopicFragment;
import com.ixneren.reader.ui.fragment.MemberBookFragment;
import com.ixneren.reader.ui.fragment.MessageCenterFragment;
import com.ixneren.reader.ui.fragment.MyPostsFragment;
import com.ixneren.reader.ui.fragment.OpenVipFragment;
import com.ixneren.reader.ui.fragment.ParagraphCommentListFragment;
import com.ixneren.reader.ui.fragment.PurchaseBookRecordsFragment;
import com.ixneren.reader.ui.fragment.RankingListFragment;
import com.ixneren.reader.ui.fragment.RechargeFragment;
import com.ixneren.reader.ui.fragment.SearchAuthorFragment;
import com.ixneren.reader.ui.fragment.SearchPostFragment;
import com.ixneren.reader.ui.fragment.SearchResultFragment;
import com.ixneren.reader.ui.fragment.SubscribeRecordFragment;
import com.ixneren.reader.ui.fragment.TopicDetailFragment;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

/**
 * Dagger component behind AppComponent. Each inject(T) passes the given instance to the
 * MembersInjector for exactly that type, which fills the instance's injected members. The instance
 * must already exist: injection fills fields after construction and never runs a constructor.
 * Overloads are picked by static type, so a subclass is injected only as the declared type it is
 * passed as.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Injector fields are public and non-final, so anything holding the component can replace one.
   * Each inject method reads its field at call time, so a field that is null when its inject
   * method runs throws NullPointerException there. Field order has no meaning.
   */
  public MembersInjector<MessageCenterFragment> messageCenterFragmentMembersInjector;

  public MembersInjector<DisCoverGameCenterFragment> disCoverGameCenterFragmentMembersInjector;

  public MembersInjector<UpdateRemindActivity> updateRemindActivityMembersInjector;

  public MembersInjector<NoticeSettingActivity> noticeSettingActivityMembersInjector;

  public MembersInjector<MengXinUserRecommendBooksActivity>
      mengXinUserRecommendBooksActivityMembersInjector;

  public MembersInjector<DiscoverForumFragment> discoverForumFragmentMembersInjector;

  public MembersInjector<DiscoverAttentionFragment> discoverAttentionFragmentMembersInjector;

  public MembersInjector<CommunityFragment> communityFragmentMembersInjector;

  public MembersInjector<ForumActivity> forumActivityMembersInjector;

  public MembersInjector<HotForumFragment> hotForumFragmentMembersInjector;

  public MembersInjector<SearchTopicActivity> searchTopicActivityMembersInjector;

  public MembersInjector<AttentionFragment> attentionFragmentMembersInjector;

  public MembersInjector<TopicDetailActivity> topicDetailActivityMembersInjector;

  public MembersInjector<HotTopicFragment> hotTopicFragmentMembersInjector;

  public MembersInjector<PostDetailActivity> postDetailActivityMembersInjector;

  public MembersInjector<UserPageActivity> userPageActivityMembersInjector;

  public MembersInjector<BookDirectoryFragment> bookDirectoryFragmentMembersInjector;

  public MembersInjector<OrderBookFragment> orderBookFragmentMembersInjector;

  public MembersInjector<OrderChapterFragment> orderChapterFragmentMembersInjector;

  public MembersInjector<RewardBookFragment> rewardBookFragmentMembersInjector;

  public MembersInjector<ForumPostFragment> forumPostFragmentMembersInjector;

  public MembersInjector<TopicDetailFragment> topicDetailFragmentMembersInjector;

  public MembersInjector<RecommendTicksFragment> recommendTicksFragmentMembersInjector;

  public MembersInjector<CreatePostActivity> createPostActivityMembersInjector;

  public MembersInjector<ChapterCommentFragment> chapterCommentFragmentMembersInjector;

  public MembersInjector<BookEndPageActivity> bookEndPageActivityMembersInjector;

  public MembersInjector<PreferenceSelectionActivity> preferenceSelectionActivityMembersInjector;

  public MembersInjector<PreLoginActivity> preLoginActivityMembersInjector;

  public MembersInjector<OpenVipFragment> openVipFragmentMembersInjector;

  public MembersInjector<GetFreeBooksActivity> getFreeBooksActivityMembersInjector;

  public MembersInjector<RechargeFragment> rechargeFragmentMembersInjector;

  public MembersInjector<CreateOrderFragment> createOrderFragmentMembersInjector;

  public MembersInjector<SubscribeRecordFragment> subscribeRecordFragmentMembersInjector;

  public MembersInjector<SearchResultFragment> searchResultFragmentMembersInjector;

  public MembersInjector<SearchAuthorFragment> searchAuthorFragmentMembersInjector;

  public MembersInjector<MemberBookstoreActivity> memberBookstoreActivityMembersInjector;

  public MembersInjector<MemberBookFragment> memberBookFragmentMembersInjector;

  public MembersInjector<PurchaseBookRecordsFragment> purchaseBookRecordsFragmentMembersInjector;

  public MembersInjector<RankingListFragment> rankingListFragmentMembersInjector;

  public MembersInjector<BookClassificationFragment> bookClassificationFragmentMembersInjector;

  public MembersInjector<BookClassificationActivity> bookClassificationActivityMembersInjector;

  public MembersInjector<OverallAnimDialogActivity> overallAnimDialogActivityMembersInjector;

  public MembersInjector<BookRoomTwoLevelActivity> bookRoomTwoLevelActivityMembersInjector;

  public MembersInjector<FreeChannelActivity> freeChannelActivityMembersInjector;

  public MembersInjector<AudioFreeChannelActivity> audioFreeChannelActivityMembersInjector;

  public MembersInjector<NewAudioBookListActivity> newAudioBookListActivityMembersInjector;

  public MembersInjector<RewardBookDialog> rewardBookDialogMembersInjector;

  public MembersInjector<RedPacketBookFragment> redPacketBookFragmentMembersInjector;

  public MembersInjector<GiftDetailActivity> giftDetailActivityMembersInjector;

  public MembersInjector<BookClassificationMainFragment>
      bookClassificationMainFragmentMembersInjector;

  public MembersInjector<OnlineBookShelfActivity> onlineBookShelfActivityMembersInjector;

  public MembersInjector<MyPostsFragment> myPostsFragmentMembersInjector;

  public MembersInjector<BookShelfAttentionFragment> bookShelfAttentionFragmentMembersInjector;

  /**
   * The field name differs from its type, but this is the injector for SnsLoginManager. The
   * SnsLoginManager overload of inject uses it.
   */
  public MembersInjector<SnsLoginManager> thirdLoginUtilMembersInjector;

  /**
   * The inject methods add no checks of their own. A null argument goes straight to the injector,
   * and a repeated call on the same instance runs the injector again.
   */
  @Override
  public void inject(MessageCenterFragment messageCenterFragment) {
    messageCenterFragmentMembersInjector.injectMembers(messageCenterFragment);
  }

  @Override
  public void inject(DisCoverGameCenterFragment disCoverGameCenterFragment) {
    disCoverGameCenterFragmentMembersInjector.injectMembers(disCoverGameCenterFragment);
  }

  @Override
  public void inject(UpdateRemindActivity updateRemindActivity) {
    updateRemindActivityMembersInjector.injectMembers(updateRemindActivity);
  }

  @Override
  public void inject(NoticeSettingActivity noticeSettingActivity) {
    noticeSettingActivityMembersInjector.injectMembers(noticeSettingActivity);
  }

  @Override
  public void inject(MengXinUserRecommendBooksActivity mengXinUserRecommendBooksActivity) {
    mengXinUserRecommendBooksActivityMembersInjector.injectMembers(
        mengXinUserRecommendBooksActivity);
  }

  @Override
  public void inject(DiscoverForumFragment discoverForumFragment) {
    discoverForumFragmentMembersInjector.injectMembers(discoverForumFragment);
  }

  @Override
  public void inject(DiscoverAttentionFragment discoverAttentionFragment) {
    discoverAttentionFragmentMembersInjector.injectMembers(discoverAttentionFragment);
  }

  @Override
  public void inject(ForumActivity forumActivity) {
    forumActivityMembersInjector.injectMembers(forumActivity);
  }

  @Override
  public void inject(HotForumFragment hotForumFragment) {
    hotForumFragmentMembersInjector.injectMembers(hotForumFragment);
  }

  @Override
  public void inject(ForumHotActivity forumHotActivity) {
    // ForumHotActivity goes through the shared no-op injector, so this call leaves the activity
    // unchanged. If the activity ever needs injected members, this line must change to a dedicated
    // injector field. Otherwise those members stay unset with no error.
    MembersInjectors.noOp().injectMembers(forumHotActivity);
  }

  @Override
  public void inject(SearchTopicActivity searchTopicActivity) {
    searchTopicActivityMembersInjector.injectMembers(searchTopicActivity);
  }

  @Override
  public void inject(AttentionActivity attentionActivity) {
    // No-op like ForumHotActivity: AttentionActivity gets nothing here. AttentionFragment has its
    // own real injector, so injecting the activity does not reach the fragment.
    MembersInjectors.noOp().injectMembers(attentionActivity);
  }

  @Override
  public void inject(AttentionFragment attentionFragment) {
    attentionFragmentMembersInjector.injectMembers(attentionFragment);
  }

  @Override
  public void inject(TopicDetailActivity topicDetailActivity) {
    topicDetailActivityMembersInjector.injectMembers(topicDetailActivity);
  }

  @Override
  public void inject(HotTopicFragment hotTopicFragment) {
    hotTopicFragmentMembersInjector.injectMembers(hotTopicFragment);
  }

  @Override
  public void inject(PostDetailActivity postDetailActivity) {
    postDetailActivityMembersInjector.injectMembers(postDetailActivity);
  }

  @Override
  public void inject(UserPageActivity userPageActivity) {
    userPageActivityMembersInjector.injectMembers(userPageActivity);
  }

  @Override
  public void inject(BookDirectoryFragment bookDirectoryFragment) {
    bookDirectoryFragmentMembersInjector.injectMembers(bookDirectoryFragment);
  }

  @Override
  public void inject(OrderBookFragment orderBookFragment) {
    orderBookFragmentMembersInjector.injectMembers(orderBookFragment);
  }

  @Override
  public void inject(OrderChapterFragment orderChapterFragment) {
    orderChapterFragmentMembersInjector.injectMembers(orderChapterFragment);
  }

  @Override
  public void inject(CreatePostActivity createPostActivity) {
    createPostActivityMembersInjector.injectMembers(createPostActivity);
  }

  @Override
  public void inject(RewardBookFragment rewardBookFragment) {
    rewardBookFragmentMembersInjector.injectMembers(rewardBookFragment);
  }

  @Override
  public void inject(ForumPostFragment forumPostFragment) {
    forumPostFragmentMembersInjector.injectMembers(forumPostFragment);
  }

  @Override
  public void inject(TopicDetailFragment topicDetailFragment) {
    topicDetailFragmentMembersInjector.injectMembers(topicDetailFragment);
  }

  /**
   * Not every target is a screen. SnsLoginManager, StatisticsJob and PlayerManager take the same
   * path, so the caller must call inject on the instance before using any injected member.
   */
  @Override
  public void inject(SnsLoginManager thirdLoginUtil) {
    thirdLoginUtilMembersInjector.injectMembers(thirdLoginUtil);
  }

  @Override
  public void inject(RecommendTicksFragment recommendTicksFragment) {
    recommendTicksFragmentMembersInjector.injectMembers(recommendTicksFragment);
  }

  @Override
  public void inject(ChapterCommentFragment chapterCommentFragment) {
    chapterCommentFragmentMembersInjector.injectMembers(chapterCommentFragment);
  }

  @Override
  public void inject(BookEndPageActivity bookEndPageActivity) {
    bookEndPageActivityMembersInjector.injectMembers(bookEndPageActivity);
  }

  @Override
  public void inject(PreferenceSelectionActivity preferenceSelectionActivity) {
    preferenceSelectionActivityMembersInjector.injectMembers(preferenceSelectionActivity);
  }

  @Override
  public void inject(PreLoginActivity preLoginActivity) {
    preLoginActivityMembersInjector.injectMembers(preLoginActivity);
  }

  @Override
  public void inject(DailyReadingActivity dailyReadingActivity) {
    // DailyReadingActivity is injected with the no-op injector, so calling this is harmless but
    // sets nothing.
    MembersInjectors.noOp().injectMembers(dailyReadingActivity);
  }

  @Override
  public void inject(GetFreeBooksActivity getFreeBooksActivity) {
    getFreeBooksActivityMembersInjector.injectMembers(getFreeBooksActivity);
  }

  @Override
  public void inject(OpenVipFragment openVipFragment) {
    openVipFragmentMembersInjector.injectMembers(openVipFragment);
  }

  @Override
  public void inject(RechargeFragment rechargeFragment) {
    rechargeFragmentMembersInjector.injectMembers(rechargeFragment);
  }

  @Override
  public void inject(CreateOrderFragment createOrderFragment) {
    createOrderFragmentMembersInjector.injectMembers(createOrderFragment);
  }

  @Override
  public void inject(SubscribeRecordFragment subscribeRecordFragment) {
    subscribeRecordFragmentMembersInjector.injectMembers(subscribeRecordFragment);
  }

  @Override
  public void inject(SearchResultFragment searchResultFragment) {
    searchResultFragmentMembersInjector.injectMembers(searchResultFragment);
  }

  @Override
  public void inject(SearchAuthorFragment searchAuthorFragment) {
    searchAuthorFragmentMembersInjector.injectMembers(searchAuthorFragment);
  }

  @Override
  public void inject(MemberBookstoreActivity memberBookstoreActivity) {
    memberBookstoreActivityMembersInjector.injectMembers(memberBookstoreActivity);
  }

  @Override
  public void inject(MemberBookFragment memberBookFragment) {
    memberBookFragmentMembersInjector.injectMembers(memberBookFragment);
  }

  @Override
  public void inject(PurchaseBookRecordsActivity purchaseBookRecordsActivity) {
    // No-op for the activity only. PurchaseBookRecordsFragment is a separate overload with a real
    // injector, so the fragment must be injected on its own.
    MembersInjectors.noOp().injectMembers(purchaseBookRecordsActivity);
  }

  @Override
  public void inject(PurchaseBookRecordsFragment purchaseBookRecordsFragment) {
    purchaseBookRecordsFragmentMembersInjector.injectMembers(purchaseBookRecordsFragment);
  }

  @Override
  public void inject(BookClassificationContainerFragment bookClassificationContainerFragment) {
    // BookClassificationContainerFragment gets nothing. The other book classification types each
    // have their own injector, and this call does not reach them.
    MembersInjectors.noOp().injectMembers(bookClassificationContainerFragment);
  }

  @Override
  public void inject(RankingListFragment rankingListFragment) {
    rankingListFragmentMembersInjector.injectMembers(rankingListFragment);
  }

  @Override
  public void inject(BookClassificationFragment bookClassificationFragment) {
    bookClassificationFragmentMembersInjector.injectMembers(bookClassificationFragment);
  }

  @Override
  public void inject(BookClassificationActivity bookClassificationActivity) {
    bookClassificationActivityMembersInjector.injectMembers(bookClassificationActivity);
  }

  @Override
  public void inject(OverallAnimDialogActivity overallAnimDialogActivity) {
    overallAnimDialogActivityMembersInjector.injectMembers(overallAnimDialogActivity);
  }

  @Override
  public void inject(BookRoomTwoLevelActivity bookRoomTwoLevelActivity) {
    bookRoomTwoLevelActivityMembersInjector.injectMembers(bookRoomTwoLevelActivity);
  }

  @Override
  public void inject(FreeChannelActivity freeChannelActivity) {
    freeChannelActivityMembersInjector.injectMembers(freeChannelActivity);
  }

  @Override
  public void inject(AudioFreeChannelActivity audioFreeChannelActivity) {
    audioFreeChannelActivityMembersInjector.injectMembers(audioFreeChannelActivity);
  }

  @Override
  public void inject(NewAudioBookListActivity newAudioBookListActivity) {
    newAudioBookListActivityMembersInjector.injectMembers(newAudioBookListActivity);
  }

  @Override
  public void inject(RewardBookDialog rewardBookDialog) {
    rewardBookDialogMembersInjector.injectMembers(rewardBookDialog);
  }

  @Override
  public void inject(RedPacketBookFragment redPacketBookFragment) {
    redPacketBookFragmentMembersInjector.injectMembers(redPacketBookFragment);
  }

  @Override
  public void inject(GiftDetailActivity giftDetailActivity) {
    giftDetailActivityMembersInjector.injectMembers(giftDetailActivity);
  }

  @Override
  public void inject(CommunityFragment communityFragment) {
    communityFragmentMembersInjector.injectMembers(communityFragment);
  }

  @Override
  public void inject(CommunityActivity communityActivity) {
    // CommunityActivity uses the no-op injector, unlike CommunityFragment just above it, which has
    // a real one.
    MembersInjectors.noOp().injectMembers(communityActivity);
  }

  @Override
  public void inject(BookClassificationMainFragment bookClassificationMainFragment) {
    bookClassificationMainFragmentMembersInjector.injectMembers(bookClassificationMainFragment);
  }

  @Override
  public void inject(OnlineBookShelfActivity onlineBookShelfActivity) {
    onlineBookShelfActivityMembersInjector.injectMembers(onlineBookShelfActivity);
  }

  @Override
  public void inject(MyPostsFragment myPostsFragment) {
    myPostsFragmentMembersInjector.injectMembers(myPostsFragment);
  }

  @Override
  public void inject(BookShelfAttentionFragment bookShelfAttentionFragment) {
    bookShelfAttentionFragmentMembersInjector.injectMembers(bookShelfAttentionFragment);
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    splashActivityMembersInjector.injectMembers(splashActivity);
  }

  @Override
  public void inject(StatisticsJob statisticsJob) {
    statisticsJobMembersInjector.injectMembers(statisticsJob);
  }

  @Override
  public void inject(CommentBookFragment commentBookFragment) {
    commentBookFragmentMembersInjector.injectMembers(commentBookFragment);
  }

  @Override
  public void inject(SearchPostFragment searchPostFragment) {
    searchPostFragmentMembersInjector.injectMembers(searchPostFragment);
  }

  @Override
  public void inject(MessageCenterActivityNew messageCenterActivityNew) {
    messageCenterActivityNewMembersInjector.injectMembers(messageCenterActivityNew);
  }

  @Override
  public void inject(SignGiftActivity signGiftActivity) {
    signGiftActivityMembersInjector.injectMembers(signGiftActivity);
  }

  @Override
  public void inject(PwdSettingActivity pwdSettingActivity) {
    pwdSettingActivityMembersInjector.injectMembers(pwdSettingActivity);
  }

  @Override
  public void inject(BookListFragment bookListFragment) {
    bookListFragmentMembersInjector.injectMembers(bookListFragment);
  }

  @Override
  public void inject(ParagraphCommentListFragment paragraphCommentListFragment) {
    paragraphCommentListFragmentMembersInjector.injectMembers(paragraphCommentListFragment);
  }

  @Override
  public void inject(BookCommentListFragment bookCommentListFragment) {
    bookCommentListFragmentMembersInjector.injectMembers(bookCommentListFragment);
  }

  @Override
  public void inject(AuthorSpecialActivity authorSpecialActivity) {
    authorSpecialActivityMembersInjector.injectMembers(authorSpecialActivity);
  }

  @Override
  public void inject(DreamHelperFragment dreamHelperFragment) {
    dreamHelperFragmentMembersInjector.injectMembers(dreamHelperFragment);
  }

  @Override
  public void inject(AudioDetailActivity audioDetailActivity) {
    audioDetailActivityMembersInjector.injectMembers(audioDetailActivity);
  }

  @Override
  public void inject(PlayerManager playerManager) {
    playerManagerMembersInjector.injectMembers(playerManager);
  }

  @Override
  public void inject(AudioDirectoryFragment audioDirectoryFragment) {
    audioDirectoryFragmentMembersInjector.injectMembers(audioDirectoryFragment);
  }

  @Override
  public void inject(AudioRecommendDialog audioRecommendDialog) {
    audioRecommendDialogMembersInjector.injectMembers(audioRecommendDialog);
  }

  @Override
  public void inject(OrderAudioDialog orderAudioDialog) {
    orderAudioDialogMembersInjector.injectMembers(orderAudioDialog);
  }

  @Override
  public void inject(AudioDownloadActivity audioDownloadActivity) {
    audioDownloadActivityMembersInjector.injectMembers(audioDownloadActivity);
  }

  @Override
  public void inject(CommunityFragmentNew communityFragmentNew) {
    // CommunityFragmentNew is a separate type from CommunityFragment and does not share its
    // injector. Passing it here sets nothing.
    MembersInjectors.noOp().injectMembers(communityFragmentNew);
  }

  /**
   * Holds module instances until build(). The fields are public, so direct assignment bypasses the
   * null checks in the setter methods. A null appModule set that way is still caught by build().
   */
  public static final class Builder {
    public AppModule appModule;
  
    public BookApiModule bookApiModule;
  
    /**
     * Private, so only code inside DaggerAppComponent can create a Builder.
     */
    private Builder() {  
    }
  
    /**
     * appModule is the only required module. build() fails fast with IllegalStateException instead
     * of producing a component that lacks it.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException("appModule must be set");
      }
      // bookApiModule is optional and defaults to a fresh BookApiModule. A module supplied through
      // the setter or the field takes precedence.
      if (bookApiModule == null) {
        // This writes the default back into the builder. A second build() on the same builder
        // therefore reuses this BookApiModule instance instead of creating another.
        this.bookApiModule = new BookApiModule();
      }
      // The component receives the builder itself, so it sees whatever modules the builder holds
      // at this moment.
      return new DaggerAppComponent(this);
    }
  
    /**
     * Rejects null right away, with the parameter name as the message, so the mistake surfaces at
     * the call that caused it rather than later in build().
     */
    public Builder appModule(AppModule appModule) {
      if (appModule == null) {
        throw new NullPointerException("appModule");
      }
      // Calling the setter again replaces the earlier module; the last value set before build()
      // wins.
      this.appModule = appModule;
      // Returns the same builder so calls can be chained.
      return this;
    }
  
    /**
     * Null is rejected even though the module is optional. To get the default, do not call this
     * method at all.
     */
    public Builder bookApiModule(BookApiModule bookApiModule) {
      if (bookApiModule == null) {
        throw new NullPointerException("bookApiModule");
      }
      // Replaces the default that build() would otherwise create.
      this.bookApiModule = bookApiModule;
      return this;
    }
  }
}
