/*
 * Lists fonts with a sample image, a state button and a download progress ring for each row.
 * Tapping the button on a font that is not downloaded starts DownLoadFontTask. Tapping it on any
 * other font selects that font: every other downloaded font becomes NOCHECK, the font's .ttf path
 * and name are saved to preferences, and it is marked CHECKED. While a download runs, the row's
 * pause layer is visible, and the task reads that visibility as its go-ahead. Hiding the layer
 * stops the task at its next chunk, and a tap on the layer also deletes the file and resets the
 * font to NODOWNLOAD. The result of each task updates the font's state and redraws the list.
 */
package org.telnorix.ui.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.view.RoundProgressBar;
import com.ixneren.readerapi.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.apache.commons.io.IOUtils;
import org.telnorix.model.Font;
import org.telnorix.core.PathHolder;
import org.telnorix.data.SharedPreferenceHelper;

public class FontsAdapter extends BaseAdapter{
	private Context context;
	private ArrayList<Font> fonts;
	/**
	 * The same suffix forms the file name the task writes, the path deleted on cancel and the path
	 * saved on selection, so these three always agree.
	 */
	private String expansion = ".ttf";
	/**
	 * Set through setImageView. When a font is selected, this image is reset to the off icon by
	 * closeCheckFontIcon.
	 */
	private ImageView iv;
	/**
	 * Indexed by list position, so the font list can have at most six entries, or getView throws.
	 */
	private int[] fontExamples = new int[]{
			R.drawable.ic_font_dq,
			R.drawable.ic_font_st,
			R.drawable.ic_font_yh,
			R.drawable.ic_font_qy,
			R.drawable.ic_font_xk,
			R.drawable.ic_font_kt};
	
	
	public FontsAdapter(Context context,ArrayList<Font> fonts){
		this.fonts = fonts;
		this.context = context;
	}
	@Override
	public int getCount() {
		return fonts.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Font font  = fonts.get(position);	
		final ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.activity_fonts_item, null);
			holder = new ViewHolder();
			holder.fontBtn = (ImageView) convertView.findViewById(R.id.font_item_ivbtn);
			holder.pauseLay = (RelativeLayout) convertView.findViewById(R.id.setting_font_pause_lay);
			holder.fontPrb = (RoundProgressBar) convertView.findViewById(R.id.font_item_prob);
			holder.fontExample = (ImageView) convertView.findViewById(R.id.font_item_font_example);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		//按钮上面的图片来新设置的
		if(font.getDesc() == Font.FontDownState.NODOWNLOAD){
			holder.fontBtn.setImageResource(R.drawable.ic_reader_font_download);
		}else if(font.getDesc() == Font.FontDownState.CHECKED){
			holder.fontBtn.setImageResource(R.drawable.ic_reader_font_on);
		}else{
			holder.fontBtn.setImageResource(R.drawable.ic_reader_font_off);
		}
		
