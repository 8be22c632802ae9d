/*
 * Shows a list of special-topic book collections fetched from a server, sorted by one of two kinds
 * chosen with two buttons. onCreate and each button tap show a progress bar and start a background
 * thread that fetches and parses the first 10 entries. The result goes back through mHandler on
 * the UI thread, which installs a new SpecialAdapter. The static currentKind is shared by
 * onCreate, the click listener and the handler, so stale downloads are dropped and a recreated
 * screen reopens on the last kind. Rows load covers through RemoteCoverManager, tagging each image
 * view with its row position so late callbacks skip recycled rows.
 */
package com.ixneren.reader.ui;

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
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.nil.model.NewBooksCityManager;
import com.ixneren.reader.nil.model.RemoteCoverManager;
import com.ixneren.reader.nil.model.SpecialBook;
import com.ixneren.readerapi.content.JSONHandle;
import com.ixneren.readerapi.exception.ErrorMsgException;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;

public class SpecialBooksActivity extends BaseActivity {
	private SpecialAdapter adapter;
	private ListView specialListView=null;
	private final RemoteCoverManager mExecutor = new RemoteCoverManager();
	private int width=0;
	private int height=0;
	private Button recommentDegreeButton;
	private Button updateTimeButton;
	/**
	 * Sort kind: 1 is chosen by recommentDegreeButton and 2 by updateTimeButton. Being static, it
	 * outlives this activity instance, so onCreate restores the last choice.
	 */
	private static int currentKind=1;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nil_special_books_activity_main);
		setTitle("精彩专题");
		setRightButton(R.drawable.nil_shucheng_special_ic_unlike);
		specialListView=(ListView)findViewById(R.id.specialBookId);
		recommentDegreeButton=(Button)findViewById(R.id.recommentdegress);
		updateTimeButton=(Button)findViewById(R.id.updatetime);
		recommentDegreeButton.setOnClickListener(new MyClickListener());
		updateTimeButton.setOnClickListener(new MyClickListener());
		// Highlights the button for the stored kind and loads its first page; both branches fetch
		// the same way and differ only in which button gets the "click" background.
		if(currentKind==1){
			recommentDegreeButton.setBackgroundResource(R.drawable.nil_shucheng_special_button_click);
			updateTimeButton.setBackgroundResource(R.drawable.nil_shucheng_special_button_normal);
			threadDownloadSpecial(0, 10,currentKind);
		}else {
			recommentDegreeButton.setBackgroundResource(R.drawable.nil_shucheng_special_button_normal);
			updateTimeButton.setBackgroundResource(R.drawable.nil_shucheng_special_button_click);
			threadDownloadSpecial(0, 10,currentKind);
		}
	}
	/**
	 * One instance serves each button; currentKind must be set before threadDownloadSpecial so
	 * that the handler accepts only the newest request's result.
	 */
	class MyClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if(v.getId()==R.id.recommentdegress){
				currentKind=1;
				recommentDegreeButton.setBackgroundResource(R.drawable.nil_shucheng_special_button_click);
				updateTimeButton.setBackgroundResource(R.drawable.nil_shucheng_special_button_normal);
				SpecialBooksActivity.this.threadDownloadSpecial(0, 10, currentKind);
			}else if(v.getId()==R.id.updatetime){
				currentKind=2;
				recommentDegreeButton.setBackgroundResource(R.drawable.nil_shucheng_special_button_normal);
				updateTimeButton.setBackgroundResource(R.drawable.nil_shucheng_special_button_click);
				SpecialBooksActivity.this.threadDownloadSpecial(0, 10, currentKind);
			}
		}
	}
	/**
	 * Shows the progress bar first; it is hidden again when mHandler receives a result or the
	 * download returns nothing.
	 */
	public void threadDownloadSpecial(final int startId,final int getCount,final int   getSpecial){
		showProgressbar(true);
		new Thread(
				new Runnable() {
					@Override
					public void run() {
						// The Message carries the parsed list in obj and the requested kind in
						// arg1, which mHandler compares to currentKind.
						Message msg = new Message();
						String jsonStr = null;
						ArrayList<SpecialBook> sbList=null;
						// Any of the three exceptions leaves sbList null, so a failed fetch, a
						// server error and bad JSON all end in the toast branch below.
						try {
							jsonStr = new NewBooksCityManager(SpecialBooksActivity.this).getClientSpecialDetailsList(0,getCount, getSpecial);
							sbList = JSONHandle.getSpecialBookList(jsonStr);
						} catch (ErrorMsgException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// A message is posted only when a list was parsed; a missing or
						// unparsable response shows the toast.
						if(sbList!=null){
							msg.obj = sbList;
							msg.arg1 = getSpecial;
							mHandler.sendMessage(msg);
						}else{
							// Toast 只能在主线程显示
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									showProgressbar(false);
									Toast.makeText(SpecialBooksActivity.this,
											"获取数据为空,可能是网络问题", Toast.LENGTH_SHORT).show();
								}
							});
						}
					}
				}
				).start();
	}
	/**
	 * Created on the UI thread with the no-argument constructor, so it is bound to the main looper
	 * and handleMessage may touch views.
	 */
	private Handler mHandler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(android.os.Message msg) {
			// Example: tap update time (kind 2), then recommend (kind 1) quickly; if the kind 2
			// result arrives last, arg1 2 differs from currentKind 1 and it is dropped, leaving
			// the progress bar for the kind 1 download to hide.
			if(msg.arg1!=currentKind){
				return;
			}
			showProgressbar(false);
			// A finished download replaces the adapter only if it matches the sort chosen last,
			// so the list always reflects the last sort that was chosen.
			adapter=new SpecialAdapter(SpecialBooksActivity.this, (ArrayList<SpecialBook>)msg.obj);
			specialListView.setAdapter(adapter);
			specialListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
					// Passes the tapped topic's id, name, URL and summary inside a nested Bundle
					// under the key "special", so the receiving screen has to look under that key.
					Intent intent=new Intent(SpecialBooksActivity.this,SpecialBooksDetailActivity.class);
					Bundle bundle=new Bundle();
					bundle.putString("specialId", ((SpecialBook) adapter.getItem(position)).bookId);
					bundle.putString("specialName", ((SpecialBook) adapter.getItem(position)).bookName);
					bundle.putString("specialUrl", ((SpecialBook) adapter.getItem(position)).getSpecialUrl());
					bundle.putString("specialSumary", ((SpecialBook) adapter.getItem(position)).intruduces);
					intent.putExtra("special", bundle);
					startActivity(intent);
				}
			});
		}
	};
	/**
	 * Backs the list with the exact list from one download; a new download builds a new adapter
	 * rather than changing this one.
	 */
	public class SpecialAdapter extends BaseAdapter {
		private Context mContext;
		private ArrayList<SpecialBook> bsList;
		private LayoutInflater mInflater;
		public SpecialAdapter(Context context, ArrayList<SpecialBook> list) {
			this.mInflater = LayoutInflater.from(context);
			this.mContext = context;
			bsList = list;
		}
		@Override
		public int getCount() {
			return bsList.size();
		}
		@Override
		public Object getItem(int position) {
			return bsList.get(position);
		}
		@Override
		public long getItemId(int position) {
			// The row position doubles as the id, so ids are only stable within one adapter.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			KindViewHolder holder;
			// Inflates and caches the child views in a KindViewHolder only for new rows; recycled
			// rows reuse the holder stored in the view's tag.
			if (convertView == null) {
				holder = new KindViewHolder();
				convertView = mInflater.inflate(
						R.layout.nil_shucheng_special_book_listview_item, null);
				holder.bookNameTextView = (TextView) convertView
						.findViewById(R.id.specialname);
				holder.contentCover = (ImageView) convertView
						.findViewById(R.id.contentcover);
				holder.sumaryTextView = (TextView) convertView
						.findViewById(R.id.sumary);
				holder.catagoryTextView=(TextView)convertView.findViewById(R.id.catagory);
				holder.contentLayout=(LinearLayout)convertView.findViewById(R.id.content_layout);
				holder.authorTextView = (TextView) convertView
						.findViewById(R.id.author);
				convertView.setTag(holder);
			} else {
				holder = (KindViewHolder) convertView.getTag();
			}
			holder.bookNameTextView.setVisibility(View.VISIBLE);
			holder.contentLayout.setVisibility((View.VISIBLE));
			// The image view's id is set to the row position so loadThumb can tell whether the
			// view still belongs to this row when a cover arrives. Example: a view used for row 3
			// is recycled for row 15; its id becomes 15, so a late cover for row 3 fails the id
			// check and is not shown.
			holder.contentCover.setId(position);
			holder.contentLayout.setVisibility(View.VISIBLE);
			loadThumb(mContext, bsList, position, holder.contentCover,width,height);
			holder.bookNameTextView.setText(bsList.get(position).bookName);
			holder.sumaryTextView.setText(bsList.get(position).intruduces);
			holder.catagoryTextView.setText(bsList.get(position).getRecommentCount()+"人推荐");
			holder.authorTextView.setText("作品数 "+bsList.get(position).getBookCont()+"本  |  ");
			return convertView;
		}
	}

	public final class KindViewHolder {
		public TextView bookNameTextView;
		public ImageView contentCover;
		public TextView sumaryTextView;
		public TextView statusTextView;
		public TextView authorTextView;
		public TextView catagoryTextView;
		public LinearLayout contentLayout;
	}
	/**
	 * Shows a cached cover at once, otherwise the default cover, and lets the manager's callback
	 * replace it later.
	 */
	public void loadThumb(Context mContext,final ArrayList<SpecialBook> bsList, final int position,
			final ImageView img,int width,int height) {
		Bitmap cache = mExecutor.loadBitmaSpecial(mContext, bsList.get(position),
				new RemoteCoverManager.ImageCallback() {
					public void imageLoaded(Bitmap image, String imageUrl) {
						// A null image changes nothing, so the default cover set below stays.
						if (image != null) {
							if (img.getId() == position) {
								img.setImageBitmap(image);
							}
						} else {
							int id = img.getId();
						}
					}
				},width,height);
		// Every set is guarded by the position check, because the view may already serve another
		// row.
		if (cache != null) {
			if (img.getId() == position) {
				img.setImageBitmap(cache);
			}
		} else {
			if (img.getId() == position) {
				img.setImageResource(R.drawable.nil_shucheng_book_cover_default);
			}
		}
	}
}
