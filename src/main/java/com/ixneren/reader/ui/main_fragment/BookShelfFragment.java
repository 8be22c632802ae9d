/*
 * Shows the user's bookshelf as a pull-to-refresh list backed by one shared list, mData, which
 * holds the loose books of the default group plus each other group as a single entry. LoadTask
 * fills the list first from local data. A main-thread Handler then keeps it current by reacting to
 * numbered messages broadcast through MessageCenter, and EventBus events handle sorting,
 * reloading, downloads, login tokens and the message dot. Each change to mData is followed by a
 * sort or by refreshDataSet, since the adapter reads the same list. Pulling down runs load, which
 * syncs with the server only when logged in, online, not downloading and the token checks out;
 * onCreateView registers the listeners and onDestroy removes them.
 */
package com.ixneren.reader.ui.main_fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.event.GoToBookStoreEvent;
import com.ixneren.reader.event.H5RefreshBookShelfEvent;
import com.ixneren.reader.event.LoadNativeEvent;
import com.ixneren.reader.event.LoginEvent;
import com.ixneren.reader.event.LoginSnsEvent;
import com.ixneren.reader.event.NewNotificationEvent;
import com.ixneren.reader.event.ShelfDownEvent;
import com.ixneren.reader.event.ShelfOrderTypeEvent;
import com.ixneren.reader.net.signin.GetSignStatusRequest;
import com.ixneren.reader.net.signin.SignInRequest;
import com.ixneren.reader.net.userLogin.UserLoginForPhpRequest;
import com.ixneren.reader.net.userLogin.UserLoginSnsForPhpRequest;
import com.ixneren.reader.settings.BookShelfConfig;
import com.ixneren.reader.ui.BookShelfManageActivity;
import com.ixneren.reader.ui.BrowseHistoryActvity;
import com.ixneren.reader.ui.PublicWebViewActivity;
import com.ixneren.reader.ui.ReadActivity;
import com.ixneren.reader.ui.SearchActivity;
import com.ixneren.reader.ui.UpdateAppTask;
import com.ixneren.reader.ui.UpdateCodeTask;
import com.ixneren.reader.ui.UserLoginActivity;
import com.ixneren.reader.ui.dialog.BookShelfDialogUtils;
import app.util2.ChannelUtils;
import com.ixneren.reader.ui.util.GlobalApp;
import com.ixneren.reader.ui.util.Stat;
import com.ixneren.reader.ui.util.ToastUtil;
import com.ixneren.reader.ui.util.UpdateUtil;
import com.ixneren.reader.ui.view.NullView;
import com.ixneren.reader.ui.widget.DoWorkTask;
import com.ixneren.reader.ui.widget.ShelfDataUtil;
import com.ixneren.reader.ui.widget.ShelfGridModeAdapter;
import com.ixneren.reader.ui.widget.addNewBookTask;
import com.ixneren.reader.util.BfdUtil;
import app.util2.DensityUtils;
import com.ixneren.reader.util.MessageCenter;
import com.ixneren.reader.util.MixMd5TokenUtils;
import com.ixneren.readerapi.beans.IShelfItem;
import com.ixneren.readerapi.beans.ShelfGroup;
import com.ixneren.readerapi.beans.ShelfItemBook;
import com.ixneren.readerapi.content.ChapterDownloadManager;
import com.ixneren.readerapi.content.ShelfSyncManager;
import com.ixneren.readerapi.entity.Chapter;
import com.ixneren.readerapi.entity.VersionInfo;
import com.ixneren.readerapi.entity.Volume;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.exception.LocalDirectoryNotFoundException;
import com.ixneren.readerapi.utils.AndroidUtils;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.selnoLin.PullToRefreshLayout;
import com.selnoLin.PullableListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 书架
 */
public class BookShelfFragment extends BaseFragment implements View.OnClickListener, PopupWindow.OnDismissListener {

    /**
     * Assigned in initBar to the layout inflated in onCreateView.
     */
    private View view;
    private PullToRefreshLayout refreshLayout;
    private PullableListView mListView;
    private NullView nullView;
    //右上角菜单
    private View moreBtn;
    private PopupWindow popupWindow;
    //消息小红点
    private ImageView msgDot;
    /**
     * Preferences file named redDot; besides the dotIsShow flag it stores the sign-in token under
     * key token. It is assigned in initListView, so every method that reads it needs onCreateView
     * to have run first.
     */
    private SharedPreferences sp;
    /**
     * Running app update check; set in checkUpData and cleared by the task's own callbacks, so
     * onDestroy only cancels a task that is still in flight.
     */
    UpdateAppTask updateTask = null;

