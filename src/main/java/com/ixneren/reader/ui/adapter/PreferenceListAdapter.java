/*
 * Builds preference rows, where each row is a list of channels sharing one site name, shown as up
 * to two lines of four checkboxes. Checking or unchecking a box stores its state in the bean's
 * statusX and in listKey. It then rebuilds a comma-separated string of every checked category id
 * and posts it in a PreferenceSetEvent. listKey and sb are shared by all rows, so the posted
 * string always covers the choices of the whole list.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;
import app.util2.ClickThrottles;
import app.util2.DensityUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.model.UserHobbyRequest;
import com.ixneren.reader.support.PreferenceSetEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 偏好
 */

public class PreferenceListAdapter extends BaseRecyclerAdapter<List<UserHobbyRequest.DataBean.ChannelBean>> {

    /**
     * Reused for each click; after a click it holds the string that was last posted.
     */
    public StringBuilder sb = new StringBuilder();

    /**
     * Keys are category_2 ids and every value is 1. SparseArray keeps keys in ascending order, so
     * the posted string is sorted by id. Binding only adds keys for beans whose statusX is 1.
     */
    public SparseArray<Integer> listKey = new SparseArray<>();


    public PreferenceListAdapter(Context context) {
        super(context);

    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        BaseViewHolder baseViewHolder = new BaseViewHolder<List<UserHobbyRequest.DataBean.ChannelBean>>(parent, R.layout.item_preference_list) {
            @Override
            public void setData(final List<UserHobbyRequest.DataBean.ChannelBean> item) {
                super.setData(item);
                // The title comes from the first bean, so every row list must be non-empty.
                holder.setText(R.id.tv_title, item.get(0).site_name);


                int size = item.size();

                LinearLayout linearLayout = (LinearLayout) holder.getItemView().findViewById(R.id.ll_container);
                linearLayout.removeAllViews();

                LinearLayout.LayoutParams allLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setLayoutParams(allLayoutParams);

                // j counts the beans used across both lines, and k caps a row at two lines, so at
                // most eight beans are shown. For example, size 5 fills line one with indices 0–3
                // and line two with index 4 plus three hidden cells. With size 4, j is 4 after
                // line one and the loop breaks before a second line.
                int j = 0;
                int k = 2;
                for (int i = 0; i < k; i++) {
                    if (size <= j) {
                        break;
                    }
                    LinearLayout subLayout = new LinearLayout(getContext());
                    LinearLayout.LayoutParams subLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getContext(), 54));
                    subLayout.setOrientation(LinearLayout.HORIZONTAL);
                    subLayout.setGravity(Gravity.CENTER_VERTICAL);
                    subLayout.setLayoutParams(subLayoutParams);


                    for (int l = 0; l < 4; l++) {

                        chooseView(subLayout, item, j);
                        j++;

                        // j <= size holds exactly when the cell just added held data, and l < 3
                        // skips the fourth cell. For size 5, dividers follow indices 0, 1, 2 and
                        // 4, and none follow the hidden cells.
                        if (j <= size && l < 3) {//在cb中间添加分割线
                            View view1 = new View(getContext());
                            LinearLayout.LayoutParams viewLayoutParams = new LinearLayout.LayoutParams(1, DensityUtils.dp2px(getContext(), 10));
                            view1.setBackgroundColor(Color.BLACK);
                            view1.setLayoutParams(viewLayoutParams);
                            subLayout.addView(view1);
                        }


                    }

                    linearLayout.addView(subLayout);
                }

            }
        };

        return baseViewHolder;
    }

    // 每行固定4格，超出数据的格子占位但不可见
    private void chooseView(LinearLayout subLayout, List<UserHobbyRequest.DataBean.ChannelBean> item, int index) {
        Context context = subLayout.getContext();
        CheckBox view = new CheckBox(context);
        // Zero width with weight 1 splits the line evenly among the four cells. A hidden cell
        // still takes its share, so short lines keep the same column positions.
        LinearLayout.LayoutParams viewLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setButtonDrawable(null);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(context.getResources().getColorStateList(R.drawable.selector_cb_txt));
        viewLayoutParams.weight = 1;
        if (index < item.size()) {
            UserHobbyRequest.DataBean.ChannelBean bean = item.get(index);
            view.setText(bean.category_name_2);
            // The tag holds the category id that the click handler uses as the listKey key.
            view.setTag(Integer.valueOf(bean.category_2));
            if (bean.statusX == 1) {
                listKey.put(bean.category_2, 1);
                view.setChecked(true);
            } else {
                view.setChecked(false);
            }
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
        view.setLayoutParams(viewLayoutParams);
        view.setTextSize(14);
        subLayout.addView(view);

        ClickThrottles.throttleClick(view, o -> {
            Integer i = (Integer) view.getTag();
            // Writing statusX back into the bean keeps the choice when the row is rebound, because
            // the bind step reads statusX again.
            item.get(index).statusX = view.isChecked() ? 1 : 0;
            if (view.isChecked()) {
                listKey.put(i, 1);
            } else {
                listKey.remove(i);
            }
            // For checked ids 3 and 7 the loop builds "3,7," and the trailing comma is removed,
            // which gives "3,7". With nothing checked, an empty string is posted.
            sb.setLength(0);

            for (int keyIndex = 0, keyCount = listKey.size(); keyIndex < keyCount; keyIndex++) {
                sb.append(listKey.keyAt(keyIndex));
                sb.append(",");
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }

            EventBus.getDefault().post(new PreferenceSetEvent(sb.toString()));
        });
    }

}
