/*
 * Builds the app's custom dialogs: a loading spinner, a bottom-anchored confirm sheet, an update
 * prompt and two alert variants. Each factory inflates a layout into a themed Dialog, wires the
 * button listeners and then sizes the window from the width of the default display. The confirm
 * sheet gets the full width and the others get 70%. Callers get the dialog unshown and must call
 * show() themselves. LoadingDialog can be built only through getLoadingDialog, which applies the
 * theme and the message.
 */
package com.ixneren.reader.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.util.ToastUtil;
import com.ixneren.reader.ui.util.UpdateUtil;
import com.ixneren.readerapi.utils.Util;

public final class DialogUtil {
	public static LoadingDialog getLoadingDialog(Context ctx) {
		return getLoadingDialog(ctx, "正在加载中..");
	}

	public static LoadingDialog getLoadingDialog(Context ctx, String tipMsg) {
		LoadingDialog pd = new LoadingDialog(ctx, R.style.dialog_noboder);
		pd.setMessage(tipMsg);
		return pd;
	}

	/**
	 * type 0 labels the OK view with the add-to-shelf text and any other value with the plain
	 * confirm text; both listeners are set as given, so they must dismiss the dialog themselves.
	 */
	public static Dialog createContextDialog(final Activity ctx,
			int contentView, int type, View.OnClickListener okListener,
			View.OnClickListener onCancelListener) {
		final Dialog dialog = new Dialog(ctx, R.style.dialog_noboder);
		final View rootView = LayoutInflater.from(ctx).inflate(contentView,
				null);
		View vCancel = rootView.findViewById(R.id.rv3_cancel);
		TextView vOk = (TextView) rootView.findViewById(R.id.rv3_ok);
		if (type == 0) {
			vOk.setText("加入书架");
		} else {
			vOk.setText("确定");
		}
		if (vCancel != null) {
			dialog.dismiss();
			vCancel.setOnClickListener(onCancelListener);
		}
		if (vOk != null) {
			dialog.dismiss();
			vOk.setOnClickListener(okListener);
		}
		dialog.setContentView(rootView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		Window dialogWindow = dialog.getWindow();
		WindowManager m = ctx.getWindowManager();
		Display d = m.getDefaultDisplay();
		WindowManager.LayoutParams p = dialogWindow.getAttributes();
		dialogWindow.setWindowAnimations(R.style.rv3_common_dialog_style);
		// Anchored to the bottom edge and stretched to the full display width, e.g. 1080 px wide
		// on a 1080 px display.
		dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		DisplayMetrics dm = new DisplayMetrics();
		d.getMetrics(dm);
		p.width = dm.widthPixels;
		dialogWindow.setAttributes(p);
		return dialog;
	}

	/**
	 * With force true no key can dismiss the prompt and closing it ends the process; otherwise
	 * closing only dismisses it.
	 */
	public static Dialog createUpdateDialog(Activity ctx, final String apkUrl,
			String update_log, String version,
			final UpdateUtil.UpdateCallBack cb, final boolean force) {
		final Dialog dialog = new Dialog(ctx, R.style.dialog_up);
		dialog.setOnKeyListener(new Dialog.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Returning force consumes every key event when the update is forced, so back
				// cannot close the dialog.
				return force;
			}
		});
		final Activity context = ctx;
		final View rootView = LayoutInflater.from(ctx).inflate(
				R.layout.rv3_update_app_dialog_layout, null);
		TextView txtDetail = (TextView) rootView.findViewById(R.id.txt_detail);
		TextView tv_versionNum = (TextView) rootView.findViewById(R.id.tv_versionNum);
		// update_log is rendered as HTML; a null or empty log hides the detail view.
		if (update_log != null && !update_log.equals("")) {
			txtDetail.setText(Html.fromHtml(update_log));
		} else {
			txtDetail.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(version)) {
			tv_versionNum.setText("新版本 "+version);
		} else {
			tv_versionNum.setText("新版本 5.0.0");
		}
		final ImageView vCancel = (ImageView) rootView.findViewById(R.id.iv_close_window);

