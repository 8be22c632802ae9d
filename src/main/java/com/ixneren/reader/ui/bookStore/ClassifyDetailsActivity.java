/*
 * Shows the books of one category, with three drop-down filters above the list: one sets
 * sort_type, one sets book_free and one picks a sub-category from the category's child nodes.
 * initHeadAndTitle reads the category from the intent and builds the menu data, the popup and the
 * header row. The filter state lives in fields that onItemClick updates before calling loadData,
 * which reloads from page 1. downFresh and upLoadMore pass the same fields, so refreshes and
 * paging keep the current filters, while loadDataMore appends the page held in page.
 */
package com.ixneren.reader.ui.bookStore;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseListActivity;
import com.ixneren.reader.net.bookstore.BookClassifySearchRequest;
import com.ixneren.reader.ui.widget.DialogUtil;
import com.ixneren.readerapi.adapter.ClassifySearchAdapter;
import com.ixneren.readerapi.beans.ClassifyBean;
import com.ixneren.readerapi.beans.ClassifyNodeBean;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassifyDetailsActivity extends BaseListActivity implements View.OnClickListener {

    private DialogUtil.LoadingDialog pd;
    private ListView popListView;
    private PopupWindow popMenu;
    private List<Map<String, String>> menuData1;
    private List<Map<String, String>> menuData2;
    private List<Map<String, String>> menuData3;
    private SimpleAdapter menuAdapter1;
    private SimpleAdapter menuAdapter2;
    private SimpleAdapter menuAdapter3;

    private TextView productTv;
    private TextView sortTv;
    private String currentProduct;
    private String currentSort;
    private LinearLayout product;
    private LinearLayout sort;
    private LinearLayout activity;
    private TextView activityTv;
    private String currentActivity;
    /**
     * Tells which menu the shared popup list shows (0, 1 or 2). onClick sets it and onItemClick
     * reads it to choose the data list that pos indexes.
     */
    private int menuIndex = 0;
    private ClassifyNodeBean data;
    /**
     * Defaults for the filters; load overwrites site and category_1 from data.
     */
    private int site = 2;
    private int category_1 = 0;
    private int category_2 = 0;
    private int sort_type = 4;
    private ClassifySearchAdapter classifySearchAdapter;
    /**
     * Sub-categories of the current category; menuData3 is built from it in the same order, so a
     * menu position maps straight to a ClassifyBean.
     */
    private List<ClassifyBean> child_node;
    private int book_free;
    /**
     * Page number that loadDataMore asks for next.
     */
    int page = 1;

    @Override
    public void initHeadAndTitle() {

        // child_node is read from data on the next lines, so the extra has to be present.
        data = getIntent().getParcelableExtra("data");
        category_2 = getIntent().getIntExtra("category_2", 0);
        String titleName=getIntent().getStringExtra("category_name");
        child_node = data.getChild_node();

        pd = DialogUtil.getLoadingDialog(this, "加载中...");
        pd.show();
        title.setText(titleName+"");
        // Order matters: the menu data needs child_node, the popup's adapters wrap the menu lists,
        // and initHead assigns activityTv before it is set below.
        initMenuData();
        initPopMenu();
        View headView = LayoutInflater.from(this).inflate(R.layout.head_classifydetails, null);
        initHead(headView);

        activityTv.setText(titleName+"");
        // The header is added before setAdapter, which older ListView versions require.
        listView.addHeaderView(headView);

        classifySearchAdapter = new ClassifySearchAdapter(this,
                R.layout.item_recommend_second_list);
        listView.setAdapter(classifySearchAdapter);

    }

    private void initHead(View headView) {
        product = (LinearLayout) headView.findViewById(R.id.supplier_list_product);
        sort = (LinearLayout) headView.findViewById(R.id.supplier_list_sort);
        activity = (LinearLayout) headView.findViewById(R.id.supplier_list_activity);

        productTv = (TextView) headView.findViewById(R.id.supplier_list_product_tv);
        sortTv = (TextView) headView.findViewById(R.id.supplier_list_sort_tv);
        activityTv = (TextView) headView.findViewById(R.id.supplier_list_activity_tv);

        product.setOnClickListener(this);
        sort.setOnClickListener(this);
        activity.setOnClickListener(this);
    }

    @Override
    public void load() {
        if (data != null) {
            site = data.getSite();
            category_1 = data.getId();
            // Resets book_free to 1 and sort_type to 4, the values that position 0 of the first
            // two menus gives. category_2 keeps its value from the intent.
            book_free = 1;
            sort_type = 4;
            loadData(site, category_1, book_free, category_2, sort_type);
        }
    }

    public void loadData(int site, int category_1, int book_free, int category_2, int sort_type) {
        // Every filtered reload starts again at page 1. After a success, page is 2 for the next
        // loadDataMore(). After a failure, page goes back to the value for the list still shown.
        final int previousPage = page;
        // Example: with page 5 on screen, a failed reload puts page back to 5, and a success
        // leaves it at 2.
        page = 1;
        BookClassifySearchRequest request = new BookClassifySearchRequest(site, category_1,
                book_free, category_2, sort_type, page);
        getSpiceManager().execute(request, new RequestListener<BookClassifySearchRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                page = previousPage;
                refresh.refreshFinish(1);
                pd.dismiss();
                Toast.makeText(
                        ClassifyDetailsActivity.this, "请求失败 , 请稍后重试", Toast.LENGTH_SHORT)
                        .show();
            }

            @Override
            public void onRequestSuccess(BookClassifySearchRequest.Response response) {
                // The list is cleared before the status check, so a null or unsuccessful response
                // leaves it empty.
                classifySearchAdapter.clear();
                pd.dismiss();
                refresh.refreshFinish(0);

                if (response != null && response.getStatus().isSuccess()) {

                    classifySearchAdapter.addAll(response.getData());
                    page++;
                }
            }
        });
    }
    public void loadDataMore(int site, int category_1, int book_free, int category_2, int sort_type) {

        // The filters come from the caller; page is as left by the last successful loadData or
        // non-empty loadDataMore.
        BookClassifySearchRequest request = new BookClassifySearchRequest(site, category_1,
                book_free, category_2, sort_type, page);
        getSpiceManager().execute(request, new RequestListener<BookClassifySearchRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                // No dialog is dismissed here; only loadData's callbacks close the loading dialog.
                refresh.loadmoreFinish(1);
                Toast.makeText(
                        ClassifyDetailsActivity.this, "请求失败 , 请稍后重试", Toast.LENGTH_SHORT)
                        .show();
            }

            @Override
            public void onRequestSuccess(BookClassifySearchRequest.Response response) {

                refresh.loadmoreFinish(0);

                if (response != null && response.getStatus().isSuccess()) {
                    // An empty page shows a toast and leaves page unchanged, so the next pull
                    // retries the same page.
                    if (response.getData().size() > 0) {
                        classifySearchAdapter.addAll(response.getData());
                        page++;
                    } else {
                        Toast.makeText(ClassifyDetailsActivity.this, "没有更多了", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
    }
    @Override
    public void downFresh() {
        // Reloads with the current filter fields, so the user's menu picks survive a pull to
        // refresh.
        loadData(site, category_1, book_free, category_2, sort_type);
    }

    @Override
    public void upLoadMore() {
        loadDataMore(site, category_1, book_free, category_2, sort_type);
    }

    private void initPopMenu() {
        View contentView = getLayoutInflater().inflate(R.layout.popwin_supplier_list, null);

        popMenu = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popMenu.setOutsideTouchable(true);
        // A background drawable is what lets a PopupWindow close on an outside touch or back press
        // on older Android versions.
        popMenu.setBackgroundDrawable(new BitmapDrawable());
        popMenu.setFocusable(true);
        popMenu.setOutsideTouchable(true);
        // Whichever menu was open, all three labels go back to grey, undoing the green set in
        // onClick.
        popMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                productTv.setTextColor(Color.parseColor("#5a5959"));
                sortTv.setTextColor(Color.parseColor("#5a5959"));
                activityTv.setTextColor(Color.parseColor("#5a5959"));
            }
        });

        popListView = (ListView) contentView.findViewById(R.id.popwin_supplier_list_lv);
        contentView.findViewById(R.id.popwin_supplier_list_bottom).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popMenu.dismiss();
                    }
                });

        // Three adapters share the one popup list; onClick swaps in the one for the tapped header
        // entry.
        menuAdapter1 =
                new SimpleAdapter(this, menuData1, R.layout.item_listview_popwin,
                        new String[] {"name"}, new int[] {R.id.listview_popwind_tv});

        menuAdapter2 = new SimpleAdapter(this, menuData2, R.layout.item_listview_popwin,
                new String[] {"name"}, new int[] {R.id.listview_popwind_tv});

        menuAdapter3 = new SimpleAdapter(this, menuData3, R.layout.item_listview_popwin,
                new String[] {"name"}, new int[] {R.id.listview_popwind_tv});

        popListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                popMenu.dismiss();
                // The dialog shown here is dismissed by loadData's callbacks, on success or on
                // failure.
                pd.show();
                switch (menuIndex) {
                    case 0:
                        currentProduct = menuData1.get(pos).get("name");
                        productTv.setText(currentProduct);
                        // Position 0 gives sort_type 4, the default from load; any other position
                        // gives 7.
                        if (pos == 0) {
                            sort_type = 4;
                        } else {
                           sort_type = 7;
                        }
                        break;
                    case 1:

                        currentSort = menuData2.get(pos).get("name");
                        sortTv.setText(currentSort);
                        // Position 0 gives book_free 1; any other position gives 2.
                        if (pos == 0) {
                            book_free = 1;
                        } else {
                            book_free = 2;
                        }
                        break;
                    case 2:

                        currentActivity = menuData3.get(pos).get("name");
                        activityTv.setText(currentActivity);
                        // pos indexes child_node directly because menuData3 mirrors it: pos 2
                        // takes the third child's id as category_2 and its name as the title.
                        ClassifyBean classifyBean=child_node.get(pos);
                        category_2=classifyBean.getId();
                        title.setText(""+classifyBean.getName());
                        break;
                }
                // Every pick reloads from page 1 with all three filters, so choices made earlier
                // in the other menus carry over.
                loadData(site, category_1, book_free, category_2, sort_type);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.supplier_list_product:
                productTv.setTextColor(Color.parseColor("#39ac69"));
                popListView.setAdapter(menuAdapter1);
                // All three menus drop down below the product entry, shifted 2 pixels down.
                popMenu.showAsDropDown(product, 0, 2);

                menuIndex = 0;
                break;
            case R.id.supplier_list_sort:
                sortTv.setTextColor(Color.parseColor("#39ac69"));
                popListView.setAdapter(menuAdapter2);
                popMenu.showAsDropDown(product, 0, 2);
                menuIndex = 1;

                break;


            case R.id.supplier_list_activity:
                activityTv.setTextColor(Color.parseColor("#39ac69"));
                popListView.setAdapter(menuAdapter3);
                popMenu.showAsDropDown(product, 0, 2);
                menuIndex = 2;
                break;
        }

    }

    private void initMenuData() {

        menuData1 = new ArrayList<Map<String, String>>();
        String[] menuStr1 = {"按点击数", "按收藏数"};
        // Each row is a map with a single "name" key, which matches the from-keys given to the
        // SimpleAdapters.
        for (int i = 0, len = menuStr1.length; i < len; i++) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("name", menuStr1[i]);
            menuData1.add(map);
        }
        menuData2 = new ArrayList<Map<String, String>>();
        String[] menuStr2 = {"免费", "完本"};
        for (int i = 0, len = menuStr2.length; i < len; i++) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("name", menuStr2[i]);
            menuData2.add(map);
        }

        menuData3 = new ArrayList<Map<String, String>>();
        // One row per child node, in the same order, so an empty child_node gives an empty third
        // menu.
        for (int i = 0, len = child_node.size(); i < len; i++) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("name", child_node.get(i).getName());
            menuData3.add(map);
        }

    }
}
