/*
 * Shows an author's profile: names, work counts, a VIP level badge, a monthly flag and a portrait,
 * with buttons that open the author's works, recommended works and favourite works. onCreate
 * builds a placeholder Author from the "authorId" extra and, when online, starts
 * GetAuthorInfoTask. That task downloads and parses the author data and then calls initAuthorView
 * on the UI thread, whether or not the fetch succeeded. initAuthorView wires the three buttons,
 * each passing the current authorInfo on as the "authorInfo" extra, and fills every view from that
 * object.
 */
package com.ixneren.reader.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.readerapi.content.AsyncImageLoader;
import com.ixneren.readerapi.content.ImageCacheUtil;
import com.ixneren.readerapi.content.JSONHandle;
import com.ixneren.readerapi.entity.Author;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.network.ConnectUtil;
import com.ixneren.readerapi.util.AndroidUtils;

import java.io.IOException;

/**
 * 作者资料
 */
public class AuthorPageActivity extends BaseActivity {

	private String authorId;
	/**
	 * Starts as a placeholder holding only the id, and is replaced by the parsed result after a
	 * successful fetch.
	 */
	private Author authorInfo;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		authorId = getIntent().getStringExtra("authorId");
		authorInfo = new Author();
		authorInfo.setUserId(authorId);
		setContentView(R.layout.author_info_layout);
		setTitle("资料");
		if (AndroidUtils.isOnline(this)) {
			showNoNetwork(false);
			findViewById(R.id.v_author_info).setVisibility(View.VISIBLE);
			GetAuthorInfoTask thread = new GetAuthorInfoTask();
			thread.execute("");
		} else {
			showNoNetwork(true);
			findViewById(R.id.v_author_info).setVisibility(View.GONE);
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 1, 1, "刷新").setIcon(R.drawable.menu_refresh);
		return true;
	}

	private void initAuthorView() {
		// Guarantees a non-null author, because the views below read authorInfo directly.
		if (null == authorInfo) {
			authorInfo = new Author();
			authorInfo.setUserId(authorId);
		}

		showNoNetwork(false);
		findViewById(R.id.v_author_info).setVisibility(View.VISIBLE);
		findViewById(R.id.v_works).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AuthorPageActivity.this,
						AuthorWorksActivity.class);
				intent.putExtra("authorInfo", authorInfo);
				startActivity(intent);
			}
		});
		findViewById(R.id.v_recommend_works).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(AuthorPageActivity.this,
								AuthorRecommendWorksActivity.class);
						intent.putExtra("authorInfo", authorInfo);
						startActivity(intent);
					}
				});
		findViewById(R.id.v_fav_works).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(AuthorPageActivity.this,
								AuthorFavWorksActivity.class);
						intent.putExtra("authorInfo", authorInfo);
						startActivity(intent);
					}
				});

		findViewById(R.id.v_author_info).setVisibility(View.VISIBLE);
		showNoNetwork(false);
		TextView txtNickName = (TextView) findViewById(R.id.txt_nickname);
		txtNickName.setText(authorInfo.getNickName());
		TextView txtPenName = (TextView) findViewById(R.id.txt_penname);
		txtPenName.setText(authorInfo.getPenName());
		TextView txtWorksCount = (TextView) findViewById(R.id.txt_works_count);
		txtWorksCount.setText("(" + authorInfo.getWorksCount() + ")");
		TextView txtFavWorksCount = (TextView) findViewById(R.id.txt_fav_works_count);
		txtFavWorksCount.setText("(" + authorInfo.getFavWorksCount() + ")");
		TextView txtRecommendWorksCount = (TextView) findViewById(R.id.txt_recommend_works_count);
		txtRecommendWorksCount.setText("("
				+ authorInfo.getRecommendWorksCount() + ")");
		final ImageView ivUserLevel = (ImageView) findViewById(R.id.iv_userlevel);
		// Badge images are fetched only for authors with a VIP level above zero.
		if (authorInfo.getVipLevel() > 0) {
			boolean hasLocalCacheImage = ImageCacheUtil
					.hasLocalCacheImage(authorInfo.getUserLevelImgUrl());
			if (hasLocalCacheImage) {
				// With a cached image, loadDrawable returns the bitmap here, and the callback
				// handles any later delivery.
				Bitmap d = AsyncImageLoader.loadDrawable(AuthorPageActivity.this,
						authorInfo.getUserLevelImgUrl(),
						new AsyncImageLoader.ImageCallback() {
							@Override
							public void imageLoaded(Bitmap imageDrawable,
									int cbID) {
								if (null != imageDrawable) {
									ivUserLevel.setImageBitmap(imageDrawable);
									ivUserLevel.setVisibility(View.VISIBLE);
								} else {
									ivUserLevel.setVisibility(View.GONE);
								}
							}
						});
				if (null != d) {
					ivUserLevel.setImageBitmap(d);
					ivUserLevel.setVisibility(View.VISIBLE);
				} else {
					ivUserLevel.setVisibility(View.GONE);
				}
			} else {
				// Without a cache, the badge stays hidden until the callback delivers an image.
				AsyncImageLoader.loadDrawable(AuthorPageActivity.this,
						authorInfo.getUserLevelImgUrl(),
						new AsyncImageLoader.ImageCallback() {
							@Override
							public void imageLoaded(Bitmap imageDrawable,
									int cbID) {
								if (null != imageDrawable) {
									ivUserLevel.setImageBitmap(imageDrawable);
									ivUserLevel.setVisibility(View.VISIBLE);
								} else {
									ivUserLevel.setVisibility(View.GONE);
								}
							}
						});
				ivUserLevel.setVisibility(View.GONE);
			}
		} else {
			ivUserLevel.setVisibility(View.GONE);
		}

		// The final visibility depends on the VIP level alone, whatever the image branches above
		// decided.
		ivUserLevel
				.setVisibility(authorInfo.getVipLevel() > 0 ? View.VISIBLE
						: View.GONE);
		// Only levels 1 to 9 get a local icon. For example, level 3 uses vip_level_1 + 2, while
		// level 12 keeps whatever image was loaded from the URL.
		if (authorInfo.getVipLevel() > 0 && authorInfo.getVipLevel() < 10) {
			// level icons are consecutive drawables starting at level 1
			ivUserLevel.setImageResource(R.drawable.vip_level_1
					+ (authorInfo.getVipLevel() - 1));
		}
		ImageView ivMonthly = (ImageView) findViewById(R.id.iv_monthly);
		ivMonthly.setVisibility(authorInfo.isMonthly() ? View.VISIBLE
				: View.GONE);

		final ImageView ivUserPortait = (ImageView) findViewById(R.id.iv_userportait);
		Bitmap headCover = null;
		// A non-null return is used at once, and otherwise the callback sets the portrait when it
		// arrives.
		headCover = AsyncImageLoader.loadDrawable(AuthorPageActivity.this,
				authorInfo.getHeadCoverUrl(), new AsyncImageLoader.ImageCallback() {
					@Override
					public void imageLoaded(Bitmap imageDrawable, int cbID) {
						if (imageDrawable != null) {
							ivUserPortait.setImageBitmap(imageDrawable);
						}
					}
				}, -1, R.drawable.default_userface);
		if (headCover != null) {
			ivUserPortait.setImageBitmap(headCover);
		}

		// shelfopen
		if (authorInfo.isShelfOpen()) {
			// With the favourites row shown, the recommend row sits in the middle and takes the
			// middle background.
			findViewById(R.id.v_fav_works).setVisibility(View.VISIBLE);
			findViewById(R.id.v_recommend_works).setBackgroundResource(
					R.drawable.btn_mid_unfocus_bg);
		} else {
			findViewById(R.id.v_fav_works).setVisibility(View.GONE);
			// With favourites hidden, the recommend row becomes the last row and takes the bottom
			// background.
			findViewById(R.id.v_recommend_works).setBackgroundResource(
					R.drawable.btn_bottom_unfocus_bg);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		// Refresh fetches again without checking for a network connection, unlike onCreate.
		case 1:

			GetAuthorInfoTask thread = new GetAuthorInfoTask();
			thread.execute("");

			break;

		}
		return false;
	}

	private class GetAuthorInfoTask extends AsyncTask<String, String, Author> {
		private String errMsg = "";
		private BaseProgress pd = null;

		public GetAuthorInfoTask() {
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = BaseProgress.show(AuthorPageActivity.this, "", "正在获取作者信息...",
					true, false);
		}

		@Override
		protected Author doInBackground(String... params) {
			String url = "http://apiclient.reader.example/iclient?method=iclient.get_author_data_count&v=iclient_1.0&authorid="
					+ authorId;
			try {
				String strJson = new ConnectUtil(AuthorPageActivity.this)
						.get(url);
				// A parse failure or an empty response can give null, and onPostExecute handles
				// null the same as a failed request.
				return JSONHandle.getJSONAuthor(strJson);
			} catch (ErrorMsgException e) {
				this.errMsg = e.getErrorMsg();
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// ErrorMsgException keeps its message for the toast. An IOException leaves errMsg
			// empty, so no toast is shown.
			return null;
		}

		@Override
		protected void onPostExecute(Author result) {
			try {
				pd.dismiss();
			} catch (Exception e) {
			}
			if (null == result) {
				if (null != errMsg && !errMsg.equals("")) {
					Toast.makeText(AuthorPageActivity.this, errMsg,
							Toast.LENGTH_SHORT).show();
				}
				// On failure, the view still shows the placeholder author, so the buttons still
				// work with just the id.
				initAuthorView();
			} else {
				authorInfo = result;
				// The count response may not include the id. Restoring it keeps the works screens
				// able to query this author.
				if (null == authorInfo.getUserId()
						|| authorInfo.getUserId().equals("")) {
					authorInfo.setUserId(authorId);
				}
				initAuthorView();
			}
		}
	}

}
