package com.ixneren.reader.component;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.base.BaseRVFragment_MembersInjector;
import com.ixneren.reader.model.AttentionResult;
import com.ixneren.reader.model.DiscoverForumData;
import com.ixneren.reader.model.GameCenterResult;
import com.ixneren.reader.model.Messages;
import com.ixneren.reader.model.TopicsResult;
import com.ixneren.reader.model.base.GroupInfo;
import com.ixneren.reader.ui.activity.CreatePostActivity;
import com.ixneren.reader.ui.activity.CreatePostActivity_MembersInjector;
import com.ixneren.reader.ui.activity.ForumActivity;
import com.ixneren.reader.ui.activity.ForumActivity_MembersInjector;
import com.ixneren.reader.ui.activity.MengXinUserRecommendBooksActivity;
import com.ixneren.reader.ui.activity.MengXinUserRecommendBooksActivity_MembersInjector;
import com.ixneren.reader.ui.activity.NewUserRecommendBooksActivity;
import com.ixneren.reader.ui.activity.NewUserRecommendBooksActivity_MembersInjector;
import com.ixneren.reader.ui.activity.NoticeSettingActivity;
import com.ixneren.reader.ui.activity.NoticeSettingActivity_MembersInjector;
import com.ixneren.reader.ui.activity.OpenVipActivity;
import com.ixneren.reader.ui.activity.OpenVipActivity_MembersInjector;
import com.ixneren.reader.ui.activity.PostDetailActivity;
import com.ixneren.reader.ui.activity.PostDetailActivity_MembersInjector;
import com.ixneren.reader.ui.activity.SearchTopicActivity;
import com.ixneren.reader.ui.activity.SearchTopicActivity_MembersInjector;
import com.ixneren.reader.ui.activity.TopicDetailActivity;
import com.ixneren.reader.ui.activity.TopicDetailActivity_MembersInjector;
import com.ixneren.reader.ui.activity.UpdateRemindActivity;
import com.ixneren.reader.ui.activity.UpdateRemindActivity_MembersInjector;
import com.ixneren.reader.ui.activity.UserPageActivity;
import com.ixneren.reader.ui.activity.UserPageActivity_MembersInjector;
import com.ixneren.reader.ui.dialog.order.multiple.OrderChapterFragment;
import com.ixneren.reader.ui.dialog.order.multiple.OrderChapterFragment_MembersInjector;
import com.ixneren.reader.ui.dialog.order.single.OrderBookFragment;
import com.ixneren.reader.ui.dialog.order.single.OrderBookFragment_MembersInjector;
import com.ixneren.reader.ui.fragment.AttentionFragment;
import com.ixneren.reader.ui.fragment.AttentionFragment_MembersInjector;
import com.ixneren.reader.ui.fragment.BookDirectoryFragment;
import com.ixneren.reader.ui.fragment.BookDirectoryFragment_MembersInjector;
import com.ixneren.reader.ui.fragment.DisCoverGameCenterFragment;
import com.ixneren.reader.ui.fragment.DiscoverAttentionFragment;
import com.ixneren.reader.ui.fragment.DiscoverForumFragment;
import com.ixneren.reader.ui.fragment.HotForumFragment;
import com.ixneren.reader.ui.fragment.HotTopicFragment;
import com.ixneren.reader.ui.fragment.MessageCenterFragment;
import com.ixneren.reader.ui.fragment.MessageCenterFragment_MembersInjector;
import com.ixneren.reader.ui.presenter.AttentionPresenter;
import com.ixneren.reader.ui.presenter.AttentionPresenter_Factory;
import com.ixneren.reader.ui.presenter.BookDirectoryPresenter1;
import com.ixneren.reader.ui.presenter.CreatePostPresenter;
import com.ixneren.reader.ui.presenter.CreatePostPresenter_Factory;
import com.ixneren.reader.ui.presenter.DiscoverAttentionPresenter;
import com.ixneren.reader.ui.presenter.DiscoverAttentionPresenter_Factory;
import com.ixneren.reader.ui.presenter.DiscoverForumPresenter;
import com.ixneren.reader.ui.presenter.DiscoverForumPresenter_Factory;
import com.ixneren.reader.ui.presenter.ForumHotPresenter;
import com.ixneren.reader.ui.presenter.ForumHotPresenter_Factory;
import com.ixneren.reader.ui.presenter.ForumPresenter;
import com.ixneren.reader.ui.presenter.ForumPresenter_Factory;
import com.ixneren.reader.ui.presenter.GameCenterPresenter;
import com.ixneren.reader.ui.presenter.GameCenterPresenter_Factory;
import com.ixneren.reader.ui.presenter.HotTopicPresenter;
import com.ixneren.reader.ui.presenter.HotTopicPresenter_Factory;
import com.ixneren.reader.ui.presenter.MengXinUserRecommendBooksPresenter;
import com.ixneren.reader.ui.presenter.MengXinUserRecommendBooksPresenter_Factory;
import com.ixneren.reader.ui.presenter.MessagePresenter;
import com.ixneren.reader.ui.presenter.MessagePresenter_Factory;
import com.ixneren.reader.ui.presenter.NewUserRecommendBooksPresenter;
import com.ixneren.reader.ui.presenter.NewUserRecommendBooksPresenter_Factory;
import com.ixneren.reader.ui.presenter.NoticeSettingPresenter;
import com.ixneren.reader.ui.presenter.NoticeSettingPresenter_Factory;
import com.ixneren.reader.ui.presenter.OrderChapterPresenter;
import com.ixneren.reader.ui.presenter.OrderChapterPresenter_Factory;
import com.ixneren.reader.ui.presenter.PostDetailPresenter;
import com.ixneren.reader.ui.presenter.PostDetailPresenter_Factory;
import com.ixneren.reader.ui.presenter.RechargePresenter;
import com.ixneren.reader.ui.presenter.RechargePresenter_Factory;
import com.ixneren.reader.ui.presenter.RewardPresenter;
import com.ixneren.reader.ui.presenter.RewardPresenter_Factory;
import com.ixneren.reader.ui.presenter.SearchTopicPresenter;
import com.ixneren.reader.ui.presenter.SearchTopicPresenter_Factory;
import com.ixneren.reader.ui.presenter.TopicDetailPresenter;
import com.ixneren.reader.ui.presenter.TopicDetailPresenter_Factory;
import com.ixneren.reader.ui.presenter.UpdateRemindPresenter;
import com.ixneren.reader.ui.presenter.UpdateRemindPresenter_Factory;
import com.ixneren.reader.ui.presenter.UserPagePresenter;
import com.ixneren.reader.ui.presenter.UserPagePresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Component that wires each screen to its presenter and to the shared BookApi provider. Every
 * provider and injector is kept in a field so later steps can reuse the same instance instead of
 * building duplicates.
 */
