/*
 * Shows a paged list of books for one category, whose id and name arrive as the intent extras
 * "typeId" and "typeName". onCreate wires the three order buttons and sets isRefresh, so the first
 * onResume calls initData, which labels the buttons from ReaderApp.ordertypes and starts
 * GetContentThread for the first page. The order buttons and an OK result from the filter screen
 * both restart the list from offset zero. A footer row runs LoadMoreTask to append the next page
 * from offset start, and the menu's RefreshTask reloads every row shown so far. The order types
 * list is kept across instance-state save and restore.
 */
package com.ixneren.reader.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.app.ReaderApp;
import com.ixneren.readerapi.common.KConstants;
import com.ixneren.reader.ui.view.ClassifyContentAdapter;
import com.ixneren.reader.ui.view.PreciseContentAdapter;
import com.ixneren.readerapi.network.ContentService;
import com.ixneren.readerapi.entity.Bookbase;
import com.ixneren.readerapi.entity.OrderType;
import com.ixneren.readerapi.util.AndroidUtils;
import com.ixneren.readerapi.util.SystemSettingSharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class ClassifyContentActivity extends BaseActivity implements  View.OnClickListener{
	private TextView typename;
	private ListView content_listview;
	private ArrayList<OrderType> ordertypes;
	private List<Bookbase> books;
	private Button btnOrder0, btnOrder1,btnOrder2;
	/**
	 * Index i of btnArray pairs with bg[i] and with ordertypes.get(i); updateView and initData
	 * rely on this order.
	 */
	private Button[] btnArray;
	private ContentService cs;
	private String typeId,typeName;   //分类Id
	/**
	 * start is the offset of the next page to request and count is the page size.
	 */
	private int start = 0;
	private int count = 20;
	/**
	 * bg[i][0] is the unselected and bg[i][1] the selected background for the left, middle and
	 * right button.
	 */
	private final int[][] bg = { {R.drawable.order_unselect_left,R.drawable.order_select_left},{R.drawable.order_unselect_middle,R.drawable.order_select_middle},{R.drawable.order_unselect_right,R.drawable.order_select_right}};
	private ClassifyContentAdapter classifycontentAdapter;
	/**
	 * The load-more row; a new one is inflated for each first-page load and removed once a page
	 * shorter than count arrives.
	 */
	private View footerView;

	private SystemSettingSharedPreferencesUtils sssp;  // 用来记录返回时选中的标签页

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.classify_content_listview);
		setTitle(R.string.classify);
		setRightButton("筛选");
		cs = new ContentService(this);
		sssp = new SystemSettingSharedPreferencesUtils(this);

		typeId = getIntent().getStringExtra("typeId");
		typeName = getIntent().getStringExtra("typeName");

		typename = (TextView) findViewById(R.id.typename);
		content_listview = (ListView) findViewById(R.id.content_listview);
		btnOrder0 = (Button) findViewById(R.id.btn_order_0);
		btnOrder1 = (Button) findViewById(R.id.btn_order_1);
		btnOrder2 = (Button) findViewById(R.id.btn_order_2);
		btnArray = new Button[] { btnOrder0, btnOrder1 ,btnOrder2};
		if (!isOnline()) {
			Toast.makeText(this, "没有网络连接！", Toast.LENGTH_SHORT).show();
		}
		btnOrder0.setOnClickListener(this);
		btnOrder1.setOnClickListener(this);
		btnOrder2.setOnClickListener(this);

		// Makes the first onResume after creation load data.
		isRefresh = true;
	}
	/**
	 * onPause clears this so returning from another screen keeps the current list, and
	 * onRestoreInstanceState sets it again.
	 */
	private boolean isRefresh = false;//仅在创建或恢复后的首次onResume时加载数据
	@Override
	public void onResume() {
		super.onResume();
		if(isRefresh){
			initData();
		}

	}
	@Override
	public void onPause(){
		super.onPause();

		isRefresh = false;
	}
	public boolean isOnline() {

		boolean isOnline = AndroidUtils.isOnline(this);

		return isOnline;
	}

	/**
	 * 填充ListView数据
	 */
	public void initData() {

		/* 设置排序按钮的值及状态 */
		ordertypes = ReaderApp.ordertypes;
		// ordertypes may hold at most three entries, one per button in btnArray.
		if (ordertypes != null&&ordertypes.size()>0) {
			// Each load resets the highlight to the first button, which also stores the first type
			// in ReaderApp.currentOrderType.
			updateView(btnOrder0);
			for (int i = 0; i < ordertypes.size(); i++) {
				btnArray[i].setText(ordertypes.get(i).getName());
			}
		}

		// With no typeId nothing is fetched and the list stays empty.
		if (typeId != null && !typeId.equals("")) {
			try {
				typename.setText(typeName);
				executeGetClassifyBooks();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
	/**
	 * Resets paging before a fresh first page: offset back to 0, old books and adapter dropped,
	 * and the old footer detached so GetContentThread does not add a second one.
	 */
	public void executeGetClassifyBooks(){
		start=0;
		classifycontentAdapter = null;
		books = null;
		if (footerView != null) {
			content_listview.removeFooterView(footerView);
		}
		new GetContentThread().execute("");
	}

	@Override
	public void btn_right_click() {
		Intent intent = new Intent(this, BookStoreFilterActivity.class);
		// Request code 0; onActivityResult reloads only when the result code is RESULT_OK.
		startActivityForResult(intent, 0);
	}
	@Override
	public void btn_left_click() {
		Intent intent = new Intent(this, FrameActivity.class);
		sssp.saveStr("selectedTab", "classify");
		startActivity(intent);
	}
	@Override
	public void onClick(View v) {
		// Each button highlights itself, storing its order type, then reloads from the first page.
		if (v == btnOrder0) {
			updateView(btnOrder0);
			executeGetClassifyBooks();
		} else if (v == btnOrder1) {
			updateView(btnOrder1);
			executeGetClassifyBooks();
		} else if (v == btnOrder2) {
			updateView(btnOrder2);
			executeGetClassifyBooks();
		}
	}

	/**
	 * 返回排序条件后刷新数据
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case RESULT_OK:
			executeGetClassifyBooks();
			break;
		}
	}

	/**
	 * 改变排序条件背景
	 */
	public void updateView(Button button) {
		// For example, updateView(btnOrder1) gives button 1 bg[1][1] with white text and stores
		// ordertypes.get(1), while buttons 0 and 2 get bg[i][0] with black text.
		for (int i = 0; i < btnArray.length; i++) {
			if (button == btnArray[i]) {
				btnArray[i].setBackgroundDrawable(getResources().getDrawable(bg[i][1]));
				btnArray[i].setTextColor(Color.WHITE);
				// 记住选中的排序条件
				if (ordertypes != null && i < ordertypes.size()) {
					ReaderApp.currentOrderType = ordertypes.get(i);
				}
			} else {
				btnArray[i].setBackgroundDrawable(getResources().getDrawable(bg[i][0]));
				btnArray[i].setTextColor(Color.BLACK);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			Intent intent = new Intent(this, FrameActivity.class);
			sssp.saveStr("selectedTab", "classify");
			startActivity(intent);
			// Finishing here keeps this screen off the back stack, and returning true stops the
			// default back handling from also running.
			finish();
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * 获取分类数据,放入ListView中
	 */
	private class GetContentThread extends AsyncTask<String, Integer, Integer> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showLoading(true);
		}

		@Override
		protected Integer doInBackground(String... params) {

			try {
				// Runs on a worker thread and writes the fields books and start, which
				// onPostExecute reads on the UI thread; if the call throws, books stays null from
				// executeGetClassifyBooks and start stays 0.
				books = cs.getClassificationBooks(typeId, start, count);
				// A full first page of 20 sets start to 20, so the next LoadMoreTask requests from
				// offset 20.
				start = books.size();

			} catch (Exception e) {
				e.printStackTrace();
			}

			return 0;
		}

		@Override
		protected void onPostExecute(Integer ret) {
			super.onPostExecute(ret);
			showLoading(false);
			// If the device is offline by now, nothing is shown even when books were fetched.
			if (isOnline()) {
				if (books != null && books.size() > 0) {

					classifycontentAdapter = new ClassifyContentAdapter(
							ClassifyContentActivity.this, books);

					footerView = getView();
					// The footer is added before setAdapter, as ListView on older platform
					// versions requires, and it is not selectable.
					content_listview.addFooterView(footerView, null, false);
					content_listview.setAdapter(classifycontentAdapter);

					// A first page shorter than count, for example 12 of 20, means there are no
					// more pages, so the footer goes away.
					if (books.size() < count) {
						content_listview.removeFooterView(footerView);
					}

				}
			}
		}
	}

	/**
	 * 加载更多数据
	 */
	private class LoadMoreTask extends AsyncTask<String, Integer, List<Bookbase>> {
		@Override
		protected void onPreExecute() {
			showLoading(true);
			typename.setVisibility(View.GONE);
		}

		@Override
		protected List<Bookbase> doInBackground(String... params) {
			// This local shadows the books field, so the field is left alone until onPostExecute
			// runs on the UI thread.
			List<Bookbase> books = null;
			try {

				books = cs.getClassificationBooks(typeId, start, count);

			} catch (Exception e) {
				e.printStackTrace();
			}
			return books;
		}

		@Override
		protected void onPostExecute(List<Bookbase> result) {
			showLoading(false);
			typename.setVisibility(View.VISIBLE);
			// If no first page was ever loaded, books is null and the result is dropped.
			if (books != null && result != null && result.size() > 0) {
				books.addAll(result);
				start = books.size();

				classifycontentAdapter = new ClassifyContentAdapter(
						ClassifyContentActivity.this, books);
				classifycontentAdapter.notifyDataSetChanged();
				content_listview.setAdapter(classifycontentAdapter);
				// Scrolls to the last row that was shown before the append: with 20 old and 20 new
				// rows, start becomes 40 and the selection is 19.
				content_listview.setSelection(start - result.size()
						- 1);
				// A short page ends paging.
				if (result.size() < count) {
					content_listview.removeFooterView(footerView);
					content_listview.invalidate();
				}

			}
		}
	}

	/**
	 * Builds the load-more footer; each click starts a new LoadMoreTask from the current start.
	 */
	public View getView() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.ranking_loadmore, null);
		v.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new LoadMoreTask().execute("");
			}
		});
		return v;
	}


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 1 is the one handled in onOptionsItemSelected.
        menu.add(0, 1, 1, "刷新").setIcon(R.drawable.menu_refresh);
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	
    	switch(item.getItemId()){
    	case 1:
    		if(AndroidUtils.isOnline(this)){
    			new RefreshTask().execute("");
    		}else{
    			Toast.makeText(this, "没有网络连接、请检查手机网络设置。", Toast.LENGTH_SHORT).show();
    			
    		}
    		break;
    	case 0:
    		break;
    	}
    	return false;
    }
    
    /**
	 * 刷新任务
	 */
	private class RefreshTask extends AsyncTask<String, Integer, List<Bookbase>>{

		@Override
		protected void onPostExecute(List<Bookbase> result) {
			showLoading(false);
			if(result!=null && result.size()>0){
				// Replaces the list contents in place with the reloaded rows; start is not changed
				// here.
				books.clear();
				books.addAll(result);
				classifycontentAdapter = new ClassifyContentAdapter(ClassifyContentActivity.this,books);
				classifycontentAdapter.notifyDataSetChanged();
				content_listview.setAdapter(classifycontentAdapter);
			}
		}

		@Override
		protected void onPreExecute() {
			showLoading(true);
		}

		@Override
		protected List<Bookbase> doInBackground(String... params) {
			List<Bookbase> books = null;
			try {

				// Reloads from offset 0 as many rows as are shown now, such as 40 after one
				// load-more. If nothing was loaded yet, the size call throws, the exception is
				// caught and null is returned, so onPostExecute changes nothing.
				books = cs.getClassificationBooks(typeId, 0, ClassifyContentActivity.this.books.size());

				Thread.sleep(1000);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return books;
		}

	}
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		isRefresh = true;
		// Element 0 of the saved list is the whole ordertypes list, matching the single-element
		// wrapper written in onSaveInstanceState.
		ArrayList otcs = savedInstanceState.getParcelableArrayList(KConstants.ORDERTYPES);
		ArrayList<OrderType> ordertypes = (ArrayList<OrderType>) otcs.get(0);
		// initData reads this back in the onResume that follows, since isRefresh was just set.
		ReaderApp.ordertypes = ordertypes;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		ArrayList ordertypesCache = new ArrayList();
		// The whole list is stored as one element of a raw outer list.
		ordertypesCache.add(this.ordertypes);
		outState.putParcelableArrayList(KConstants.ORDERTYPES, ordertypesCache);
	}
}
