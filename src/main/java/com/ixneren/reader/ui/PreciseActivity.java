/*
 * Hosts a four-tab bookstore screen (Precise, Free, Ranking, Classify) in a TabHost and fills each
 * tab the first time it is selected. The Precise tab is built by initNewJingpinLayout, which
 * starts one background thread per zone through getZoneBookList. Each thread posts its list to
 * contentUpdateHandler, which binds the list to its zone view, rebuilds the scroll container with
 * clearAndAddView, and adds the zone's code to the static IS_FINISH_JINGPIN to decide when to hide
 * the progress bar. The Free and Classify tabs load through AsyncTasks that call ContentService
 * and set flags, so later tab switches reuse views that are already loaded. MyHandler is
 * registered with the application object in onCreate and cleared in onDestroy, which lets other
 * code request a Precise refresh.
 */
package com.ixneren.reader.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.app.ReaderApp;
import com.ixneren.reader.nil.model.ClassifyInfo;
import com.ixneren.reader.nil.model.FreeBookAdapter;
import com.ixneren.reader.nil.model.NewBooksCityManager;
import com.ixneren.reader.nil.model.RankKindAdapter;
import com.ixneren.reader.nil.model.SpecialBook;
import com.ixneren.reader.nil.model.ZoneBook;
import com.ixneren.reader.nil.ui.ClassifyChanelView;
import com.ixneren.reader.nil.ui.MainJingPinBooksContentView;
import com.ixneren.reader.nil.ui.MainJingPinFootView;
import com.ixneren.reader.nil.ui.MainJingPinHeaderView;
import com.ixneren.reader.nil.ui.MainJingPinSpecialContentView;
import com.ixneren.reader.nil.ui.MainJingPinView;
import com.ixneren.reader.ui.view.CommonLoadingView;
import com.ixneren.reader.ui.view.PreciseTypeAdapter;
import com.ixneren.readerapi.network.ContentService;
import com.ixneren.readerapi.content.JSONHandle;
import com.ixneren.readerapi.entity.Bookbase;
import com.ixneren.readerapi.entity.BookbaseType;
import com.ixneren.readerapi.entity.CompetitiveChannel;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.util.AndroidUtils;
import com.ixneren.readerapi.util.LogUtil;
import com.ixneren.readerapi.util.SystemSettingSharedPreferencesUtils;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * <b>APP ${精品}模块</b>
 */
public class PreciseActivity extends Activity implements OnClickListener {
	/**
	 * Paging cursor for the free-book list. It is static, so it outlives an instance, and onCreate
	 * resets it to zero. The first page load sets it to step and each later page adds step, so it
	 * goes 0, then 20, then 40.
	 */
	private static int current_offset = 0;
	/**
	 * Page size for free-book requests. A page shorter than this means no more books exist, so the
	 * load-more footer is removed.
	 */
	private static int step = 20;

	private TabHost tabHost;

	private LinearLayout newjingpin_layout; // 新的精品
	private LinearLayout newclassify_layout; // 新的分类
	private MainJingPinHeaderView mainJinPinView; //精品头部广告部分
	private MainJingPinBooksContentView freeZoneListView; //精品免费专区
	private MainJingPinSpecialContentView recommentZoneListView; //精品推荐专题
	private MainJingPinBooksContentView manZoneListView; //精品男生专区
	private MainJingPinBooksContentView paihangZoneListView; //精品排行
	private MainJingPinBooksContentView girlZoneListView; // 女生专区
	private MainJingPinBooksContentView finishZoneListView; // 完本专区
	/**
	 * Vertical container that clearAndAddView fills with the header, the zone views and the
	 * footer; it is then placed inside scrollView.
	 */
	private MainJingPinView mainjinpin; //精品布局view
	private ScrollView scrollView; //精品滚动
	private MainJingPinFootView footView; //精品抖数据尾部（排行、分类等）
	// 新分类
	private ScrollView classifyScrollView;
	private ClassifyChanelView classifyManView;
	private ClassifyChanelView classifyGirlView;
	private LinearLayout linearLayout;
	/**
	 * Id of the selected tab, written by the tab listener and read by the AsyncTasks when they
	 * finish, so a result that arrives after the user has left its tab stays hidden. It is null
	 * until the listener first runs, and initTab forces that run at its end.
	 */
	private String currentTab;

	private TabHost.TabSpec ts1,ts2,ts3,ts4;
	private View v1,v2,v3,v4;

	/**
	 * True once both classify channel views are built. While it is true, returning to the Classify
	 * tab shows them without a new request.
	 */
	private boolean bClassifyViewHasLoadData;
	/**
	 * True after a non-empty free-book page has arrived, so the Free tab is shown again without
	 * reloading. An empty page sets it back to false, and the next visit retries.
	 */
	private boolean bFreeViewHasLoadData;

	private TabHost.OnTabChangeListener tabListener = null;

	private ListView mRankListView;

	private List<CompetitiveChannel> preciseTypes;
	private List<Bookbase> preciseBooks;
	private ListView freeBooksListView;
	private List<ClassifyInfo> classifytypes;
	private PreciseTypeAdapter precisetypeAdapter;
	private FreeBookAdapter freebookAdapter;
	private LinearLayout system_nonetwork;
	private ImageView searchBtn;

	private String preciseTypeId;

	/**
	 * Set by the footer buttons of the Precise tab before they open a ranking. It is read when the
	 * ranking load-more view built by getView is tapped.
	 */
	private String rankingTypeId;
	private List<Bookbase> rankingBooks;
	/**
	 * Offset and page size that LoadMoreTask passes to getTopBooks. Nothing in the class changes
	 * them.
	 */
	private int start = 0;
	private int count = 20;
	private CommonLoadingView mProgressBarPrecise; //精品专区进度条
	private CommonLoadingView mProgressBarRanking; //排行进度条
	private CommonLoadingView mProgressBarClassic; //分类进度条

