/*
 * Shows three guide images in a full-screen ViewPager and lets the MENU key toggle the status bar.
 * getLayoutId sets the window's full-screen flag before the layout is used. configViews then hides
 * the status bar, caches the decor view, creates a status bar view through StatusBarUtils and
 * builds the pager in guide(). isHidStatus holds the current state: hideStatusBar and
 * showStatusBar set it, and onKeyDown reads it to pick the next state, using the decor view cached
 * by configViews.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import app.util2.StatusBarUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

public class SystemUiModesActivity extends BaseActivity {

    public final String TAG = com.ixneren.reader.ui.activity.SystemUiModesActivity.class.getSimpleName();
    public String title;
    public String bookId;
    public View decodeView;        //顶层视图父类

    public boolean isHidStatus = true; //是否隐藏状态栏
    @Bind(R.id.viewPager)
    public ViewPager mViewPager;
    public int[] ids = new int[]{
            R.drawable.guide_1,
            R.drawable.guide_2,
            R.drawable.guide_3
    };
    public int index;
    public int mIndex;
    public List<View> views;
    public int statusBarColor = 0x0;
    public View statusBarView = null;
    public ArrayList<Fragment> fragments;

    @Override
    public int getLayoutId() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.system_ui_modes;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SystemUiModesActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
    }

    @Override
    public void configViews() {
        hideStatusBar();
        decodeView = getWindow().getDecorView();
        // statusBarColor starts at 0, so the first branch runs; -1 would create no view, leaving
        // statusBarView null, which hideStatusBar and showStatusBar check for.
        if (statusBarColor == 0x0) {
            statusBarView = StatusBarUtils.createStatusBarView(this, 0x0);
        } else if (statusBarColor != -1) { //如果不是不显示状态栏
            statusBarView = StatusBarUtils.createStatusBarView(this, statusBarColor);
        }
        guide();

    }

    private ImageView buildImageView(int resid) {
        ImageView v = new ImageView(this);
        v.setImageResource(resid);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_XY stretches each image to the pager's size without keeping its aspect ratio.
        v.setScaleType(ImageView.ScaleType.FIT_XY);
        return v;
    }

    private void guide() {
        // One ImageView per id is built once and kept in views, so the adapter re-adds the same
        // three views instead of creating new ones.
        views = new ArrayList<>();
        mIndex = 0;
        for (int id : ids) {
            ImageView v = buildImageView(id);
            views.add(v);
        }
        final PagerAdapter adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the view itself as the page key, so identity is the
                // match test.
                return view == object;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The cached view is removed so it has no parent when instantiateItem adds it
                // again later.
                container.removeView(views.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(views.get(position));
                return views.get(position);
            }

        };
        mViewPager.setAdapter(adapter);
    }

    @Override
    public void initDatas() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            // From hidden, the full-screen flag is cleared while the layout flags keep content
            // laid out behind the system bars. From shown, immersive flags also hide the status
            // and navigation bars, and a second call adds LOW_PROFILE to whatever flags are then
            // in effect. Returning true consumes MENU; other keys go to the base class.
            if (isHidStatus) {
                showStatusBar();
                decodeView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                isHidStatus = false;
            } else {
                hideStatusBar();
                isHidStatus = true;
                decodeView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                decodeView.setSystemUiVisibility(decodeView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LOW_PROFILE);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void hideStatusBar() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        //添加flag来隐藏状态栏
        params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // setAttributes is needed for the window to apply the changed flags.
        getWindow().setAttributes(params);
        if (statusBarView != null) {
            statusBarView.setBackgroundColor(Color.TRANSPARENT);
        }
        isHidStatus = true;
    }

    @Override
    public void showStatusBar() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        //清除flag来显示状态栏
        params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(params);
        if (statusBarView != null) {
            // With statusBarColor at its initial 0, this color is also transparent.
            statusBarView.setBackgroundColor(statusBarColor);
        }
        isHidStatus = false;
    }

}
