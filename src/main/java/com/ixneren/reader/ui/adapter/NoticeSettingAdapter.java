/*
 * Lists push-notification settings and picks each row by the item's type string. Book-update items
 * get a row that only shows on or off text, and all other items get a row with a switch. A switch
 * tap posts a SettingStateChangeEvent with the requested status and the item's type; saving the
 * change and rebinding the row are left to the subscriber.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.util2.ClickThrottles;
import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;

import com.ixneren.reader.R;
import com.ixneren.reader.model.PushTimeResult;
import com.ixneren.reader.support.SettingStateChangeEvent;
import com.ixneren.reader.view.SwitchButton;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.greenrobot.eventbus.EventBus;

public class NoticeSettingAdapter extends BaseRecyclerAdapter<PushTimeResult.DataBean> {


    @Override
    public int getViewType(int position) {
        PushTimeResult.DataBean dataBean = getItem(position);
        // Exact, case-sensitive match on the literal "book_update"; any other type, including an
        // unknown one, gets the switch row.
        return dataBean.type.equals("book_update") ? VieType.TYPE_BOOK_UPDATE : VieType.TYPE_COMMON;
    }

    public NoticeSettingAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The default case repeats TYPE_COMMON, so an unexpected view type still gets a switch
        // row.
        switch (viewType) {
            case VieType.TYPE_BOOK_UPDATE:
                return new BookUpdateHolder(parent, R.layout.item_notice_book_update);
            case VieType.TYPE_COMMON:
                return new NoticeSettingHolder(parent, R.layout.item_notice_setting);
            default:
                return new NoticeSettingHolder(parent, R.layout.item_notice_setting);
        }
    }

    public class NoticeSettingHolder extends BaseViewHolder<PushTimeResult.DataBean> {

        @Bind(R.id.sb_sign_remind)
        public SwitchButton mSwitchButton;

        public NoticeSettingHolder(ViewGroup parent, int layoutResId) {
            super(parent, layoutResId);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(PushTimeResult.DataBean data) {
            super.setData(data);

            // 提醒设置标题
            holder.setText(R.id.tv_title, data.typeName)
                    // 提醒设置描述
                    .setText(R.id.tv_setting_des, data.typeDesc);
            // A statusX of 0 means enabled, so the switch is on only for 0.
            mSwitchButton.setChecked(data.statusX == 0);
            ClickThrottles.throttleClick(mSwitchButton, view -> {
                // Posts the opposite status: statusX 0 sends -1, and any other value, such as -1,
                // sends 0. data.statusX is not changed here, so the row reflects the new state
                // only after it is rebound.
                SettingStateChangeEvent event = new SettingStateChangeEvent(data.statusX == 0 ? -1 : 0, data.type);
                EventBus.getDefault().post(event);
            });
        }

    }

    public class BookUpdateHolder extends BaseViewHolder<PushTimeResult.DataBean> {

        public BookUpdateHolder(ViewGroup parent, int layoutResId) {
            super(parent, layoutResId);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(PushTimeResult.DataBean data) {
            super.setData(data);

            // 提醒设置标题
            holder.setText(R.id.tv_title, data.typeName)
                    // 开启状态
                    .setText(R.id.tv_update, data.statusX == 0 ? "已开启" : "已关闭");
        }
    }

    /**
     * Source-only retention: the constants are compile-time ints and the annotation is gone at run
     * time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface VieType {
        int TYPE_BOOK_UPDATE = 0;
        int TYPE_COMMON = 1;
    }
}