	private ProgressBar mProgressBar;
	private ContentService cs;
	private View home_more;
	private SystemSettingSharedPreferencesUtils sssp;
	private ReaderApp mAPP = null;
	private MyHandler mHandler = null;

	/**
	 * The three lists below are parallel: index i in each describes the same ranking entry. The
	 * rank list and gotoRanking both read all three at the same position, so the lists must keep
	 * equal length and order.
	 */
	private ArrayList<String> kindNameList = new ArrayList<String>();
	private ArrayList<String> nameList = new ArrayList<String>();
	private ArrayList<String> kindTag = new ArrayList<String>();
	private Button more_button;
	/**
	 * Message codes for the zone loaders. They double as weights, because contentUpdateHandler
	 * adds each arriving code to IS_FINISH_JINGPIN. FREE through FINISH sum to 2+3+4+5+6 = 20, the
	 * threshold at which the progress bar is hidden.
	 */
	private static int BANNER_ID = 1;
	private static int FREE_ID = 2;
	private static int SPECIAL_ID = 3;
	private static int MAN_ID = 4;
	private static int GIRL_ID = 5;
	private static int FINISH_ID = 6;
	/**
	 * Static, so the count is shared by every instance of this activity. onCreate and the refresh
	 * message in MyHandler set it back to zero.
	 */
	private static int IS_FINISH_JINGPIN = 0; //判断精品数据是否下载完毕

