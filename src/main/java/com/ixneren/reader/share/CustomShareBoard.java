/*
 * Full-screen popup that shows a grid of share targets and shares to the one tapped. Construction
 * creates the WeChat API handle, inflates the layout and fills icon and label lists in the order
 * of platforms, which the adapter reads by position. A tap passes platforms[position] to
 * performShare, which hands the sharable and optional result listener to ShareUtils or, with no
 * sharable, posts through ShareUtils.mController and reports the outcome itself. setSharable and
 * setOnShareResultListener must be called before the user taps.
 */
package com.ixneren.reader.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.interfaces.Sharable;
import com.ixneren.reader.ui.util.CheckInstallWBUtils;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class CustomShareBoard extends PopupWindow implements
		AdapterView.OnItemClickListener {

	/**
	 * Parallel to textList: both are filled once by initData, so index i in each matches
	 * platforms[i] when every platform is one of the five handled cases.
	 */
	private List<Integer> imgList = new ArrayList<Integer>();
	private List<String> textList = new ArrayList<String>();
	
	private Activity mActivity;
	private Sharable mSharable;
	
	private IWXAPI api;
	private OnShareResultListener listener;
	
	/**
	 * The default order puts SINA at index 4, the position onItemClick checks for the Weibo
	 * client.
	 */
	private SHARE_MEDIA[] platforms = new SHARE_MEDIA[] {
			SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ,
			SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA };
	

	public CustomShareBoard(Activity activity) {
		super(activity);
		mActivity = activity;
		initView(activity);
	}
	
	/**
	 * The given array replaces the default set and order; it is assigned before initView so the
	 * grid is built from it.
	 */
	public CustomShareBoard(Activity activity,SHARE_MEDIA[] platforms) {
		super(activity);
		mActivity = activity;
		this.platforms = platforms;
		initView(activity);
	}
	
	
	
	
	public CustomShareBoard setSharable (Sharable sharable){
		mSharable = sharable;
		return this;
	}
	
	private void initView(Context context) {
		api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
		View rootView = LayoutInflater.from(context).inflate(
				R.layout.share_custom_board, null);

		// The root fills the screen, so a tap outside the grid items closes the popup.
		rootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CustomShareBoard.this.dismiss();
			}
		});
		GridView gridView = (GridView) rootView
				.findViewById(R.id.sbare_custom_board_gv);
		gridView.setOnItemClickListener(this);
		// initData must run before the adapter is set, since getView reads both lists by position.
		initData();
		gridView.setAdapter(new MyAdapter());
		setContentView(rootView);

		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setBackgroundDrawable(new BitmapDrawable());
		setTouchable(true);
	}

	public void initData(){
		// A platform outside the five cases adds no icon or label.
		if (platforms != null){
			for(int i=0; i<platforms.length;i++){
				switch (platforms[i]) {
				case SINA:
					imgList.add(R.drawable.ic_share_board_sina);
					textList.add("新浪微博");
					break;
				case QQ:
					imgList.add(R.drawable.ic_share_board_qq);
					textList.add("QQ好友");
					break;
				case QZONE:
					imgList.add(R.drawable.ic_share_board_qzone);
					textList.add("QQ空间");
					break;
				case WEIXIN:
					imgList.add(R.drawable.ic_share_board_weixin);
					textList.add("微信好友");
					break;
				case WEIXIN_CIRCLE:
					imgList.add(R.drawable.ic_share_board_wxcircle);
					textList.add("微信朋友圈");
					break;

				default:
					break;
				}
			}
		}
	}
	
	class MyAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return platforms.length;
		}

		@Override
		public Object getItem(int position) {
			return platforms[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = mActivity.getLayoutInflater().inflate(
					R.layout.share_custom_board_item, null);
			ImageView img = (ImageView) view
					.findViewById(R.id.share_custom_board_item_icon);
			TextView text = (TextView) view
					.findViewById(R.id.share_custom_board_item_text);
			img.setImageResource(imgList.get(position));
			text.setText(textList.get(position));
			return view;
		}

	}
	

	private void performShare(SHARE_MEDIA platform){
		if(mSharable != null){
			ShareUtils utils = ShareUtils.newInstance(mActivity,platforms);
			if(listener != null){
				utils.setListener(listener);
			}
			utils.share(mActivity,platform, mSharable);
		}else{
			// Without a sharable, the post goes through the shared controller; code 200 calls the
			// listener, toasts and closes the popup, while any other code reports failure and
			// leaves the board open.
			ShareUtils.mController.postShare(mActivity, platform,
					new SocializeListeners.SnsPostListener() {
						@Override
						public void onStart() {
						}

						@Override
						public void onComplete(SHARE_MEDIA platform,
								int eCode, SocializeEntity entity) {
							if (eCode == 200) {
								if(listener!=null)listener.success();
								Toast.makeText(mActivity, "分享成功", Toast.LENGTH_SHORT).show();
								CustomShareBoard.this.dismiss();
							} else {
								if(listener!=null)listener.fail();
								Toast.makeText(mActivity, "分享失败", Toast.LENGTH_SHORT).show();
							}
						}
					});
		
		}
		
	}
	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(id >=0){
			// Tapping position 4 first checks that the Weibo client is installed and only shows a
			// toast if it is not.
			if(position == 4) {
				if(!CheckInstallWBUtils.isWeiboInstalled(mActivity)) {
					Toast.makeText(mActivity, "请先安装新浪微博客户端", Toast.LENGTH_SHORT).show();
				}else{
					performShare(platforms[position]);
				}
			}else{
				performShare(platforms[position]);
			}
			
		}
	}
	
	public void show() {
		showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM,
				0, 0);
	}

	/**
	 * Needs the WeChat app installed, or only a toast appears. With a sharable, the thumbnail is
	 * fetched on a worker thread because it reads from the network, and the bitmap goes to
	 * mhanHandler, which builds and sends the request.
	 */
	private void goToWXFavorite() {
		if (!api.isWXAppInstalled()) {
			Toast.makeText(mActivity, "请安装微信客户端", Toast.LENGTH_SHORT).show();
		} else {
			api.registerApp("YOUR_WX_APP_ID");

			if(mSharable != null){
				final String url = mSharable.getSharedThumb(SHARE_MEDIA.FOURSQUARE);
				new Thread(){
					@Override
					public void run() {
						try {
							// 先读取尺寸，按2的倍数缩小到约120像素再解码
							BitmapFactory.Options options = new BitmapFactory.Options();
							options.inJustDecodeBounds = true;
							// A bounds-only decode reads the size without allocating pixels; it
							// consumes the stream, so the URL is opened again for the real decode.
							BitmapFactory.decodeStream(new URL(url).openStream(), null, options);
							int width = options.outWidth;
							int height = options.outHeight;
							int s = 1;
							int widthX = width>height?width:height;
							// Halves the longer side while the half is still at least 120,
							// doubling the sample size each time. For 1000x600: 1000, 500, 250,
							// 125 gives s = 8, decoding about 125x75; a longer side under 240
							// keeps s = 1.
							while (widthX/2 >= 120) {
								widthX = widthX/2;
								s= s*2;
							}
							
							BitmapFactory.Options options2 = new BitmapFactory.Options();
							options2.inSampleSize = s;
							Bitmap bitmap = BitmapFactory.decodeStream(new URL(url).openStream(), null, options2);
							// Any failure above is only printed, so no message is sent and no
							// request goes out.
							Message msg = mhanHandler.obtainMessage();
							msg.obj = bitmap;
							mhanHandler.sendMessage(msg);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}.start();
				
			}

		}
	}

	/**
	 * Created with the board, so handleMessage runs on the constructing thread's looper; it reads
	 * mSharable, which goToWXFavorite checked before starting the thread.
	 */
	private Handler mhanHandler = new Handler() {
		@Override
		public void handleMessage(Message msg1) {
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = mSharable.getShareUrl(SHARE_MEDIA.FOURSQUARE);
			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = mSharable.getShareTitle(SHARE_MEDIA.FOURSQUARE);
			msg.description = mSharable.getShareContent(SHARE_MEDIA.FOURSQUARE);
			// Recycling is requested, so the bitmap must not be used after this call.
			msg.thumbData = bmpToByteArray((Bitmap)msg1.obj, true);
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = buildTransaction("webpage");
			req.message = msg;
			req.scene = SendMessageToWX.Req.WXSceneFavorite;
			api.sendReq(req);
		};
	};
	
	/**
	 * Returns the type followed by the current time in milliseconds, or the time alone for null,
	 * so requests built in different milliseconds get distinct tags.
	 */
	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	/**
	 * PNG is lossless, so the quality of 100 has no effect; recycling before toByteArray loses
	 * nothing because compress has already written the bytes.
	 */
	public static byte[] bmpToByteArray(final Bitmap bmp,
			final boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (needRecycle) {
			bmp.recycle();
		}
		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * The listener is read when a tap is handled, so set it before the user picks a platform.
	 */
	public void setOnShareResultListener(OnShareResultListener listener){
		this.listener = listener;
	}
	
	public interface OnShareResultListener {
		void success();

		void fail();
	}

}
