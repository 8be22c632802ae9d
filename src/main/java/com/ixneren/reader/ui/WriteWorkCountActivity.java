/*
 * Shows the author's writing statistics: words written today, this month and in total, plus total
 * writing time. The values are read in onResume after AuthorActionStatisticsUtil.init(), so they
 * are refreshed each time the screen returns to the front, not only when it is created.
 */
package com.ixneren.reader.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.readerapi.write.AuthorActionStatisticsUtil;

public class WriteWorkCountActivity extends BaseActivity 
{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.write_workcount);
		setTitle("创作统计");
	}
	
	@Override
	public void onResume() {
		super.onResume();
		TextView txtDayWordCount = (TextView) findViewById(R.id.txt_day_word_count);
		TextView txtMonthWordCount = (TextView) findViewById(R.id.txt_month_word_count);
		TextView txtTotalWordCount = (TextView) findViewById(R.id.txt_total_word_count);
		TextView txtTotalWriteTime = (TextView) findViewById(R.id.txt_total_write_time);
		
		// init runs before the getters on every resume, so each set of figures is read after a
		// fresh init.
		AuthorActionStatisticsUtil.init();
		txtDayWordCount.setText(AuthorActionStatisticsUtil.getDayWordCount());
		txtMonthWordCount.setText(AuthorActionStatisticsUtil.getMonthWordCount());
		txtTotalWordCount.setText(AuthorActionStatisticsUtil.getTotalWordCount());
		txtTotalWriteTime.setText(AuthorActionStatisticsUtil.getTotalWriteTime());
	}
}
