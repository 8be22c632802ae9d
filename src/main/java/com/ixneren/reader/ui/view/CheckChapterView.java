/*
 * A FrameLayout that shows a chapter list for picking both the start and the end chapter of a
 * range. updateView must run after setVolum and setBookId. It flattens the volumes into one list
 * of Volume headers followed by their Chapter rows, writes each chapter's download or price label,
 * and wires the list to the quick-scroll handle. startChapterView and endChapterView rebuild the
 * adapter and scroll to the start or end position kept by the callback. Tapping a chapter hides
 * the view, writes the chapter name onto whichever of the start and end buttons is current, and
 * reports the row position through the callback.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.readerapi.entity.Chapter;
import com.ixneren.readerapi.entity.Volume;
import com.ixneren.readerapi.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.telnorix.view.QuickScroll;

/**
 * 
 * <p>
 * CheckChapterView.java 选择起始、终点章节，都使用的此类。
 * </p>
 * 
 */

public class CheckChapterView extends FrameLayout implements  AdapterView.OnItemClickListener,
		Animation.AnimationListener {

	/**
	 * Volume headers interleaved with their chapters, as built by buildChapterList2. It stays null
	 * until updateView runs, which is why startChapterView and endChapterView check it first.
	 */
	private List<Object> allChapterList;
	private QuickScroll qs;
	private ListView chapterListView;

	private String bookId;
	private List<Volume> volumes;
	
	private CheckChapterListAdapter chapterListAdapter;
	private Context context;
	private TranslateAnimation startAni;
	private TranslateAnimation endAni;
	/**
	 * Set by setCurButton to startBtn or endBtn. onItemClick compares it by reference to decide
	 * whether the tap sets the start or the end.
	 */
	private Button curBtn;
	private Button startBtn;
	private Button endBtn;
	/**
	 * Holds the chosen start and end positions. It is used without a null check, so it must be set
	 * before any item click or any call to startChapterView or endChapterView.
	 */
	private ICheckChapterCallBack checkedListener;

	public CheckChapterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public CheckChapterView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public void setBookId(String bookId){
		this.bookId = bookId;
	}

	public void setCheckChapterListener(ICheckChapterCallBack listener) {
		this.checkedListener = listener;
	}

	private void initView() {
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.chapter_act, this, true);
		qs = (QuickScroll) findViewById(R.id.quickscroll);
		chapterListView = (ListView) findViewById(R.id.chaptercontent_chapterlist);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The view is hidden before the row is checked, so tapping a Volume header also closes the
		// list and only shows the toast.
		setVisibility(GONE);
		CheckChapterListAdapter listAdapter = (CheckChapterListAdapter) parent.getAdapter();
		Object co = listAdapter.getItem(position);
		if (co instanceof Chapter) {
			Chapter c = (Chapter) listAdapter.getItem(position);
			// If curBtn is neither button, the view still closes but nothing is written.
			if (startBtn == curBtn) {
				// 目前出来的是起始列表图像。
				startBtn.setText(c.getName());
				//写到起始中。
				checkedListener.setCheckChapterId(true, position);
			} else if (endBtn == curBtn) {
				endBtn.setText(c.getName());
				//写到终止中。
				checkedListener.setCheckChapterId(false, position);
			}
		} else {
			// Reached when the tapped row is a Volume header rather than a Chapter.
			Toast.makeText(context, "请重新选择章节信息！", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 替换起始章节为选中列表
	 */
	public void startChapterView() {
		if (allChapterList != null) {
			updateChapterListView(true, allChapterList);
		}
	}

	/**
	 * 替换终止章节为选中列表
	 */
	public void endChapterView() {
		if (allChapterList != null) {
			updateChapterListView(false, allChapterList);
		}
	}
	
	/**
	 * The parameter shadows the field. The callback's stored ids serve both as ListView positions
	 * and as indices into this list, so the adapter rows must line up with it.
	 */
	private void updateChapterListView(boolean isStart, List<Object> allChapterList) {
		chapterListAdapter = new CheckChapterListAdapter(context, volumes, true);
		chapterListView.setAdapter(chapterListAdapter);
		if(isStart){
			chapterListView.setSelection(checkedListener.getStartId());
			chapterListAdapter.setLastSelectedPosition(checkedListener.getStartId());
		}else{
			int endId = 0;
			//得到最大章节id和最小章节id。小的是起始，后一个的是终点。
			if(checkedListener.getEndId() < checkedListener.getStartId()){
				endId = checkedListener.getStartId();
			}else{
				endId = checkedListener.getEndId();
			}
			// The stored end is written back so it is never before the start. For example, with
			// start 12 and end 5, endId becomes 12 and the end button is relabelled with row 12's
			// name.
			checkedListener.setCheckChapterId(false, endId);
			// If the index falls on a Volume header, the end button keeps its old text.
			if(allChapterList.get(endId) instanceof Chapter){
				endBtn.setText(((Chapter)allChapterList.get(endId)).getName());
			}
			chapterListView.setSelection(endId);
			chapterListAdapter.setLastSelectedPosition(endId);
		}
		chapterListAdapter.notifyDataSetChanged();
	}


	@Override
	public void onAnimationEnd(Animation animation) {
		// The end animation finishing hides the view, and the start animation beginning shows it.
		// Any other animation leaves visibility alone.
		if (animation.equals(endAni)) {
			setVisibility(GONE);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {
		if (animation.equals(startAni)) {
			setVisibility(VISIBLE);
			LogUtil.d(context, "animation.equals(startAni) ...");
		}
	}

	public void setVolum(List<Volume> volumes) {
		this.volumes = volumes;
	}

	/**
	 * 初始化整个整体美版，使用的数据。
	 * @param bChooseVipOnly
	 */
	public void updateView(boolean bChooseVipOnly) {
		// buildChapterList2 iterates volumes, so setVolum must be called first.
		allChapterList = buildChapterList2(bChooseVipOnly);
		chapterListAdapter = new CheckChapterListAdapter(context, volumes, true);
		chapterListView.setAdapter(chapterListAdapter);
		// Attaches the quick-scroll handle to this list and its adapter. All three handle states
		// use the same colour.
		qs.init(3, chapterListView, chapterListAdapter, 1);
		qs.setHandlebarColor(Color.parseColor("#ff3300"),//main color
                          Color.parseColor("#ff3300"),//click color
                          Color.parseColor("#ff3300"));//dragging color
		chapterListView.setOnItemClickListener(this);
		
		StringBuffer lasrChapterText = new StringBuffer("最新章节");
		lasrChapterText.append(allChapterList.size());
	}
	//建立起列表的列表。这个与显示的列表有关系。
	List<Object> buildChapterList2(boolean bChooseVipOnly){
		// Each volume is followed by its chapters. Two volumes with 3 and 2 chapters give 7
		// entries, with headers at indices 0 and 4.
		List<Object> chapterlist = new ArrayList<Object>();
		for(Volume v:volumes){
			chapterlist.add(v);
			List<Chapter>tmp = v.getChapterList();
			chapterlist.addAll(tmp);
		}
		//已下载的章节不显示描述；未下载的免费章节显示“未下载”，收费章节显示价格。
		for(int i = 0 ; i < chapterlist.size();i++){
			if(chapterlist.get(i) instanceof Chapter){
				Chapter cp = (Chapter)chapterlist.get(i);
				// The download check is keyed by bookId, so setBookId must come before updateView.
				// The label is set on the Chapter objects themselves.
				if (Chapter.hasDownload(bookId, cp.getVolumeId(), cp.getId())) {
					cp.setDesc("");
				}else{
					if(cp.isFree()) 
						cp.setDesc("未下载");// 状态描述 
					else
						cp.setDesc(cp.getChapterPrice() + "K币");// 状态描述
				}
			}
		}
		return chapterlist;
	}
	
	public void setLayout(View view, LinearLayout.LayoutParams parms) {
		view.setLayoutParams(parms);
	}

	public void setCurButton(Button button) {
		curBtn = button;
	}
	
	/**
	 * Both buttons are dereferenced in onItemClick and updateChapterListView, so they must be set
	 * before those run.
	 */
	public void setStartAndEndBtn(Button startChapterBtn, Button endChapterBtn){
		startBtn = startChapterBtn;
		endBtn = endChapterBtn;
	}
	
	public List<Object> getAllChapterList(){
		return allChapterList;
	}
	
	/**
	 * Does nothing until an adapter exists, that is, before updateView, startChapterView or
	 * endChapterView.
	 */
	public void setSelectedId(int id){
		if(chapterListAdapter != null){
			chapterListAdapter.setLastSelectedPosition(id);
		}
	}
}
