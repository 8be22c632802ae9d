/*
 * Shows the new-user sign-in rewards with a title, an intro, an optional special badge and a claim
 * button for each reward. The one holder made in OnCreateViewHolder first resets the button to
 * enabled and unselected, and then styles it from statusX. The reset is needed because rows are
 * recycled, and only the claimed state disables the button, so without it a claimed row's disabled
 * button could carry over to a row that can still be claimed.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.TextView;

import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;

import com.ixneren.reader.R;
import com.ixneren.reader.model.NewUserSignResult;

public class SignRewardListAdapter extends BaseRecyclerAdapter<NewUserSignResult.DataBean.AwardStrBean> {
    public StringBuilder sb = new StringBuilder();
    public SignRewardListAdapter(Context context) {
        super(context);
    }
    public SparseArray<Integer> listKey = new SparseArray<>();

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        return new BaseViewHolder<NewUserSignResult.DataBean.AwardStrBean>(parent, R.layout.item_sign_reward) {
            @Override
            public void setData(NewUserSignResult.DataBean.AwardStrBean data) {
                super.setData(data);
                holder.setText(R.id.tv_title, data.title)
                        .setText(R.id.tv_content, data.intro);

                //默认不被点击
                TextView view = (TextView) holder.getView(R.id.tv_get);
                view.setEnabled(true);
                view.setSelected(false);
                //新手特惠
                if(data.is_highlight==0){
                    holder.setVisible(R.id.iv_sign_special,8);
                }else {
                    holder.setVisible(R.id.iv_sign_special,0);
                }

                // statusX 1 marks the reward as claimable: the button is selected and has white
                // text. Value 2 means claimed, and the button is disabled. Any other value means
                // not yet completed, and the button keeps the enabled, unselected reset.
                switch (data.statusX) {
                    case 1:
                        view.setText("领取");
                        view.setTextColor(mContext.getResources().getColor(R.color.white));
                        view.setSelected(true);
                        break;
                    case 2:
                        view.setText("已领取");
                        view.setTextColor(mContext.getResources().getColor(R.color.task_get_ed));
                        view.setEnabled(false);
                        break;
                    default:
                        view.setText("待完成");
                        view.setTextColor(mContext.getResources().getColor(R.color.task_get_ed_title));
                        view.setSelected(false);
                        break;
                }
            }
        };
    }
}
