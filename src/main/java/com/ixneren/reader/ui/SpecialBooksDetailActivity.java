/*
 * Shows one book topic: a header with its banner image and summary, a paged list of its books, and
 * a like button. threadDownloadSpecial fetches pages of step (20) books on background threads and
 * posts each parsed list to mHandler. A message.what of 0 replaces allZoneBooks and sets up the
 * header and footer, and a message.what of 1 appends and keeps the scroll place. current_offset is
 * advanced on the main thread right after each request starts. getUserRecommentStatus reads the
 * isLike field's value at start and saveUserRecomment sets it; both run off the main thread and
 * send view changes back through runOnUiThread.
 */
package com.ixneren.reader.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.app.ReaderApp;
import com.ixneren.reader.nil.model.NewBooksCityManager;
import com.ixneren.reader.nil.model.RemoteCoverManager;
import com.ixneren.reader.nil.model.ZoneBook;
import com.ixneren.readerapi.content.JSONHandle;
import com.ixneren.readerapi.exception.ErrorMsgException;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;

/*
 * 专题详情
 */
public class SpecialBooksDetailActivity extends Activity {
	
	private ListView specialListView = null;
	private ImageView specialReturnButton;
	private TextView specialName;
	/**
	 * Shared by the banner and every list row; it returns a cached bitmap at once or delivers one
	 * later through its callback.
	 */
	private final RemoteCoverManager mExecutor = new RemoteCoverManager();
	private ProgressBar mProgressBar;
	/**
	 * Passed as the target size for every row thumbnail; width and height are never assigned in
	 * the shown code, so both stay 0.
	 */
	private int width=0;
	private int height=0;

	private int contentWidth=460;
	private int contentHeight=200; 
	/**
	 * Offset of the next page to request: 0 for the first, then 20, 40 and so on, since step is
	 * added after each request starts.
	 */
	private int current_offset = 0;
	/**
	 * Page size; a page with fewer books than this counts as the last one, and the load-more
	 * footer is removed.
	 */
	private int step = 20;
	
// ---------加载更多----------    
    private Button more_button;
	/**
	 * Load-more footer, made once by getView on the first reply so that the same view can be
	 * removed later.
	 */
	private View home_more;
	private ImageView likeButton;
	/**
	 * Whether the user likes this topic; only parsed server replies set it, and the like button
	 * reads it before sending a like.
	 */
	private boolean isLike = false;
    
    // 数据(专题书名，专题ID，专题URL，专题简介)
	private String speicalNameString; 
	private String specialString;
	private String specialUrl;
	private String specialSumary;	
	/**
	 * Numeric form of specialString, used as the topic id for page requests; the like calls send
	 * specialString itself.
	 */
	private int specialId = 0;
	
	//要展示的书籍列表
	private ArrayList<ZoneBook> allZoneBooks = new ArrayList<ZoneBook>() ;	
	/**
	 * Replaced by a new SpecialAdapter on every reply, each over the same allZoneBooks list.
	 */
	private SpecialAdapter adapter;
	private TextView specialSumaryTextView;
	private ImageView specialBanner;
	
