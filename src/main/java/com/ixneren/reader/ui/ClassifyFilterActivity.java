/*
 * Lets the user pick one of three options in each of three groups (progress, price, word count)
 * and hands the choices back to the calling screen. Each choice is kept as an index from 0 to 2 in
 * a static field, so it lasts across openings of this screen while the process lives. MyListener
 * maps the clicked button id to an index and then calls setSelectButton to repaint all three
 * groups. The right button returns the three indices in a Bundle under "value" and finishes.
 */
package com.ixneren.reader.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ixneren.reader.R;

public class ClassifyFilterActivity extends BaseActivity {
	/**
	 * Static, so shared by every instance and kept after finish; 0 selects the first button of
	 * each group.
	 */
	private static int current_work_progress = 0;
	private static int current_work_price = 0;
	private static int current_work_wordcount = 0;
	private Button work_progress_quanbu, work_progress_wanben,work_progress_lianzai;
	private Button work_price_quanbu,work_price_vip, work_price_mianfei;
	private Button work_wordcount_quanbu,work_wordcount_30, work_wordcount_100;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.classify_filter_main);

		setTitle("筛选");
		setRightButton("完成");

		work_progress_quanbu = (Button) findViewById(R.id.work_progress_quanbu);
		work_progress_wanben = (Button) findViewById(R.id.work_progress_wanben);
		work_progress_lianzai = (Button) findViewById(R.id.work_progress_lianzai);
		work_price_quanbu = (Button) findViewById(R.id.work_price_quanbu);
		work_price_mianfei = (Button) findViewById(R.id.work_price_mianfei);
		work_price_vip = (Button) findViewById(R.id.work_price_vip);
		work_wordcount_quanbu = (Button) findViewById(R.id.work_wordcount_quanbu);
		work_wordcount_30 = (Button) findViewById(R.id.work_wordcount_30);
		work_wordcount_100 = (Button) findViewById(R.id.work_wordcount_100);

		work_progress_quanbu.setOnClickListener(new MyListener());
		work_progress_wanben.setOnClickListener(new MyListener());
		work_progress_lianzai.setOnClickListener(new MyListener());
		work_price_quanbu.setOnClickListener(new MyListener());
		work_price_mianfei.setOnClickListener(new MyListener());
		work_price_vip.setOnClickListener(new MyListener());
		work_wordcount_quanbu.setOnClickListener(new MyListener());
		work_wordcount_30.setOnClickListener(new MyListener());
		work_wordcount_100.setOnClickListener(new MyListener());
		// Paints the stored indices so a reopened screen shows the previous choice.
		setSelectButton(current_work_progress,current_work_price,current_work_wordcount);
	}
	
	@Override
	public void btn_right_click() {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putInt("current_work_progress", current_work_progress);
		bundle.putInt("current_work_price", current_work_price);
		bundle.putInt("current_work_wordcount", current_work_wordcount);
		intent.putExtra("value", bundle);
		// The result code is RESULT_FIRST_USER, so a caller reading these values has to match that
		// code.
		setResult(RESULT_FIRST_USER, intent);
		finish();
	}

	/**
	 * Keeps exactly one highlighted button per group; an index outside 0 to 2 leaves that group's
	 * backgrounds as they were.
	 */
	public void setSelectButton(int progerss,int price, int wordcount) {
		if (progerss == 0) {
			work_progress_quanbu.setBackgroundResource(R.drawable.bookinfo_selected);
			work_progress_wanben.setBackgroundResource(R.drawable.bookinfo_unselected);
			work_progress_lianzai.setBackgroundResource(R.drawable.bookinfo_unselected);
		} else if (progerss == 1) {
			work_progress_quanbu.setBackgroundResource(R.drawable.bookinfo_unselected);
			work_progress_wanben.setBackgroundResource(R.drawable.bookinfo_selected);
			work_progress_lianzai.setBackgroundResource(R.drawable.bookinfo_unselected);
		} else if (progerss == 2) {
			work_progress_quanbu.setBackgroundResource(R.drawable.bookinfo_unselected);
			work_progress_wanben.setBackgroundResource(R.drawable.bookinfo_unselected);
			work_progress_lianzai.setBackgroundResource(R.drawable.bookinfo_selected);
		}
		if(price == 0){
			work_price_quanbu.setBackgroundResource(R.drawable.bookinfo_selected);
			work_price_mianfei.setBackgroundResource(R.drawable.bookinfo_unselected);
			work_price_vip.setBackgroundResource(R.drawable.bookinfo_unselected);
		}else if (price == 1) {
			work_price_quanbu.setBackgroundResource(R.drawable.bookinfo_unselected);
			work_price_mianfei.setBackgroundResource(R.drawable.bookinfo_unselected);
			work_price_vip.setBackgroundResource(R.drawable.bookinfo_selected);
		} else if (price == 2) {
			work_price_quanbu.setBackgroundResource(R.drawable.bookinfo_unselected);
			work_price_mianfei.setBackgroundResource(R.drawable.bookinfo_selected);
			work_price_vip.setBackgroundResource(R.drawable.bookinfo_unselected);
		}
		if (wordcount == 0) {
			work_wordcount_quanbu.setBackgroundResource(R.drawable.bookinfo_selected);
			work_wordcount_30.setBackgroundResource(R.drawable.bookinfo_unselected);
			work_wordcount_100.setBackgroundResource(R.drawable.bookinfo_unselected);
		} else if (wordcount == 1) {
			work_wordcount_quanbu.setBackgroundResource(R.drawable.bookinfo_unselected);
			work_wordcount_30.setBackgroundResource(R.drawable.bookinfo_selected);
			work_wordcount_100.setBackgroundResource(R.drawable.bookinfo_unselected);
		} else if (wordcount == 2) {
			work_wordcount_quanbu.setBackgroundResource(R.drawable.bookinfo_unselected);
			work_wordcount_30.setBackgroundResource(R.drawable.bookinfo_unselected);
			work_wordcount_100.setBackgroundResource(R.drawable.bookinfo_selected);
		}
		
	}
	
	class MyListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			// An id not listed here leaves every index unchanged, but the buttons are repainted
			// anyway.
			switch (v.getId()) {
				case R.id.work_progress_quanbu:
					current_work_progress = 0;	
					break;
				case R.id.work_progress_wanben:
					current_work_progress = 1;
					break; 
				case R.id.work_progress_lianzai:
					current_work_progress = 2;
					break;
				case R.id.work_price_quanbu:
					current_work_price = 0;	
					break;
				case R.id.work_price_mianfei:
					// Price index 2 is work_price_mianfei and 1 is work_price_vip; setSelectButton
					// must keep the same pairing.
					current_work_price = 2;
					break;
				case R.id.work_price_vip:
					current_work_price = 1;
					break;
				case R.id.work_wordcount_quanbu:
					current_work_wordcount = 0;	
					break;
				case R.id.work_wordcount_30:
					current_work_wordcount = 1;
					break;
				case R.id.work_wordcount_100:
					current_work_wordcount = 2;
					break;	
				}
			setSelectButton(current_work_progress,current_work_price, current_work_wordcount);
		}
		
	}
}
