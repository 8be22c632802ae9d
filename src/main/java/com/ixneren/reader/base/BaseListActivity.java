/*
 * Base activity for a titled screen with a pull-to-refresh list. onCreate inflates the shared
 * pull_list layout, finds the views, wires the back button to finish, then asks the subclass to
 * set its header and do the first load. Pull gestures come back through the refresh layout's
 * listener and are passed on to the subclass's downFresh and upLoadMore.
 */
package com.ixneren.reader.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.AnalyticsSupportedActivity;
import com.selnoLin.PullToRefreshLayout;
import com.selnoLin.PullableListView;

/***
 * 公共的列表Activity 1.带顶部标题 2.可以刷新或者加载更多
 */
public abstract class BaseListActivity extends AnalyticsSupportedActivity
		implements PullToRefreshLayout.OnRefreshListener {
	protected TextView title;// 标题
	protected PullToRefreshLayout refresh;// 刷新布局控件
	protected PullableListView listView;// 列表

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pull_list);

		// init must run first so that title, refresh and listView are already set when the
		// subclass's initHeadAndTitle and load use them.
		init();
		initHeadAndTitle();
		load();
	}

	private void init() {
		title = (TextView) findViewById(R.id.tv_content);// 中间的标题
		View conback = findViewById(R.id.tv_conback);// 左上角的back
		refresh = (PullToRefreshLayout) findViewById(R.id.refresh_view);// 刷新界面
		listView = (PullableListView) findViewById(R.id.pull_refresh_list);// 刷新列表
		// Registering this activity here is what routes pull-down to downFresh and pull-up to
		// upLoadMore.
		refresh.setOnRefreshListener(this);// 设置刷新监听
		conback.setOnClickListener(new View.OnClickListener() {// 左上角监听
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	public abstract void initHeadAndTitle();// 顶部,标题

	public abstract void load();// 首次加载数据

	public abstract void downFresh();// 刷新

	public abstract void upLoadMore();// 加载更多

	// 可拉动刷新
	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		downFresh();
	}

	// 可拉动加载更多
	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		upLoadMore();
	}
}
