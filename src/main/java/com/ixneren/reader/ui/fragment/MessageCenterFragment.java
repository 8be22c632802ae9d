/*
 * Shows a paged list of messages of one type and lets the user open, mark read and delete them
 * through the injected presenter. The type comes from the fragment arguments. Refresh and
 * load-more both ask the presenter for 20 items from the base class's start offset.
 * showMessageList appends each page, shows an optional top banner and stops paging at the server
 * total. showReadResult and onDelMsg update the loaded items and the global unread counters.
 * Deletion starts from a DeleteMsgEvent on the EventBus, which the fragment registers for in
 * initDatas and leaves in onDestroyView.
 */
package com.ixneren.reader.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import app.analytics.StatisticsTracker;
import app.util2.AppConstants2;
import app.util2.ClickThrottles;
import app.util2.ImageLoader2;
import app.util2.MessageUtils;
import app.util2.ScreenUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.Messages;
import com.ixneren.reader.support.DeleteMsgEvent;
import com.ixneren.reader.support.UpdateMyMessageEvent;
import com.ixneren.reader.ui.activity.NoticeDetailActivity;
import com.ixneren.reader.ui.adapter.MessageAdapter;
import com.ixneren.reader.ui.contract.MessageCenterContract;
import com.ixneren.reader.ui.presenter.MessagePresenter;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageCenterFragment extends BaseRVFragment<MessagePresenter, Messages.Message> implements MessageCenterContract.View {

    public static final String TYPE = "type";//1:公告
    /**
     * Message type read from the arguments in initDatas, and 0 until then. Type 1 picks one
     * detail-page title and the announcement unread counter; any other value picks the other ones.
     */
    public int mType = 0;
    @Bind(R.id.iv_notice)
    public ImageView ivTopBanner;
    @Inject
    public MessagePresenter presenter;

    /**
     * Set by markAllRead so that showReadResult can tell a mark-all reply from the single-item
     * reads sent in onItemClick. It is cleared only after a successful mark-all reply.
     */
    public boolean mMarkAllReadIsClick;

    /**
     * The type is stored under TYPE and read back in initDatas.
     */
    public static MessageCenterFragment newInstance(int type) {
        MessageCenterFragment fragment = new MessageCenterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_message;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void configViews() {
        initAdapter(MessageAdapter.class, true, true);
        mRecyclerView.setup();
        ((TextView) mRecyclerView.getEmptyView().findViewById(R.id.tv_empty_text)).setText("暂时还没有消息哦~");

        ClickThrottles.throttleClick(ivTopBanner, v -> {
        });

        // Loads the first page right away; this request uses presenter and mType, both set in
        // initDatas.
        onRefresh();
    }

    @Override
    public void initDatas() {
        presenter.attachView(this);
        mType = getArguments().getInt(TYPE);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds all rows on every resume, so changes to the items' fields, such as isread, show
        // on return.
        if (null != mAdapter)
            mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(int position) {
        // Guards against a missing adapter or list and a negative position; positions past the end
        // are not checked here.
        if (null == mAdapter || null == mAdapter.getAllData() || position < 0) return;
        Messages.Message data = mAdapter.getAllData().get(position);
        if (null == data) return;
        // Messages without a target open the detail page; those with one hand the target to
        // TypeParse.
        if (TextUtils.isEmpty(data.target)) {
            NoticeDetailActivity.startActivity(mContext, mType == 1 ? "公告详情" : "通知详情", mType, data);
        } else {
            TypeParse.parseTarget(mContext, data.target);
        }
        // Only unread items (isread 0) send a read request. The item is marked -1 locally at once,
        // without waiting for the reply, so a second tap sends nothing.
        if (data.isread == 0) {
            presenter.sendReadMessage(mType, data.id, 0);
            data.isread = -1;
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        loadMessageData();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Requests 20 items from the inherited start offset for the current type.
        presenter.getMessageList(start, 20, mType);
    }

    /**
     * 加载消息列表数据
     */
    private void loadMessageData() {
        // Skips the request when the adapter has not been built yet.
        if (null != mAdapter)
            presenter.getMessageList(start, 20, mType);
    }

    @Override
    public void complete() {
        // Stops the refresh spinner only if the list view still exists.
        hideDialog();
        if (null != mRecyclerView)
            mRecyclerView.setRefreshing(false);
    }

    @Override
    public void showError(Exception e) {
        hideDialog();
        loaddingError();

    }

    @Override
    public void showMessageList(Messages message) {
        if (null != mAdapter && null != message && null != message.data) {
            if (null != message.data.topBanner) {
                showBanner(message.data.topBanner);
            }
            addData(message.data.lists);
            // Paging stops once the adapter holds at least totalNum items. For example, with
            // totalNum 45 the third page takes the count from 40 to 45, and stopMore is called.
            if (mAdapter.getCount() >= message.data.totalNum) {
                mAdapter.stopMore();
            }
        }
    }

    public static void sendEvent(int type, String event, Messages.Message message) {
        // Tracks the event only for type 5; other types are ignored.
        if (type == 5) {
            StatisticsTracker.traceMessage(event, message);
        }
    }

    @Override
    public void showBanner(Messages.Message message) {
        // Returns early if the banner is already visible, so later pages and refreshes keep the
        // first banner and its click handler.
        if (ivTopBanner.getVisibility() == View.VISIBLE) {
            return;
        }
        // With no message or no cover, the banner is hidden instead.
        if (message != null && message.cover != null) {
            message.extType = -1;
            sendEvent(mType, "show_author_notice", message);
            ivTopBanner.setVisibility(View.VISIBLE);
            ImageLoader2.loadImage(getContext(), message.cover, ivTopBanner);
            Glide.with(mContext).load(message.cover).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    e.printStackTrace();
                }

                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    if (resource != null) {
                        ivTopBanner.setImageBitmap(resource);
                        // Stretches the view to screen width and keeps the bitmap's aspect ratio.
                        // On a 1080-pixel screen, a 750x300 bitmap gets 1080*300/750 = 432 pixels
                        // of height; multiplying before dividing keeps integer precision.
                        ivTopBanner.getLayoutParams().width = ScreenUtils.getScreenWidth(mContext);
                        ivTopBanner.getLayoutParams().height = ScreenUtils.getScreenWidth(mContext) * resource.getHeight() / resource.getWidth();
                        ivTopBanner.invalidate();
                    }
                }
            });

            // Tapping the banner tracks a click and then opens it the same way a list item is
            // opened.
            ClickThrottles.throttleClick(ivTopBanner, o -> {
                sendEvent(mType, "click_author_notice", message);
                if (TextUtils.isEmpty(message.target)) {
                    NoticeDetailActivity.startActivity(mContext, mType == 1 ? "公告详情" : "通知详情", mType, message);
                } else {
                    TypeParse.parseTarget(mContext, message.target);
                }
            });
        } else {
            ivTopBanner.setVisibility(View.GONE);
        }
    }

    @Override
    public void showReadResult(BaseBean baseBean) {
        // Acts only on a success code for a mark-all request; any other reply leaves the items,
        // the counters and the flag unchanged.
        if (baseBean.status.code == 0 && mMarkAllReadIsClick) {
            if (null != mAdapter) {
                // Marks every loaded item read locally.
                List<Messages.Message> data = mAdapter.getRealAllData();
                if (null != data) {
                    for (Messages.Message message : data) {
                        message.isread = -1;
                    }

                    mAdapter.notifyDataSetChanged();
                }
                // Subtracts this type's unread count from the overall count before zeroing it: 12
                // overall with 5 announcements becomes 7 and 0. UpdateMyMessageEvent is then
                // posted for its subscribers.
                if (mType == 1) {
                    AppConstants2.UNREAD_MESSAGE_COUNT -= AppConstants2.UNREAD_ANNOUNCEMENT_COUNT;
                    AppConstants2.UNREAD_ANNOUNCEMENT_COUNT = 0;
                } else {
                    AppConstants2.UNREAD_MESSAGE_COUNT -= AppConstants2.UNREAD_NOTICE_COUNT;
                    AppConstants2.UNREAD_NOTICE_COUNT = 0;
                }
                EventBus.getDefault().post(new UpdateMyMessageEvent());
            }
            mMarkAllReadIsClick = false;
        }
    }

    public void markAllRead(int mType) {
        // Sends a mark-all request (id 0, last argument 1) and sets the flag that showReadResult
        // checks.
        mPresenter.sendReadMessage(mType, 0, 1);
        mMarkAllReadIsClick = true;
    }

    @Override
    public void onDelMsg(BaseBean baseBean, String msgId) {
        // Removes the first loaded item whose id, turned into a string, equals msgId, and notifies
        // only that row.
        List<Messages.Message> messages = mAdapter.getRealAllData();

        int size = messages.size();
        for (int i = 0; i < size; i++) {
            Messages.Message message = messages.get(i);
            if (msgId.equals("" + message.id)) {
                messages.remove(message);
                mAdapter.notifyItemRemoved(i);
                MessageUtils.showMessage("删除成功");
                // Breaking at once matters: the list has shrunk by one, so looping on to the
                // cached size would read past its end.
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelMsgEvent(DeleteMsgEvent deleteMsgEvent) {
        // Shows a progress dialog and asks the presenter to delete the message; complete and
        // showError both hide the dialog.
        showDialog();
        mPresenter.delMessage(deleteMsgEvent.msgId);
    }

    @Override
    public void onDestroyView() {
        // Unregisters from the EventBus, pairing the registration made in initDatas.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