public final class DaggerAppComponent implements AppComponent {
  public MembersInjector<BookDirectoryFragment> bookDirectoryFragmentMembersInjector;

  public Provider<BookDirectoryPresenter1> bookDirectoryPresenter1Provider;

  public MembersInjector<OrderBookFragment> orderBookFragmentMembersInjector;

  public Provider<PostDetailPresenter> postDetailPresenterProvider;

  public MembersInjector<PostDetailActivity> postDetailActivityMembersInjector;

  public MembersInjector<CreatePostActivity> createPostActivityMembersInjector;

  public Provider<CreatePostPresenter> createPostPresenterProvider;

  public MembersInjector<DiscoverForumFragment> discoverForumFragmentMembersInjector;

  public Provider<DiscoverForumPresenter> discoverForumPresenterProvider;

  public Provider<GameCenterPresenter> gameCenterPresenterProvider;

  public MembersInjector<DisCoverGameCenterFragment> disCoverGameCenterFragmentMembersInjector;

  public MembersInjector<DiscoverAttentionFragment> discoverAttentionFragmentMembersInjector;

  public Provider<DiscoverAttentionPresenter> discoverAttentionPresenterProvider;

  public MembersInjector<HotForumFragment> hotForumFragmentMembersInjector;

  public Provider<ForumHotPresenter> forumHotPresenterProvider;

