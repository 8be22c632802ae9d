/*
 * Lists fans on a ranking, each row showing rank number, name, score, avatar and a level badge.
 * The constructor fills levelMap with badge drawables for levels 0 through 19, and setData looks
 * up the badge by item.level.id. One holder type is built for every row. Tapping the avatar opens
 * the fan's user page and reports the click to analytics.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;
import app.util2.ImageLoader2;

import com.ixneren.reader.R;
import com.ixneren.reader.model.HonorFansResult;
import com.ixneren.reader.ui.activity.UserPageActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class HonorFansAdapter extends BaseRecyclerAdapter<HonorFansResult.DataBean> {

    /**
     * Maps a fan level id to its badge drawable; SparseIntArray.get returns 0 for an id outside 0
     * to 19, and that 0 is then passed as the image resource.
     */
    public SparseIntArray levelMap;
    public final int[] bgColor = new int[]{
        R.color.honor_fans_item_rank_1,
        R.color.honor_fans_item_rank_2,
        R.color.honor_fans_item_rank_3,
        R.color.honor_fans_item_rank_4,
    };


    public HonorFansAdapter(Context context) {
        super(context);
        levelMap = new SparseIntArray();
        levelMap.put(0,R.drawable.fans_level_0);
        levelMap.put(1,R.drawable.fans_level_1);
        levelMap.put(2,R.drawable.fans_level_2);
        levelMap.put(3,R.drawable.fans_level_3);
        levelMap.put(4,R.drawable.fans_level_4);
        levelMap.put(5,R.drawable.fans_level_5);
        levelMap.put(6,R.drawable.fans_level_6);
        levelMap.put(7,R.drawable.fans_level_7);
        levelMap.put(8,R.drawable.fans_level_8);
        levelMap.put(9,R.drawable.fans_level_9);
        levelMap.put(10,R.drawable.fans_level_10);
        levelMap.put(11,R.drawable.fans_level_11);
        levelMap.put(12,R.drawable.fans_level_12);
        levelMap.put(13,R.drawable.fans_level_13);
        levelMap.put(14,R.drawable.fans_level_14);
        levelMap.put(15,R.drawable.fans_level_15);
        levelMap.put(16,R.drawable.fans_level_16);
        levelMap.put(17,R.drawable.fans_level_17);
        levelMap.put(18,R.drawable.fans_level_18);
        levelMap.put(19,R.drawable.fans_level_19);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<HonorFansResult.DataBean>(parent, R.layout.item_honor_fans) {
            @Override
            public void setData(HonorFansResult.DataBean item) {
                super.setData(item);
                // The title view is shown only on the row whose rankNum is 4; ranks 1 to 3 and 5
                // onward hide it.
                if (item.rankNum == 4){
                    holder.setVisible(R.id.tv_fans_title,true);
                }else {
                    holder.setVisible(R.id.tv_fans_title,false);
                }
                holder.setText(R.id.honor_fans_name, item.userName);
                // The rank and score are appended to an empty string so setText receives text
                // rather than an int.
                holder.setText(R.id.honor_fans_rank_tv, item.rankNum + "");
                holder.setText(R.id.honor_fans_points, item.score + "");
                // item.level must be non-null, because its id selects the badge from levelMap.
                holder.setImageResource(R.id.honor_fans_level_iv, levelMap.get(item.level.id));
                // Loads the avatar into the row's ImageView, with default_headicon as the
                // placeholder.
                ImageLoader2.loadImage(mContext,item.headImgUrl,R.drawable.default_headicon,(ImageView)holder.getView(R.id.honor_fans_image));
                holder.setOnClickListener(R.id.honor_fans_image, (v) -> {
                    UserPageActivity.startActivity(mContext, item.userId);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
        };
    }
}