	/**
	 * Created on the main thread, so zone results are handled where views may be touched. A
	 * message with a list in obj is bound to the zone chosen by what. The special zone carries
	 * SpecialBook items and the other zones carry ZoneBook items.
	 */
	private Handler contentUpdateHandler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			// Only messages that carry a list add to the tally. A null obj, which happens when
			// parsing returned nothing, just rebuilds the layout from the zones that already have
			// data.
			if(msg.obj != null){
				if (msg.what == SPECIAL_ID){
					ArrayList<SpecialBook> list = (ArrayList<SpecialBook>)msg.obj;
					updateRecommentZoneListView(list);
				}else {
					ArrayList<ZoneBook> list = (ArrayList<ZoneBook>) msg.obj;
					if (msg.what == FREE_ID){
						updateFreeZoneListView(list);
					}else if (msg.what == MAN_ID){
						updateManZoneListView(list);
					}else if (msg.what == GIRL_ID){
						updateGirlZoneListView(list);
					}else if (msg.what == FINISH_ID){
						updateFinishZoneListView(list);
					}
				}

				// Adding the code instead of counting messages means the sum reaches 20 once each
				// of the five zones has reported. For example, free(2)+special(3)+man(4)+girl(5) =
				// 14 keeps the bar visible, and finish(6) brings the sum to 20.
				IS_FINISH_JINGPIN += msg.what;
				if (IS_FINISH_JINGPIN >= 20) {
					mProgressBar.setVisibility(View.GONE);
				}else {
					mProgressBar.setVisibility(View.VISIBLE);
				}
			}else{
				clearAndAddView();
			}
		}
	};

	/**
	 * Binds the list to the free zone and installs a click listener that reads the same captured
	 * list, so a row's position must match its index in list. A click opens the book's
	 * introduction. The method ends by rebuilding the whole Precise layout.
	 */
	public void updateFreeZoneListView(final ArrayList<ZoneBook> list) {
		freeZoneListView.addListView(list);
		freeZoneListView.getListView().setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				Intent intent = new Intent(PreciseActivity.this,BookIntroductionActivity.class);
				intent.putExtra("bookId",list.get(position).bookId);
				intent.putExtra("bookName", list.get(position).bookName);
				startActivity(intent);
			}
		});
		clearAndAddView();
	}

    /**
     * Works like the free zone, but a click opens the topic detail screen. The id, name, image URL
     * and summary are packed into a Bundle stored under the extra "special".
     */
    public void updateRecommentZoneListView(final ArrayList<SpecialBook> list) {
        recommentZoneListView.addListView(list);
		recommentZoneListView.getListView().setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(PreciseActivity.this, SpecialBooksDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("specialId", list.get(position).bookId);
				bundle.putString("specialName", list.get(position).bookName);
				bundle.putString("specialUrl", list.get(position).imgUrl);
				bundle.putString("specialSumary", list.get(position).intruduces);
				intent.putExtra("special", bundle);
				startActivity(intent);
			}
		});
		clearAndAddView();
    }

	/**
	 * Man zone: binds the list, opens the clicked book's introduction by position, then rebuilds
	 * the layout.
	 */
	public void updateManZoneListView(final ArrayList<ZoneBook> list) {
		manZoneListView.addListView(list);
		manZoneListView.getListView().setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				Intent intent = new Intent(PreciseActivity.this,BookIntroductionActivity.class);
				intent.putExtra("bookId", list.get(position).bookId);
				intent.putExtra("bookName", list.get(position).bookName);
				startActivity(intent);
			}
		});
		clearAndAddView();
	}

	/**
	 * Girl zone: binds the list, opens the clicked book's introduction by position, then rebuilds
	 * the layout.
	 */
	public void updateGirlZoneListView(final ArrayList<ZoneBook> list) {
		girlZoneListView.addListView(list);
		girlZoneListView.getListView().setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				Intent intent = new Intent(PreciseActivity.this,BookIntroductionActivity.class);
				intent.putExtra("bookId", list.get(position).bookId);
				intent.putExtra("bookName", list.get(position).bookName);
				startActivity(intent);
			}
		});
		clearAndAddView();
	}

	/**
	 * Finished-books zone: binds the list, opens the clicked book's introduction by position, then
	 * rebuilds the layout.
	 */
	public void updateFinishZoneListView(final ArrayList<ZoneBook> list) {
		finishZoneListView.addListView(list);
		finishZoneListView.getListView().setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				Intent intent = new Intent(PreciseActivity.this,BookIntroductionActivity.class);
				intent.putExtra("bookId", list.get(position).bookId);
				intent.putExtra("bookName", list.get(position).bookName);
				startActivity(intent);
			}
		});
		clearAndAddView();
	}

	/**
	 * Rebuilds the Precise view tree from scratch on every zone arrival. It first empties
	 * mainjinpin, scrollView and newjingpin_layout, because Android throws when a view that still
	 * has a parent is added again. The order of the calls below fixes the on-screen order: header
	 * first, then the six zones, then the footer.
	 */
	public void clearAndAddView() {
		mainjinpin.removeAllViews();
		scrollView.removeAllViews();
		newjingpin_layout.removeAllViews();
		mainjinpin.addView(mainJinPinView);
		// Full width with wrapped height for the scroll view inside the Precise tab's layout.
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		mainjinpin.addSubLayoutView(freeZoneListView);
		mainjinpin.addSubLayoutView(recommentZoneListView);
		mainjinpin.addSubLayoutView(manZoneListView);
		mainjinpin.addSubLayoutView(girlZoneListView);
		mainjinpin.addSubLayoutView(finishZoneListView);
		mainjinpin.addSubLayoutView(paihangZoneListView);
		mainjinpin.addView(footView);
		scrollView.addView(mainjinpin);
		newjingpin_layout.addView(scrollView,p);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.precise_act);
		
		this.cs = new ContentService(this);
		this.sssp = new SystemSettingSharedPreferencesUtils(this);
		
		bClassifyViewHasLoadData = false;
		bFreeViewHasLoadData = false;
		IS_FINISH_JINGPIN = 0;
		current_offset = 0;
		mAPP = (ReaderApp)getApplication();
		mHandler = new MyHandler();
		// Lets refresh requests reach this activity through the application object; onDestroy
		// clears it again.
		mAPP.setHandler(mHandler);
		initView();
		initTab();
		initListeners();
	}
	
	public void onResume(){
        super.onResume();
	}
	
	private void initListeners() {
		searchBtn.setOnClickListener(this);
	}

	/**
	 * Only the search icon is wired to this listener in initListeners. Tapping it opens the search
	 * screen, and other views do nothing here.
	 */
	public void onClick(View v) {
		if(v != newjingpin_layout && v == searchBtn) {
			Intent intent = new Intent(this,SearchActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * Looks up the views from precise_act and sets up the Ranking tab's list. It must run before
	 * initTab, because the tab listener uses these fields.
	 */
	public void initView() {
		mProgressBarPrecise = (CommonLoadingView) findViewById(R.id.progressbarPrecise);
		mProgressBarRanking = (CommonLoadingView) findViewById(R.id.progressbarRanking);
		mProgressBarClassic = (CommonLoadingView) findViewById(R.id.progressbarClassic);
		
		newjingpin_layout = (LinearLayout) findViewById(R.id.jinpin_mainlayout);

		tabViewFree = findViewById(R.id.booklist_free);
		tabViewRanking = findViewById(R.id.booklist_ranking);
		searchBtn = (ImageView) findViewById(R.id.precise_searchbtn);
		system_nonetwork = (LinearLayout) findViewById(R.id.system_nonetwork);
		
		mRankListView = (ListView) findViewById(R.id.rank_kind_listview);
		freeBooksListView = (ListView) findViewById(R.id.free_list);
		newclassify_layout = (LinearLayout) findViewById(R.id.booklist_classify);
		mProgressBar = (ProgressBar) findViewById(R.id.shucheng_progressBar);
		// Created in code rather than inflated. classifyLayoutAddSubView nests linearLayout in
		// this scroll view and puts it into newclassify_layout.
		classifyScrollView = new ScrollView(this);
		linearLayout = new LinearLayout(this);

		kindNameList.add("getCategoryBookList"); // 周点击
		kindNameList.add("getRenqiPHBList"); // 新书人气
		kindNameList.add("getManWomanPHBList"); // 男生最爱
		kindNameList.add("getManWomanPHBList"); //女生必读

		nameList.add("周点击榜");
		nameList.add("新书人气榜");
		nameList.add("男生最爱");
		nameList.add("女生必读");

		kindTag.add("5");
		kindTag.add("6");
		kindTag.add("1");
		kindTag.add("0");

		// The adapter is given kindNameList. A click sends the entries at the same position from
		// all three parallel lists to AllRankingActivity in a Bundle under the extra "method".
		RankKindAdapter rankAdapter = new RankKindAdapter(PreciseActivity.this, kindNameList);
		mRankListView.setAdapter(rankAdapter);
		mRankListView.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent = new Intent(PreciseActivity.this, AllRankingActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("name", nameList.get(position));
						bundle.putString("methodName", kindNameList.get(position));
						bundle.putString("type", kindTag.get(position));
						intent.putExtra("method", bundle);
						startActivity(intent);
					}
		});
	}
	private View tabViewFree;
	private View tabViewRanking;
	/**
	 * Inflates one tab indicator and sets its label. The tab listener later assumes the root is a
	 * LinearLayout whose first child is this TextView when it recolours labels.
	 */
	private View createTap(int resId){
		View view = LayoutInflater.from(this).inflate(R.layout.precise_tabs_bg, null);
		TextView tv = (TextView) view.findViewById(R.id.tabsText);
		tv.setText(getString(resId));
		return view;
	}
	
	/**
	 * Fetches one zone on a new thread and returns the result through contentUpdateHandler, with
	 * what set to zone_id so the handler knows which view to fill. cont and type are passed
	 * unchanged to NewBooksCityManager. type is not used when zone_id is SPECIAL_ID.
	 */
	public void getZoneBookList(final int cont,final int type,final int zone_id){
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					Message message = new Message();
					ArrayList<ZoneBook> list = null;
					if (zone_id == SPECIAL_ID){
						//推荐专题
						ArrayList<SpecialBook> listSpecial = JSONHandle.getClientSpecialBookList(new NewBooksCityManager(PreciseActivity.this).getClientSpecialList(cont));
						message.obj = listSpecial;
					}else{
						list = JSONHandle.getClientBookCityList(new NewBooksCityManager(PreciseActivity.this).getClientBookCityList(cont, type));
						message.obj = list;
					}
					message.what = zone_id;
					contentUpdateHandler.sendMessage(message);
				} catch (ErrorMsgException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					// Toast must be shown from the UI thread
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(PreciseActivity.this, "获取的数据有错误。", Toast.LENGTH_SHORT).show();
						}
					});
				}
			}
		}).start();
	}
	/**
	 * 初始化精品新布局
	 */
	public void initNewJingpinLayout() {
		// Creates every zone view of the Precise tab and starts its fetch at once. Results can
		// return in any order, and each one rebuilds the layout. The method runs from the tab
		// listener while the tally is under 20 and from MyHandler's refresh, and each run replaces
		// all zone views with new ones.
		mainJinPinView = new MainJingPinHeaderView(this);
		scrollView = new ScrollView(this);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		scrollView.setLayoutParams(lp);

		//免费专区
		scrollView.setBackgroundColor(Color.WHITE);
		freeZoneListView = new MainJingPinBooksContentView(this, "免费专区","更多免费");
		freeZoneListView.setButtonClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The "more" button switches by tab index, following the addTab order in initTab.
				// Free goes to index 1. The man and girl zones go to 3 (Classify), and the ranking
				// zone goes to 2.
				tabHost.setCurrentTab(1);
			}
		});
		freeZoneListView.setButtonTag(1);
		freeZoneListView.updateView();
		getZoneBookList(4, 1,FREE_ID);

		//推荐专题
		recommentZoneListView = new MainJingPinSpecialContentView(this, "推荐专题","更多专题");
		recommentZoneListView.setButtonClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(PreciseActivity.this, SpecialBooksActivity.class);
				startActivity(intent);
			}
		});
		recommentZoneListView.setButtonTag(2);
		recommentZoneListView.updateView();
		getZoneBookList(4, 1,SPECIAL_ID);

		//男生专区
		manZoneListView = new MainJingPinBooksContentView(this, "男生专区","所有分类");
		manZoneListView.setButtonClickListener(new OnClickListener() {
			public void onClick(View v) {
				tabHost.setCurrentTab(3);
			}
		});
		manZoneListView.setButtonTag(3);
		manZoneListView.updateView();
		getZoneBookList(4, 4,MAN_ID);

		//女生专区
		girlZoneListView = new MainJingPinBooksContentView(this, "女生专区","所有分类");
		girlZoneListView.setButtonClickListener(new OnClickListener() {
			public void onClick(View v) {
				tabHost.setCurrentTab(3);
			}
		});
		girlZoneListView.setButtonTag(4);
		girlZoneListView.updateView();
		getZoneBookList(4, 3,GIRL_ID);

		//完本专区
		finishZoneListView = new MainJingPinBooksContentView(this, "完本专区","更多完本");
		finishZoneListView.setButtonClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(PreciseActivity.this, FinishBooksActivity.class);
				startActivity(intent);
			}
		});
		finishZoneListView.setButtonTag(5);
		finishZoneListView.updateView();
		getZoneBookList(4, 2,FINISH_ID);

		//排行
		paihangZoneListView = new MainJingPinBooksContentView(this, "精彩排行","更多排行");
		paihangZoneListView.setButtonClickListener(new OnClickListener() {
			public void onClick(View v) {
				tabHost.setCurrentTab(2);
			}
		});
		paihangZoneListView.setButtonTag(6);
		paihangZoneListView.updateView();
        //footview
        footView = new MainJingPinFootView(this);
        // Each footer button stores a ranking type id and opens the ranking at the matching index
        // of the parallel lists. For example, button_3 stores "3" and opens index 2.
        footView.setAllButtonListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.button_1) {
                    rankingTypeId = "1";
                    gotoRanking(0);
                }else if (v.getId() == R.id.button_2) {
                    rankingTypeId = "2";
                    gotoRanking(1);
                }else if (v.getId() == R.id.button_3) {
                    rankingTypeId = "3";
                    gotoRanking(2);
                }else if (v.getId() == R.id.button_4) {
                    rankingTypeId = "4";
                    gotoRanking(3);
                }
            }
        });
		//全局
		mainjinpin = new MainJingPinView(this);
		// The fetch threads were started above, but their messages are handled on the main thread
		// only after this method returns. By then mainjinpin and footView are assigned, so
		// clearAndAddView can use them.
		mainjinpin.addSubLayoutView(mainJinPinView);
	}

	/**
	 * Opens AllRankingActivity with the same extras that the Ranking tab's list sends. position
	 * must lie between 0 and 3, the size of the parallel lists.
	 */
	public void gotoRanking(int position){
		Intent intent = new Intent(PreciseActivity.this, AllRankingActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("name", nameList.get(position));
		bundle.putString("methodName", kindNameList.get(position));
		bundle.putString("type",kindTag.get(position));
		intent.putExtra("method", bundle);
		startActivity(intent);
	}	

	/**
	 * Adds four tabs in a fixed order; the zone buttons rely on indices 0 to 3. Connectivity is
	 * checked once per tab here. When the device is offline, that tab's content is the no-network
	 * layout instead.
	 */
	public void initTab() {
		tabHost = (TabHost) findViewById(R.id.tabhost);
		tabHost.setup();
		ts1 = tabHost.newTabSpec("Precise");
		v1 = createTap(R.string.jinpin_jinpin);
		ts1.setIndicator(v1);
		if (AndroidUtils.isOnline(this)) {
			ts1.setContent(R.id.jinpin_mainlayout);
		}else {
			ts1.setContent(R.id.system_nonetwork);
		}
		
		ts2 = tabHost.newTabSpec("Free");
		v2 = createTap(R.string.jinpin_mianfei);
		ts2.setIndicator(v2);
		if (AndroidUtils.isOnline(this)) {
			ts2.setContent(R.id.booklist_ranking);
		}else {
			ts2.setContent(R.id.system_nonetwork);
		}
		
		ts3 = tabHost.newTabSpec("Ranking");
		v3 = createTap(R.string.jinpin_paihang);
		ts3.setIndicator(v3);
		if (AndroidUtils.isOnline(this)) {
			ts3.setContent(R.id.booklist_ranking);
		}else {
			ts3.setContent(R.id.system_nonetwork);
		}
		
		ts4 = tabHost.newTabSpec("Classify");
		v4 = createTap(R.string.jinpin_fenlei);
		ts4.setIndicator(v4);
		if (AndroidUtils.isOnline(this)) {
			ts4.setContent(R.id.booklist_classify);
		}else {
			ts4.setContent(R.id.system_nonetwork);
		}
		
		RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);  
		params3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		
		tabHost.addTab(ts1);
		tabHost.addTab(ts2);
		tabHost.addTab(ts3);
		tabHost.addTab(ts4);
		// Hides every tab layout and progress bar, then shows only the chosen tab's layout. Labels
		// are recoloured by casting each indicator to LinearLayout and its first child to
		// TextView, which matches createTap's layout.
		tabListener = new TabHost.OnTabChangeListener() {
			public void onTabChanged(String tabId) {
				mProgressBarPrecise.setVisibility(View.GONE);
				mProgressBarRanking.setVisibility(View.GONE);
				mProgressBarClassic.setVisibility(View.GONE);
				newclassify_layout.setVisibility(View.GONE);
				tabViewRanking.setVisibility(View.GONE);
				newjingpin_layout.setVisibility(View.GONE);
				tabViewFree.setVisibility(View.GONE);
				mProgressBar.setVisibility(View.GONE);
				if ("Precise".equals(tabId)) {
					currentTab = "Precise";
					v1.setBackgroundResource(R.drawable.nil_shucheng_navigate_click);
					v2.setBackgroundResource(R.drawable.nil_shucheng_navigate_normal);
					v3.setBackgroundResource(R.drawable.nil_shucheng_navigate_normal);
					v4.setBackgroundResource(R.drawable.nil_shucheng_navigate_normal);
					((TextView)(((LinearLayout)v1).getChildAt(0))).setTextColor(Color.argb(255, 242, 64, 0));
					((TextView)(((LinearLayout)v2).getChildAt(0))).setTextColor(Color.BLACK);
					((TextView)(((LinearLayout)v3).getChildAt(0))).setTextColor(Color.BLACK);
					((TextView)(((LinearLayout)v4).getChildAt(0))).setTextColor(Color.BLACK);
					newjingpin_layout.setVisibility(View.VISIBLE);
					// The Precise content is rebuilt and refetched on each visit only while the
					// tally is below 20. After all five zones have reported, returning to this tab
					// just shows the existing views.
					if (IS_FINISH_JINGPIN < 20) {
						mProgressBar.setVisibility(View.VISIBLE);
						initNewJingpinLayout();
					}

				} else if ("Free".equals(tabId)) {
					currentTab = "Free";
					v1.setBackgroundResource(R.drawable.nil_shucheng_navigate_normal);
					v2.setBackgroundResource(R.drawable.nil_shucheng_navigate_click);
					v3.setBackgroundResource(R.drawable.nil_shucheng_navigate_normal);
					v4.setBackgroundResource(R.drawable.nil_shucheng_navigate_normal);
					((TextView)(((LinearLayout)v1).getChildAt(0))).setTextColor(Color.BLACK);
					((TextView)(((LinearLayout)v2).getChildAt(0))).setTextColor(Color.argb(255, 242, 64, 0));
					((TextView)(((LinearLayout)v3).getChildAt(0))).setTextColor(Color.BLACK);
					((TextView)(((LinearLayout)v4).getChildAt(0))).setTextColor(Color.BLACK);
					// On a first visit while online, the initial page load starts. While offline,
					// the no-network layout is shown instead. The flag stays false in that case,
					// so the next visit tries again.
					if (bFreeViewHasLoadData) {
						system_nonetwork.setVisibility(View.GONE);
						tabViewFree.setVisibility(View.VISIBLE);
					}else {
						if (AndroidUtils.isOnline(getApplicationContext())) {
							tabViewFree.setVisibility(View.VISIBLE);
							initFreeBooksData();
						}else {
							system_nonetwork.setVisibility(View.VISIBLE);
						}
					}

				} else if ("Ranking".equals(tabId)) {
					newjingpin_layout.setVisibility(View.GONE);
					currentTab = "Ranking";
					v1.setBackgroundResource(R.drawable.nil_shucheng_navigate_normal);
					v2.setBackgroundResource(R.drawable.nil_shucheng_navigate_normal);
					v3.setBackgroundResource(R.drawable.nil_shucheng_navigate_click);
					v4.setBackgroundResource(R.drawable.nil_shucheng_navigate_normal);
					((TextView)(((LinearLayout)v1).getChildAt(0))).setTextColor(Color.BLACK);
					((TextView)(((LinearLayout)v2).getChildAt(0))).setTextColor(Color.BLACK);
					((TextView)(((LinearLayout)v3).getChildAt(0))).setTextColor(Color.argb(255, 242, 64, 0));
					((TextView)(((LinearLayout)v4).getChildAt(0))).setTextColor(Color.BLACK);
                    // The Ranking list is filled in initView, so nothing is fetched on this tab.
                    tabViewRanking.setVisibility(View.VISIBLE);
					mRankListView.setVisibility(View.VISIBLE);

				} else if ("Classify".equals(tabId)) {
					newjingpin_layout.setVisibility(View.GONE);
					currentTab = "Classify";
					v1.setBackgroundResource(R.drawable.nil_shucheng_navigate_normal);
					v2.setBackgroundResource(R.drawable.nil_shucheng_navigate_normal);
					v3.setBackgroundResource(R.drawable.nil_shucheng_navigate_normal);
					v4.setBackgroundResource(R.drawable.nil_shucheng_navigate_click);
					((TextView)(((LinearLayout)v1).getChildAt(0))).setTextColor(Color.BLACK);
					((TextView)(((LinearLayout)v2).getChildAt(0))).setTextColor(Color.BLACK);
					((TextView)(((LinearLayout)v3).getChildAt(0))).setTextColor(Color.BLACK);
					((TextView)(((LinearLayout)v4).getChildAt(0))).setTextColor(Color.argb(255, 242, 64, 0));
			
					// Loading starts with the man channel. Its task chains the girl channel once
					// it succeeds.
					if (bClassifyViewHasLoadData) {
						system_nonetwork.setVisibility(View.GONE);
						newclassify_layout.setVisibility(View.VISIBLE);
					}else {
						if (AndroidUtils.isOnline(getApplicationContext())) {
							initClassifyData("男生");
						}else {
							system_nonetwork.setVisibility(View.VISIBLE);
						}
					}

				}
                // Saves the last chosen tab id under "currentSelected" in the settings
                // preferences.
                sssp.saveStr("currentSelected", tabId);
			}
		};
		tabHost.setOnTabChangedListener(tabListener);
		// After addTab the first tab is already current, so no change event would arrive. The
		// listener is called by hand to build the Precise tab at startup.
		tabListener.onTabChanged("Precise");
    }
    
    /**
     * 新分类布局添加所有分类view到特定布局上
     */
	public void classifyLayoutAddSubView(){
		// Each container is emptied before the views are re-added, because the same views are
		// re-parented on every call. A channel view that is still null is skipped.
		classifyScrollView.removeAllViews();
		newclassify_layout.removeAllViews();
		linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.removeAllViews();
		if (classifyManView != null) {
			linearLayout.addView(classifyManView);
			classifyManView.setFocusable(true);
		}
		if (classifyGirlView != null) {
			linearLayout.addView(classifyGirlView);
			classifyGirlView.setFocusable(true);
		}
		classifyScrollView.addView(linearLayout);
		newclassify_layout.addView(classifyScrollView);
	}

	/**
	 * Builds a footer for a ranking list. Tapping it starts a LoadMoreTask for the current
	 * rankingTypeId.
	 */
	public View getView(){
		View v = ((LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ranking_loadmore, null);
		v.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				new LoadMoreTask(rankingTypeId).execute(new String[]{""});
			}
		});
		return v;
	}
	/**
	 * Inflates a new footer on each call and points more_button at it. Tapping it loads the next
	 * free-book page.
	 */
	public View getFooterView(){
		View v = ((LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.nil_listview_more_button, null);
		more_button = (Button)v.findViewById(R.id.moredata);
		
		more_button.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				new LoadMoreFreeBooksAsyncTask().execute(new String[]{""});
			}
		});
		return v;
	}
	
	
	/**
	 * Passes the request straight to ContentService and returns its list.
	 */
	public List<CompetitiveChannel> getPreciseTypes() throws SQLiteException, UnknownHostException, ErrorMsgException, IOException, JSONException{
		return cs.getRemoteCompetitiveChannelTypes();
	}
	
	public List<BookbaseType> getRankingTypes() throws SQLiteException, UnknownHostException, ErrorMsgException, IOException, JSONException{
		return cs.getTopTypes();
	}
	
	/**
	 * Runs on the caller's thread. It is called only from doInBackground of the two free-book
	 * tasks, so it never blocks the UI thread.
	 */
	public ArrayList<ZoneBook> getFreeBook(String type,int offset,int count){
		return cs.getFreeBooks(type, offset, count);
	}
	
	public void initRankingData(){
	}

	public void initPreciseData(){
        new LoadPreciseTypeAsyncTask().execute("");
	}
	
	public void initClassifyData(String kindName) {
		new GetClassifyManBookListTask(kindName).execute("");
	}
	
	public void initFreeBooksData(){
		new LoadFreeBooksAsyncTask().execute("");
	}
	/**
	 * Loads the first free-book page. doInBackground reads from current_offset and then sets the
	 * offset to step, so the next load-more request starts at 20.
	 */
	class LoadFreeBooksAsyncTask extends AsyncTask<String, String, ArrayList<ZoneBook>>{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressBarRanking.setVisibility(View.VISIBLE);
		}
		
		@Override
		protected ArrayList<ZoneBook> doInBackground(String... params) {
			ArrayList<ZoneBook> rankingTypes = getFreeBook("", current_offset, step);
			current_offset = step;
			return rankingTypes;
		}
		@Override
		protected void onPostExecute(ArrayList<ZoneBook> result) {
			super.onPostExecute(result);
			// The footer is attached before setAdapter. A first page shorter than step, say 12
			// books, removes it again because there is nothing more to load.
			home_more = getFooterView();
			if (result != null && result.size() > 0) {
				freebookAdapter = new FreeBookAdapter(PreciseActivity.this,result);
				freeBooksListView.removeFooterView(home_more);
				freeBooksListView.addFooterView(home_more);
				if (result.size() < step) {
					freeBooksListView.removeFooterView(home_more);
				}
				freeBooksListView.setAdapter(freebookAdapter);
				bFreeViewHasLoadData = true;
			}else {
				mProgressBarRanking.setVisibility(View.GONE);
				system_nonetwork.setVisibility(View.VISIBLE);
				bFreeViewHasLoadData = false;
			}
			// The click handler reads freebookAdapter when the row is clicked, so it resolves
			// against whichever list the latest task installed.
			freeBooksListView.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent = new Intent(PreciseActivity.this, BookIntroductionActivity.class);
					intent.putExtra("bookId", freebookAdapter.getList().get(position).bookId);
					intent.putExtra("bookName", freebookAdapter.getList().get(position).bookName);
					startActivity(intent);
				}
			});
			mProgressBarRanking.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Fetches the next free-book page and appends it to the list already shown. current_offset
	 * advances by step, for example from 20 to 40 after the second page.
	 */
	class LoadMoreFreeBooksAsyncTask extends AsyncTask<String, String, ArrayList<ZoneBook>>{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressBar.setVisibility(View.VISIBLE);
		}
		
		@Override
		protected ArrayList<ZoneBook> doInBackground(String... params) {
			ArrayList<ZoneBook> rankingTypes = getFreeBook("", current_offset, step);
			current_offset += step;
			return rankingTypes;
		}
		@Override
		protected void onPostExecute(ArrayList<ZoneBook> result) {
			super.onPostExecute(result);
			mProgressBar.setVisibility(View.GONE);
			if (result != null && result.size() > 0) {
				// The new adapter is built over the old adapter's list with the new page appended,
				// so every loaded book stays in the list.
				List<ZoneBook> moreList = freebookAdapter.getList();
				moreList.addAll(result);
				
				freebookAdapter = new FreeBookAdapter(PreciseActivity.this,moreList);
				
				// setAdapter returns the list to its first row, so the position is read before it.
				// setSelection then restores a row just above the last visible one, keeping the
				// user near the point where they tapped more.
				int lastSeeCount = freeBooksListView.getLastVisiblePosition() - 1;
				freeBooksListView.setAdapter(freebookAdapter);
				// A page shorter than step means the end was reached, so the load-more footer is
				// removed.
				if (result.size() < step) {
					freeBooksListView.removeFooterView(home_more);
					freeBooksListView.invalidate();
				}
				bFreeViewHasLoadData = true;
				freeBooksListView.setSelection(lastSeeCount);
			}else {
				mProgressBarRanking.setVisibility(View.GONE);
				system_nonetwork.setVisibility(View.VISIBLE);
				bFreeViewHasLoadData = false;
			}
			freeBooksListView.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent = new Intent(PreciseActivity.this, BookIntroductionActivity.class);
					intent.putExtra("bookId", freebookAdapter.getList().get(position).bookId);
					intent.putExtra("bookName", freebookAdapter.getList().get(position).bookName);
					startActivity(intent);
				}
			});
		}
	}

	/**
	 * Loads the category names of one channel: "男生" requests "1" and any other name requests "0".
	 * The result goes into the shared classifytypes field. When the device is offline the field is
	 * left as it was, and only ErrorMsgException is caught.
	 */
	private class GetClassifyManBookListTask extends AsyncTask<String, Integer, Integer>{
		private String kindNameString  = "";
		
		GetClassifyManBookListTask(String kindName){
			kindNameString = kindName;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressBarClassic.setVisibility(View.VISIBLE);
		}
		
		@Override
		protected Integer doInBackground(String... arg0) {
			if (AndroidUtils.isOnline(PreciseActivity.this)) {
				try {
					if (kindNameString.equalsIgnoreCase("男生")) {
						classifytypes = cs.getClassifyNames("1");
					}else {
						classifytypes = cs.getClassifyNames("0");
					}
				} catch (ErrorMsgException e) {
					classifytypes = null;
					e.printStackTrace();
				}
			}
			return 0;
		}
		
		@Override
		protected void onPostExecute(Integer ret) {
			super.onPostExecute(ret);
            LogUtil.d(this, "onPostExecute()");
			mProgressBarClassic.setVisibility(View.GONE);
			// For the man channel, success builds the man view and chains the girl load. The girl
			// step builds its own view and assembles both views into the classify layout, so the
			// layout is filled only after the second task.
			if (classifytypes != null) {
				if (kindNameString.equalsIgnoreCase("男生")) {
					classifyManView = new ClassifyChanelView(PreciseActivity.this,kindNameString,classifytypes);
					initClassifyData("女生");
				}else {
					classifyGirlView = new ClassifyChanelView(PreciseActivity.this,kindNameString,classifytypes);
					classifyLayoutAddSubView();
				}
				// The layout stays hidden if the user left the Classify tab in the meantime.
				// currentTab is set by now because initTab runs the listener once.
				if ( currentTab.equals("Classify")) {
					newclassify_layout.setVisibility(View.VISIBLE);
                } else {
					newclassify_layout.setVisibility(View.GONE);
                }
				system_nonetwork.setVisibility(View.GONE);
				bClassifyViewHasLoadData = true;
			} else {
				system_nonetwork.setVisibility(View.VISIBLE);
				newclassify_layout.setVisibility(View.GONE);
				bClassifyViewHasLoadData = false;
			}
		}
	}
	
	/**
	 * Fetches a page of one ranking type, from start and with count items, only while online. Any
	 * exception is logged and the list stays null.
	 */
	private class LoadMoreTask extends AsyncTask<String, Integer, List<Bookbase>>{
		
		private String typeId;
		
		public LoadMoreTask(String typeId){
			this.typeId = typeId;
		}
		@Override
		protected void onPreExecute() {
			mProgressBarRanking.setVisibility(View.VISIBLE);
		}
		List<Bookbase> books2 = null;
		@Override
		protected List<Bookbase> doInBackground(String... params) {
			try {
				if (AndroidUtils.isOnline(PreciseActivity.this)) {
					books2 = cs.getTopBooks(typeId, start, count);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return books2;
		}
		
		@Override
		protected void onPostExecute(List<Bookbase> result) {
		}
	}
    
	/**
	 * Loads the books of one channel type into preciseBooks. Only whether the result is empty is
	 * used: it decides between showing the Precise layout and the no-network layout.
	 */
	private class LoadPreciseBooksAsyncTask extends AsyncTask<String, Integer, List<Bookbase>>{
		
		private String typeId = null;
		private int offset = 0;
		private int count = 20;
		
		private LoadPreciseBooksAsyncTask(String typeId, int offset, int count){
			this.typeId = typeId;
			this.offset = offset;
			this.count = count;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
            // currentTab is read here, so the task must start after the tab listener has run once.
            if (currentTab.equals("Precise")) {
                mProgressBarPrecise.setVisibility(View.VISIBLE);
            }
		}

		@Override
		protected List<Bookbase> doInBackground(String... params) {
			try {
				if (AndroidUtils.isOnline(PreciseActivity.this)) {
					preciseBooks = cs.getPreciseBooks(typeId, offset, count);
                    Thread.sleep(1000);
				} 
	        } catch (ErrorMsgException ex) {
	        	ex.printStackTrace();
	        } catch (InterruptedException ex) {
	        	ex.printStackTrace();
	        }
			// Returns the shared field. When offline or after a caught error, this is the previous
			// result, or null if there was none.
			return preciseBooks;
		}
		
		@Override
		protected void onPostExecute(List<Bookbase> result) {
			mProgressBarPrecise.setVisibility(View.GONE);
			if (result != null && result.size() > 0) {
                if (currentTab.equals("Precise")) {
                    newjingpin_layout.setVisibility(View.VISIBLE);
                } else {
                    newjingpin_layout.setVisibility(View.GONE);
                }
				system_nonetwork.setVisibility(View.GONE);
			}else {
				newjingpin_layout.setVisibility(View.GONE);
				system_nonetwork.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Records the channel id, then loads that channel's first 50 books from offset 0.
	 */
	private void executeGetPreciseBooks(final CompetitiveChannel clickType){
		preciseTypeId = clickType.getListId();
		new LoadPreciseBooksAsyncTask(preciseTypeId, 0, 50).execute("");
	}
	
	
	
	/**
	 * Started by initPreciseData. Fetches the channel types and, when any arrive, selects the
	 * first one and chains LoadPreciseBooksAsyncTask for it. Every fetch failure is logged and
	 * treated as an empty result.
	 */
	private class LoadPreciseTypeAsyncTask extends AsyncTask<String, String, List<CompetitiveChannel>>{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressBarPrecise.setVisibility(View.VISIBLE);
		}
		
		@Override
		protected List<CompetitiveChannel> doInBackground(String... params) {
			List<CompetitiveChannel> types = null;
			try {
				types = getPreciseTypes();
			} catch (SQLiteException e) {
				e.printStackTrace();
			} catch (UnknownHostException e) {
				e.printStackTrace();
			} catch (ErrorMsgException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return types;
		}
		@Override
		protected void onPostExecute(List<CompetitiveChannel> result) {
			if (result != null && result.size() > 0) {
				preciseTypes = result;
				precisetypeAdapter = new PreciseTypeAdapter(PreciseActivity.this, preciseTypes);
				precisetypeAdapter.setClickPosition(0);
				CompetitiveChannel tmp = preciseTypes.get(0);
				executeGetPreciseBooks(tmp);
				system_nonetwork.setVisibility(View.GONE);
			}else {
				mProgressBarPrecise.setVisibility(View.GONE);
				system_nonetwork.setVisibility(View.VISIBLE);
			}
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Clears the registration first, so the application no longer hands out this activity's
		// handler once it is gone.
		mAPP.setHandler(null);
		super.onDestroy();
	}
	
	/**
	 * Handles refresh requests sent through the application. A message with what 101 and a
	 * "refresh" string of "Precise" rebuilds the Precise zones when online and otherwise shows a
	 * toast. All other messages are ignored.
	 */
	public final class MyHandler extends Handler {
        public void handleMessage(Message msg) {
        	super.handleMessage(msg);
     	   if (msg.what == 101) {
     		   String updateStr = msg.getData().getString("refresh");
     		   if (updateStr != null && !updateStr.equals("")) {
     			  if (updateStr.equals("Precise")) {
     				  if (AndroidUtils.isOnline(PreciseActivity.this)) {
     					 // The tally is reset before rebuilding, so the progress bar stays until
     					 // all five zones report again.
     					 IS_FINISH_JINGPIN = 0;
     					 initNewJingpinLayout();
     				  }else {
     					 Toast.makeText(PreciseActivity.this, "没有网络连接、请检查手机网络设置。", Toast.LENGTH_SHORT).show();
     				}
     			  }
     		   }
     	   }
        }
     }
}
