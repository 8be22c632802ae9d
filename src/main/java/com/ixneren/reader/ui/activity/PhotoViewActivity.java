/*
 * Shows a full-screen, swipeable gallery of image URLs with a row of dots marking the current
 * page. startActivity packs the URL list and a start index into the intent. initDatas reads them
 * back, builds one PhotoPreviewFragment per URL, opens the pager at the start index and builds the
 * dots. The pager's page-selected callback writes mCurrentPosition, and refreshDotsStatus reads
 * that field to recolour the dots. The screen fades in on open and fades out on finish.
 */
package com.ixneren.reader.ui.activity;

import androidx.fragment.app.FragmentStatePagerAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import app.util2.DensityUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseFullScreenActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.ui.fragment.PhotoPreviewFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class PhotoViewActivity extends BaseFullScreenActivity {

    public List<String> mImageUrls = new ArrayList<>();
    public int mCurrentPosition = 0;
    public List<Fragment> mFragments = new ArrayList<>();

    @Bind(R.id.viewpager)
    public ViewPager viewpager;
    @Bind(R.id.ll_dots)
    public LinearLayout ll_dots;


    public static void startActivity(Context context, ArrayList<String> imgUrls, int position) {
        Intent intent = new Intent(context, PhotoViewActivity.class);
        intent.putExtra("imgUrls", imgUrls);
        intent.putExtra("position", position);
        context.startActivity(intent);
        // Only an Activity context can override the transition, so other contexts start the screen
        // without the fade.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_photoview;
    }

    @Override
    public void configViews() {
        super.configViews();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initDatas() {
        mCurrentPosition = getIntent().getIntExtra("position", 0);
        // The extra must be stored under the same "imgUrls" key that startActivity uses.
        ArrayList<String> urlList = (ArrayList<String>) getIntent().getSerializableExtra("imgUrls");
        mImageUrls.addAll(urlList);

        // All fragments are created up front, and the adapter hands back these same instances by
        // index.
        for (int i = 0; i < mImageUrls.size(); i++) {
            mFragments.add(PhotoPreviewFragment.getInstance(mImageUrls.get(i)));
        }

        viewpager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }
        });
        // Setting the limit to the list size keeps every page alive rather than destroying distant
        // ones; for 4 images, up to 4 pages are kept on each side.
        viewpager.setOffscreenPageLimit(mImageUrls.size());
        // This is set after the adapter so the index has a page to land on. The listener is added
        // afterwards, so this first selection does not refresh the dots; generateDots covers that.
        viewpager.setCurrentItem(mCurrentPosition);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
                refreshDotsStatus();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        generateDots();
    }

    /**
     * 生成轮播点
     */
    private void generateDots(){
        int dotSize = DensityUtils.dp2px(getApplicationContext(), 5f);
        ll_dots.removeAllViews();
        for (int i = 0; i < mImageUrls.size(); i++) {
            View dotView = new View(getApplicationContext());
            // i is copied into a local variable so each lambda captures its own index.
            int position = i;
            dotView.setOnClickListener((v) -> {
                viewpager.setCurrentItem(position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dotSize, dotSize);
            // The first dot gets no left margin, so the 5dp gap falls only between dots.
            layoutParams.leftMargin = (i == 0) ? 0 : DensityUtils.dp2px(getApplicationContext(), 5f);
            ll_dots.addView(dotView,layoutParams);
        }
        // This gives the initial highlight, which matches the start index because initDatas
        // assigned mCurrentPosition first.
        refreshDotsStatus();
    }

    /**
     * This highlights only the child whose index equals mCurrentPosition; all other dots get the
     * plain drawable.
     */
    private void refreshDotsStatus(){
        for (int i = 0, length = ll_dots.getChildCount(); i < length; i++) {
            View selectDotView = ll_dots.getChildAt(i);
            selectDotView.setBackgroundResource(i == mCurrentPosition ? R.drawable.ic_page_indicator_focused
                    : R.drawable.ic_page_indicator);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // This is called after super.finish() so the closing transition also fades.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }


}
