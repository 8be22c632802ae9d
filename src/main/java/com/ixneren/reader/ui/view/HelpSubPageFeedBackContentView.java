/*
 * Shows the feedback conversation held by the Umeng FeedbackAgent as a list inside a root view
 * supplied by the caller, and lets the user add replies to it. The constructor binds the views,
 * fills the list from the locally stored reply list, then starts a sync. The reply button shows
 * the typed text at once, adds it to the conversation and syncs again. Both sync callbacks replace
 * the shared data list with the conversation's full reply list, and MyAdapter reads that list for
 * every row.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation.SyncListener;
import com.umeng.fb.model.DevReply;
import com.umeng.fb.model.Reply;
import com.umeng.fb.model.UserReply;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class HelpSubPageFeedBackContentView {
	Context mContext;
	MyAdapter mAdapter;
	FeedbackAgent agent;
	private ListView mContentListView;

	private TextView mReplyInput;
	

	/**
	 * One formatter shared by all rows; it formats each reply's timestamp as year, month and day
	 * only.
	 */
	static final SimpleDateFormat format = new SimpleDateFormat("yyyy年-MM月-dd日");
	/**
	 * Backing list for MyAdapter; it is always refilled wholesale from the conversation, except
	 * for the immediate echo of a new user reply.
	 */
	private List<Reply> data = new ArrayList<Reply>();
	private View mRoot;
	
	/**
	 * Looks up views in the root passed in, not in any layout this class inflates itself.
	 */
	View findViewById(int id){
		return mRoot.findViewById(id);
	}
	
	public Context getContext(){
		return this.mContext;
	}
	
	public HelpSubPageFeedBackContentView(Context context, View vRoot){
		mRoot = vRoot;
		
		mContext = context;
		
		LayoutInflater.from(context).inflate(R.layout.help_sub_page_feedback_layout, null);
		
		mContentListView = (ListView) findViewById(R.id.content_list);
		
		// The listener reads mReplyInput, mAdapter and agent, which are assigned further down;
		// this works because a click can only arrive after the constructor returns.
		findViewById(R.id.btn_reply).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Input that is empty or only whitespace shows a toast and sends nothing.
				if(mReplyInput.getText().toString().trim().equals(""))
				{
					Toast.makeText(getContext(), "提交内容不能为空", Toast.LENGTH_SHORT).show();
				}
				else
				{
					// The reply is shown locally before it is synced, so the user sees it at once
					// even if the network is slow.
					Reply tmpRely = new UserReply(mReplyInput.getText().toString().trim(), null, null, null);
					data.add(tmpRely);
					mContentListView.setAdapter(mAdapter);
					mContentListView.setSelection(data.size());
					mAdapter.notifyDataSetChanged();
					
					// The same trimmed text goes into the conversation, so after sync the full
					// reply list already holds it.
					agent.getDefaultConversation().addUserReply(mReplyInput.getText().toString().trim());
					agent.getDefaultConversation().sync(new SyncListener() {
						@Override
						public void onSendUserReply(List<Reply> reply) {
							// Clearing first drops the local echo so the reply is not listed twice
							// once the conversation's list is copied in.
							data.clear();
							data.addAll(agent.getDefaultConversation().getReplyList());
							mContentListView.setAdapter(mAdapter);
							mContentListView.setSelection(data.size());
							mAdapter.notifyDataSetChanged();
						}
						
						@Override
						public void onReceiveDevReply(List<DevReply> reply) {
							data.clear();
							data.addAll(agent.getDefaultConversation().getReplyList());
							mContentListView.setAdapter(mAdapter);
							mContentListView.setSelection(data.size());
							mAdapter.notifyDataSetChanged();
						}
					});
				}
			}
		});
		
		mReplyInput = (TextView) findViewById(R.id.txt_replay_input);
		
		mAdapter = new MyAdapter();
		mContentListView.setAdapter(mAdapter);
		
		agent = new FeedbackAgent(getContext());
		
		// Cached replies are shown before the network sync, so the list is not empty while the
		// sync runs.
		data.clear();
		data.addAll(agent.getDefaultConversation().getReplyList());
		mContentListView.setAdapter(mAdapter);
		mContentListView.setSelection(data.size());
		mAdapter.notifyDataSetChanged();
		
		// The first sync picks up developer replies that arrived since the last visit.
		agent.getDefaultConversation().sync(new SyncListener() {
			@Override
			public void onSendUserReply(List<Reply> reply) {
				data.clear();
				data.addAll(agent.getDefaultConversation().getReplyList());
				mContentListView.setAdapter(mAdapter);
				mContentListView.setSelection(data.size());
				mAdapter.notifyDataSetChanged();
			}
			
			@Override
			public void onReceiveDevReply(List<DevReply> reply) {
				data.clear();
				data.addAll(agent.getDefaultConversation().getReplyList());
				mContentListView.setAdapter(mAdapter);
				mContentListView.setSelection(data.size());
				mAdapter.notifyDataSetChanged();
			}
		});
		
	}
	
	/**
	 * Adapter over the outer data list; its count and rows change only after notifyDataSetChanged.
	 */
	class MyAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Reply getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are inflated once and reused; the ViewHolder stored in the tag saves repeated
			// findViewById calls.
			if(convertView == null){
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.help_feedback_list_item, null);
				ViewHolder vh = new ViewHolder();
				vh.txtContent = (TextView) convertView.findViewById(R.id.txt_content);
				vh.txtDate = (TextView) convertView.findViewById(R.id.txt_date);
				convertView.setTag(vh);
			}
			ViewHolder vh = (ViewHolder) convertView.getTag();
			vh.setData(getItem(position));
			return convertView;
		}
		
		class ViewHolder{
			TextView txtContent;
			TextView txtDate;
			Reply data;
			public void setData(Reply d){
				data = d;
				// getDatetime's value is passed straight to the shared formatter, so a reply with
				// no timestamp cannot be shown.
				txtDate.setText(format.format(d.getDatetime()));
				txtContent.setText(d.getContent());
			}
		}
		
	}

}
