/*
 * Lays out the category, status and word-count option strings as one RecyclerView list, with a
 * title row before each non-empty section. The lists are fixed at construction, and getItemCount
 * and getItemViewType derive the flat layout from their sizes. onBindViewHolder picks the fixed
 * title text by position and binds each option with a divider, except on the last option of its
 * section.
 */
package app.filter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.filter.holder.CheckedItemHolder;
import app.filter.holder.TitleHolder;

import java.util.List;

public class FilterMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	//分类、状态、字数
	public Context context;
	public List<String> categories;
	public List<String> status;
	public List<String> wordCounts;
	public View.OnClickListener clickListener;

	public static final int TYPE_TITLE = 0;
	public static final int TYPE_ITEM = 1;


	public FilterMenuAdapter(Context context, List<String> categories, List<String> status, List<String> wordCounts, View.OnClickListener clickListener){
		this.context = context;
		this.categories = categories;
		this.status = status;
		this.wordCounts = wordCounts;
		this.clickListener = clickListener;
	}

	@Override
	public int getItemCount() {
		// one title row per non-empty section
		int added=0;
		if (categories.size()>0){
			added++;
		}
		if (status.size()>0){
			added++;
		}
		if (wordCounts.size()>0){
			added++;
		}
		return categories.size()+status.size()+wordCounts.size()+added;
	}

	@Override
	public int getItemViewType(int position) {
		// Titles sit at 0, at C+1 when status is non-empty, and at C+S+2, or C+1 without a status
		// section; sizes 4, 2, 3 give titles at 0, 5 and 8 out of 12 rows.
		if(position==0 || 
				(status.size()>0 && position==categories.size()+1) ||
				(wordCounts.size()>0 && position==categories.size()+status.size()+(status.size()>0?2:1))){
			return TYPE_TITLE;
		}else{
			return TYPE_ITEM;
		}
	}


	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		switch (getItemViewType(position)){
			case TYPE_TITLE:
				TitleHolder titleHolder = (TitleHolder) holder;
				if(position==0){
					titleHolder.bindTitle("分类");
				}else if(status.size()>0 && position==categories.size()+1){
					titleHolder.bindTitle("状态");
				}else{
					// Any title that is neither the first nor the status title is taken as the
					// word-count title.
					titleHolder.bindTitle("字数");
				}
				break;
			case TYPE_ITEM:
				CheckedItemHolder itemHolder = (CheckedItemHolder) holder;
				boolean showDiv;
				if(position<categories.size()+1){
					showDiv = (position!=categories.size())?true:false;
					// The flag argument is always false here, so this adapter never shows an
					// option as selected.
					itemHolder.bind(categories.get(position-1),false, showDiv);
				}else if(position>categories.size()+1 && position<categories.size()+status.size()+(status.size()>0?2:1)){
					showDiv = (position!=categories.size()+status.size()+1)?true:false;
					itemHolder.bind(status.get(position-categories.size()-2),false, showDiv);
				}else if(position>categories.size()+(status.size()>0?2:1)){
					// The word-count index subtracts every earlier item and title row; sizes 4, 2,
					// 3 map position 9 to 9-4-2-3 = 0.
					showDiv = (position!=categories.size()+status.size()+wordCounts.size()+(status.size()>0?2:1))?true:false;
					itemHolder.bind(
							wordCounts.get(position-categories.size()-status.size()-(status.size()>0?3:2)),
							false,
							showDiv);
				}
				break;
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder=null;
		switch (viewType){
			case TYPE_TITLE:
				holder = new TitleHolder(context, parent);
				break;
			case TYPE_ITEM:
				holder = new CheckedItemHolder(context, parent, clickListener);
				break;
		}
		return holder;
	}
}
