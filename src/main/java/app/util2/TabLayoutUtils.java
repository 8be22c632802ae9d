/*
 * Two layout helpers: one sets a header view's height to the status bar height plus 42dp, the
 * other makes each tab of a TabLayout exactly as wide as its label, with 10dp margins on both
 * sides. The tab adjustment is posted to the TabLayout's message queue so it runs after the tabs
 * have been attached, and it reads each tab's private mTextView field through reflection.
 */
package app.util2;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.DisplayUtil;

import com.ixneren.reader.ReaderApplication;
import com.google.android.material.tabs.TabLayout;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Field;

/**
 * @description: 实现标签宽度自适应文字内容
 */
public class TabLayoutUtils {
    //状态栏高度+42dp
    public static void adjustHeightForStatusBar(View view){
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Both parts are pixel values: at density 3.0, 42dp is 126px, so with a 72px status bar
        // the height becomes 198px.
        params.height = DensityUtils.dp2px(ReaderApplication.getInstance(),42f) + ScreenUtils.getStatusBarHeight(ReaderApplication.getInstance());
        view.setLayoutParams(params);
    }

    public static void adjustTabLayoutSpacing(final TabLayout tabLayout) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                    int mTabMargin = DisplayUtil.dpToPx(tabLayout.getContext(),10f);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性  tab的字数不固定一定用反射取mTextView
                        Field field = tabView.getClass().getDeclaredField("mTextView");
                        field.setAccessible(true);

                        TextView mTextView = (TextView) field.get(tabView);
                        mTextView.setTypeface(Typeface.SANS_SERIF);
                        // Clearing the tab padding lets the tab width set below equal the text
                        // width alone.
                        tabView.setPadding(0, 0, 0, 0);

                        //tab宽度与文字宽度相同
                        int width = mTextView.getWidth();
                        if (width == 0) {
                            // A zero width means the text has not been laid out yet; measure(0, 0)
                            // passes UNSPECIFIED specs, so the view reports its natural
                            // unconstrained width.
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab左右间距
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        params.leftMargin = mTabMargin;
                        params.rightMargin = mTabMargin;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    Logger.e(e, "");
                } catch (IllegalAccessException e) {
                    Logger.e(e, "");
                }
            }
        });
    }
}