    private MessageCenter.MessageReceiver mReceiver;
    /**
     * Shelf contents shown by the list. The adapter holds this same instance, so entries are
     * changed in place and refreshDataSet then notifies it; being final, the reference the adapter
     * holds can never go stale.
     */
    private final List<IShelfItem> mData = new ArrayList<IShelfItem>();
    private ShelfGridModeAdapter mGridAdapter;
    /**
     * Created lazily inside doSyncShelf's background task and reused across pulls, so each new
     * manual sync can cancel the one before it.
     */
    private ShelfSyncManager mManualSyncManager;
    /**
     * Runs on the main looper, so every case can touch mData and views directly. It is added to
     * MessageCenter in onCreateView and removed in onDestroy; msg.obj carries a different payload
     * type per code, described at each case.
     */
    private Handler mShelfDataHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // Code 515 is broadcast by downloadSectionChapters after a download is queued.
                case 515:
                    refreshDataSet();
                    break;
                case 4105:
                case 4106:
                case 4108:
                case 4116:
                case 4123:
                    // These five codes share one rebuild from the synced groups. If the sync data
                    // is null, the list is left as it was.
                    List<ShelfGroup> syncGroups = ShelfDataUtil.Instance().getSyncShelfDataParam();
                    if (syncGroups != null) {
                        ShelfDataUtil.Instance().initWithDefaultGroup(syncGroups);
                        mData.clear();
                        List<ShelfGroup> allShelfGroups = ShelfDataUtil.Instance().
                                getAllShelfGroupsWidthDefault();
                        // Same flattening as LoadTask.onPostExecute: the default group's books go
                        // in loose, every other group goes in as one entry.
                        for (ShelfGroup group : allShelfGroups) {
                            if (group.isDefaultGroup()) {
                                mData.addAll(group.getData());
                            } else {
                                mData.add(group);
                            }
                        }
                        orderBookData();
                        refreshDataSet();
                        // Of the five codes only 4108 shows the sync error toast.
                        if (msg.what != 4106) {
                            if (msg.what == 4108) {
                                ToastUtil.showToast(getActivityContext(), "同步出错啦!");
                            }
                        }
                    }
                    // Stops the pull indicator even when the sync data was null and the list was
                    // left unchanged.
                    refreshLayout.refreshFinish(0);
                    break;
                case 4110:
                    ToastUtil.showToast(getActivityContext(), "无更新哦!");
                    break;
                case 4097://添加新书到书架
                    // obj is the ShelfItemBook to add. It goes into mData before the remote add,
                    // so it stays listed even if addRemoteBook fails or returns false.
                    ShelfItemBook newItem = (ShelfItemBook) msg.obj;
                    if (!mData.contains(newItem)) {
                        mData.add(newItem);
                    }
                    try {
                        // Only when addRemoteBook reports an insert is the list re-sorted, redrawn
                        // and a server sync started; if doSyncShelf returns false because the
                        // network check failed, the adapter is notified again on a later pass of
                        // the main loop.
                        boolean insert = GlobalApp.getInstance().getBookShelfContentUtil().addRemoteBook(newItem.getBookId());
                        if (insert) {
                            changeShelfOrderType(BookShelfConfig.OrderType.OrderType_ByReadTime);
                            refreshDataSet();
                            boolean sync = doSyncShelf(true);
                            if (sync) {
                            } else {
                                final Handler handler = new Handler(Looper.getMainLooper());
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mGridAdapter.notifyDataSetChanged();
                                    }
                                });
                            }

                        }
                    } catch (ErrorMsgException e) {
                        // The exception is only printed; the book already added to mData stays
                        // there, but the list is not redrawn here.
                        e.printStackTrace();
                    }
                    break;
                case 518:
                    // obj is an updated shelf item; it replaces the equal entry at the same index.
                    // With no matching entry nothing is replaced, but the list is still re-sorted
                    // by read time and redrawn.
                    IShelfItem newItemres = (IShelfItem) msg.obj;
                    if (mData.contains(newItemres)) {
                        mData.set(mData.indexOf(newItemres), newItemres);
                    }
                    changeShelfOrderType(BookShelfConfig.OrderType.OrderType_ByReadTime);
                    refreshDataSet();
                    break;
                case 4099://同步删除书籍
                    // obj is an Object[] of two lists: index 0 holds groups removed whole, index 1
                    // groups whose books are removed from the top level of mData. Either list may
                    // be null. Afterwards the chapter download manager is destroyed.
                    Object[] gs = (Object[]) msg.obj;
                    List<ShelfGroup> deleteGroups = (List<ShelfGroup>) gs[0];//删除分组
                    List<ShelfGroup> deleteGroupsOnlyClearContent = (List<ShelfGroup>) gs[1];//只删除分组中内容
                    if (deleteGroups != null) {
                        mData.removeAll(deleteGroups);
                    }
                    if (deleteGroupsOnlyClearContent != null) {
                        for (ShelfGroup item : deleteGroupsOnlyClearContent
                        ) {
                            if (item != null) {
                                mData.removeAll(item.getData());
                            }
                        }
                    }
                    changeShelfOrderType(BookShelfConfig.OrderType.OrderType_ByReadTime);
                    refreshDataSet();

                    GlobalApp.getInstance().getChapterDownloadManager().destroy();
                    break;
                case 4098:
                    // obj is a group carrying a new name and date; they are copied onto the entry
                    // already in mData, so the adapter keeps the same object. An unknown group
                    // changes nothing and skips the redraw.
                    ShelfGroup data = (ShelfGroup) msg.obj;
                    if (mData.contains(data)) {
                        ShelfGroup item = (ShelfGroup) mData.get(mData.indexOf(data));
                        item.setName(data.getName());
                        item.setDate(data.getDate());
                        changeShelfOrderType(BookShelfConfig.OrderType.OrderType_ByReadTime);
                        refreshDataSet();
                    }
                    break;
                case 4104:
                    // obj is a book with fresh reading progress. If it sits loose in mData its
                    // fields are copied onto that entry; otherwise the book is looked up inside
                    // the group whose id equals its group id.
                    ShelfItemBook data1 = (ShelfItemBook) msg.obj;
                    if (mData.contains(data1)) {
                        ShelfItemBook curData = (ShelfItemBook) mData.get(mData.indexOf(data1));
                        curData.setLastReadTime(data1.getLastReadTime());
                        curData.setReadPercent(data1.getReadPercent());
                        curData.setLastReadChapterId(data1.getLastReadChapterId());
                        curData.setUpdateChapterCount(data1.getUpdateChapterCount());
                        curData.setUpateChapterCountByDate(data1.getUpateChapterCountByDate());
                    } else {
                        // Probe group with only the id set, used for contains and indexOf, so the
                        // match depends on how ShelfGroup compares entries.
                        ShelfGroup group = new ShelfGroup();
                        group.setId(data1.getGroupId());
                        if (mData.contains(group)) {
                            ShelfGroup group1 = (ShelfGroup) mData.get(mData.indexOf(group));
                            if (group1.getData().contains(data1)) {
                                ShelfItemBook curData = group1.getData().get(group1.getData().indexOf(data1));
                                curData.setLastReadTime(data1.getLastReadTime());
                                curData.setReadPercent(data1.getReadPercent());
                                curData.setLastReadChapterId(data1.getLastReadChapterId());
                                curData.setUpdateChapterCount(data1.getUpdateChapterCount());
                                curData.setUdpateChapterCount(data1.getUdpateChapterCount());
                            }
                        }
                    }
                    changeShelfOrderType(BookShelfConfig.OrderType.OrderType_ByReadTime);
                    refreshDataSet();
                    break;
                case 516:
                    refreshDataSet();
                    break;
                case 517:
                    String[] downloadInfo = (String[]) msg.obj;
                    ToastUtil.showToast(getActivityContext(), "下载完成");
                    refreshDataSet();
                    break;
                case 1025://检测新版本
                    // obj is the VersionInfo; the app's new-version state is reset before the
                    // update dialog is shown.
                    GlobalApp.getInstance().resetNewVersionState();
                    UpdateUtil.showUpdateDialog(getActivityContext(), (VersionInfo) msg.obj);
                    break;
                case 4101://分组移动完毕
                    // obj is an Object[]: index 0 the source groups, index 1 the destination
                    // group. Moved books leave the top level when their source is the default
                    // group, or the matching group entry otherwise, then join the top level or the
                    // matching destination group. For example, moving two loose books into group G
                    // removes both from mData and adds them to G's data.
                    Object[] msgData = (Object[]) msg.obj;
                    List<ShelfGroup> srcData = (List<ShelfGroup>) msgData[0];
                    ShelfGroup destGroup = (ShelfGroup) msgData[1];
                    for (ShelfGroup group : srcData) {
                        if (group.isDefaultGroup()) {
                            mData.removeAll(group.getData());
                        } else {
                            if (mData.contains(group)) {
                                ShelfGroup rGroup = (ShelfGroup) mData.get(mData.indexOf(group));
                                rGroup.removeBooks(group.getData());
                            } else {
                                throw new NullPointerException();
                            }
                        }
                    }
                    if (destGroup.isDefaultGroup()) {
                        mData.addAll(destGroup.getData());
                    } else {
                        if (mData.contains(destGroup)) {
                            ShelfGroup rGroup = (ShelfGroup) mData.get(mData.indexOf(destGroup));
                            rGroup.addData(destGroup.getData());
                        }
                    }
                    changeShelfOrderType(BookShelfConfig.OrderType.OrderType_ByReadTime);
                    refreshDataSet();
                    break;
            }
        }
    };

    /**
     * Filled by LoadData.doSuccess with the last loaded directory and its flattened chapters.
     */
    private List<Volume> mVolumes = new ArrayList<>();
    private List<Chapter> mChapters = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so layout params from the container are not applied to the
        // root.
        View view = inflater.inflate(R.layout.fragment_bookshelf, null);
        // Pairs with the unregister in onDestroy; the @Subscribe methods below receive events from
        // this point on.
        EventBus.getDefault().register(this);
        checkUpData();
        //首次进入检查更新
        MessageCenter.addNewObserver(mShelfDataHandler);
        if (GlobalApp.getInstance().isNewVersion()) {
            Message msg = Message.obtain(null, 1025,
                    GlobalApp.getInstance().getVerInfo());
            MessageCenter.broadcast(msg);
        }
        // Must run before LoadTask starts, because LoadTask.onPostExecute calls refreshDataSet,
        // which uses mListView, nullView and mGridAdapter set up here.
        initListView(view);
        LoadTask loadTask = new LoadTask();
        loadTask.execute("");
        // Broadcasts code 772 with the tag bookshelf to the MessageCenter observers.
        Message msg = Message.obtain(null, 772,
                "bookshelf");
        MessageCenter.broadcast(msg);
        //检测版本差异
        new UpdateCodeTask(getActivityContext(), "").execute();
        return view;
    }

    private void initListView(View view) {
        // initBar runs first because it assigns msgDot, which is read just below.
        initBar(view);

        Activity context = getActivityContext();
        // Dot visibility is restored from the saved flag so it survives restarts; onResume repeats
        // the same check.
        sp = context.getSharedPreferences("redDot", Context.MODE_PRIVATE);
        boolean dotIsShow = sp.getBoolean("dotIsShow", false);
        if (dotIsShow) {
            msgDot.setVisibility(View.VISIBLE);
        } else {
            msgDot.setVisibility(View.GONE);
        }

        refreshLayout = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
        mListView = (PullableListView) view.findViewById(R.id.pull_refresh_list);
        mListView.setCanPullDown(true);
        // The adapter gets mData itself, not a copy, which is why the code mutates mData and calls
        // notifyDataSetChanged rather than handing over a new list.
        mGridAdapter = new ShelfGridModeAdapter(mData, getActivityContext());
        mListView.setAdapter(mGridAdapter);
        nullView = (NullView) view.findViewById(R.id.null_view);

        View signInBtn = view.findViewById(R.id.iv_daily_signIn);
        signInBtn.setOnClickListener(this);

        // The empty-shelf view's button posts GoToBookStoreEvent for whichever subscriber switches
        // to the store.
        nullView.setOnButtonClickedListener(new NullView.OnButtonClickedListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new GoToBookStoreEvent());
            }
        });
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Offline pulls stop at once with refreshFinish(1); online pulls hand over to
                // load, which then has to finish the refresh.
                boolean net = AndroidUtils.isOnline(getActivityContext());
                if (net) {
                    load();
                } else {
                    Toast.makeText(getActivityContext(), "网络异常,请稍候重试", Toast.LENGTH_SHORT).show();
                    refreshLayout.refreshFinish(1);
                }
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });
        setItemResponse();
    }

    private void initBar(View view) {
        this.view = view;
        View newMsgBtn = view.findViewById(R.id.rl_new_msg);
        msgDot = (ImageView) view.findViewById(R.id.iv_newMsg_icon);
        View serachBtn = view.findViewById(R.id.ll_bookshelf_search);
        moreBtn = view.findViewById(R.id.ll_bookshelf_more);

        newMsgBtn.setOnClickListener(this);
        serachBtn.setOnClickListener(this);
        moreBtn.setOnClickListener(this);
    }

    /*
    向服务器请求书架信息
     */
    public void load() {
        // Three outcomes: logged out finishes with 0 at once; an active chapter download finishes
        // with 1 and skips the sync; otherwise doSyncShelf runs. A true result means a background
        // task was queued, and the indicator is stopped later by the sync cases in the handler or
        // by that task's onPostExecute.
        boolean islog = GlobalApp.getInstance().getAccountUtil().isLogined();
        if (islog) {
            boolean isDown = GlobalApp.getInstance().getChapterDownloadManager().isDownloading();
            if (isDown) {
                refreshLayout.refreshFinish(1);
            } else {
                boolean refresh = doSyncShelf(true);
                if (refresh) {
                } else {
                    // doSyncShelf returned false because the network check failed and has already
                    // shown a toast, so this only redraws and finishes the refresh with 1 on a
                    // later pass of the main loop.
                    final Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mGridAdapter.notifyDataSetChanged();
                            refreshLayout.refreshFinish(1);
                        }
                    });
                }
            }

        } else {
            refreshLayout.refreshFinish(0);
        }
    }


    @Override
    public void onClick(View v) {
        // Handles the bar buttons wired in initBar, the sign-in button, and the two popup entries;
        // both popup entries close the popup after acting.
        switch (v.getId()) {
            case R.id.rl_new_msg:
                Stat.onClickMsgCenter(getActivityContext());
                boolean islog = GlobalApp.getInstance().getAccountUtil().isLogined();
                if (islog) {
                    // Opening messages clears the dot and saves the flag, so onResume and
                    // initListView keep it hidden afterwards.
                    if (msgDot.getVisibility() == View.VISIBLE) {
                        msgDot.setVisibility(View.GONE);
                        sp.edit().putBoolean("dotIsShow", false).commit();
                    }
                    startActivity(PublicWebViewActivity.gotoWebViewActivity(
                            getActivityContext(), "http://h5.reader.example/h5/user/messages.action", "我的消息", false, false));
                } else {
                    // Logged-out users are sent to login instead of the message page.
                    getActivityContext().startActivity(UserLoginActivity.Instance(getActivityContext()));
                }
                break;
            case R.id.ll_bookshelf_more:
                showPopupWindow();
                break;
            case R.id.ll_bookshelf_search:
                Stat.onClickUserSearch(getActivityContext());
                Intent intent2 = new Intent(getActivityContext(),
                        SearchActivity.class);
                getActivityContext().startActivity(intent2);
                break;
            case R.id.iv_daily_signIn:

                Stat.onClickUserSign(getActivityContext());
                if (GlobalApp.getInstance().getAccountUtil().isLogined()) {
                    requestSignIn();
                } else {
                    getActivityContext().startActivity(UserLoginActivity.Instance(getActivityContext()));
                }
                break;
            case R.id.multi_manage:
                Stat.onClickBulkManage(getActivityContext());
                // With an empty shelf nothing is opened, matching the grey text set in
                // showPopupWindow. The Serializable cast works because mData is an ArrayList; the
                // extra can only be written if every item is serializable too.
                if (mData.size() > 0) {
                    Intent intent = new Intent(getActivityContext(),
                            BookShelfManageActivity.class);
                    intent.putExtra("dataList", (Serializable) mData);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                closePopupWindow();
                break;
            case R.id.browsing_history:
                Stat.onClickBrowseHistory(getActivityContext());
                startActivity(new Intent(getActivityContext(), BrowseHistoryActvity.class));
                closePopupWindow();
                break;
        }
    }


    private void requestSignIn() {
        // The token comes from the redDot preferences, where requestToken and requestSnsToken save
        // it after login. An empty or missing token stops here with a toast and no request.
        String token = sp.getString("token", "");
        if (TextUtils.isEmpty(token)) {
            Toast.makeText(getActivityContext(), "登录状态失效\n或者您未登录,请重新登录", Toast.LENGTH_SHORT).show();
        } else {
            SignInRequest request = new SignInRequest(MixMd5TokenUtils.Md5(token));
            getSpiceManager().execute(request, new RequestListener<SignInRequest.Response>() {
                @Override
                public void onRequestFailure(SpiceException e) {
                    Toast.makeText(getActivityContext(), "请求失败 , 请稍后重试.", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onRequestSuccess(SignInRequest.Response response) {
                    if (response != null) {
                        // The returned token is saved before the status is checked, so even a
                        // refused sign-in replaces the stored token.
                        sp.edit().putString("token", response.getToken()).commit();
                        if (response.getStatus().isSuccess()) {
                            // A successful sign-in is followed by a status request whose response
                            // fills the result dialog.
                            getSignInfo();
                        } else {
                            Toast.makeText(getActivityContext(), "" + response.getStatus().msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }
    }


    private void getSignInfo() {
        // Same token check as requestSignIn; a null response and a failed status both end in the
        // generic failure toast.
        String token = sp.getString("token", "");
        if (TextUtils.isEmpty(token)) {
            Toast.makeText(getActivityContext(), "登录状态失效\n或者您未登录,请重新登录", Toast.LENGTH_SHORT).show();
        } else {
            GetSignStatusRequest request = new GetSignStatusRequest(MixMd5TokenUtils.Md5(token));
            getSpiceManager().execute(request, new RequestListener<GetSignStatusRequest.Response>() {
                @Override
                public void onRequestFailure(SpiceException e) {
                    Toast.makeText(getActivityContext(), "请求失败 , 请稍后重试.", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onRequestSuccess(GetSignStatusRequest.Response response) {
                    if (response != null && response.getStatus().isSuccess()) {
                        showSignResult(response);
                    } else {
                        Toast.makeText(getActivityContext(), "请求失败 , 请稍后重试.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Builds the sign-in result dialog from response.getData(), which must hold at least four
     * integers: the first three mark the days and the fourth decides whether the VIP line shows.
     */
    public void showSignResult(GetSignStatusRequest.Response response) {
        View dialogview = LayoutInflater.from(
                getActivityContext()).inflate(R.layout.dialog_sign_success, null);
        final Dialog shareDialog = new Dialog(getActivityContext(),
                R.style.CustomDialog);
        dialogview.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
        dialogview.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });

        LinearLayout ll_day = (LinearLayout) dialogview.findViewById(R.id.ll_day);
        LinearLayout ll_day_icon = (LinearLayout) dialogview.findViewById(R.id.ll_day_icon);
        TextView tv_day = (TextView) dialogview.findViewById(R.id.tv_day);
        TextView tv_get_vip_info = (TextView) dialogview.findViewById(R.id.tv_get_vip_info);
        // index ends as the last of the first three positions whose value is 1, or 0 if none is.
        // For example, data [1, 1, 0, 0] gives index 1, so day one is disabled, day two is
        // highlighted with its icon, and the text reads two days in a row.
        int index = 0;
        for (int i = 0; i < 3; i++) {
            int item = response.getData().get(i);
            if (item == 1) {
                index = i;
            }
        }
        // Days before index are disabled, the day at index is enabled, pressed and given its icon,
        // and later days are set unpressed.
        for (int i = 0; i < 3; i++) {
            if (i < index) {
                ViewGroup childAt = (ViewGroup) ll_day.getChildAt(i);
                childAt.getChildAt(0).setEnabled(false);
            } else if (i == index) {
                ViewGroup childAt = (ViewGroup) ll_day.getChildAt(i);
                childAt.getChildAt(0).setEnabled(true);
                childAt.getChildAt(0).setPressed(true);
                ll_day_icon.getChildAt(i).setVisibility(View.VISIBLE);
            } else {
                ll_day.getChildAt(i).setPressed(false);
            }
        }
        // Any positive fourth value shows the VIP info text; otherwise it keeps its layout
        // visibility.
        if (response.getData().get(3) > 0) {
            tv_get_vip_info.setVisibility(View.VISIBLE);
        }

        tv_day.setText("已经连续签到" + (index + 1) + "天");
        shareDialog.setContentView(dialogview);

        // The dialog window is sized to the whole default display, anchored to the bottom and
        // given a transparent background, so only the layout's own drawing shows.
        Window window = shareDialog.getWindow();
        WindowManager.LayoutParams windowparams = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        View view = window.getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        Display defaultDisplay = getActivityContext().getWindowManager().getDefaultDisplay();
        windowparams.height = defaultDisplay.getHeight();
        windowparams.width = defaultDisplay.getWidth();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(windowparams);
        shareDialog.show();
    }

    /**
     * Opens the more menu below and to the left of moreBtn, and dims the activity window while it
     * shows.
     */
    private void showPopupWindow() {
        View popView = LayoutInflater.from(getActivityContext()).inflate(
                R.layout.pop_bookshelf_more, null);
        TextView multiManageBtn = (TextView) popView
                .findViewById(R.id.multi_manage);
        View browsingHistoryBtn = popView.findViewById(R.id.browsing_history);
        // Grey text marks bulk manage as inactive on an empty shelf, since its click then does
        // nothing but close the popup.
        if (mData.size() > 0) {
            multiManageBtn.setTextColor(Color.parseColor("#252525"));
        } else {
            multiManageBtn.setTextColor(Color.parseColor("#A8A8A8"));
        }

        multiManageBtn.setOnClickListener(this);
        browsingHistoryBtn.setOnClickListener(this);


        // The last argument makes the popup focusable, so it takes input ahead of the activity
        // beneath it.
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOnDismissListener(this);

        // Window alpha 0.3 dims the activity behind the popup; onDismiss and the touch interceptor
        // set it back to 1.
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = 0.3f;
        getActivity().getWindow().setAttributes(params);


        popupWindow.setTouchable(true);
        // Any touch on the popup restores full alpha; returning false lets the touch go on to the
        // popup's normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                params.alpha = 1f;
                getActivity().getWindow().setAttributes(params);
                return false;
            }
        });

        // A background drawable is set so that touches outside the popup dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        int[] location = new int[2];
        moreBtn.getLocationOnScreen(location);
        // The position is the button's on-screen corner moved 90 dp left and 50 dp down, converted
        // to pixels for the current density.
        popupWindow.showAtLocation(moreBtn, Gravity.NO_GRAVITY,
                location[0] - DensityUtils.dip2px(getActivityContext(),90),
                location[1] + DensityUtils.dip2px(getActivityContext(),50));
    }

    /**
     * Does nothing if the popup was never created or is already closed.
     */
    public void closePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Starts the app update check and registers the broadcast receiver; onDestroy undoes both.
     * Each of the three callbacks clears updateTask once the task has finished or been cancelled.
     */
    private void checkUpData() {
        updateTask = new UpdateAppTask(getActivityContext(), false) {
            @Override
            protected void doSuccess() {
                super.doSuccess();
                updateTask = null;
            }

            @Override
            protected void doFailed(String tipMsg) {
                super.doFailed(tipMsg);
                updateTask = null;
            }

            @Override
            protected void onCancelled() {
                super.onCancelled();
                updateTask = null;
            }
        };
        updateTask.execute("");
        // Registered on the activity context, the same context onDestroy unregisters it from.
        mReceiver = new MessageCenter.MessageReceiver();
        getActivityContext().registerReceiver(mReceiver, new IntentFilter(
                "com.ixneren.reader.broadcast"));
    }

    @Override
    public void onDismiss() {
        // Restores full brightness after the popup closes, by whatever route.
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = 1f;
        getActivity().getWindow().setAttributes(params);
    }

    /**
     * Default order applied after every load or sync: by read time.
     */
    private void orderBookData() {
        changeShelfOrderType(BookShelfConfig.OrderType.OrderType_ByReadTime);
    }

    /**
     * Sorts mData in place; only OrderType_ByName sorts by name, and every other value sorts by
     * date. Callers must call refreshDataSet afterwards for the list to show the new order.
     */
    private void changeShelfOrderType(BookShelfConfig.OrderType orderType) {
        if (orderType == BookShelfConfig.OrderType.OrderType_ByName) {
            ShelfDataUtil.sortDataByName(mData);
        } else {
            ShelfDataUtil.sortDataByDate(mData);
        }
    }

    /**
     * 合并服务器数据
     *
     * @return true 已开始同步, 网络不可用时返回 false
     */
    private boolean doSyncShelf(final boolean needCheckTokenId) {
        // Returns true as soon as the background task is queued, before it is known whether a sync
        // really starts; returns false only when the network check fails, after a toast.
        boolean network = AndroidUtils.isNetworkAvailable(getActivityContext());
        if (network) {
            new AsyncTask<String, String, Boolean>() {
                @Override
                protected Boolean doInBackground(String... params) {
                    // The automatic sync and any earlier manual sync are cancelled first, so only
                    // the manual sync started here runs.
                    if (GlobalApp.getInstance().getShelfAutoSyncManager().isSyncingShelf()) {
                        GlobalApp.getInstance().getShelfAutoSyncManager().cancelSyncShelf();
                    }
                    if (mManualSyncManager == null) {
                        mManualSyncManager = new ShelfSyncManager(getActivityContext());
                    }
                    if (mManualSyncManager.isSyncingShelf()) {
                        mManualSyncManager.cancelSyncShelf();
                    }
                    // Both callers pass true. With false, or with a token found invalid, no sync
                    // starts and the task returns false.
                    if (needCheckTokenId) {
                        boolean tokenIdIsvalided = isTokenIdValid();
                        if (tokenIdIsvalided) {
                            mManualSyncManager.doSyncShelf(false);
                            return true;
                        }

                    }
                    // No sync started, so no sync result message will stop the refresh indicator.
                    return false;
                }

                @Override
                protected void onPostExecute(Boolean started) {
                    // Runs on the main thread, so refreshLayout can be touched here.
                    if (!started) {
                        refreshLayout.refreshFinish(1);
                    }
                }
            }.execute("");
            return true;
        } else {
            Toast.makeText(getActivityContext(), "网络异常,请稍候重试", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * token校验,刷新登录帐户信息
     *
     * @return token 是否有效, 刷新出错时视为有效
     */
    private boolean isTokenIdValid() {

        // Starts as true so a logged-out user passes; for a logged-in user, refreshAccountInfo
        // decides.
        boolean tokenIdIsValided = true;
        if (GlobalApp.getInstance().getAccountUtil().isLogined()) {
            try {
                tokenIdIsValided = GlobalApp.getInstance().getAccountUtil().refreshAccountInfo();
            } catch (ErrorMsgException e) {
                tokenIdIsValided = true;
            }
        }
        return tokenIdIsValided;
    }

    /**
     * 监听书籍的点击和长按事件
     */
    private void setItemResponse() {
        // A tap opens the reader on the book, and a long press shows its detail dialog; both cast
        // the adapter item to ShelfItemBook.
        final BookShelfDialogUtils instance = BookShelfDialogUtils.getInstance();

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ShelfItemBook item = (ShelfItemBook) parent.getAdapter().getItem(position);
                Stat.onClickBook(getActivityContext(), item.getName(), item.getBookId());
                Intent intent = ReadActivity.InstanceForShelf(getActivityContext(), item);
                startActivity(intent);
            }
        });
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                ShelfItemBook item = (ShelfItemBook) parent.getAdapter().getItem(position);
                instance.showBookDetailDialog(item, getActivityContext());
                return true;
            }
        });

    }

    private class LoadTask extends AsyncTask<String, String, Boolean> {

        /**
         * Each task instance has its own list, so a reload from LoadNativeEvent starts empty; an
         * AsyncTask runs only once, hence a new LoadTask each time.
         */
        private List<ShelfGroup> mAllGroups = new ArrayList<ShelfGroup>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // Reads the stored shelf off the main thread; mData is not touched until
            // onPostExecute.
            mAllGroups.addAll(ShelfDataUtil.Instance().loadShelfData());
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Back on the main thread, mData is rebuilt from the loaded groups, sorted by read
            // time and redrawn.
            ShelfDataUtil.Instance().initWithDefaultGroup(mAllGroups);
            mData.clear();
            List<ShelfGroup> allShelfGroups = ShelfDataUtil.Instance().getAllShelfGroupsWidthDefault();
            for (ShelfGroup group : allShelfGroups) {
                if (group.isDefaultGroup()) {
                    mData.addAll(group.getData());
                } else {
                    mData.add(group);
                }
            }
            orderBookData();
            refreshDataSet();
        }
    }

    //    加载书籍目录并下载免费章节
    class LoadData extends DoWorkTask {

        /**
         * Book whose directory is loaded; volumes stays null if no local directory can be read.
         */
        ShelfItemBook shelfBook;
        List<Volume> volumes;

        public LoadData(ShelfItemBook book) {
            super(getActivityContext(), "正在加载..");
            shelfBook = book;
        }


        @Override
        protected boolean doWork(Object... params) throws ErrorMsgException {
            // Order matters: the cached directory is deleted and the book info stored, then the
            // directory is fetched again only when none exists and the device is online. A fetch
            // error is only printed, and the local load below may then find no directory.
            GlobalApp.getInstance().getDirectoryCacheManager().deleteCacheDir(shelfBook.getBookId());
            GlobalApp.getInstance().getBookInfoManager().InsertOrUpdateBookInfo(shelfBook);
            if (!GlobalApp.getInstance().getDirectoryCacheManager().ifVolumesDirectoryExist(
                    shelfBook.getBookId())) {
                if (AndroidUtils.isOnline(getActivityContext())) {
                    try {
                        GlobalApp.getInstance().getDirectoryCacheManager().
                                updateDirectoryById(shelfBook.getBookId());
                    } catch (ErrorMsgException e) {
                        e.printStackTrace();
                    }
                }
            }
            try {
                volumes = GlobalApp.getInstance().getDirectoryCacheManager().loadDirectoryInVolumes(
                        shelfBook.getBookId());
            } catch (LocalDirectoryNotFoundException e) {
                e.printStackTrace();
            }
            // Always returns true when it gets here; a missing directory shows up later, in
            // doSuccess, as null volumes. Errors from the delete or book-info steps are not caught
            // and leave the method as ErrorMsgException.
            return true;
        }


        @Override
        protected void doSuccess() {
            // Stores the result in the fragment's fields; a null directory gives null chapters and
            // the download error toast instead of a download.
            mVolumes = volumes;
            mChapters = getAllChapters(mVolumes);
            if (mChapters != null) {
                downFreeChapter(mChapters, shelfBook);
            } else {
                Toast.makeText(getActivityContext(), "下载错误,请检测您的网络后重新下载", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected void doFailed(String tipMsg) {
            Toast.makeText(getActivityContext(), tipMsg, Toast.LENGTH_SHORT).show();
        }
    }

    //    获取小说所有的章节集合
    private List<Chapter> getAllChapters(List<Volume> volumes) {
        // Flattens chapters in volume order. Null volumes give null, which doSuccess treats as a
        // failed load, and volumes with no chapters add nothing.
        List<Chapter> mChapters;
        if (volumes == null) mChapters = null;
        else {
            mChapters = new ArrayList<Chapter>();
            for (Volume volume : volumes) {
                for (Chapter chapter : volume.getChapterList()) {
                    mChapters.add(chapter);
                }
            }
        }
        return mChapters;
    }

    public void downFreeChapter(List<Chapter> chapter, ShelfItemBook shelfbook) {
        // Keeps only chapters marked free; the chapter list must not be null. A null book or no
        // free chapters ends with the no-free-chapters toast.
        List<Chapter> freeChapters = new ArrayList<>();
        for (Chapter c : chapter) {
            if (c.isFree()) {
                freeChapters.add(c);
            }
        }
        if (shelfbook != null && freeChapters.size() != 0) {
            downloadSectionChapters(shelfbook, freeChapters);

        } else {
            ToastUtil.showToast(getActivityContext(), "没有免费章节");
        }

    }

    private void downloadSectionChapters(final ShelfItemBook mShelfBook, final List<Chapter> chapters) {
        // The book is first added through addNewBookTask; only its success callback starts the
        // download, and its error callback does nothing.
        addNewBookTask addNewBookTask = new addNewBookTask(getActivityContext(), mShelfBook, new addNewBookTask.doAddActionCallBack() {
            @Override
            public void doAddOk(List<ShelfItemBook> addbooks) {
                ChapterDownloadManager chapterDownloadManager = GlobalApp.getInstance().getChapterDownloadManager();
                boolean hasChapterNeedDownload = false;//录入章节中是否有需要下载的
                // Each chapter is given the book id, and the loop notes whether at least one is
                // not yet stored locally.
                for (Chapter c : chapters) {
                    //检查是否有尚未下载的章节
                    c.setBookId(mShelfBook.getBookId());
                    if (!Chapter.hasDownload(mShelfBook.getBookId(), c.getVolumeId(), c.getId())) {
                        hasChapterNeedDownload = true;
                    }
                }
                // Checks in order: a download already running for this book, then nothing left to
                // download, then queue a new task; only the last case queues work.
                if (chapterDownloadManager.checkBookIsDownloadingById(mShelfBook.getBookId())) {
                    ToastUtil.showToast(getActivityContext(), "正在下载");
                } else if (!hasChapterNeedDownload) {
                    ToastUtil.showToast(getActivityContext(), "已下载全部免费章节和已订阅章节");
                } else {
                    ToastUtil.showToast(getActivityContext(), "免费章节和已订阅章节下载中");

                    if (mShelfBook != null) {
                        BfdUtil.mBfdDownloadbook(getActivityContext(), mShelfBook.getBookId());
                    }
                    ChapterDownloadManager.DownloadTask task = new ChapterDownloadManager.DownloadTask(
                            mShelfBook.getBookId(),
                            mShelfBook.getName(),
                            chapters);
                    chapterDownloadManager.addDownloadTask(task);
                    // Broadcasts code 515, which this fragment's handler answers with
                    // refreshDataSet.
                    android.os.Message msg = android.os.Message.obtain();
                    msg.what = 515;
                    MessageCenter.broadcast(msg);

                }

            }

            @Override
            public void doAddError(String errMsg) {

            }
        });
        addNewBookTask.execute("");
    }

    /**
     * 刷新数据
     */
    private void refreshDataSet() {
        // An empty shelf hides the list and shows the empty view with its store button; the
        // adapter is notified either way.
        if (mData.size() > 0) {
            mListView.setVisibility(View.VISIBLE);
            nullView.setVisibility(View.GONE);
        } else {
            mListView.setVisibility(View.GONE);
            nullView.setVisibility(View.VISIBLE);
        }
        mGridAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The dot flag can change while the fragment is hidden, through NewNotificationEvent or
        // the message button, so it is read again on each resume.
        boolean dotIsShow = sp.getBoolean("dotIsShow", false);
        if (dotIsShow) {
            msgDot.setVisibility(View.VISIBLE);
        } else {
            msgDot.setVisibility(View.GONE);
        }
    }

    /*
    下载书籍免费章节事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShelfDownEvent event) {
        if (event != null) {
            // Starts LoadData for the event's book, which reloads its directory and then downloads
            // its free chapters.
            LoadData loadData = new LoadData(event.getBook());
            loadData.execute("'");
        }
    }

    /*
    h5页面刷新书架事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(H5RefreshBookShelfEvent event) {
        if (event != null) {
            // Takes the same path as a pull to refresh, including its login, download and network
            // checks.
            load();
        }
    }

    /*
    书籍排序方式事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShelfOrderTypeEvent event) {
        if (event != null) {
            // Type 1 sorts by name and type 2 by read time; any other value is ignored.
            switch (event.getType()) {
                case 1:
                    changeShelfOrderType(BookShelfConfig.OrderType.OrderType_ByName);
                    refreshDataSet();
                    break;
                case 2:
                    changeShelfOrderType(BookShelfConfig.OrderType.OrderType_ByReadTime);
                    refreshDataSet();
                    break;
            }
        }
    }

    /*
    有新消息通知事件,显示小红点
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewNotificationEvent event) {
        if (event != null) {
            // Shows the dot and saves the flag, so it is still shown after a restart.
            msgDot.setVisibility(View.VISIBLE);
            sp.edit().putBoolean("dotIsShow", true).commit();
        }
    }

    /*
    重新加载本地书架事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoadNativeEvent event) {
        if (event != null) {
            // A new LoadTask rebuilds mData from local storage without contacting the server.
            LoadTask loadTask = new LoadTask();
            loadTask.execute("");
        }
    }

    /*
    登录后获取token
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        if (event != null) {
            requestToken(event);
        }
    }

    private void requestToken(LoginEvent event) {
        // Logs in with the event's name and password to fetch a token. Failures are ignored, and
        // the token is saved only when the response reports success and the token is not empty.
        UserLoginForPhpRequest request = new UserLoginForPhpRequest(event.getName(), event.getPswd());
        getSpiceManager().execute(request, new RequestListener<UserLoginForPhpRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException e) {
            }

            @Override
            public void onRequestSuccess(UserLoginForPhpRequest.Response response) {
                if (response != null) {
                    boolean success = response.isSuccess();
                    if (success) {
                        if (!TextUtils.isEmpty(response.getToken()))
                            sp.edit().putString("token", response.getToken()).commit();
                    }
                }
            }
        });
    }

    //第三方登录后获取token
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSnsEvent event) {
        if (event != null) {
            requestSnsToken(event);
        }
    }

    private void requestSnsToken(LoginSnsEvent event) {
        String channel = ChannelUtils.getChannelCode();//获取渠道号
        // Same flow as requestToken but for third-party login, sending the event's ids, nickname
        // and open token along with the channel code.
        UserLoginSnsForPhpRequest request = new UserLoginSnsForPhpRequest(event.getOpen_id(), event.getSns_type(), event.getNickName(), event.getUnionId(), event.getOpen_token(), channel);
        getSpiceManager().execute(request, new RequestListener<UserLoginSnsForPhpRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException e) {
            }

            @Override
            public void onRequestSuccess(UserLoginSnsForPhpRequest.Response response) {
                if (response != null) {
                    boolean success = response.isSuccess();
                    if (success) {
                        if (!TextUtils.isEmpty(response.getToken())) {
                            Log.e("获得token", "================第三方");
                            sp.edit().putString("token", response.getToken()).commit();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Teardown mirrors setup: the update task is cancelled if still running, the receiver is
        // unregistered, the handler is removed from MessageCenter, and EventBus is unregistered,
        // all before super.onDestroy.
        if (updateTask != null && !updateTask.isCancelled())
            updateTask.cancel(true);
        updateTask = null;
        if (mReceiver != null)
            getActivityContext().unregisterReceiver(mReceiver);
        if (mShelfDataHandler != null) {
            MessageCenter.removeObserver(mShelfDataHandler);
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