		// The max is 100 because the task publishes progress as a whole percent.
		holder.fontPrb.setMax(100);
		holder.fontExample.setImageResource(fontExamples[position]);
		holder.fontBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 如果未下载，点击后的动作：下载
				if(font.getDesc() == Font.FontDownState.NODOWNLOAD){
					// A visible pause layer means this row is already downloading. A second tap
					// hides it, and the task stops after its current chunk.
					if(holder.pauseLay.getVisibility() != View.VISIBLE){
						holder.fontPrb.invalidate();
						new DownLoadFontTask(font, holder.fontPrb, holder.fontBtn, holder.pauseLay).execute(font.getUrl(),font.getName()+expansion);
						
					}else{
						holder.pauseLay.setVisibility(View.INVISIBLE);
					}
				}else{
					//如果不是未设置，则表示已经是下载完成的，对勾图标应该显示出来
					//使用的时候是要解析为TTF格式。					
					closeCheckFontIcon(iv);
					SharedPreferenceHelper.saveFontTTFPath(context, PathHolder.FONT+font.getName()+expansion);
					SharedPreferenceHelper.saveFontName(context, font.getName());
					font.setDesc(Font.FontDownState.CHECKED);
					holder.fontBtn.setImageResource(R.drawable.ic_reader_font_on);
				}
			}
		});	
		
		holder.pauseLay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The layer is hidden before the file is deleted, so the running task stops and
				// onPostExecute treats the download as cancelled.
				if(v.getVisibility() == View.VISIBLE){
					v.setVisibility(View.INVISIBLE);
					String fontPath = PathHolder.FONT+font.getName()+expansion;
					FileUtils.deleteFile(fontPath);
					font.setDesc(Font.FontDownState.NODOWNLOAD);
					notifyDataSetChanged();
				}
			}
		});
		return convertView;
	}
	
		
	
	class ViewHolder{
		ImageView fontExample;
		ImageView fontBtn;
		RelativeLayout pauseLay;
		RoundProgressBar fontPrb;
		
	}
	
	/**
	 * The parameters are the font URL and the target file name. Progress is published as a
	 * percent, and the result is true when the whole stream was read without an exception.
	 */
	class DownLoadFontTask extends AsyncTask<String, Integer, Boolean>{

		private Font font;
		private RoundProgressBar pb;
		private ImageView iv;
		private int progress;
		private String path;
		private RelativeLayout fontLay;
		
		public DownLoadFontTask(Font font,RoundProgressBar pb,ImageView iv,RelativeLayout fontLay){
			this.pb = pb;
			this.iv = iv;
			this.font = font;
			this.fontLay = fontLay;
		}
		
		@Override
		protected Boolean doInBackground(String... params) {
			HttpURLConnection conn = null;
			InputStream is = null;
			FileOutputStream fos = null;
			boolean complete = false;
			try {
				URL url = new URL(params[0]);
				conn = (HttpURLConnection) url.openConnection();
				conn.connect();
				int length = conn.getContentLength();
				is = conn.getInputStream();
				path = PathHolder.FONT+params[1];
				File f = new File(path);
				if (!f.getParentFile().exists()) {
					f.getParentFile().mkdirs();
				}
				// An existing file is deleted here, and the FileOutputStream below creates it
				// again.
				if(!f.exists()){
					f.createNewFile();
				}else{
					f.delete();
				}
				fos = new FileOutputStream(f);
				byte[] buf = new byte[4096];
				int count = 0;
				while(true){
					int numread = is.read(buf);
					count += numread;
					// The percent is count divided by the Content-Length, times 100. For example,
					// 8192 of 16384 bytes gives 50.
					progress = (int) (((float) count / length) * 100);
					publishProgress(Integer.valueOf(progress));
					// complete becomes true only when read returns zero or less, meaning the
					// stream is exhausted.
					if (numread <= 0) {
						complete = true;
						break;
					} else {
						fos.write(buf, 0, numread);
					}
					// The download stops early once the pause layer is hidden, and complete stays
					// false.
					if(fontLay.getVisibility() != View.VISIBLE)break;
				}
				fos.flush();
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			} finally {
				IOUtils.closeQuietly(fos);
				IOUtils.closeQuietly(is);
				if (conn != null) {
					conn.disconnect();
				}
			}
			return complete;
		}
		
		@Override
		protected void onPreExecute() {
			// The visible pause layer marks the download as running, and doInBackground keeps
			// reading only while it stays visible.
			fontLay.setVisibility(View.VISIBLE);
			iv.setVisibility(View.GONE);
			super.onPreExecute();
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			// Cancellation is read before the layer is hidden on the next line. In the other
			// order, every result would look cancelled.
			boolean cancelled = fontLay.getVisibility() != View.VISIBLE;
			fontLay.setVisibility(View.GONE);
			iv.setImageResource(R.drawable.ic_reader_font_off);
			iv.setVisibility(View.VISIBLE);
			// The font counts as downloaded only when the whole stream was read without error
			// and the download was not cancelled. Anything else counts as not downloaded.
			if(result && !cancelled){
				font.setDesc(Font.FontDownState.HASDOWNLAOD);
			}else{
				font.setDesc(Font.FontDownState.NODOWNLOAD);
			}
			notifyDataSetChanged();
			super.onPostExecute(result);
		}
		
		@Override
		protected void onProgressUpdate(Integer... values) {
			pb.setProgress(values[0]);
			super.onProgressUpdate(values);
		}
		
	}
	
	/**
	 * Every font that is not NODOWNLOAD becomes NOCHECK, including CHECKED and HASDOWNLAOD ones.
	 */
	public void closeCheckFontIcon(ImageView iv){
		for(int i = 0; i < fonts.size(); i++){
			Font f = fonts.get(i);
			if(f.getDesc() != Font.FontDownState.NODOWNLOAD){
				f.setDesc(Font.FontDownState.NOCHECK);
			}
			if(iv != null){
				iv.setImageResource(R.drawable.ic_reader_font_off);
			}
		}
		notifyDataSetChanged();
	}
	
	public void setImageView(ImageView iv){
		this.iv = iv;
	}
	
}
