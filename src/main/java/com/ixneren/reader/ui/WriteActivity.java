/*
 * Runs the writing tab: on each resume it picks one of three screens from login and author state
 * (login prompt, author-registration prompt, or the author workspace). The workspace shows
 * earnings and links to the writing screens. It can also export saved drafts to external storage.
 * The export runs in a fixed order: the confirm dialog loads the draft rows from the database into
 * draftLists, then copies matching .dft files on the UI thread. A delayed handler message then
 * starts a background thread that renames the copies. That thread posts FINISH back to the
 * handler, which swaps the progress dialog for the success dialog.
 */
package com.ixneren.reader.ui;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.app.ReaderApp;
import com.ixneren.reader.constant.GlobalConstants;
import com.ixneren.readerapi.common.KConstants;
import com.ixneren.reader.nil.util.PromptManager;
import com.ixneren.reader.ui.view.CommonDialog;
import com.ixneren.readerapi.db.DBUtils;
import com.ixneren.readerapi.entity.Account;
import com.ixneren.readerapi.entity.Draft;
import com.ixneren.readerapi.util.SystemSettingSharedPreferencesUtils;

import app.util.IoUtils2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WriteActivity extends BaseActivity {

	/**
	 * Workspace buttons; only assigned when the author screen is built, so listeners touching them
	 * only run in that state.
	 */
	private ImageView btnWorks, btnWorkCount, btnNewBook, btnDraft, btnDraftBox;
	private ImageView mIvOutDraft;
	private Account account;
	private TextView tv;
	/**
	 * Set to a new Draft when an export starts; renamefile skips all renaming while this is still
	 * null.
	 */
	private Draft draft;
	/**
	 * Filled by CheckDraftHas with one entry per draft row; the export copy loop and renamefile
	 * both match file names against these content paths.
	 */
	List<Draft> draftLists;
	protected static final int RENAME_FILE = 0;
	protected static final int FINISH = 1;
	private ProgressDialog dialog1;
	private BaseDialog buildDialog;
	private SQLiteDatabase dbReader;
	private BaseDialog buildDialogPre;
	private BaseDialog dialog;
	private BaseDialog loginDialog;
	/**
	 * Runs on the main thread and drives the export: RENAME_FILE hands the export folder to a
	 * worker thread, and FINISH swaps the progress dialog for the success dialog.
	 */
	private Handler mHandler = new Handler() {
		File copyFile;

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case RENAME_FILE:
				copyFile = (File) msg.obj;
				// The rename does file I/O, so it runs on its own thread rather than in this
				// main-thread callback.
				if(copyFile!=null){
					new Thread() {
						@Override
						public void run() {
							renamefile(copyFile);
						}
					}.start();
				}
				break;
			case FINISH:
				// All three dialogs exist only after initAuthorWorksView has run, so FINISH is
				// ignored on any other screen.
				if (dialog1 != null&&buildDialogPre!=null&&buildDialog!=null) {
					dialog1.dismiss();
					buildDialog.show();
					if (buildDialogPre != null && buildDialogPre.isShowing())
						buildDialogPre.dismiss();
				}
			}
		}
	};
	private SystemSettingSharedPreferencesUtils ssp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ssp = new SystemSettingSharedPreferencesUtils(this);
	}

	/**
	 * Called from onResume, so logging in or becoming an author is picked up the next time the tab
	 * is shown. The author check compares the account flag string to "true" ignoring case, so
	 * "TRUE" also counts.
	 */
	private void initView() {
		account = ReaderApp.getInstance().getAccountUtil().getAccount();
		if (account != null && ReaderApp.getInstance().getAccountUtil().isLogined()) {
			String isAuthor = account.getIsAuthor();
			if (isAuthor != null && isAuthor.equalsIgnoreCase("true")) {
				showAuthorWorksView();
			} else {
				showAuthorIndexView();
			}
		} else {
			showAuthoLoginView();
		}
	}

	/**
	 * 显示作者空索引视图
	 */
	private void showAuthorIndexView() {
		setContentView(R.layout.write_index);
		setTitle("我是作者");
		// Builds the registration dialog up front so the create button only has to show it.
		showDialog();
		final Button btn = (Button) findViewById(R.id.btn_createAuthor);
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (v == btn) {
					if (dialog != null && !dialog.isShowing()) {
						dialog.show();
					}
				}
			}
		});
		findViewById(R.id.download_tangyuan).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				downloadTangyuan();
			}
		});
	}

	/**
	 * Probes for the other package by asking the package manager for its info; a thrown exception
	 * leaves packageInfo null and counts as not installed. When installed, it launches that
	 * package's named activity directly; otherwise it asks for confirmation and then opens a
	 * download address in whatever app handles ACTION_VIEW. Launch failures are swallowed.
	 */
	protected void downloadTangyuan() {
		PackageInfo packageInfo = null;
		try {
			packageInfo = getPackageManager().getPackageInfo("com.ixneren.singlebook", 0);
		} catch (Exception e1) {
			
		}
		boolean isInstalled = packageInfo!=null;
		if (isInstalled) {
			try {
			    ComponentName componetName = new ComponentName("com.ixneren.singlebook","com.ixneren.reader.ui.FlashActivity");
			    Intent intent = new Intent();
			    intent.setComponent(componetName);
			    startActivity(intent);
			} catch (Exception e) {
			}
		}else {
			final BaseDialog bd = new BaseDialog(this);
			bd.setMessage("是否下载“中文书城”客户端");
			bd.setNegativeButton(new  DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			bd.setPositiveButton(new  DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					Intent intent= new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					Uri content_url = Uri.parse("http://res.example/211/apk/client.apk");
					intent.setData(content_url);
					startActivity(intent);
				}
			});
			bd.show();
		}
	}

	/**
	 * 显示作者注册对话框
	 */
	private void showDialog() {
		// The dialog is rebuilt each time the index view is shown, replacing the previous instance
		// held in the dialog field.
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		dialog = new BaseDialog(this);
		View content = inflater.inflate(R.layout.write_index_dialog, null);
		dialog.setView(content);
		final Button btnAgree = (Button) content.findViewById(R.id.txt_agree);
		final Button btnRefuse = (Button) content.findViewById(R.id.txt_refuse);
		View.OnClickListener l = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (v == btnAgree) {
					startActivity(new Intent(WriteActivity.this, WriteRegActivity.class));
				}
				if (v == btnRefuse) {
					if (dialog != null && dialog.isShowing()) {
						dialog.dismiss();
					}
				}
			}
		};
		btnAgree.setOnClickListener(l);
		btnRefuse.setOnClickListener(l);

	}

	/**
	 * 显示登录视图
	 */
	private void showAuthoLoginView() {
		setContentView(R.layout.write_index);
		final Button btnLogin = (Button) findViewById(R.id.btn_createAuthor);
		btnLogin.setText("登录");
		btnLogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// After a successful login it restarts the frame activity with CLEAR_TOP and this
				// class's simple name as the tab id. The frame comes back on this tab, and
				// onResume then builds the author screen. The other callbacks do nothing.
				loginDialog = CommonDialog.showLoginDialog(WriteActivity.this, "登录你的17K账户!", new CommonDialog.LoginDialogCallBack() {

					@Override
					public void doLogInOk() {
						Intent intent = new Intent(WriteActivity.this, FrameActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtra("tab_activity_id", WriteActivity.class.getSimpleName());
						startActivity(intent);
					}

					@Override
					public void doOK() {
					}

					@Override
					public void doLogFailed() {
					}

					@Override
					public void doCancel() {
					}
				});
			}
		});
	}

	/**
	 * 显示作者作品视图
	 */
	private void showAuthorWorksView() {
		setContentView(R.layout.write);
		setTitle("写作");
		initAuthorWorksView();
		seAuthorWorkstListeners();
	}

	/**
	 * 初始化作者作品视图
	 */
	private void initAuthorWorksView() {
		btnWorks = (ImageView) findViewById(R.id.btn_works);
		btnWorkCount = (ImageView) findViewById(R.id.btn_workcount);
		btnNewBook = (ImageView) findViewById(R.id.btn_newbook);
		btnDraft = (ImageView) findViewById(R.id.btn_draft);
		btnDraftBox = (ImageView) findViewById(R.id.btn_draftbox);
		mIvOutDraft = (ImageView) findViewById(R.id.btn_write_out_draft);
		tv = (TextView) findViewById(R.id.tv);
		// Locale.US forces '.' as the decimal separator so Double.parseDouble can read the result
		// back. ".#" keeps one fraction digit; for example, 12.34 formats as "12.3" and parses to
		// 12.3.
		DecimalFormat format = new DecimalFormat(".#", new DecimalFormatSymbols(Locale.US));
		double total = Double.parseDouble(format.format(account.getTotal()/100));
		double paid = Double.parseDouble(format.format(account.getPaid()/100));
		// The balance is rounded again after subtracting, so it also shows one decimal place.
		double cuyu = Double.parseDouble(format.format(total-paid));
		String html = "您的总稿酬为:<font color='#FF0000'>"+total+"</font> 元，已经结算:<font color='#FF0000'>"+paid+"</font>元，存余:<font color='#FF0000'>"+cuyu+"</font>元";
		CharSequence charSequence = Html.fromHtml(html);
		tv.setText(charSequence);

		// The readable database is later passed to CheckDraftHas when an export is confirmed.
		dbReader = DBUtils.getIntstance(this.getApplicationContext()).getReadableDatabase();
		dialog1 = new ProgressDialog(this, R.style.ProgressDialog);
		dialog1.setMessage("正在导出...");
		buildDialog = new BaseDialog(this);
		buildDialog.setTitle("成功导出存稿").setMessage("请到sdcard下的17kDrafts文件夹中查看").setPositiveButton(new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (buildDialog != null && buildDialog.isShowing())
					buildDialog.dismiss();
			}
		});

		buildDialogPre = new BaseDialog(this);
		// The warning exists because copies are named after the .dft file and later renamed to the
		// draft name. Two drafts with the same name end up at the same target path, so only one
		// survives.
		buildDialogPre.setTitle("注意").setMessage("导出之前请先确定没有重名书稿，否则将会导致重名书稿无法全部导出。").setPositiveButton(new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog1.show();
				draft = new Draft();
				/*
				 * 1.先判断sdcard是否存在 2.判断是否存在存稿箱 3.取得所有存稿箱 4.将所有存稿箱导出到17kDrafts文件夹中
				 */
				try {
					// CheckDraftHas must run before the copy loop because it rebuilds draftLists.
					boolean isExistSdCard = isExistSdCard();
					boolean isExistDraft = CheckDraftHas(dbReader);
					if (isExistDraft && isExistSdCard) {

						File file = new File(GlobalConstants.CACHE_PATH + "/drafts");
						File copyFile = new File(GlobalConstants.COPYDRAFTPATH + "17kDrafts");
						// mkdirs returns false when the folder already exists, in which case mkdir
						// is a harmless retry.
						if (!copyFile.mkdirs()) {
							copyFile.mkdir();
						}
						if (file != null && file.isDirectory() && file.exists()) {
							File[] listFiles = file.listFiles();  //listFiles:存稿文件夹下所有文件
							for (File f : listFiles) {
								if (f.isFile() && f.exists()) {
									String fileName = f.getName();
									if (fileName.endsWith(".dft")) {
										
										try {
											// A .dft file is copied once for each draft whose
											// content path contains its name. Repeated matches
											// overwrite the same target file.
											for (int i = 0; i < draftLists.size(); i++) {

												Draft draft = draftLists.get(i);
												String strContentPath = draft.getStrContentPath();
												String draftName = draft.getDraftName();
												
												if (strContentPath.contains(fileName)) {
														try (FileInputStream fis = new FileInputStream(f);
																FileOutputStream fos = new FileOutputStream(new File(GlobalConstants.COPYDRAFTPATH + "17kDrafts",fileName))) {
															IoUtils2.copy(fis, fos);
														}
												}

											}
										}catch (Exception e) {
											e.printStackTrace();
											dialog1.dismiss();
											PromptManager.showToast(getApplicationContext(), "创建文件夹失败",Toast.LENGTH_SHORT);
											return;
										}
									}
								}
							}
							Message msg = mHandler.obtainMessage();
							msg.what = RENAME_FILE;
							msg.obj = copyFile;
							// The one-second delay happens before renaming starts; the rename is
							// handed to the handler rather than run here.
							mHandler.sendMessageDelayed(msg, 1000);
						} else {
							dialog1.dismiss();
							PromptManager.showToast(getApplicationContext(), "导出失败，没有sdcard",Toast.LENGTH_SHORT);
						}
					} else if (!isExistDraft) {
						dialog1.dismiss();
						PromptManager.showToast(getApplicationContext(), "书稿箱没有数据",Toast.LENGTH_SHORT);
					} else if (!isExistSdCard) {
						dialog1.dismiss();
						PromptManager.showToast(getApplicationContext(), "无sdCard,请插入sdCard",Toast.LENGTH_SHORT);
					}
				} catch (Exception e) {
					e.printStackTrace();
					dialog1.dismiss();
					PromptManager.showToast(getApplicationContext(), "导出失败，导出文件错误",Toast.LENGTH_SHORT);
				}
			}
		}).setNegativeButton(new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (buildDialogPre != null && buildDialogPre.isShowing())
					buildDialogPre.dismiss();
			}
		});

		mIvOutDraft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				buildDialogPre.show();
			}
		});

		findViewById(R.id.btn_tangyuan).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				downloadTangyuan();
			}
		});
		
	}

	/**
	 * 重命名导出的书稿名称
	 */
	private void renamefile(File copyFile) {

		try {
			if (copyFile != null && copyFile.exists() && copyFile.isDirectory()) {
				File[] copyFiles = copyFile.listFiles();
				for (File cf : copyFiles) {
					if (cf.isFile() && cf.exists()) {
						String cfName = cf.getName();
						if (cfName.endsWith(".dft")) {
							String repCfName =  cfName.replace(".dft", ".txt");
							if(draft!=null){
								for (int i = 0; i < draftLists.size(); i++) {

									Draft draft = draftLists.get(i);
									String strContentPath = draft.getStrContentPath();
									String draftName = draft.getDraftName();
									if (strContentPath.contains(cfName)) {
										if(!"".equals(draftName)){
											cf.renameTo(new File(GlobalConstants.COPYDRAFTPATH + "17kDrafts", draftName+".txt"));
										}else{
											cf.renameTo(new File(GlobalConstants.COPYDRAFTPATH + "17kDrafts", repCfName));
										}
									}
								}
							}
						}
					}
				}
				Message msg = mHandler.obtainMessage();
				msg.what = FINISH;
				mHandler.sendMessage(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
			PromptManager.showToast(getApplicationContext(), "导出失败，修改文件名出现异常",Toast.LENGTH_SHORT);
		}
	}

	/**
	 * 判断是否存在sdcard
	 */
	protected boolean isExistSdCard() {
		// Only the MEDIA_MOUNTED state counts; read-only or shared storage returns false.
		String str = Environment.getExternalStorageState();
		return str.equals(Environment.MEDIA_MOUNTED);

	}

	/**
	 * 判断是否有存稿
	 */
	protected boolean CheckDraftHas(SQLiteDatabase database) {
		if (database != null) {
			boolean hasDraft = false;
			String sql = "select * from draft";
			Cursor cursor = database.rawQuery(sql, null);
			draftLists = new ArrayList<Draft>();
			while (cursor.moveToNext()) {
				String name = cursor.getString(cursor.getColumnIndex("draftname"));
				String path = cursor.getString(cursor.getColumnIndex("content_path"));
				Draft draft = new Draft();
				draft.setStrContentPath(path);
				draft.setDraftName(name);
				draftLists.add(draft);
			}
			if (cursor.getCount() > 0) {
				hasDraft = true;
			}
			cursor.close();
			return hasDraft;
		}
		return false;
	}

	/**
	 * 设置作者作品事件
	 */
	private void seAuthorWorkstListeners() {
		// One shared listener tells the buttons apart by identity. The works, new-book and draft
		// screens are told they were opened from this activity.
		View.OnClickListener l = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (v == btnWorks) {
					Intent intent = new Intent(WriteActivity.this, WriteWorksActivity.class);
					intent.putExtra(KConstants.FROM_ACTIVITY_KEY, KConstants.WRITEACTIVITY);
					startActivity(intent);
				} else if (v == btnWorkCount) {
					Intent intent = new Intent(WriteActivity.this, WriteWorkCountActivity.class);
					startActivity(intent);
				} else if (v == btnNewBook) {
					Intent intent = new Intent(WriteActivity.this, WriteNewBookActivity.class);
					intent.putExtra(KConstants.FROM_ACTIVITY_KEY, KConstants.WRITEACTIVITY);
					startActivity(intent);
				} else if (v == btnDraft) {
					Intent intent = new Intent(WriteActivity.this, DraftEditorActivity.class);
					intent.putExtra(KConstants.NEWCHAPTER_ACTIVITY_KEY, KConstants.WRITEACTIVITY);
					startActivity(intent);
				} else if (v == btnDraftBox) {
					Intent intent = new Intent(WriteActivity.this, DraftBoxActivity.class);
					startActivity(intent);
				}
			}
		};
		btnWorks.setOnClickListener(l);
		btnWorkCount.setOnClickListener(l);
		btnNewBook.setOnClickListener(l);
		btnDraft.setOnClickListener(l);
		btnDraftBox.setOnClickListener(l);
	}

	@Override
	public void onResume() {
		super.onResume();
		initView();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		if(dialog!=null&&dialog.isShowing())dialog.dismiss();
	}

}
