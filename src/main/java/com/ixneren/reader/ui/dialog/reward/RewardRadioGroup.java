/*
 * Lays out up to eight price-ladder choices as a grid of two rows by four cells inside a
 * MyRadioGroup. init builds every cell once; when the constructor gets no list, all cells are
 * hidden and a progress bar sits in the first row. Callers later pass the list to setData and then
 * call refreshView. refreshView fills the cells, hides the unused ones, removes the progress bar
 * and works out checkId. Each radio button carries its PriceLadder as its tag, and
 * setOnCheckItemListener turns a checked id back into that ladder.
 */
package com.ixneren.reader.ui.dialog.reward;

import androidx.annotation.Nullable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import app.util2.DensityUtils;

import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.model.base.Bonus;
import com.ixneren.reader.model.base.PriceLadder;
import com.ixneren.reader.view.MyRadioGroup;

import java.util.List;

public class RewardRadioGroup extends RelativeLayout{
    public Context mContext;
    public MyRadioGroup radioGroup;
    public List<PriceLadder> data;
    /**
     * Cells per row, giving each cell the index row * ColumnSize + column: row 1, column 2 is
     * index 6.
     */
    public static final int ColumnSize = 4;
    /**
     * Added only when the group is built without data; refreshView removes it.
     */
    public View pb_reward;
    /**
     * Id of the button to preselect; it stays 0 until refreshView sets it.
     */
    public int checkId;

    public RewardRadioGroup(Context context) {
        super(context);
        init(context);
    }

    /**
     * data is assigned before init, so the cells are filled while they are built.
     */
    public RewardRadioGroup(Context context, List<PriceLadder> data) {
        super(context);
        this.data = data;
        init(context);
    }

    public RewardRadioGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RewardRadioGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        mContext = context;
        ViewGroup.LayoutParams rlLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ViewGroup.LayoutParams viewLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(rlLp);
        LayoutInflater inflater = LayoutInflater.from(context);
        radioGroup = (MyRadioGroup) View.inflate(getContext(),R.layout.layout_my_radiogroup,null);
        addView(radioGroup,viewLp);

        // Without data the count is 0, so every cell below is hidden; entries past the eighth are
        // never shown.
        int count = data!=null?data.size():0;
        int row = count/ 3;
        int line = count % 3;

        // 两行，每行 4 个
        int padding16 = DensityUtils.dpToPx(context,16.0F);
        int padding8 = DensityUtils.dpToPx(context,8.0F);
        for (int i = 0; i < 2; i++) {
            ConstraintLayout  content = new ConstraintLayout(context);
            // Rows after the first get a 20 pixel top margin; setMargins takes pixels, not dp.
            ViewGroup.LayoutParams lp = new MyRadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if(i>0) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                mlp.setMargins(0,20,0,0);
            }
            for (int j = 0; j < 4; j++) {
                View item = inflater.inflate(R.layout.item_reward_book, null);
                ImageView iv = item.findViewById(R.id.iv_reward_item);
                TextView name = item.findViewById(R.id.tv_reward_name);
                TextView price = item.findViewById(R.id.tv_reward_price);
                TextView recommend = item.findViewById(R.id.tv_reward_recommend);
                RadioButton rb_reward = item.findViewById(R.id.rb_reward);
                // The button is also stored on its cell under the rb_reward key. setId replaces
                // its layout id, so refreshView can no longer reach it with findViewById.
                item.setTag(R.id.rb_reward, rb_reward);
                final int index = i * ColumnSize + j;
                if(data!=null){
                    // Generated ids tell the eight buttons apart, and the check listener looks up
                    // the checked button by this id.
                    rb_reward.setId(View.generateViewId());
                }
                //预加载，不展示有数据
                if (index<count){
                    PriceLadder ladder = data.get(index);
                    name.setText(ladder.name);
                    price.setText(ladder.price+"K币");
                    rb_reward.setTag(ladder);

                    PriceLadder.Property property = ladder.property;
                    if (property != null && "1".equals(property.isRecommend)) {
                        recommend.setVisibility(View.VISIBLE);
                        String rewardStr = "";
                        // Bonus descriptions are joined with + and the trailing + is cut:
                        // descriptions A and B become A+B+ and then A+B.
                        if(ladder.bonusList.size()>0){
                            for (Bonus bonus : ladder.bonusList) {
                                rewardStr+=bonus.desc+"+";
                            }
                            recommend.setText("赠"+rewardStr.substring(0, rewardStr.lastIndexOf("+")));
                        }else{
                            recommend.setText("推荐");
                        }
                    } else {
                        recommend.setVisibility(View.INVISIBLE);
                    }

                    Glide.with(context).load(ladder.httpImgUrl).placeholder(R.mipmap.icon).into(iv);
                }else{
                    item.setVisibility(View.INVISIBLE);
                }

                // Each cell needs its own id so that its neighbours can constrain to it.
                item.setId(View.generateViewId());
                content.addView(item);
            }
            // 单独处理
            for (int j = 0; j < 4; j++) {
                    View iv = content.getChildAt(j);
                    ConstraintLayout.LayoutParams constraintLp = (ConstraintLayout.LayoutParams)iv.getLayoutParams();
                    constraintLp.width=0;
                    constraintLp.height=ViewGroup.LayoutParams.WRAP_CONTENT;
                    if(j==0){ //第一个要对齐父布局的左边
                        constraintLp.leftToLeft = ConstraintSet.PARENT_ID;
                        constraintLp.rightToLeft = content.getChildAt(j+1).getId();
                        constraintLp.setMargins(padding16,0,padding8,0);
                    }else if (j==ColumnSize-1){ //最后一个要对齐父布局的右边
                        constraintLp.leftToRight = content.getChildAt(j - 1).getId();
                        constraintLp.rightToRight = ConstraintSet.PARENT_ID;
                        constraintLp.setMargins(padding8,0,padding16,0);
                    }else{
                        constraintLp.leftToRight = content.getChildAt(j - 1).getId();
                        constraintLp.rightToLeft = content.getChildAt(j+1).getId();
                        constraintLp.setMargins(padding8,0,padding8,0);
                    }
                    iv.setLayoutParams(constraintLp);
            }

