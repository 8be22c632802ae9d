/*
 * Hosts five book store tabs as fragments in the R.id.center container. It switches between them
 * by hiding the others and showing or adding the chosen one within a single transaction. Each
 * fragment is created on its first visit. After recreation, fragments are recovered from the
 * fragment manager so they are not added twice. The category tab can drill into deeper views:
 * updateNaviBarUI swaps the back button and the user button based on that tab's state, and
 * onBackPressed lets it unwind before the activity finishes. A new intent returns the screen to
 * the first tab.
 */
package com.ixneren.reader.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.util.GlobalApp;

public class BookStoreActivity extends FragmentActivity {

    private TextView mTitle;

    private BookStoreCompetitiveFragment mCompetitiveFragment;
    private BookStoreRankFragment mRankFragment;
    private BookStoreCategoryFragment mCategoryFragment;
    private BookStoreSearchFragment mSearchFragment;
    private BookStoreFreeFragment mFreeFragment;

    /**
     * Tab buttons indexed by tab id 0 to 4; mSelectedTabId is always used as an index into this
     * array.
     */
    private View[] tabViews;
    private int mSelectedTabId = 0;

    /**
     * Intent factory. NEW_TASK lets non-activity contexts start it, and CLEAR_TOP removes
     * activities above an existing instance in the task.
     */
    public static Intent Instance(Context ctx) {
        Intent intent = new Intent(ctx, BookStoreActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bookstore_act);
        // Only on recreation; on a fresh start all five fields stay null, so onTabChanged creates
        // each fragment on demand.
        if (savedInstanceState != null) {
            // Fragments restored by the fragment manager are reused instead of added again.
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f instanceof BookStoreCompetitiveFragment) {
                    mCompetitiveFragment = (BookStoreCompetitiveFragment) f;
                } else if (f instanceof BookStoreRankFragment) {
                    mRankFragment = (BookStoreRankFragment) f;
                } else if (f instanceof BookStoreCategoryFragment) {
                    mCategoryFragment = (BookStoreCategoryFragment) f;
                } else if (f instanceof BookStoreSearchFragment) {
                    mSearchFragment = (BookStoreSearchFragment) f;
                } else if (f instanceof BookStoreFreeFragment) {
                    mFreeFragment = (BookStoreFreeFragment) f;
                }
            }
        }
        // 初始化View
        initView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // mCompetitiveFragment is non-null here because initView's onTabChanged(0) in onCreate
        // either restored it or created it.
        onTabChanged(0);
        mCompetitiveFragment.onReset();
    }

    /**
     * 初始化View
     */
    private void initView() {
        // 切换按钮的View
        tabViews = new View[5];
        // 标题左边按钮
        findViewById(R.id.title_left_imagebutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // 标题右边按钮
        findViewById(R.id.title_user_info_imagebutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 已登录进入用户信息，否则进入登录
                if (GlobalApp.getInstance().getAccountUtil().isLogined()) {
                    startActivity(UserInfoActivity.Instance(getApplicationContext()));
                } else {
                    startActivity(UserLoginActivity.Instance(getApplicationContext()));
                }
                // The store screen closes after opening either the user info or the login screen.
                finish();
            }
        });
        findViewById(R.id.title_shelf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // 标题
        mTitle = (TextView) findViewById(R.id.txt_title);
        // Tab切换
        tabViews[0] = findViewById(R.id.btn_jingpin);//精品
        tabViews[1] = findViewById(R.id.btn_paihang);//排行
        tabViews[2] = findViewById(R.id.btn_fenlei);//分类
        tabViews[3] = findViewById(R.id.btn_mianfei);//免费
        tabViews[4] = findViewById(R.id.btn_sousuo);//搜索
        // 切换监听 (0：精品 1：排行 2：分类 3：免费 4：搜索)
        View.OnClickListener l = new View.OnClickListener() {
            public void onClick(View v) {
                // The tag set in the loop below is the array index, so it maps directly to a tab
                // id.
                int i = (Integer) v.getTag();
                onTabChanged(i);
            }
        };
        // 初始化切换Bar
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setOnClickListener(l);
            tabViews[i].setTag(i);
        }

        // 刷新UI
        onTabChanged(0);
    }

    /**
     * 隐藏Fragment
     *
     * @param fragment
     */
    private void hideFragment(Fragment fragment, FragmentTransaction transaction) {
        // 隐藏
        if (mCategoryFragment != null && fragment != mCategoryFragment) {
            transaction.hide(mCategoryFragment);
        }
        if (mCompetitiveFragment != null && fragment != mCompetitiveFragment) {
            transaction.hide(mCompetitiveFragment);
        }
        if (mSearchFragment != null && fragment != mSearchFragment) {
            transaction.hide(mSearchFragment);
        }
        if (mRankFragment != null && fragment != mRankFragment) {
            transaction.hide(mRankFragment);
        }
        if (mFreeFragment != null && fragment != mFreeFragment) {
            transaction.hide(mFreeFragment);
        }
    }

    private void setTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * 切换
     *
     * @param tabId
     */
    private void onTabChanged(final int tabId) {
        // 前面的还原
        tabViews[mSelectedTabId].setSelected(false);
        mSelectedTabId = tabId;
        tabViews[mSelectedTabId].setSelected(true);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        switch (tabId) {
            case 0:
                hideFragment(mCompetitiveFragment, transaction);
                // Added on the first visit and only shown afterwards; adding it again would stack
                // a second copy in the container.
                if (mCompetitiveFragment == null) {
                    mCompetitiveFragment = new BookStoreCompetitiveFragment();
                    transaction.add(R.id.center, mCompetitiveFragment);
                } else {
                    transaction.show(mCompetitiveFragment);
                }
                setTitle("精品");
                break;
            case 1:
                hideFragment(mRankFragment, transaction);
                if (mRankFragment == null) {
                    mRankFragment = new BookStoreRankFragment();
                    transaction.add(R.id.center, mRankFragment);
                } else {
                    transaction.show(mRankFragment);
                }
                setTitle("排行");
                break;
            case 2:
                hideFragment(mCategoryFragment, transaction);
                if (mCategoryFragment == null) {
                    mCategoryFragment = new BookStoreCategoryFragment();
                    transaction.add(R.id.center, mCategoryFragment);
                } else {
                    transaction.show(mCategoryFragment);
                }
                setTitle("分类");
                // Runs on every visit to return to the main category view. On the first visit this
                // does nothing, because commit is asynchronous and the fragment's view, and so its
                // mInited flag, does not exist yet.
                mCategoryFragment.reset();
                break;
            case 3:
                hideFragment(mFreeFragment, transaction);
                if (mFreeFragment == null) {
                    mFreeFragment = new BookStoreFreeFragment();
                    transaction.add(R.id.center, mFreeFragment);
                } else {
                    transaction.show(mFreeFragment);
                }
                setTitle("免费");
                break;
            case 4:
                hideFragment(mSearchFragment, transaction);
                if (mSearchFragment == null) {
                    mSearchFragment = new BookStoreSearchFragment();
                    transaction.add(R.id.center, mSearchFragment);
                } else {
                    transaction.show(mSearchFragment);
                }
                setTitle("搜索");
                break;
            default:
                break;
        }

        transaction.commit();
        // 更新UI
        updateNaviBarUI();

    }

    public void setTitleName(String titleName) {
        mTitle.setText(titleName);
    }

    /**
     * The back button shows only on the category tab while it is on a deeper view; otherwise the
     * user info button takes its place.
     */
    public void updateNaviBarUI() {
        if (mSelectedTabId == 2 && mCategoryFragment != null && mCategoryFragment.canGoBack()) {
            findViewById(R.id.title_left_imagebutton).setVisibility(View.VISIBLE);
            findViewById(R.id.title_user_info_imagebutton).setVisibility(View.GONE);
        } else {
            findViewById(R.id.title_left_imagebutton).setVisibility(View.GONE);
            findViewById(R.id.title_user_info_imagebutton).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // 分类处理特殊返回
        if (mSelectedTabId == 2 && mCategoryFragment != null) {
            if (mCategoryFragment.goBack()) {
                updateNaviBarUI();
                return;
            }
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
