/*
 * Shows four groups of NameValue options in a four-column grid, with one full-width header row per
 * group, and turns taps into flag changes on those options. When the done button is pressed, it
 * reports the whole selection as one string. The builder-style setters must supply tags and all
 * four lists before buildGrid, because the span lookup and the adapter read them; onClick and
 * clickDone also read all four lists. Taps go through onClick, which uses groupOf to find the
 * tapped key's group and rewrites flags in place on the shared lists. clickDone only reads those
 * flags and hands the joined result to the listener.
 */
package com.ixneren.reader.view.search.betterDoubleGrid;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.filter.adapter.SectionedFilterAdapter;
import app.model.NameValue;
import com.baiiu.filter.interfaces.OnFilterDoneListener;

import com.ixneren.reader.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class FilterFourItemGridView extends LinearLayout implements View.OnClickListener {

    @Bind(R.id.filter_recyclerView)
    public RecyclerView recyclerView;

    public boolean singleSelect = true;           //在第一个title栏中是否为单选
    public List<String> tags;                     //每个title的分组
    public List<NameValue> firstList;                      //第一组
    public List<NameValue> secondList;                     //第二组
    public List<NameValue> thirdList;                      //第三组
    public List<NameValue> fourthList;                     //第四组
    /**
     * Receives the joined selection from clickDone; when it is null, the string is still built but
     * then dropped.
     */
    public OnFilterDoneListener listener;

    public FilterFourItemGridView(Context context) {
        this(context, null);
    }

    public FilterFourItemGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FilterFourItemGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(21)
    public FilterFourItemGridView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Every constructor calls this. It inflates the grid layout into this view and only then binds
     * the annotated view and click methods, so the bound ids already exist.
     */
    private void init(Context context) {

        setBackgroundColor(Color.WHITE);
        inflate(context, R.layout.merge_filter_double_grid, this);
        ButterKnife.bind(this,this);

    }

    @OnClick(R.id.ll_container)
    public void balala(){

    }

    @OnClick(R.id.filter_done)
    public void clickDone() {

        StringBuilder gengxinBuilder = new StringBuilder();
        for (int i = 0; i < firstList.size(); i++) {

            if(firstList.get(i).flag){
                gengxinBuilder.append(firstList.get(i).value);
                gengxinBuilder.append(",");
            }
        }

        String gengxin = gengxinBuilder.toString();
        // A non-empty builder always ends with the comma added after the last value, so one
        // character is cut off; a group with nothing flagged becomes "-1" instead of an empty
        // field.
        if(!TextUtils.isEmpty(gengxin)){
            gengxin = gengxin.substring(0,gengxin.length() -1);
        }else{
            gengxin = "-1";
        }

        StringBuilder fenleiBuilder = new StringBuilder();

        for (int i = 0; i < secondList.size(); i++) {
            if(secondList.get(i).flag){
                fenleiBuilder.append(secondList.get(i).value);
                fenleiBuilder.append(",");
            }
        }

        String fenlei = fenleiBuilder.toString();

        if(!TextUtils.isEmpty(fenlei)){
            fenlei = fenlei.substring(0,fenlei.length() -1);
        }else{
            fenlei = "-1";
        }

        StringBuilder jinwenBuilder = new StringBuilder();

        for (int i = 0; i < thirdList.size(); i++) {
            if(thirdList.get(i).flag){
                jinwenBuilder.append(thirdList.get(i).value);
                jinwenBuilder.append(",");
            }
        }


        String jinwen = jinwenBuilder.toString();

        if(!TextUtils.isEmpty(jinwen)){
            jinwen = jinwen.substring(0,jinwen.length() -1);
        }else{
            jinwen = "-1";
        }

        StringBuilder zhuangkuangBuilder = new StringBuilder();

        for (int i = 0; i < fourthList.size(); i++) {
            if(fourthList.get(i).flag){
                zhuangkuangBuilder.append(fourthList.get(i).value);
                zhuangkuangBuilder.append(",");
            }
        }

        String zhuangkuang = zhuangkuangBuilder.toString();
        if(!TextUtils.isEmpty(zhuangkuang)){
            zhuangkuang = zhuangkuang.substring(0,zhuangkuang.length() -1);
        }else{
            zhuangkuang = "-1";
        }

        // The "&" positions are fixed: the field order is always first, second, third, fourth,
        // even when groups are empty.
        String result = gengxin +"&"+fenlei+"&"+jinwen+"&"+zhuangkuang;

        if(listener != null){
            // The same string goes in both text arguments, with 1 as the first argument.
            listener.onFilterDone(1,result,result);
        }
    }

    public FilterFourItemGridView buildGrid(){

        // Four columns: each option takes one cell, and each header takes a whole row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),4);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                // Header rows are assumed to sit before each group, so with group sizes 3, 2 and 4
                // the full-width positions are 0, 4, 7 and 12; the fourth list's size does not
                // matter here.
                if(position == 0 || position == firstList.size() + 1 || position == firstList.size()+1+secondList.size()+1
                        || position == firstList.size()+1+secondList.size()+1+thirdList.size()+1){
                    return 4;
                }else{
                    return 1;
                }
            }
        });

        recyclerView.setLayoutManager(gridLayoutManager);

        // The adapter gets the same list objects this view later mutates in onClick, so
        // notifyDataSetChanged redraws the new flags without passing data again.
        SectionedFilterAdapter adapter = new SectionedFilterAdapter(getContext(), tags, firstList, secondList, thirdList, fourthList, this);
        recyclerView.setAdapter(adapter);

        return this;
    }

    public FilterFourItemGridView setFirstList(List<NameValue> firstList) {
        this.firstList = firstList;
        return this;
    }

    public FilterFourItemGridView setSingleSelect(boolean singleSelect) {
        this.singleSelect = singleSelect;
        return this;
    }

    public FilterFourItemGridView setTags(List<String> tags) {
        this.tags = tags;
        return this;
    }

    public FilterFourItemGridView setSecondList(List<NameValue> secondList) {
        this.secondList = secondList;
        return this;
    }

    public FilterFourItemGridView setThirdList(List<NameValue> thirdList) {
        this.thirdList = thirdList;
        return this;
    }

    public FilterFourItemGridView setFourthList(List<NameValue> fourthList) {
        this.fourthList = fourthList;
        return this;
    }

    public FilterFourItemGridView setListener(OnFilterDoneListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Assumes the tapped view is a TextView whose tag is the option's String key, and that
        // buildGrid has already set the SectionedFilterAdapter.
        RecyclerView.Adapter adapter = ((SectionedFilterAdapter) recyclerView.getAdapter());
        String filterTag = (String) ((TextView)v).getTag();

        // A key found in no group gives 0, which matches no case, so no flag changes and no redraw
        // happens; the click is still tracked.
        int group = groupOf(filterTag);

        switch (group) {
            case 1:
                if (singleSelect) {
                    // This starting value is larger than any index of a list shorter than it, so
                    // if no key matches, the loop below clears every flag. When a key appears
                    // twice, the last matching index wins.
                    int hit = 10000_00;
                    for (int i = 0; i < firstList.size(); i++) {
                        if (filterTag.equals(firstList.get(i).key)) {
                            hit = i;
                        }
                    }

                    // Single-select toggle: tapping the selected item deselects it, and tapping
                    // any other item selects it and clears all the rest.
                    for (int i = 0; i < firstList.size(); i++) {
                        if (hit == i) {
                            firstList.get(i).flag = !firstList.get(i).flag;
                        } else {
                            firstList.get(i).flag = false;
                        }
                    }

                } else {
                    // Multi-select: only matching items flip, and other selections are kept.
                    for (int i = 0; i < firstList.size(); i++) {
                        if (filterTag.equals(firstList.get(i).key)) {
                            firstList.get(i).flag = !firstList.get(i).flag;
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case 2:
                // The second group is always single-select, whatever singleSelect is, and uses the
                // same toggle-and-clear pattern as the first group.
                int hit = 10000_00;
                for (int i = 0; i < secondList.size(); i++) {
                    if (filterTag.equals(secondList.get(i).key)) {
                        hit = i;
                    }
                }

                for (int i = 0; i < secondList.size(); i++) {
                    if (hit == i) {
                        secondList.get(i).flag = !secondList.get(i).flag;
                    } else {
                        secondList.get(i).flag = false;
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case 3:
                // The third group is also always single-select.
                int targetIndex = 10000_00;
                for (int i = 0; i < thirdList.size(); i++) {
                    if (filterTag.equals(thirdList.get(i).key)) {
                        targetIndex = i;
                    }
                }

                for (int i = 0; i < thirdList.size(); i++) {
                    if (targetIndex == i) {
                        thirdList.get(i).flag = !thirdList.get(i).flag;
                    } else {
                        thirdList.get(i).flag = false;
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case 4:
                // The fourth group is always multi-select: every item with the tapped key flips on
                // its own.
                for (int i = 0; i < fourthList.size(); i++) {
                    if (filterTag.equals(fourthList.get(i).key)) {
                        fourthList.get(i).flag = !fourthList.get(i).flag;
                    }
                }
                adapter.notifyDataSetChanged();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Checks the groups in order and returns the first match (1 to 4), so a key shared by two
     * groups always resolves to the earlier one; 0 means no group has the key.
     */
    private int groupOf(String key) {
        for (int i = 0; i < firstList.size(); i++) {
            if (key.equals(firstList.get(i).key)) {
                return 1;
            }
        }

        for (int i = 0; i < secondList.size(); i++) {
            if (key.equals(secondList.get(i).key)) {
                return 2;
            }
        }

        for (int i = 0; i < thirdList.size(); i++) {
            if (key.equals(thirdList.get(i).key)) {
                return 3;
            }
        }

        for (int i = 0; i < fourthList.size(); i++) {
            if (key.equals(fourthList.get(i).key)) {
                return 4;
            }
        }
        return 0;
    }

}