            content.setLayoutParams(lp);
            // The progress bar sits centred at the bottom of the first row until data arrives.
            if(i==0&& data==null){
                pb_reward = new ProgressBar(context);
                int pb_reward_size = DensityUtils.dpToPx(context,20.0F);
                ConstraintLayout.LayoutParams cslp = new ConstraintLayout.LayoutParams(pb_reward_size,pb_reward_size);
                cslp.rightToRight = ConstraintSet.PARENT_ID;
                cslp.leftToLeft = ConstraintSet.PARENT_ID;
                cslp.bottomToBottom = ConstraintSet.PARENT_ID;
                pb_reward.setLayoutParams(cslp);
                content.addView(pb_reward);
            }
            radioGroup.addView(content);
        }
    }

    public void clearCheck(){
         radioGroup.clearCheck();
    }

    public int getCheckId(){
        return checkId;
    }

    /**
     * Must follow setData: it rereads data and refills the existing cells without rebuilding them.
     * Each filled cell's button gets a fresh id here, including buttons init left without one.
     */
    public void refreshView(){
        int count = data!=null?data.size():0;
        int row = count/ 3;
        int line = count % 3;
        for (int i = 0; i < 2; i++) {
            ViewGroup rlitem  = (ViewGroup) radioGroup.getChildAt(i);
            if(i==0 && pb_reward!=null){
                rlitem.removeView(pb_reward);
            }
            for (int j = 0; j < 4; j++) {
                final int index = i * ColumnSize + j;
                ViewGroup contentView  = (ViewGroup) rlitem.getChildAt(j);
                ImageView iv = contentView.findViewById(R.id.iv_reward_item);
                TextView name = contentView.findViewById(R.id.tv_reward_name);
                TextView price = contentView.findViewById(R.id.tv_reward_price);
                TextView recommend = contentView.findViewById(R.id.tv_reward_recommend);
                RadioButton rb_reward = (RadioButton) contentView.getTag(R.id.rb_reward);
                if (index<count){
                    rb_reward.setId(View.generateViewId());
                    // checkId starts at the first item and each recommended item overwrites it, so
                    // it ends on the last recommended one. With recommended items at 2 and 5 it
                    // points to 5; with none it stays on 0.
                    if (index == 0) {
                        this.checkId = rb_reward.getId();
                    }
                    PriceLadder ladder = data.get(index);
                    name.setText(ladder.name);
                    price.setText(ladder.price+"K币");
                    rb_reward.setTag(ladder);

                    PriceLadder.Property property = ladder.property;
                    if (property != null && "1".equals(property.isRecommend)) {
                        recommend.setVisibility(View.VISIBLE);
                        String rewardStr = "";
                        if(ladder.bonusList.size()>0){
                            for (Bonus bonus : ladder.bonusList) {
                                rewardStr+=bonus.desc+"+";
                            }
                            recommend.setText("赠"+rewardStr.substring(0, rewardStr.lastIndexOf("+")));
                        }else{
                            recommend.setText("推荐");
                        }
                        this.checkId = rb_reward.getId();
                    } else {
                        recommend.setVisibility(View.INVISIBLE);
                    }

                    Glide.with(mContext).load(ladder.httpImgUrl).placeholder(R.drawable.ic_gift_default).into(iv);
                    // Shown explicitly because init may have hidden this cell.
                    contentView.setVisibility(View.VISIBLE);
                }else{
                    contentView.setVisibility(View.INVISIBLE);
                }
            }
        }

    }

    /**
     * Only stores the list; the screen does not change until refreshView runs.
     */
    public void setData(List<PriceLadder> data){
        this.data = data;
    }


    public interface onItemClickLister{
        void onClick(PriceLadder d);

    }

    /**
     * A checked id of -1 is skipped; for any other id, the ladder is read from the checked
     * button's tag and passed on.
     */
    public void setOnCheckItemListener(onItemClickLister listener){
        radioGroup.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                if(checkedId!=-1){
                    RadioButton rd = group.findViewById(checkedId);
                    PriceLadder data = (PriceLadder) rd.getTag();
                    listener.onClick(data);
                }

            }
        });
    }

    /**
     * Passes the listener straight to the inner radio group, which reports raw button ids instead
     * of ladders.
     */
    public void setOnCheckedChangeListener(MyRadioGroup.OnCheckedChangeListener listener){
        radioGroup.setOnCheckedChangeListener(listener);

    }

}