		TextView vOk = (TextView) rootView.findViewById(R.id.tv_update_btn);
		if (force) {
			// INVISIBLE rather than GONE keeps the close icon's space in the layout.
			vCancel.setVisibility(View.INVISIBLE);
		} else {
			vCancel.setVisibility(View.VISIBLE);
		}
		if (vCancel != null) {
			vCancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The callback is told of the failure with a null message before the dialog
					// closes or the process exits.
					if (cb != null) {
						cb.doUpdateFailed(null);
					}
					if (force) {
						System.exit(0);
					} else {
						dialog.dismiss();
					}
				}
			});
		}
		if (vOk != null) {
			vOk.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					// 判断是否有SD卡
					if (!Util.sdcardReady(context)) {
						ToastUtil
								.showToast(context, "无法检测到手机扩展卡，这会导致程序部分功能无法使用");
					} else {
						// The download starts only when external storage is reported ready;
						// otherwise only a toast appears, and the dialog is already dismissed.
						UpdateUtil.DownloadUpdateTask t = new UpdateUtil.DownloadUpdateTask(context,
								apkUrl, cb);
						t.execute();
					}
				}
			});
		}
		dialog.setContentView(rootView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		Window dialogWindow = dialog.getWindow();
		WindowManager m = ctx.getWindowManager();
		Display d = m.getDefaultDisplay();
		WindowManager.LayoutParams p = dialogWindow.getAttributes();
		DisplayMetrics dm = new DisplayMetrics();
		d.getMetrics(dm);
		// 70% of the display width, e.g. 1080 px gives 756 px.
		p.width = (int) (dm.widthPixels * 0.7f);
		dialogWindow.setAttributes(p);
		return dialog;
	}

	/**
	 * Single-button variant taking styled text; a null or empty title falls back to the default
	 * title text.
	 */
	public static Dialog createAlertDialog(final Activity ctx, String title,
			Spanned message, final View.OnClickListener okClickListener) {
		final Dialog dialog = new Dialog(ctx, R.style.dialog_noboder);
		final View rootView = LayoutInflater.from(ctx).inflate(
				R.layout.rv3_alert_dialog_layout, null);
		TextView txtMsg = (TextView) rootView.findViewById(R.id.txt_message);
		txtMsg.setText(message);
		TextView txtTitle = (TextView) rootView.findViewById(R.id.txt_title);
		txtTitle.setText(title == null || title.equalsIgnoreCase("") ? "提示"
				: title);
		Button vOk = (Button) rootView.findViewById(R.id.rv3_ok);
		if (vOk != null) {
			vOk.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					if (okClickListener != null) {
						// The dialog is dismissed before the callback runs, and the callback
						// receives the root view, not the button that was clicked.
						okClickListener.onClick(rootView);
					}
				}
			});
		}
		dialog.setContentView(rootView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		Window dialogWindow = dialog.getWindow();
		WindowManager m = ctx.getWindowManager();
		Display d = m.getDefaultDisplay();
		WindowManager.LayoutParams p = dialogWindow.getAttributes();
		DisplayMetrics dm = new DisplayMetrics();
		d.getMetrics(dm);
		p.width = (int) (dm.widthPixels * 0.7f);
		dialogWindow.setAttributes(p);
		return dialog;
	}

	/**
	 * Plain-text variant that also wires a cancel button, which only dismisses the dialog.
	 */
	public static Dialog createAlertDialog(final Activity ctx, String title,
			String message, final View.OnClickListener okClickListener) {
		final Dialog dialog = new Dialog(ctx, R.style.dialog_noboder);
		final View rootView = LayoutInflater.from(ctx).inflate(
				R.layout.rv3_alert_dialog_layout, null);
		TextView txtMsg = (TextView) rootView.findViewById(R.id.txt_message);
		txtMsg.setText(message);
		TextView txtTitle = (TextView) rootView.findViewById(R.id.txt_title);
		txtTitle.setText(title == null || title.equalsIgnoreCase("") ? "提示"
				: title);
		Button vOk = (Button) rootView.findViewById(R.id.rv3_ok);
		Button vCancel = (Button) rootView.findViewById(R.id.rv3_cancel);
		if (vOk != null) {
			vOk.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					if (okClickListener != null) {
						okClickListener.onClick(rootView);
					}
				}
			});
		}
		vCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setContentView(rootView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		Window dialogWindow = dialog.getWindow();
		WindowManager m = ctx.getWindowManager();
		Display d = m.getDefaultDisplay();
		WindowManager.LayoutParams p = dialogWindow.getAttributes();
		DisplayMetrics dm = new DisplayMetrics();
		d.getMetrics(dm);
		p.width = (int) (dm.widthPixels * 0.7f);
		dialogWindow.setAttributes(p);
		return dialog;
	}

	public static class LoadingDialog extends Dialog {
		TextView mTxtTip;

		/**
		 * Private, so instances come from getLoadingDialog; init() runs in the constructor so that
		 * mTxtTip exists before setMessage is called.
		 */
		private LoadingDialog(Context context, int theme) {
			super(context, theme);
			init();
		}

		private void init() {
			Animation animation = AnimationUtils.loadAnimation(
					getContext(), R.anim.rv3_shelf_refresh_anim);
            // The linear interpolator keeps the loading animation at a constant rate.
            animation.setInterpolator(new LinearInterpolator());
			setContentView(R.layout.rv3_loading_dialog_layout);
			mTxtTip = (TextView) findViewById(R.id.txt_tip);
			ImageView imageView = (ImageView)findViewById(R.id.v_loading);
			imageView.startAnimation(animation);
		}

		public void setMessage(String tipMsg) {
			// Null, empty or whitespace-only text falls back to the default loading message.
			String s = (tipMsg == null || tipMsg.trim().equals("")) ? "正在加载中..."
					: tipMsg;
			mTxtTip.setText(s);
		}
	}
}