	/**
	 * Created on the main thread, so handleMessage runs there and may touch views; the replies
	 * come from threadDownloadSpecial.
	 */
	private Handler mHandler = new Handler(){
		 public void handleMessage(Message message)
		 {
			// Hidden on every reply, including one that carries no list.
			mProgressBar.setVisibility(View.GONE);
			if (message.obj != null)
			{
				@SuppressWarnings("unchecked")
				ArrayList<ZoneBook> listtemp = (ArrayList<ZoneBook>)message.obj;
				//使用常量01，控制点击下拉
				if (message.what == 0)
				{
					// First page: old books are dropped so that a repeated first load does not
					// duplicate rows.
					allZoneBooks.clear();
					allZoneBooks.addAll(listtemp);							
				}
				else if (message.what == 1)
				{
					allZoneBooks.addAll(listtemp);
				}
				
				adapter = new SpecialAdapter(SpecialBooksDetailActivity.this,allZoneBooks);
				// The footer is made once, with the first page, so a later page removes that one.
				if (home_more == null) home_more = getView();
				if(message.what==0)
				{
					// The header is added before setAdapter, as older ListView versions require;
					// it takes position 0, which is why item clicks subtract 1.
					specialListView.addHeaderView(getFooterView());
					specialListView.addFooterView(home_more);
					specialListView.setAdapter(adapter);
					// Example: a first page of 12 books is below 20, so there is nothing more to
					// load and the footer goes.
					if (listtemp.size() < step) {
						// 如果数据小于20，就移除加载更多的按钮视图
						specialListView.removeFooterView(home_more);
					}
				}else if(message.what==1)				
				{
					// setAdapter resets the scroll position, so the last visible row is saved here
					// and selected again below, one row higher.
					int lastSeeCount = specialListView.getLastVisiblePosition();
					specialListView.setAdapter(adapter);
					if (listtemp.size() < step) {
						// 如果数据小于20，就移除加载更多的按钮视图
						specialListView.removeFooterView(home_more);
						specialListView.invalidate();
					}
					specialListView.setSelection(lastSeeCount-1);
				}
			}
			else
			{
				// Reached when message.obj is null; the list and footer stay as they were.
				Toast.makeText(SpecialBooksDetailActivity.this, "亲，没有获得到数据哦，网络问题！", Toast.LENGTH_SHORT).show();
			}
		 }
	 };
	