  public MembersInjector<TopicDetailActivity> topicDetailActivityMembersInjector;

  public Provider<TopicDetailPresenter> topicDetailPresenterProvider;

  public MembersInjector<HotTopicFragment> hotTopicFragmentMembersInjector;

  public Provider<HotTopicPresenter> hotTopicPresenterProvider;

  public MembersInjector<AttentionFragment> attentionFragmentMembersInjector;

  public Provider<AttentionPresenter> attentionPresenterProvider;

  public MembersInjector<MessageCenterFragment> messageCenterFragmentMembersInjector;

  public Provider<MessagePresenter> messagePresenterProvider;

  /**
   * One injector per BaseRVFragment pairing, because each pairing has a different presenter and
   * item type. Types in a pairing must match the fragment that delegates to the injector, or the
   * assignment below will not compile.
   */
  public MembersInjector<BaseRVFragment<MessagePresenter, Messages.Message>>
      baseRVFragmentMembersInjector20;

  public MembersInjector<BaseRVFragment<GameCenterPresenter, GameCenterResult.DataBean>>
      baseRVFragmentMembersInjector21;

  public MembersInjector<BaseRVFragment<DiscoverForumPresenter, DiscoverForumData.DataBean>>
      baseRVFragmentMembersInjector22;

  public MembersInjector<BaseRVFragment<DiscoverAttentionPresenter, DiscoverForumData.DataBean>>
      baseRVFragmentMembersInjector23;

  public MembersInjector<BaseRVFragment<ForumHotPresenter, GroupInfo>>
      baseRVFragmentMembersInjector24;

  public MembersInjector<BaseRVFragment<AttentionPresenter, AttentionResult.DataBean>>
      baseRVFragmentMembersInjector25;

  public MembersInjector<BaseRVFragment<HotTopicPresenter, TopicsResult.DataBean>>
      baseRVFragmentMembersInjector26;

  public MembersInjector<MengXinUserRecommendBooksActivity>
      mengXinUserRecommendBooksActivityMembersInjector;

  public Provider<MengXinUserRecommendBooksPresenter> mengXinUserRecommendBooksPresenterProvider;

  public MembersInjector<NewUserRecommendBooksActivity>
      newUserRecommendBooksActivityMembersInjector;

  public Provider<NewUserRecommendBooksPresenter> newUserRecommendBooksPresenterProvider;

  public MembersInjector<NoticeSettingActivity> noticeSettingActivityMembersInjector;

  public Provider<NoticeSettingPresenter> noticeSettingPresenterProvider;

  public MembersInjector<SearchTopicActivity> searchTopicActivityMembersInjector;

  public Provider<SearchTopicPresenter> searchTopicPresenterProvider;

  public MembersInjector<ForumActivity> forumActivityMembersInjector;

  public Provider<ForumPresenter> forumPresenterProvider;

  public MembersInjector<UserPageActivity> userPageActivityMembersInjector;

  public Provider<UserPagePresenter> userPagePresenterProvider;

  public MembersInjector<OrderChapterFragment> orderChapterFragmentMembersInjector;

  public Provider<OrderChapterPresenter> orderChapterPresenterProvider;

  public Provider<RechargePresenter> rechargePresenterProvider;

  public MembersInjector<OpenVipActivity> openVipActivityMembersInjector;

  public Provider<UpdateRemindPresenter> updateRemindPresenterProvider;

  public MembersInjector<UpdateRemindActivity> updateRemindActivityMembersInjector;

