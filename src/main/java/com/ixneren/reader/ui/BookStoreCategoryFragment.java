/*
 * Manages three stacked category views: the main list, a sub-category content view and a filter
 * view, with one shown at a time. Navigation goes from main to sub through gotoClassifyContentView
 * and from sub to filter through gotoClassifyFilterView. It returns through goBack or
 * goBackToClassifyContentView. On each move, the no-network tip's listener is pointed at the
 * visible view. The title and the host's navigation bar are updated by casting the host to
 * BookStoreActivity. mInited stops navigation and reset calls from touching views that do not
 * exist yet.
 */
package com.ixneren.reader.ui;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.nil.model.ClassifyInfo;
import com.ixneren.reader.ui.view.BookStoreCategoryFilterView;
import com.ixneren.reader.ui.view.BookStoreCategoryMainView;
import com.ixneren.reader.ui.view.BookStoreCategorySubCategoryView;
import com.ixneren.reader.ui.widget.LoadNetDataFailedView;
import com.ixneren.reader.ui.widget.NoNetWorkTipView;
import com.ixneren.readerapi.utils.AndroidUtils;

public class BookStoreCategoryFragment extends Fragment {
    private BookStoreCategoryMainView mainView;
    private BookStoreCategoryFilterView filterView;
    private BookStoreCategorySubCategoryView subCategoryView;
    private NoNetWorkTipView mNoNetTipView;
    private LoadNetDataFailedView mLoadDataFailedView;
    View root;
    /**
     * Set once onCreateView has found the views; canGoBack, goBack and reset do nothing until
     * then.
     */
    private boolean mInited = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The root is kept so the status methods can look up the content list later.
        root = inflater.inflate(R.layout.bookstore_class_main_act, null);

        mainView = (BookStoreCategoryMainView) root.findViewById(R.id.category_main);
        filterView = (BookStoreCategoryFilterView) root.findViewById(R.id.category_filter);
        subCategoryView = (BookStoreCategorySubCategoryView) root.findViewById(R.id.category_sub);
        mLoadDataFailedView = (LoadNetDataFailedView) root.findViewById(R.id.v_load_failed_tipview);
        mLoadDataFailedView.setListener(new LoadNetDataFailedView.ISetTitle() {
            @Override
            public void setTilte(String title) {
                TextView txtTitle = (TextView) root.findViewById(R.id.txt_title);
                txtTitle.setText(title);
            }

            @Override
            public void gotoBookStore() {
                startActivity(BookStoreActivity.Instance(getActivity()));
            }
        });

        mNoNetTipView = (NoNetWorkTipView) root.findViewById(R.id.v_nonetwork_tipview);
        // Starts on the main view; navigation retargets it so the tip view's listener follows the
        // view that is shown.
        mNoNetTipView.setListener(mainView);

        mainView.setOwnerFragment(this);
        filterView.setOwnerFragment(this);
        subCategoryView.setOwnerFragment(this);

        mInited = true;

        return root;
    }

    // 设置带文本的标题栏
    public void setTitle(String title) {
        // 设置标题
        BookStoreActivity bookStoreActivity = (BookStoreActivity) getActivity();
        bookStoreActivity.setTitleName(title);
    }

    /**
     * True while the filter or sub-category view is visible; the host uses this to show its back
     * button.
     */
    public boolean canGoBack() {
        if (mInited) {
            if (filterView.getVisibility() == View.VISIBLE) {
                return true;
            } else if (subCategoryView.getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    /**
     * Steps back one level: filter goes to sub with the sub view's title, and sub goes to main
     * with "分类". Returns false on the main view, so the host finishes.
     */
    public boolean goBack() {
        if (mInited) {
            if (filterView.getVisibility() == View.VISIBLE) {
                filterView.setVisibility(View.GONE);
                subCategoryView.setVisibility(View.VISIBLE);
                mNoNetTipView.setListener(subCategoryView);
                setTitle(subCategoryView.getTitle());
                return true;
            } else if (subCategoryView.getVisibility() == View.VISIBLE) {
                subCategoryView.setVisibility(View.GONE);
                if (mainView != null) {
                    mainView.setVisibility(View.VISIBLE);
                    mNoNetTipView.setListener(mainView);
                }
                setTitle("分类");
                return true;
            }
        }
        return false;
    }


    /**
     * 跳转到二级视图
     */
    public void gotoClassifyContentView(ClassifyInfo data) {
        // The main view is hidden. The filter view is prepared with the same data, though it stays
        // hidden, and the host's navigation bar is refreshed so the back button appears.
        mNoNetTipView.setListener(subCategoryView);
        setTitle(data.titleName);
        mainView.setVisibility(View.GONE);
        filterView.setData(data);
        subCategoryView.setVisibility(View.VISIBLE);
        subCategoryView.setData(data, null, true);

        BookStoreActivity bookStoreActivity = (BookStoreActivity) getActivity();
        bookStoreActivity.updateNaviBarUI();
    }

    /**
     * 跳转到过滤器界面
     *
     * @param data
     */
    public void gotoClassifyFilterView(ClassifyInfo data) {
        subCategoryView.setVisibility(View.GONE);
        filterView.setVisibility(View.VISIBLE);
        filterView.setData(data);
        BookStoreActivity bookStoreActivity = (BookStoreActivity) getActivity();
        bookStoreActivity.updateNaviBarUI();
    }

    /**
     * 回退到二级视图
     *
     * @param info
     */
    public void goBackToClassifyContentView(BookStoreCategorySubCategoryView.FilterInfo info) {
        // Returns from the filter with the chosen filter. The title and navigation bar are left as
        // they are, since gotoClassifyFilterView changed neither.
        mNoNetTipView.setListener(subCategoryView);
        filterView.setVisibility(View.GONE);
        subCategoryView.setVisibility(View.VISIBLE);
        subCategoryView.setData(info);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Picks the normal or no-network layout from the current connectivity, then always returns to
     * the main view.
     */
    public void reset() {
        if (mInited) {
            if (AndroidUtils.isOnline(getActivity())) {
                showNormal();
            } else {
                showNoNetWorkTipView();
            }
            filterView.setVisibility(View.GONE);
            subCategoryView.setVisibility(View.GONE);
            mainView.setVisibility(View.VISIBLE);
            mNoNetTipView.setListener(mainView);
        }
    }

    /**
     * Each of the three status methods leaves exactly one of the content list, the no-network tip
     * and the load-failed view visible.
     */
    public void showNoNetWorkTipView() {
        root.findViewById(R.id.content_list).setVisibility(View.GONE);
        mNoNetTipView.setVisibility(View.VISIBLE);
        mLoadDataFailedView.setVisibility(View.GONE);
    }

    public void showLoadNetDataFailedView() {
        root.findViewById(R.id.content_list).setVisibility(View.GONE);
        mNoNetTipView.setVisibility(View.GONE);
        mLoadDataFailedView.setVisibility(View.VISIBLE);
    }

    public void showNormal() {
        root.findViewById(R.id.content_list).setVisibility(View.VISIBLE);
        mNoNetTipView.setVisibility(View.GONE);
        mLoadDataFailedView.setVisibility(View.GONE);
    }
}