	/**
	 * 用来创建Footer上的按钮
	 * @return 带有按钮的Footer
	 */
	public View getView() {
		// Inflated without a parent; its button sends the next page request through
		// MyClickListener.
		View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.nil_listview_more_button, null);
		more_button = (Button) view.findViewById(R.id.moredata);// 更多数据按钮的初始化
		more_button.setOnClickListener(new MyClickListener());
		return view;
	}	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.nil_special_books_detail_main);
		
		specialListView = (ListView)findViewById(R.id.specialBookId);
		specialReturnButton = (ImageView)findViewById(R.id.speicalReturnBtn);
		specialName = (TextView)findViewById(R.id.typename);
		mProgressBar = (ProgressBar)findViewById(R.id.specialbooks_detail_progressBar);
		likeButton = (ImageView)findViewById(R.id.like);
		
        specialReturnButton.setOnClickListener(new MyClickListener());
        likeButton.setOnClickListener(new MyClickListener());
        
        // Topic data arrives in a Bundle under the key special; without it no books are loaded.
        Bundle valueBundle = getIntent().getBundleExtra("special");
        if(valueBundle!=null)
        {
        	 specialString = valueBundle.getString("specialId");
             speicalNameString = valueBundle.getString("specialName");
             specialUrl = valueBundle.getString("specialUrl");
             specialSumary = valueBundle.getString("specialSumary");
             // specialString must be present and numeric, or trim or parseInt throws here.
             specialId = Integer.parseInt(specialString.trim());
             
             // First page: offset 0, 20 books and reply code 0, so the handler sets up the header
             // and footer.
             threadDownloadSpecial(current_offset, step, specialId, 0);
     		
     		// Advanced here and not in the thread, because the thread already holds the offset it
     		// was given; the next load-more asks for offset 20.
     		current_offset += step;
        }
       
        
        // The like status is fetched off the main thread and shown when it returns. If the user
        // is not logged in or the request fails, the stored isLike (false) is kept.
        new Thread(new Runnable() {
        	public void run() {
        		final boolean like = getUserRecommentStatus(specialString);
        		runOnUiThread(new Runnable() {
        			public void run() {
        				if(like)
        				{
        					// true表示喜欢这个专题
        					likeButton.setImageResource(R.drawable.nil_shucheng_special_ic_like);
        				}else{
        					//false表示不喜欢这个专题
        					likeButton.setImageResource(R.drawable.nil_shucheng_special_ic_unlike);
        				}
        			}
        		});
        	}
        }).start();
        
        specialName.setText(speicalNameString);
        
        specialListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
        	//进入书本介绍页面
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Position 0 is the banner header, so list row n maps to allZoneBooks index n-1.
				if(position>=1)
				{
					Intent intent = new Intent(SpecialBooksDetailActivity.this, BookIntroductionActivity.class);
					intent.putExtra("bookId", allZoneBooks.get(position-1).bookId);
					intent.putExtra("bookName", allZoneBooks.get(position-1).bookName);
					startActivity(intent);
				}
				
			}
        	
        });
        
	}
	
	/**
	 * Draws the like icon from the stored isLike field without contacting the server.
	 */
	public void setLikeButtonBackground()
	{
		boolean isLike = getIsLike();
		if(isLike){
			likeButton.setImageResource(R.drawable.nil_shucheng_special_ic_like);
		}else{
			likeButton.setImageResource(R.drawable.nil_shucheng_special_ic_unlike);
		}
	}
	
	//专题头部视图
	public View getFooterView() {

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Despite the method's name, this view is used as the list header: the topic banner with
		// its summary text.
		View banner = inflater.inflate(R.layout.nil_special_books_detail_banner,null);
		
		specialBanner = (ImageView)banner.findViewById(R.id.special_detail_banner);
		specialSumaryTextView = (TextView)banner.findViewById(R.id.special_detail_sumary);
		specialSumaryTextView.setText(specialSumary);
		// The banner's own id is passed as position, so the id check in loadSingleBitmap matches
		// while that id is unchanged; width and height 0 go to the loader as they are.
		loadSingleBitmap(this, specialUrl, specialBanner.getId(), specialBanner, 0,0);//封面图片的初始化
		
		return banner;
	}
	
	//获取线上书籍封面
	public void loadSingleBitmap(Context mContext, String url, final int position, final ImageView img, int width, int height)
	{
			// A cached bitmap comes back at once and is set below; otherwise the callback sets it
			// later, but only while img still carries the id given as position.
			Bitmap cache = mExecutor.loadBitmapSingle(mContext, url, new RemoteCoverManager.ImageCallback() {
					
					@Override
					public void imageLoaded(Bitmap image, String url) {
						if (image != null)
						{
							if (img.getId() == position)
							{
								img.setImageBitmap(image);
							}
						} else {
							img.getId();
						}
					}
				}, width, height);
		
		// With no cached image, the view keeps what it showed until the callback arrives.
		if (cache != null)
		{
			if (img.getId() == position)
			{
				img.setImageBitmap(cache);
			}
		} else {
			img.getId();
		}
	}
	
	public boolean getIsLike()
	{
		return isLike;
	}
	
	// 判断是否喜欢
	public boolean getUserRecommentStatus(String specialId)
	{
		// Makes a network call, so it runs on a background thread. When the user is logged out, or
		// the request or parsing fails, the field is left unchanged and its current value is
		// returned.
		if (ReaderApp.getInstance().getAccountUtil().isLogined()){
			
			String tokenId = ReaderApp.getInstance().getAccountUtil().getTokenId();
			try {
				String recommentResult = null;			
				NewBooksCityManager mNewBooksCityManager = new NewBooksCityManager(this);
				recommentResult = mNewBooksCityManager.getUserRecommentStatus(tokenId, specialId);//判断用户是否已经推荐
				isLike = JSONHandle.getLikeSpecial(recommentResult);
				
			} catch (ErrorMsgException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return isLike;
	}
	
	// 批量推荐专题接口
	public boolean saveUserRecomment(String specialId)
	{
		// A failed request leaves false: the like is not shown as done.
		boolean isLike = false;
		if (ReaderApp.getInstance().getAccountUtil().isLogined()){
			String tokenId = ReaderApp.getInstance().getAccountUtil().getTokenId();
			try {
				String saveRecommentResult = null;
				NewBooksCityManager mNewBooksCityManager = new NewBooksCityManager(this);
				saveRecommentResult = mNewBooksCityManager.saveUserRecommendSpecial(specialId, tokenId);
				isLike = JSONHandle.getLikeSpecial(saveRecommentResult);
				// Copies a parsed result into the field so that later taps on the like button see
				// it.
				this.isLike = isLike;
				
			} catch (ErrorMsgException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}else{
			isLike = false;
			// Called off the main thread, so the notice and the sign-in screen go through it.
			runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(SpecialBooksDetailActivity.this, "亲，请先登陆，否则不能喜欢哦.", Toast.LENGTH_SHORT).show();
					// The sync extra this activity was started with is passed on to the login
					// screen.
					Intent intent1 = new Intent(SpecialBooksDetailActivity.this, UserLoginActivity.class)
					.putExtra("sync", getIntent().getStringExtra("sync"));
					startActivity(intent1);
				}
			});
		}
		return isLike;
	}
	
	/**
	 * type carries the topic id, and addmore becomes message.what: 0 for a first page, 1 to
	 * append. The progress bar is shown here and hidden by mHandler.
	 */
	public void threadDownloadSpecial(final int offset, final int count, final int type,final int addmore)
	{
		mProgressBar.setVisibility(View.VISIBLE);
		new Thread(new Runnable()
		{
			public void run()
			{
				Message message = new Message();
				String resultString = null;
				try {
					NewBooksCityManager mNewBooksCityManager = new NewBooksCityManager(SpecialBooksDetailActivity.this);
					// On a caught error resultString stays null and is still handed to the parser
					// and posted.
					resultString = mNewBooksCityManager.getSpecialBookList(offset, count, type);			
					
				} catch (ErrorMsgException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				ArrayList<ZoneBook> list = JSONHandle.getClientBookCityList(resultString);
					
				message.obj = list;
				message.what = addmore;
				
				// Hands the list to the main thread, where the handler updates allZoneBooks, so
				// this thread never touches that list.
				mHandler.sendMessage(message);
			}// end of function run
		}).start();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	/**
	 * One listener class serves the return button, the like button and the load-more button, told
	 * apart by view id; each button gets its own instance.
	 */
	class MyClickListener implements View.OnClickListener
	{
		public void onClick(View v) 
		{
			if(v.getId() == R.id.speicalReturnBtn)
			{
				finish();
			}else if(v.getId() == R.id.like)
			{
				// Only liking is offered; once isLike is true, a second tap just shows a notice.
				// The like request runs off the main thread; its result is shown back on it.
				if(!getIsLike())
				{
					new Thread(new Runnable() {
						public void run() {
							final boolean isSuccess = saveUserRecomment(specialString);
							runOnUiThread(new Runnable() {
								public void run() {
									if(isSuccess)
									{
										Toast.makeText(SpecialBooksDetailActivity.this, "亲!谢谢你喜欢本专题哦.", Toast.LENGTH_SHORT).show();
										likeButton.setImageResource(R.drawable.nil_shucheng_special_ic_like);
									}
								}
							});
						}
					}).start();
				}else{
					Toast.makeText(SpecialBooksDetailActivity.this, "亲!你已经喜欢此专题咯.", Toast.LENGTH_SHORT).show();
				}											
			}else if(v.getId() == R.id.moredata)
			{
				// 点击了更多数据按钮
				threadDownloadSpecial(current_offset, step, specialId, 1);
				// Moves on after the request starts: with offset 20 the call above asked for books
				// from 20, and the next tap asks from 40.
				current_offset += step;	
			}
		}
	}
	
	/**
	 * Shows one row per ZoneBook in the list it was given, keeping that list object itself rather
	 * than a copy.
	 */
	public class SpecialAdapter extends BaseAdapter{
		private LayoutInflater mInflater;		
		private ArrayList<ZoneBook> bsList;
		private Context mContext; //应用程序Context
		
		public SpecialAdapter(Context context, ArrayList<ZoneBook> list){
			mInflater = LayoutInflater.from(context);			
			bsList = list;
			mContext = context;
		}

		public int getCount() {
			return bsList.size();
		}

		public Object getItem(int position) {
			return bsList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Rows are reused through the holder kept in the view tag. Both image views get the row
		 * position as their id, so a late cover load can tell that the row now shows another book.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			final KindViewHolder holder;
			if (convertView == null){
				holder = new KindViewHolder();
				convertView = mInflater.inflate(R.layout.nil_mainjingpin_listview_special_item, null);				
				holder.bookNameTextView = (TextView)convertView.findViewById(R.id.specialname);				
				holder.coverImageView = (ImageView)convertView.findViewById(R.id.specialcover);	
				holder.contentCover = (ImageView)convertView.findViewById(R.id.contentcover);
				holder.authorTextView = (TextView)convertView.findViewById(R.id.author);
				holder.content = (TextView)convertView.findViewById(R.id.content);						
				holder.sumaryTextView = (TextView)convertView.findViewById(R.id.sumary);	
				holder.catagoryTextView = (TextView)convertView.findViewById(R.id.catagory);	
				holder.titileLayout = (LinearLayout)convertView.findViewById(R.id.bannerlayout);
				holder.contentLayout = (LinearLayout)convertView.findViewById(R.id.content_layout);
				
				convertView.setTag(holder);
			}else{
				holder = (KindViewHolder)convertView.getTag();
			}
			
			holder.bookNameTextView.setVisibility(View.VISIBLE);
			holder.coverImageView.setVisibility(View.VISIBLE);
			holder.titileLayout.setVisibility(View.GONE);
			holder.contentLayout.setVisibility(View.VISIBLE);
			
			// Must be set before loadThumb, whose id check depends on it.
			holder.contentCover.setId(position);	
			holder.coverImageView.setId(position);
			holder.titileLayout.setVisibility(View.GONE);
			holder.contentLayout.setVisibility(View.VISIBLE);
				
			loadThumb(mContext, bsList, position, holder.contentCover, width, height);//封面图片的初始化
			holder.bookNameTextView.setText(bsList.get(position).bookName);
			holder.sumaryTextView.setText("作品字数："+bsList.get(position).getWordCount());
			holder.content.setText(bsList.get(position).getSumary());
			holder.authorTextView.setText(bsList.get(position).getAuthor());
			holder.catagoryTextView.setText(bsList.get(position).getCatagory()+" | "+bsList.get(position).getBookChannelName());
			holder.coverImageView.setId(position);			
			
			return convertView;
		}		
	}
	
	/**
	 * Example: a row view loaded for position 3 and then reused for 25 has id 25, so the callback
	 * for 3 finds 3 != 25 and leaves the image alone. On a cache miss the default cover shows
	 * until the callback arrives.
	 */
	public void loadThumb(Context mContext, ArrayList<ZoneBook> bsList, final int position, final ImageView img, int width, int height)
	{
			Bitmap cache = mExecutor.loadBitmapZone(mContext, bsList.get(position), new RemoteCoverManager.ImageCallback() {
					
					@Override
					public void imageLoaded(Bitmap image, String url) {
						if (image != null)
						{
							if (img.getId() == position)
							{
								img.setImageBitmap(image);
							}
						} else {
							img.getId();
						}
					}
				}, width, height);
		
		if (cache != null)
		{
			if (img.getId() == position)
			{
				img.setImageBitmap(cache);
			}
		} else {
			if (img.getId() == position)
					{
				img.setImageResource(R.drawable.nil_shucheng_book_cover_default);
					}
		}
	}
	
	/**
	 * Holds the child views of one row so that getView finds them without searching the layout
	 * again.
	 */
	public final class KindViewHolder{
		public TextView authorTextView;
		public TextView bookNameTextView;
		public TextView catagoryTextView;
		public TextView sumaryTextView;
		public TextView content;
		public ImageView coverImageView;
		public ImageView contentCover;
		public TextView statusTextView;
		public LinearLayout titileLayout;
		public LinearLayout contentLayout;
	}
}