  public Provider<RewardPresenter> rewardPresenterProvider;

  /**
   * Only read in initialize4, never assigned there. It must already hold its provider when
   * initialize4 runs, because every factory below is handed the field's current value.
   */
  public Provider<BookApi> provideBookServiceProvider;

  /**
   * Order of assignments matters. Java passes each field's value at the moment of the call, so a
   * provider read before it is assigned would be passed as null. Every presenter provider is
   * therefore set before the injector that uses it.
   */
  @SuppressWarnings("unchecked")
  private void initialize4(final Builder builder) {
    // Presenters get MembersInjectors.noOp(), so no field injection is run on them after
    // construction. Their only dependency here is the BookApi provider. No scoping wrapper is
    // applied in this method, so nothing here caches the presenter instances.
    this.rechargePresenterProvider =
        RechargePresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);

    // OpenVipActivity takes its presenter from rechargePresenterProvider, which is why that
    // provider is assigned first.
    this.openVipActivityMembersInjector =
        OpenVipActivity_MembersInjector.create(
            MembersInjectors.noOp(), rechargePresenterProvider);

    this.newUserRecommendBooksPresenterProvider =
        NewUserRecommendBooksPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);

    this.newUserRecommendBooksActivityMembersInjector =
        NewUserRecommendBooksActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            newUserRecommendBooksPresenterProvider);

    this.messagePresenterProvider =
        MessagePresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);

    // Base injector for MessageCenterFragment. It must be assigned before
    // messageCenterFragmentMembersInjector below, which receives it as its supertype injector.
    this.baseRVFragmentMembersInjector20 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            messagePresenterProvider);

    // Unlike the delegating fragments, MessageCenterFragment gets its own injector. It chains
    // baseRVFragmentMembersInjector20 for the inherited members and receives
    // messagePresenterProvider a second time for its own injected member. Both therefore draw
    // presenters from the same provider.
    this.messageCenterFragmentMembersInjector =
        MessageCenterFragment_MembersInjector.create(
            baseRVFragmentMembersInjector20, messagePresenterProvider);

    this.gameCenterPresenterProvider =
        GameCenterPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);

    this.baseRVFragmentMembersInjector21 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            gameCenterPresenterProvider);

    // delegatingTo reuses the base injector unchanged. It fits a fragment whose only injected
    // members come from BaseRVFragment. If this fragment gains its own injected fields, it needs a
    // dedicated injector like MessageCenterFragment's.
    this.disCoverGameCenterFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseRVFragmentMembersInjector21);

    this.updateRemindPresenterProvider =
        UpdateRemindPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);

    this.updateRemindActivityMembersInjector =
        UpdateRemindActivity_MembersInjector.create(
            MembersInjectors.noOp(), updateRemindPresenterProvider);

    this.noticeSettingPresenterProvider =
        NoticeSettingPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);

    this.noticeSettingActivityMembersInjector =
        NoticeSettingActivity_MembersInjector.create(
            MembersInjectors.noOp(), noticeSettingPresenterProvider);

    this.mengXinUserRecommendBooksPresenterProvider =
        MengXinUserRecommendBooksPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);

    this.mengXinUserRecommendBooksActivityMembersInjector =
        MengXinUserRecommendBooksActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            mengXinUserRecommendBooksPresenterProvider);

    this.discoverForumPresenterProvider =
        DiscoverForumPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);

    this.baseRVFragmentMembersInjector22 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            discoverForumPresenterProvider);

    // Same delegation pattern, bound to the DiscoverForumPresenter pairing.
    this.discoverForumFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseRVFragmentMembersInjector22);

    this.discoverAttentionPresenterProvider =
        DiscoverAttentionPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);

    this.baseRVFragmentMembersInjector23 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            discoverAttentionPresenterProvider);

    // Delegates to the DiscoverAttentionPresenter pairing. DiscoverForumFragment and
    // DiscoverAttentionFragment share the item type, but their presenters differ, so they need
    // separate base injectors.
    this.discoverAttentionFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseRVFragmentMembersInjector23);

    this.forumPresenterProvider =
        ForumPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);

    this.forumActivityMembersInjector =
        ForumActivity_MembersInjector.create(
            MembersInjectors.noOp(), forumPresenterProvider);

    this.forumHotPresenterProvider =
        ForumHotPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);

    this.baseRVFragmentMembersInjector24 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            forumHotPresenterProvider);

    // Delegates to the ForumHotPresenter pairing, whose items are GroupInfo.
    this.hotForumFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseRVFragmentMembersInjector24);

    this.searchTopicPresenterProvider =
        SearchTopicPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);

    this.searchTopicActivityMembersInjector =
        SearchTopicActivity_MembersInjector.create(
            MembersInjectors.noOp(), searchTopicPresenterProvider);

    this.attentionPresenterProvider =
        AttentionPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);

    this.baseRVFragmentMembersInjector25 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            attentionPresenterProvider);

    // Like MessageCenterFragment, AttentionFragment chains its base injector and takes the same
    // presenter provider again. baseRVFragmentMembersInjector25 must be assigned first.
    this.attentionFragmentMembersInjector =
        AttentionFragment_MembersInjector.create(
            baseRVFragmentMembersInjector25, attentionPresenterProvider);

    this.topicDetailPresenterProvider =
        TopicDetailPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);

    this.topicDetailActivityMembersInjector =
        TopicDetailActivity_MembersInjector.create(
            MembersInjectors.noOp(), topicDetailPresenterProvider);

    this.hotTopicPresenterProvider =
        HotTopicPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);

    this.baseRVFragmentMembersInjector26 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            hotTopicPresenterProvider);

    // Delegates to the HotTopicPresenter pairing.
    this.hotTopicFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseRVFragmentMembersInjector26);

    this.postDetailPresenterProvider =
        PostDetailPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);

    this.postDetailActivityMembersInjector =
        PostDetailActivity_MembersInjector.create(
            MembersInjectors.noOp(), postDetailPresenterProvider);

    this.userPagePresenterProvider =
        UserPagePresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);

    this.userPageActivityMembersInjector =
        UserPageActivity_MembersInjector.create(
            MembersInjectors.noOp(), userPagePresenterProvider);

    // bookDirectoryPresenter1Provider is read here but not assigned in this method. It must be set
    // before initialize4 runs, or the injector receives null.
    this.bookDirectoryFragmentMembersInjector =
        BookDirectoryFragment_MembersInjector.create(
            MembersInjectors.noOp(), bookDirectoryPresenter1Provider);

    this.orderChapterPresenterProvider =
        OrderChapterPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);

    // OrderBookFragment receives both the chapter presenter and the BookApi provider directly. The
    // argument order follows this injector's create() signature. The two provider types differ, so
    // a swap fails to compile rather than misbehaving.
    this.orderBookFragmentMembersInjector =
        OrderBookFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            orderChapterPresenterProvider,
            provideBookServiceProvider);

    // Same two providers in the reverse order, matching OrderChapterFragment's own create()
    // signature. OrderBookFragment and OrderChapterFragment share orderChapterPresenterProvider.
    this.orderChapterFragmentMembersInjector =
        OrderChapterFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            provideBookServiceProvider,
            orderChapterPresenterProvider);

    // Must be assigned before createPostActivityMembersInjector, which captures its value.
    this.createPostPresenterProvider =
        CreatePostPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);

    this.createPostActivityMembersInjector =
        CreatePostActivity_MembersInjector.create(
            MembersInjectors.noOp(), createPostPresenterProvider);

    this.rewardPresenterProvider =
        RewardPresenter_Factory.create(
            MembersInjectors.noOp(), provideBookServiceProvider);
  }
}
