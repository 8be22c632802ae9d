/*
 * Lets the user narrow a category listing by subcategory, price, word count and progress, then
 * hands the choice back to the owning fragment. setData resets the shared mFilterInfo, clears the
 * subcategory grid, rebuilds it from the given ClassifyInfo in rows of three, and moves each
 * group's highlight back to its "all" option. Option taps only write one field of mFilterInfo and
 * move that group's highlight. The btn_ok tap passes that same mFilterInfo to the owner fragment,
 * so setOwnerFragment must be called before the button can be pressed.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.nil.model.ChannelCategory;
import com.ixneren.reader.nil.model.ClassifyInfo;
import com.ixneren.reader.ui.BookStoreCategoryFragment;

import java.util.ArrayList;
import java.util.List;

public class BookStoreCategoryFilterView extends ScrollView {

    private LinearLayout mContainterView;
    /**
     * Each of these four fields holds the highlighted option of one group: progress, price, word
     * count and subcategory. A tap can then clear the old highlight before setting the new one,
     * which keeps at most one selected view per group.
     */
    private View jdLastSelectedView;
    private View priceLastSelectView;
    private View wordsSelectedView;
    private View categroySelectedView;
    /**
     * Null until setOwnerFragment is called; the btn_ok listener dereferences it without a check.
     */
    private BookStoreCategoryFragment mOwnerFragment;
    ClassifyInfo mData;
    /**
     * Java runs all field initializers, including mFilterInfo and classInfoClickListener, before
     * this body calls initView.
     */
    public BookStoreCategoryFilterView(Context context) {
            super(context);
            initView();
    }


    /**
     * 点击分类高亮事件
     */
    View.OnClickListener classInfoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only subcategory slots that ChannelCategoryRowItemView gave a ChannelCategory tag
            // respond. The tag's id becomes subChannelType, so the inserted "all" entry writes an
            // empty id, the same value setData resets to.
            ChannelCategory data = (ChannelCategory) v.getTag();
            if(data != null)
            {
                    if(categroySelectedView != null)
                        categroySelectedView.setSelected(false);
                    categroySelectedView = v;
                    v.setSelected(true);
                    mFilterInfo.subChannelType = data.id;
            }
        }
    };

    public BookStoreCategoryFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView()
    {
        // Inflating with this view as root attaches the layout's children to the ScrollView;
        // v_hotword_container is the box the subcategory rows are added to.
        LayoutInflater.from(getContext()).inflate(R.layout.bookstore_filter_act,this);
        mContainterView = (LinearLayout) findViewById(R.id.v_hotword_container);

        // Price options map price_all to 0, price_vip to 1 and price_free to 2. Each listener
        // writes priceType, then swaps the highlight.
        findViewById(R.id.price_all).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mFilterInfo.priceType = 0;
                if(priceLastSelectView != null)
                    priceLastSelectView.setSelected(false);
                priceLastSelectView = v;
                priceLastSelectView.setSelected(true);
            }
        });
        // The "all" option starts highlighted so the screen matches the reset that setData
        // performs later.
        priceLastSelectView = findViewById(R.id.price_all);
        priceLastSelectView.setSelected(true);
        findViewById(R.id.price_free).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mFilterInfo.priceType = 2;
                if(priceLastSelectView != null)
                    priceLastSelectView.setSelected(false);
                priceLastSelectView = v;
                priceLastSelectView.setSelected(true);
            }
        });
        findViewById(R.id.price_vip).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mFilterInfo.priceType = 1;
                if(priceLastSelectView != null)
                    priceLastSelectView.setSelected(false);
                priceLastSelectView = v;
                priceLastSelectView.setSelected(true);
            }
        });

        // Word-count options map words_all to 0, words_1 to 1 and words_2 to 2.
        findViewById(R.id.words_all).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mFilterInfo.wordsType = 0;
                if(wordsSelectedView != null)
                    wordsSelectedView.setSelected(false);
                wordsSelectedView = v;
                wordsSelectedView.setSelected(true);
            }
        });
        wordsSelectedView = findViewById(R.id.words_all);
        wordsSelectedView.setSelected(true);
        findViewById(R.id.words_1).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mFilterInfo.wordsType = 1;
                if(wordsSelectedView != null)
                    wordsSelectedView.setSelected(false);
                wordsSelectedView = v;
                wordsSelectedView.setSelected(true);
            }
        });
        findViewById(R.id.words_2).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mFilterInfo.wordsType = 2;
                if(wordsSelectedView != null)
                    wordsSelectedView.setSelected(false);
                wordsSelectedView = v;
                wordsSelectedView.setSelected(true);
            }
        });


        // Progress options map jd_all to 0, dj_1 to 2 and jd_2 to 1. The second option listed sets
        // 2, not 1.
        findViewById(R.id.jd_all).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mFilterInfo.progressType = 0;
                if(jdLastSelectedView != null)
                    jdLastSelectedView.setSelected(false);
                jdLastSelectedView = v;
                jdLastSelectedView.setSelected(true);
            }
        });
        jdLastSelectedView = findViewById(R.id.jd_all);
        jdLastSelectedView.setSelected(true);
        findViewById(R.id.dj_1).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mFilterInfo.progressType = 2;
                if(jdLastSelectedView != null)
                    jdLastSelectedView.setSelected(false);
                jdLastSelectedView = v;
                jdLastSelectedView.setSelected(true);
            }
        });
        findViewById(R.id.jd_2).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mFilterInfo.progressType = 1;
                if(jdLastSelectedView != null)
                    jdLastSelectedView.setSelected(false);
                jdLastSelectedView = v;
                jdLastSelectedView.setSelected(true);
            }
        });


        // Hands over the same mFilterInfo instance that every option listener mutates.
        findViewById(R.id.btn_ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mOwnerFragment.goBackToClassifyContentView(mFilterInfo);
            }
        });

    }

    public void setOwnerFragment(BookStoreCategoryFragment ownerFragment)
    {
        mOwnerFragment = ownerFragment;
    }


    public BookStoreCategorySubCategoryView.FilterInfo getFilterInfoData()
    {
        return null;
    }


    /**
     * Declared below the listeners, but field initializers run before any constructor body, so the
     * listeners and initView never see it null.
     */
    BookStoreCategorySubCategoryView.FilterInfo mFilterInfo = new BookStoreCategorySubCategoryView.FilterInfo();
    /**
     * data must be non-null because categoryData is read from it. Every call resets all four
     * filter fields and rebuilds the grid from scratch, so the previous selections never carry
     * over.
     */
    public void setData(ClassifyInfo data)
    {
        mData = data;
        mFilterInfo.progressType = 0;
        mFilterInfo.priceType = 0;
        mFilterInfo.wordsType = 0;
        mFilterInfo.subChannelType = "";
        /**
         * 清空所有数据，重新设置
         */
        mContainterView.removeAllViews();
        // When categoryData is null the grid stays empty, but subChannelType is still reset to the
        // empty id.
        if(mData.categoryData != null)
            buildViews(mData.categoryData);
        /**
         * 所有的选项都要设置成全部
         */
        if(priceLastSelectView != null)
            priceLastSelectView.setSelected(false);
        priceLastSelectView = findViewById(R.id.price_all);
        priceLastSelectView.setSelected(true);

        if(jdLastSelectedView != null)
            jdLastSelectedView.setSelected(false);
        jdLastSelectedView = findViewById(R.id.jd_all);
        jdLastSelectedView.setSelected(true);

        if(wordsSelectedView != null)
            wordsSelectedView.setSelected(false);
        wordsSelectedView = findViewById(R.id.words_all);
        wordsSelectedView.setSelected(true);
    }

    /**
     * Holds one inflated row of up to three subcategory slots. The row is inflated with a null
     * parent, so its layout params come from getLayoutParams when it is added.
     */
    private class ChannelCategoryRowItemView
    {
        LinearLayout vRoot = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.bookstore_class_filter_row_item, null);
        TextView txtC1 = (TextView) vRoot.findViewById(R.id.txt_c1);
        TextView txtC2 = (TextView) vRoot.findViewById(R.id.txt_c2);
        TextView txtC3 = (TextView) vRoot.findViewById(R.id.txt_c3);

        ChannelCategoryRowItemView(ChannelCategory c1,ChannelCategory c2, ChannelCategory c3) {
            // INVISIBLE rather than GONE keeps an empty slot's space in the row, so a short last
            // row still leaves room where the missing slots would be.
            txtC1.setVisibility(View.INVISIBLE);
            txtC2.setVisibility(View.INVISIBLE);
            txtC3.setVisibility(View.INVISIBLE);

            txtC1.setSelected(false);
            txtC2.setSelected(false);
            txtC3.setSelected(false);
            if(c1 != null) {
                txtC1.setTag(c1);
                txtC1.setText(c1.name);
                txtC1.setOnClickListener(classInfoClickListener);
                txtC1.setVisibility(View.VISIBLE);
            }
            if(c2 != null) {
                txtC2.setVisibility(View.VISIBLE);
                txtC2.setTag(c2);
                txtC2.setText(c2.name);
                txtC2.setOnClickListener(classInfoClickListener);
            }
            if(c3 != null) {
                txtC3.setVisibility(View.VISIBLE);
                txtC3.setTag(c3);
                txtC3.setText(c3.name);
                txtC3.setOnClickListener(classInfoClickListener);
            }
        }

        public View getRootView()
        {
            return vRoot;
        }

        public LinearLayout.LayoutParams getLayoutParams()
        {
            return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        }

    }

    private void buildViews(List<ChannelCategory> data)
    {
        List<ChannelCategory> allData = new ArrayList<>();
        // A null or empty list adds nothing, not even the "all" entry, so the grid stays empty.
        if(data == null || data.isEmpty())
            return;
        // 插入全部
        ChannelCategory all = new ChannelCategory();
        all.name = "全部";
        all.id = "";
        allData.add(all);

        allData.addAll(data);

        // Rounds up to whole rows. For example, 7 categories plus "all" is 8 entries: 8/3 = 2,
        // with a remainder, so 3 rows. The last row gets indexes 6 and 7 and leaves its third slot
        // null.
        int count = allData.size()/3 + (allData.size()%3==0?0:1);
        for(int i=0; i<count; i++)
        {
            ChannelCategory c1 = null;
            ChannelCategory c2 = null;
            ChannelCategory c3 = null;
            if(i*3 < allData.size())
            {
                c1 = allData.get(i*3);
            }
            if(i*3+1 < allData.size())
            {
                c2 = allData.get(i*3+1);
            }
            if(i*3+2 < allData.size())
            {
                c3 = allData.get(i*3+2);
            }
            ChannelCategoryRowItemView rowView = new ChannelCategoryRowItemView(c1, c2, c3);
            mContainterView.addView(rowView.getRootView(),rowView.getLayoutParams());

            //选中第一个
            if(i==0)
            {
                // The first slot of row 0 is always the "all" entry. It is highlighted and
                // recorded so the next subcategory tap clears it.
                rowView.txtC1.setSelected(true);
                categroySelectedView = rowView.txtC1;
            }
        }

    }


}
