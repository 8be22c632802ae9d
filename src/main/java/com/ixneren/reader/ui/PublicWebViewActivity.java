/*
 * Shows a web page in a WebView with a title bar, an optional help-center tab and an optional save
 * button, chosen by the intent flags from gotoWebViewActivity. onCreate adds an hmsr=androidapp
 * query parameter to the URL and shows a loading dialog. init then wires the views, configures the
 * WebView with JavaScript on and a "chineseallread" bridge, and loads the page, through
 * CookieUtils when a user is logged in. A load error swaps the WebView for a no-network view whose
 * refresh retries the failing URL. The dialog closes once progress passes 50 or the page finishes.
 */
package com.ixneren.reader.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.AnalyticsSupportedActivity;
import com.ixneren.reader.ui.jsIntermodulation.JsReadBook;
import com.ixneren.reader.ui.util.CookieUtils;
import com.ixneren.reader.ui.util.GlobalApp;
import com.ixneren.reader.ui.view.DrawableLeftCenterTextView;
import com.ixneren.reader.ui.widget.DialogUtil;
import com.ixneren.reader.ui.widget.NoNetWorkTipView;

public class PublicWebViewActivity extends AnalyticsSupportedActivity  implements View.OnClickListener{
	private String url;
	private String title;
	private TextView titleContent;
	private WebView webView;
	/**
	 * The last URL reported by onReceivedError. A refresh loads it in preference to url.
	 */
	private String failingUrl;
	/**
	 * True until onReceivedError sets it false, and a refresh sets it true again. onPageFinished
	 * shows the WebView again only while it is true.
	 */
	private boolean isErrorLoad = true;
	private NoNetWorkTipView nonetworkView;
	private DialogUtil.LoadingDialog pd;
	private boolean isHelpCenter;
	private boolean isMyUserData;

