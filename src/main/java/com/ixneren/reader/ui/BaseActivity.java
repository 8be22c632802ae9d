/*
 * Gives subclasses a shared frame: a top bar with a title and left and right controls, plus
 * loading, empty, no-network and progress overlays, with each subclass's own layout placed into an
 * inner container. onCreate must run first, because it installs the frame and caches the views
 * that the setters, click hooks and the overridden setContentView and findViewById all rely on.
 * Clicks on the left image go to btn_left_click, and clicks on either right control go to
 * btn_right_click, which subclasses override. Frame views are reached through super.findViewById,
 * while the overridden findViewById searches only the container. Pause and resume are also
 * reported to the analytics agent.
 */
package com.ixneren.reader.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends Activity {

    /**
     * Holds the subclass layout; it is null until onCreate runs, so setContentView and
     * findViewById fail if called before that.
     */
    private LinearLayout container;
    private TextView title;
    private ImageView imgLeft, imgRight;
    private Button btnRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to come before the first setContentView, because Android rejects window feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Calls the Activity implementation directly, since this class's own setContentView would
        // try to fill the container, which is not assigned yet.
        super.setContentView(R.layout.basexml);
        container = (LinearLayout) super.findViewById(R.id.base_container);
        title = (TextView) super.findViewById(R.id.base_title);
        imgLeft = (ImageView) super.findViewById(R.id.base_btn_left);
        imgRight = (ImageView) super.findViewById(R.id.base_btn_right);
        btnRight = (Button) super.findViewById(R.id.base_btn_func);
        imgLeft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                btn_left_click();
            }
        });
        imgRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                btn_right_click();
            }
        });

        // The text button uses the same right-click hook as the right image, so a subclass handles
        // both with one override.
        btnRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                btn_right_click();
            }
        });
    }

    public void setFullScreen(boolean boo) {
        if (boo) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            // Clears only the full-screen bit from the current window flags and writes them back,
            // then also drops any force-not-fullscreen flag.
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
    }

    public void setTitleSize(int size) {
        title.setTextSize(size);
    }

    public void setNotitle(boolean boo) {
        super.findViewById(R.id.base_topbar).setVisibility(boo ? View.GONE : View.VISIBLE);
    }

    /**
     * A resource id of 0 hides the left image; any other id shows it with that drawable.
     */
    public void setLeftButton(int resId) {
        if (resId == 0) {
            imgLeft.setVisibility(View.GONE);
        } else {
            imgLeft.setVisibility(View.VISIBLE);
            imgLeft.setImageResource(resId);
        }
    }

    /**
     * The image and text variants each hide the other right control first, so at most one is
     * visible after either call; an id of 0 or null text hides both.
     */
    public void setRightButton(int resId) {
        btnRight.setVisibility(View.GONE);
        if (resId == 0) {
            imgRight.setVisibility(View.GONE);
        } else {
            imgRight.setVisibility(View.VISIBLE);
            imgRight.setImageResource(resId);
        }
    }

    public void setRightButton(String text) {
        imgRight.setVisibility(View.GONE);
        if (text == null) {
            btnRight.setVisibility(View.GONE);
        } else {
            btnRight.setText(text);
            btnRight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Default left action: closes the activity.
     */
    public void btn_left_click() {
        finish();
    }

    /**
     * Does nothing unless a subclass overrides it.
     */
    public void btn_right_click() {
    }

    public void showNoNetwork(boolean boo) {
        super.findViewById(R.id.base_nonetwork).setVisibility(boo ? View.VISIBLE : View.GONE);
    }

    public void showEmpt(boolean boo) {
        super.findViewById(R.id.base_empt).setVisibility(boo ? View.VISIBLE : View.GONE);
    }

    public void showLoading(boolean boo) {
        super.findViewById(R.id.base_loading).setVisibility(boo ? View.VISIBLE : View.GONE);
    }

    /**
     * Null hides the loading overlay; otherwise the overlay is shown with the text placed in its
     * inner title view.
     */
    public void showLoading(String text) {
        if (text == null) {
            super.findViewById(R.id.base_loading).setVisibility(View.GONE);
        } else {
            LinearLayout loading = ((LinearLayout) super.findViewById(R.id.base_loading));
            loading.setVisibility(View.VISIBLE);
            ((TextView) loading.findViewById(R.id.txtTitleName)).setText(text);
        }
    }

    public View getTopbar() {
        return super.findViewById(R.id.base_topbar);
    }

    /**
     * Plays push_up_in when showing and push_down_out when hiding, setting visibility before
     * starting the animation.
     */
    public void showProgressbar(boolean boo) {
        if (boo) {
            Animation mShowAction = AnimationUtils.loadAnimation(this, R.anim.push_up_in); //in
            super.findViewById(R.id.base_progressbar).setVisibility(View.VISIBLE);
            super.findViewById(R.id.base_progressbar).startAnimation(mShowAction);
        } else {
            Animation mHiddenAction = AnimationUtils.loadAnimation(this, R.anim.push_down_out); // out
            super.findViewById(R.id.base_progressbar).setVisibility(View.GONE);
            super.findViewById(R.id.base_progressbar).startAnimation(mHiddenAction);
        }

    }

    public boolean isProgressbarShowing() {
        return isLoadShowing();
    }

    public boolean isLoadShowing() {
        return super.findViewById(R.id.base_loading).getVisibility() == View.VISIBLE;
    }

    @Override
    public void setTitle(int titleId) {
        title.setText(titleId);
    }

    @Override
    public void setTitle(CharSequence t) {
        title.setText(t);
    }

    @Override
    public void setContentView(int layoutResID) {
        container.removeAllViews();
        // Inflating with a null parent means the layout root's own layout_ attributes are not
        // applied; addView then gives it the container's default parameters.
        View view = LayoutInflater.from(this).inflate(layoutResID, null);
        container.addView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        container.removeAllViews();
        container.addView(view, params);
    }

    /**
     * Searches only the container, so subclasses find their own views but not the top bar or the
     * overlays.
     */
    @Override
    public View findViewById(int id) {
        return container.findViewById(id);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Exceptions from the analytics call are swallowed so the lifecycle callback still
        // completes.
        try {
            MobclickAgent.onPause(this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            MobclickAgent.onResume(this);
        } catch (Exception e) {
        }
    }

    private void test() {
        /*****示例**********/
        setTitle("我是标题");
        setRightButton("你妹");
    }

}
