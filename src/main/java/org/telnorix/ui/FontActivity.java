/*
 * Builds a fixed list of six downloadable fonts and shows it in a list sized to fit every row.
 * Each font is marked as not downloaded, downloaded or currently chosen, based on whether its file
 * exists under the font directory and on the saved font name. The system-font button switches the
 * saved font back to the default path and name and updates the adapter and its icon. initLay must
 * run before initIconState and setData, since both read fontList and the views it looks up.
 */
package org.telnorix.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.BaseActivity;

import java.io.File;
import java.util.ArrayList;

import org.telnorix.model.Font;
import org.telnorix.core.PathHolder;
import org.telnorix.data.SharedPreferenceHelper;
import org.telnorix.ui.adapter.FontsAdapter;

public class FontActivity extends BaseActivity implements View.OnClickListener {
	
	/**
	 * Suffix added to each font name to form its local file path, and to "default" when the system
	 * font is chosen.
	 */
	private String expansion=".ttf";
	private ArrayList<Font> fontList;
	/**
	 * fontsNames and fontUrls are paired by index; initLay reads fontUrls[i] for each name, so
	 * both arrays must keep the same length and order.
	 */
	private String[] fontsNames={"冬青黑体","宋体","雅黑","晴圆","行楷","楷体"};
	private String[] fontUrls={"http://client.reader.example/client/android/fonts/dqht.otf",
			"http://client.reader.example/client/android/fonts/st.ttf",
			"http://client.reader.example/client/android/fonts/yh.ttf",
			"http://client.reader.example/client/android/fonts/qy.ttc",
			"http://client.reader.example/client/android/fonts/xk.ttf",
			"http://client.reader.example/client/android/fonts/kt.ttf"};
	private FontsAdapter adapter;
	private ImageView systemIvbtn;
	private ListView lvFonts;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_font);
		setTitle("更多阅读字体");
		setLeftButton(R.drawable.topbar_back);
		initLay();
		initIconState();
		setData();
		setListener();
	}
	private void setListener() {
		systemIvbtn.setOnClickListener(this);
		
	}
	private void setData() {
		adapter=new FontsAdapter(this, fontList);
		adapter.setImageView(systemIvbtn);
		
		lvFonts.setAdapter(adapter);
		setListViewHeightBasedOnChildren();
	}
	/**
	 * State per font: if no file exists at PathHolder.FONT + name + ".ttf" the font is NODOWNLOAD,
	 * even when it is the saved font; an existing file whose name matches the saved name gives
	 * CHECKED; any other existing file gives HASDOWNLAOD.
	 */
	private void initIconState(){
		String fontName=SharedPreferenceHelper.getFontName(this);
		if(fontName.equals("系统字体")){
			systemIvbtn.setImageResource(R.drawable.ic_reader_font_on);
		}
		for (int i = 0; i < fontList.size(); i++) {
			Font font=fontList.get(i);
			String path=PathHolder.FONT+font.getName()+expansion;
			File file=new File(path);
			if(!file.exists()) {
				font.setDesc(Font.FontDownState.NODOWNLOAD);
			}else if(fontName.equals(font.getName())){
				font.setDesc(Font.FontDownState.CHECKED);
			}else{
				font.setDesc(Font.FontDownState.HASDOWNLAOD);
			}
		}
	}
	private void initLay() {
		lvFonts=(ListView) findViewById(R.id.activity_more_fonts_lv);
		systemIvbtn=(ImageView) findViewById(R.id.system_font_ivbtn);
		
		fontList=new ArrayList<Font>();
		for (int i = 0; i < fontsNames.length; i++) {
			Font font=new Font();
			font.setName(fontsNames[i]);
			font.setUrl(fontUrls[i]);
			fontList.add(font);
		}
	}
	
	/**
	 * Adds up the measured height of every row plus the dividers between rows (count minus one,
	 * never below zero), then fixes the ListView height to that total so all rows show at once.
	 * Example: 6 rows of 60 px with 1 px dividers give 360 + 5 = 365.
	 */
	public void setListViewHeightBasedOnChildren() {
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each row is built fresh with no recycled view; measure(0, 0) passes UNSPECIFIED for
			// both dimensions, so the row reports its natural height.
			View listItem = adapter.getView(i, null, lvFonts);
			listItem.measure(0, 0);
			// 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight();
			// 统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = lvFonts.getLayoutParams();

		params.height = totalHeight
				+ (lvFonts.getDividerHeight() * Math.max(0, adapter.getCount() - 1));
		// getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度

		lvFonts.setLayoutParams(params);
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.system_font_ivbtn:
			// The adapter is told first, with no font given, and only then the system icon is
			// turned on and the default path and name are saved.
			adapter.closeCheckFontIcon(null);
			systemIvbtn.setImageResource(R.drawable.ic_reader_font_on);
			SharedPreferenceHelper.saveFontTTFPath(this, "default"+expansion);
			SharedPreferenceHelper.saveFontName(this, "系统字体");
			break;

		default:
			break;
		}
		
	}
	@Override
	public void onResume(){
		super.onResume();
	}

}