	/**
	 * The keys must match those read in onCreate.
	 */
	public static Intent gotoWebViewActivity(Context context,String url,String title, boolean isHelpCenter, boolean isMyUserData){
		Intent intent = new Intent(context,PublicWebViewActivity.class);
		intent.putExtra("url",url);
		intent.putExtra("title",title);
		intent.putExtra("isHelpCenter",isHelpCenter);
		intent.putExtra("isMyUserData",isMyUserData);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_public_web);
		Intent intent = getIntent();
		// Shown before init, so it covers the first load. onProgressChanged or onPageFinished
		// dismisses it.
		pd = DialogUtil.getLoadingDialog(this, "加载中...");
		pd.show();
		if(intent != null){
			String oldUrl = intent.getStringExtra("url");
			// The URL extra must be non-null. For example, "a/b" becomes "a/b?hmsr=androidapp" and
			// "a/b?x=1" becomes "a/b?x=1&hmsr=androidapp".
			if(!oldUrl.contains("?")){
				url = oldUrl + "?hmsr=androidapp";
			}else {
				url = oldUrl + "&hmsr=androidapp";
			}
			title = intent.getStringExtra("title");
			isHelpCenter = intent.getBooleanExtra("isHelpCenter",false);
			isMyUserData = intent.getBooleanExtra("isMyUserData",false);
		}
		init();
	}

	private void init() {
		TextView finshBtn = (TextView) findViewById(R.id.tv_conback);
		LinearLayout helpTab = (LinearLayout) findViewById(R.id.ll_help_tab);
		View splitLine = findViewById(R.id.view_splitLine);
		titleContent = (TextView) findViewById(R.id.tv_content);
		DrawableLeftCenterTextView feedbackBtn = (DrawableLeftCenterTextView) findViewById(R.id.tv_web_feedback);
		TextView userDataCommitBtn = (TextView) findViewById(R.id.tv_userData_commit);

		if(isMyUserData){
			userDataCommitBtn.setVisibility(View.VISIBLE);
			userDataCommitBtn.setText("保存");
			userDataCommitBtn.setOnClickListener(this);
		}else {
			userDataCommitBtn.setVisibility(View.GONE);
		}

		finshBtn.setOnClickListener(this);
		feedbackBtn.setOnClickListener(this);
		if(isHelpCenter){
			helpTab.setVisibility(View.VISIBLE);
			splitLine.setVisibility(View.VISIBLE);
		}else{
			helpTab.setVisibility(View.GONE);
			splitLine.setVisibility(View.GONE);
		}

		// A null or empty title falls back to a fixed title.
		if(!TextUtils.isEmpty(title)){
			titleContent.setText(title);
		}else {
			titleContent.setText("17K");
		}
		webView = (WebView) findViewById(R.id.public_web);
		nonetworkView = (NoNetWorkTipView) findViewById(R.id.v_nonetwork_tipview);
		nonetworkView.setListener(new NoNetWorkTipView.IDoRefresh() {

			@Override
			public void doRefresh() {
				// Reset so the WebView becomes visible again when this retry finishes.
				isErrorLoad = true;
				pd.show();
				if(!TextUtils.isEmpty(failingUrl)){
					webView.loadUrl(failingUrl);
				}else {
					webView.loadUrl(url);
				}
			}

		});


		// A hardware layer is used on KitKat (API 19) and newer, and a software layer below that.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			webView.setLayerType(View.LAYER_TYPE_HARDWARE,null);
		}
		else{
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
		}
		// Cached content, including disk files, is dropped before the first load.
		webView.clearCache(true);
		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		WebSettings webSettings = webView.getSettings();
		webSettings.setSaveFormData(true);//保存表单数据
		webSettings.setSupportZoom(false);
		webSettings.setDomStorageEnabled(true);//  开启 DOM storage API 功能
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//默认缓存模式
		webSettings.setJavaScriptEnabled(true);//启用 JavaScript
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		// This later call leaves zoom support on.
		webSettings.setSupportZoom(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);

		// Page scripts can call JsReadBook under the name chineseallread. It is given this
		// activity's handler.
		webView.addJavascriptInterface(new JsReadBook(this,handler),"chineseallread");

		webView.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);

				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				if(!isFinishing()) {
					pd.dismiss();
				}
				if(isErrorLoad){
					webView.setVisibility(View.VISIBLE);
					nonetworkView.setVisibility(View.GONE);
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				if(webView.getVisibility() == View.VISIBLE){
					webView.setVisibility(View.GONE);
					nonetworkView.setVisibility(View.VISIBLE);
				}
				PublicWebViewActivity.this.failingUrl = failingUrl;
				isErrorLoad = false;
			}
		});

		webView.setWebChromeClient(new WebChromeClient(){
			@Override
			public boolean onJsAlert(WebView view, final String url, final String message, final JsResult result) {
				Toast.makeText(PublicWebViewActivity.this, message + "", Toast.LENGTH_SHORT).show();
				result.confirm();
				return true;
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				// The dialog closes once progress passes half, often before onPageFinished.
				if(newProgress > 50){
					if(pd.isShowing()){
						pd.dismiss();
					}
				}
			}
		});
		
		if(!TextUtils.isEmpty(url)){
			if(GlobalApp.getInstance().getAccountUtil().isLogined()){
				// The URL CookieUtils returns replaces url before loading.
				url = CookieUtils.getInstance().setCookie(url,this);
			}
			webView.loadUrl(url);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.tv_conback: // 返回
				finish();
				break;
			case R.id.tv_userData_commit: // 保存
				// Calls checkInput(saveInfo) in the page, so both names must be defined by the
				// loaded page.
				webView.loadUrl("javascript:checkInput(saveInfo)");
				break;
			case R.id.tv_web_feedback: // 反馈
				// Opens the feedback page in WebBookStoreActivity with url and title extras.
				Intent dailyIntent = new Intent(PublicWebViewActivity.this, WebBookStoreActivity.class);
				dailyIntent.putExtra("url", "http://kefu.easemob.com/webim/im.html?tenantId=YOUR_TENANT_ID&hide=true&resources=&ticket=true");
				dailyIntent.putExtra("title", "用户反馈");
				startActivity(dailyIntent);
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(pd != null && pd.isShowing()){
			pd.dismiss();
		}
		if(  webView!=null ){
			// The WebView is detached from its parent before it stops loading and is destroyed.
			ViewGroup p = (ViewGroup)(webView.getParent());
			if(p!=null) p.removeView(webView);
			webView.stopLoading();
			webView.removeAllViews();
			webView.destroy();
		}
	}

	/**
	 * Created on the thread that builds the activity, and given to JsReadBook in init.
	 */
	private Handler handler = new Handler(Looper.myLooper()){
		@Override
		public void handleMessage(Message msg) {
		}
	};

}
