/*
 * Lets the user pick chapters of one album, price them, pay if needed, and queue them for
 * download, while showing the live state of each chapter. The presenter's chapter list reaches
 * showAudioChapterList, which splits it into groups of twenty and merges it with the download
 * manager's completed, downloading and waited queues to set each ChildItem's downloadStatus.
 * Selection changes call refreshPrice, and the price reply in showOrderPrice picks the bottom
 * button state. Pressing the button runs checkPermission, then download, then either subscribe
 * followed by successSubscribe or getAudioDownloadData directly, which hands chapters to
 * AliyunDownloadManager. Download callbacks then update groupList, itemList,
 * downloadChaptersLongList and downloadComplete, which drive the progress text and button.
 */
package com.ixneren.reader.ui.activity.audiodownload;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Bind;

import app.util2.NetworkUtils;
import app.util2.ImageHelper;
import app.util2.ClickThrottles;
import app.util2.CacheRx;
import app.util2.AppConstants2;
import app.util2.DialogHelper;
import app.util2.MessageUtils;
import app.util2.AppSettingsIntents;
import app.util2.UserSession;
import app.analytics.AnalyticsReporter;

import com.aliyun.downloader.DownloaderConfig;
import com.aliyun.player.bean.ErrorCode;
import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.AcountInfoResult;
import com.ixneren.reader.model.ChildItem;
import com.ixneren.reader.model.GroupItem;
import com.ixneren.reader.model.audio.AudioChapter;
import com.ixneren.reader.model.audio.AudioDownloadPriceRequest;
import com.ixneren.reader.support.AddShelfEvent;
import com.ixneren.reader.support.RefreshDownloadChapterPrice;
import com.ixneren.reader.support.RefreshUserIconEvent;
import com.ixneren.reader.support.RefreshUserInfoEvent;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.OpenVipNewActivity;
import com.ixneren.reader.ui.activity.audiodetail.AudioPriceLadderResult;
import com.ixneren.reader.ui.activity.audiodetail.AudioSubscribeStatusRefreshMoreEvent;
import com.ixneren.reader.ui.activity.audiodetail.OrderAudioResult;
import com.ixneren.reader.ui.activity.audiodetail.PlayerManager;
import com.ixneren.reader.ui.activity.audiodownload.database.DatabaseManager;
import com.ixneren.reader.ui.activity.audiodownload.download.AliyunDownloadInfoListener;
import com.ixneren.reader.ui.activity.audiodownload.download.AliyunDownloadManager;
import com.ixneren.reader.ui.activity.audiodownload.download.AliyunDownloadMediaInfo;
import com.ixneren.reader.ui.activity.audiodownload.util.AudioDirectoryCacheUtils;
import com.ixneren.reader.ui.activity.audiodownload.util.GlobalPlayerConfig;
import com.ixneren.reader.ui.activity.audiodownload.util.OnAudioCacheListener;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view and as a download listener; it is registered on the shared
 * download manager in initDownloadManager and removed in onDestroy.
 */
public class AudioDownloadActivity extends BaseActivity implements AudioDownloadContract.View, AliyunDownloadInfoListener {

    /**
     * Passed to setMaxNum on the instance returned by AliyunDownloadManager.getInstance() in
     * initDownloadManager.
     */
    public static final int DOWNLOAD_MAXNUM = 1;
    /**
     * Intent extra key for the album id; initDatas reads it with a default of 0.
     */
    public static final String INTENT_ALBUMID = "albumId";
    @Bind(R.id.chapter_choose_list)
    public ExpandableListView chapter_choose_list;//可扩展的ListView
    @Bind(R.id.btn_buy_confirm)
    public Button btn_buy_confirm;
    @Bind(R.id.tv_price)
    public TextView tv_price;   //购买合计价格
    @Bind(R.id.rl_pay_choose_bottom_price_info)
    public View rl_pay_choose_bottom_price_info;   //购买合计
    @Bind(R.id.progress_ss)
    public TextView progress_ss;  //购买  下载
    @Bind(R.id.tv_selected_chapter_count)
    public TextView tv_selected_chapter_count; //选中的章节总数

    @Bind(R.id.rl_openVip)
    public View rl_openVip;            //开通vip

    @Bind(R.id.pb_user_balance)
    public ProgressBar pb_user_balance;
    @Bind(R.id.tv_balance)
    public TextView tv_balance;
    @Bind(R.id.tv_coupon_balance)
    public TextView tv_coupon_balance;

    /**
     * groupList and itemList are parallel: groupList.get(i) is the header for the children in
     * itemList.get(i). The adapter holds these two list objects, so later code refills them in
     * place and does not reassign them.
     */
    public List<GroupItem> groupList = null; // 组列表
    public List<List<ChildItem>> itemList = null; // 子列表

    /**
     * Replaced only when the presenter delivers a non-empty list, so an empty reply keeps the
     * previous chapters.
     */
    public List<AudioChapter> chapters = null;
    @Inject
    public AudioDownloadPresenter mPresent;

    /**
     * Rebuilt by download() from the current selection and then consumed by getAudioDownloadData.
     */
    public List<ChildItem> downloadChapters = null;//选择下载的章节
    /**
     * Every download callback compares its album id with this value, so events for other albums
     * are ignored.
     */
    public int mAlbumId;//当前书籍的Id

    /**
     * Null until refreshPrice first runs. It then holds the ids of chapters that are selected, are
     * not in status 1, 3 or 4, and do not have free value 4. showUserInfo and
     * setBottomDownloadStatus use it to decide whether a selection is pending.
     */
    public List<Long> selectChapters = null;
    /**
     * True from the getOrderPrice request until showOrderPrice or showOrderPriceError. While it is
     * true, checkPermission and the select-all menu do nothing.
     */
    public boolean isGetPriceing = false; //是否正在获取价格

    /**
     * Set by the stop branch so that refreshDownloadProgress drops progress events that arrive
     * late. Cleared when the button is pressed in any other state.
     */
    public boolean isStoptatus = false;    //是否是停止下载状态
    /**
     * Reset in initDatas and read only in showUserInfo to decide whether the VIP row is shown.
     */
    public boolean isMonthBook = false;
    /**
     * Keeps AddShelfEvent to one post per activity instance, however many download batches start.
     */
    public boolean AddOne = false;  //添加到书架的标记

    public MenuItem action_all;//全选

    /**
     * Null until showUserInfo receives an account; while it is null, showOrderPrice ends in button
     * state 5.
     */
    public AcountInfoResult myAcount;

    /**
     * Last package price from showOrderPrice. It is compared with balance plus totalBalance to
     * choose between the download states and the recharge state.
     */
    public int packagePrice = 0;

    public AudioDownloadExpandListAdapter adapter;
    /**
     * Filled by download(); when it is non-empty and a package is known, the purchase request is
     * sent.
     */
    public List<Long> needOrderChapterList; //需要订阅的章节列表
    /**
     * Ids of chapters queued or running for this album in this session. Its size is the
     * denominator of the "n/size" progress text. Entries are removed on error, and the list is
     * cleared on stop or once every counted chapter has completed.
     */
    public List<Long> downloadChaptersLongList;//下载中的章节列表

    /**
     * Set only when refreshDownloadWaitStatus finds the chapter in the list, so a refresh is
     * skipped for unknown ids.
     */
    public boolean isNewWait = false;    //是否 在下载列表  新生成数据
    /**
     * Count of Complete callbacks for this album since the last reset; it is the numerator of the
     * progress text.
     */
    public int downloadComplete = 0;

    /**
     * From the last price reply; its audioIdList, productId and productType fill the purchase
     * request.
     */
    public AudioPriceLadderResult.DataBean.SubscribePackage mSubscribePackage;

    @Override
    public int getLayoutId() {
        return R.layout.audio_pay_download_choose;
    }

    /**
     * Clears the flag so that the 20-second fallback in mHandler does not try to hide the dialog
     * again.
     */
    @Override
    public void complete() {
        hideDialog();
        isCloseDialog = true;
    }

    /**
     * 跳转到 购买 下载 界面
     *
     * @param context
     * @param albumId 专辑id
     */
    public static void startActivity(Context context, int albumId) {
        Intent intent = new Intent(context, AudioDownloadActivity.class);
        intent.putExtra(INTENT_ALBUMID, albumId);
        context.startActivity(intent);
    }

    /**
     * Attaches the view and creates every list before initDownloadManager, which adds ids to
     * downloadChaptersLongList.
     */
    @Override
    public void initDatas() {

        mPresent.attachView(this);

        isMonthBook = false;
        mAlbumId = getIntent().getIntExtra(INTENT_ALBUMID, 0);

        groupList = new ArrayList<>();
        itemList = new ArrayList<>();
        chapters = new ArrayList<>();
        downloadChapters = new ArrayList<>();
        needOrderChapterList = new ArrayList<>();
        downloadChaptersLongList = new ArrayList<>();
        // Must follow the list creation above, because it fills downloadChaptersLongList from the
        // manager's queues.
        initDownloadManager();
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
    }

    /**
     * Wires the button, the VIP row and the expandable list, resets the screen, then requests the
     * chapter list and the user's account.
     */
    @Override
    public void configViews() {
        // The loading dialog cannot be dismissed by the user; only hideDialog calls and the
        // delayed message close it.
        getDialog().setCancelable(false);
        // The branch is chosen from the button text. "停止下载" is the text set by status 3, so
        // renaming that label in setBottomDownloadBtnStatus changes which branch runs.
        ClickThrottles.throttleClick(btn_buy_confirm, (view) -> {
            if ("停止下载".equals(btn_buy_confirm.getText().toString())) {
                tv_price.setText("0");
                isStoptatus = true;
                btn_buy_confirm.setText("开始下载");
                // Both calls stop this album's entries and return them, so the loop below can mark
                // those chapters as selectable again.
                ConcurrentLinkedQueue<AliyunDownloadMediaInfo> downloadingList = AliyunDownloadManager.getInstance().stopDownloadingDataFromAlbumId(mAlbumId);
                ConcurrentLinkedQueue<AliyunDownloadMediaInfo> waitedList = AliyunDownloadManager.getInstance().stopWaitedDataFromAlbumId(mAlbumId);

                // Chapters still in the custom wait list for this album are removed from it before
                // the service is started again.
                List<ChildItem> downloadDataList = AliyunDownloadManager.getInstance().getAudioWaitDownloadListForAlbumId(mAlbumId);
                AliyunDownloadManager.getInstance().removeAudioWaitDownloadList(downloadDataList);
                AliyunDownloadManager.getInstance().startAudioDownloadService();

                // Waited entries are merged into the stopped-downloading queue so a single loop
                // checks both.
                downloadingList.addAll(waitedList);

                //遍历数据  更改下载状态
                int groupChildItemSize = groupList.size();
                // Each chapter found in a stopped queue or in the removed wait list goes back to
                // status 0 and stays selected. A later "开始下载" press therefore picks up the same
                // chapters.
                for (int c = 0; c < groupChildItemSize; c++) {
                    List<ChildItem> childItems = itemList.get(c);
                    int size = childItems.size();
                    for (int d = 0; d < size; d++) {
                        ChildItem childItem = childItems.get(d);
                        for (AliyunDownloadMediaInfo downloadMediaInfo : downloadingList) {
                            if (childItem.getId() == downloadMediaInfo.getmAudioID()) {
                                childItem.setDownloadStatus(0);
                                childItem.setSelected(true);
                                break;
                            }
                        }
                        for (ChildItem audioWaitDownloadInfo : downloadDataList) {
                            if (childItem.getId() == audioWaitDownloadInfo.getId()) {
                                childItem.setDownloadStatus(0);
                                childItem.setSelected(true);
                                break;
                            }
                        }
                    }
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // The session counters reset. tv_price was set to "0" above, so a later download()
                // skips the purchase branch unless refreshPrice runs again first.
                downloadChaptersLongList.clear();
                downloadComplete = 0;
                progress_ss.setText("");
                // If nothing was stopped or removed, there is no selection and the button is
                // disabled (0); otherwise it offers "开始下载" (2).
                if (downloadingList.size() <= 0 && downloadDataList.size() <= 0) {
                    setBottomDownloadBtnStatus(0);
                } else {
                    setBottomDownloadBtnStatus(2);
                }
            } else {
                // Any other label (free, start, recharge, login) goes through the network check,
                // which calls download().
                isStoptatus = false;
                getDialog().setCancelable(false);
                checkPermission();  //获取wifi网络下载提示信息
            }
        });

        // Opens the VIP page; the second argument is passed through unchanged.
        rl_openVip.setOnClickListener((view) -> {
            OpenVipNewActivity.start(mContext, 2);
        });

        // The adapter keeps references to groupList and itemList, which is why
        // showAudioChapterList copies its new data into them instead of assigning new lists.
        adapter = new AudioDownloadExpandListAdapter(mContext, chapter_choose_list, groupList, itemList);
        chapter_choose_list.setAdapter(adapter);
        // 监听组点击
        chapter_choose_list.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            //隐藏掉自带的箭头
            TextView tvGroup = (TextView) v.findViewById(R.id.tvGroup);
            // The click is consumed by returning true, and the arrow drawable is swapped by hand
            // to match the new expanded or collapsed state.
            if (parent.isGroupExpanded(groupPosition)) {
                parent.collapseGroup(groupPosition);
                tvGroup.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.list_arrow_r_chapter), null, null, null);
            } else {
                parent.expandGroup(groupPosition);
                parent.setSelectedGroup(groupPosition);
                tvGroup.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.list_arrow_down_chapter), null, null, null);
            }
            return true;
        });
        chapter_choose_list.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            CheckBox chbChild = (CheckBox) v.findViewById(R.id.chbChild);

            // A hidden checkbox means the row cannot be selected, so the click is consumed without
            // change.
            if (chbChild.getVisibility() != View.VISIBLE) {
                return true;
            }
            ChildItem childItem = itemList.get(groupPosition).get(childPosition);
            int downloadStatus = childItem.getDownloadStatus();
            int free = childItem.getFree();
            // Chapters that are downloaded (1), downloading (3) or waiting (4), and chapters with
            // free value 4, cannot be toggled.
            if (downloadStatus == 1 || downloadStatus == 3 || downloadStatus == 4 || free == 4) {
                return true;
            }
            // The checkbox and the model are kept in step, because refreshPrice reads only
            // ChildItem.isSelected.
            boolean selected = chbChild.isChecked();
            chbChild.setChecked(!selected);
            childItem.setSelected(chbChild.isChecked());
            //判断点击章节前面组别 上面选项是否被勾选
            if (groupList.get(groupPosition).isSelected()) {
                // Unchecking any child clears the group's select-all flag.
                if (!chbChild.isChecked()) {
                    groupList.get(groupPosition).setSelected(chbChild.isChecked());
                    adapter.notifyDataSetChanged();
                }
            } else {
                if (chbChild.isChecked()) {
                    //查找当前组里面选项是否全部勾选
                    List<ChildItem> childItemList = itemList.get(groupPosition);
                    // When a child is checked, the group becomes selected only if every child not
                    // in status 1, 3 or 4 is now selected. For example, with children in statuses
                    // 0, 0 and 1, both status-0 children must be selected.
                    boolean temp = true;
                    for (ChildItem item : childItemList) {
                        int itemStatus = item.getDownloadStatus();
                        if (itemStatus != 1 && itemStatus != 3 && itemStatus != 4) {
                            if (!item.isSelected()) {
                                temp = false;
                                break;
                            }
                        }
                    }
                    if (temp) {
                        groupList.get(groupPosition).setSelected(temp);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
            // Recounts the selection and, if it is non-empty, asks the server for a new price.
            refreshPrice(null);
            return true;
        });


        // Resets the screen before loading. isLoadFinish stays false until the chapter list is
        // applied, which blocks the select-all menu.
        groupList.clear();
        itemList.clear();
        isLoadFinish = false;
        if (adapter != null)
            adapter.notifyDataSetChanged();
        if (action_all != null)
            action_all.setTitle("全选");
        // On first entry selectChapters is null, so the button shows "停止下载" when
        // initDownloadManager found downloads in progress, and is disabled otherwise.
        if (selectChapters != null && selectChapters.size() > 0) {
            setBottomDownloadBtnStatus(2);
        } else {
            if (downloadChaptersLongList.size() > 0) {
                setBottomDownloadBtnStatus(3);
            } else {
                setBottomDownloadBtnStatus(0);
            }
        }
        tv_price.setText("0");
        tv_selected_chapter_count.setText("0");
        // The dialog stays up until showAudioChapterList or showAudioChapterListError hides it.
        showDialog();
        mPresent.getAudioChapterList(mAlbumId);
        getUserInfo();
    }

    /**
     * False only while download() is in progress; the delayed message 2 in mHandler hides the
     * dialog only in that case.
     */
    public boolean isCloseDialog = true;

    /**
     * 下载实现的地方
     */
    public void download() {
        // The button text contains "充值" only in status 4, so a press while the balance is short
        // opens recharge instead of downloading.
        if (btn_buy_confirm.getText().toString().contains("充值")) {
            //充值
            AppSettingsIntents.startRecharge(mContext);
            return;
        }
        //下载
        if (selectChapters != null) {
            selectChapters.clear();
        }
        showDialog();
        isCloseDialog = false;
        // If no reply closes the dialog within 20 seconds, message 2 hides it, as long as
        // isCloseDialog is still false.
        mHandler.sendEmptyMessageDelayed(2, 20 * 1000);//20秒后 关闭dialog
        //遍历数据 获取需要 购买/下载 章节id
        int size = itemList.size();
        needOrderChapterList.clear();
        downloadChapters.clear();
        // Uses the same filter as refreshPrice (not status 1, 3 or 4, selected, free value not 4),
        // so the collected ids match those that were priced.
        for (int i = 0; i < size; i++) {
            List<ChildItem> childItemList = itemList.get(i);
            for (ChildItem item : childItemList) {
                int itemStatus = item.getDownloadStatus();
                if (itemStatus == 1 || itemStatus == 3 || itemStatus == 4) continue;
                if (item.isSelected() && item.getFree() != 4) {
                    needOrderChapterList.add(item.getId());
                    downloadChapters.add(item);
                }
            }
        }
        Map<String, String> audioDownloadMap = new HashMap<>();
        audioDownloadMap.put("albumId", mAlbumId + "");
        // "1" is sent for exactly one chapter; "2" is sent for any other count, including zero.
        audioDownloadMap.put("type", downloadChapters.size() == 1 ? "1" : "2");//1.单章，2.批量
        AnalyticsReporter.trackCustomEvent("download_click", audioDownloadMap);

        // The price is read back from the text that showOrderPrice wrote. Text that is not an
        // integer lands in the catch block, which only hides the dialog.
        String priceS = tv_price.getText().toString().trim();
        try {
            int price = Integer.parseInt(priceS);

            if (price > 0) {
                ImageHelper.runAfterLogin(mContext, () -> {
                    // 调用后台 确认接口
                    if (needOrderChapterList.size() > 0 && mSubscribePackage != null) {
                        // The purchased ids come from the package's audioIdList, not from
                        // needOrderChapterList. They are joined as a comma-separated string, so
                        // [12, 15] becomes "12,15".
                        int[] audioId = mSubscribePackage.audioIdList;
                        JsonObject params = new JsonObject();
                        params.addProperty("albumId", mAlbumId);
                        params.addProperty("audioId", getChaptersId(audioId));
                        params.addProperty("count", 1);
                        params.addProperty("productId", mSubscribePackage.productId);
                        params.addProperty("productType", mSubscribePackage.productType);
                        params.addProperty("platform", 2);
                        params.addProperty("useCoupon", 1);
                        params.addProperty("setAutoSub", 0);
                        // The request goes out as a JSON body; its reply arrives in
                        // successSubscribe or errorSubscribe.
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                params.toString());
                        mPresent.subscribe(body);
                    } else {
                        //进行下载功能
                        getAudioDownloadData();
                    }
                });
            } else {
                //进行下载功能
                getAudioDownloadData();
            }
        } catch (Exception e) {
            isCloseDialog = true;
            hideDialog();
        }

    }

    /**
     * 进行下载功能
     */
    private void getAudioDownloadData() {
        // Queues downloadChapters: it marks each chapter as waiting, records its id for the
        // progress count, passes the list to the manager and updates the album's directory cache.
        // With an empty list it only closes the dialog.
        if (downloadChapters.size() > 0) {
            int size = downloadChapters.size();
            List<String> chapters = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                ChildItem childItem = downloadChapters.get(i);
                long id = childItem.getId();
                chapters.add(id + "");
                // The album id is stored on each chapter before the list reaches the download
                // manager.
                childItem.setAlbumId(mAlbumId);
                // The contains check keeps the progress denominator free of duplicates when a
                // chapter is queued again.
                if (!downloadChaptersLongList.contains(id)) {
                    downloadChaptersLongList.add(id);
                }
                // Status 4 shows the chapter as waiting and excludes it from later selection and
                // pricing until a callback changes it.
                childItem.setDownloadStatus(4);
                if (childItem.getFree() != 0 && childItem.getFree() != 3)
                    childItem.setFree(2);
            }
            if (adapter != null)
                adapter.notifyDataSetChanged();
            // Refreshes the progress text at once with the enlarged denominator; for example, 0
            // complete of 3 shows "下载中: 1/3".
            setBottomDownloadStatus();
            // 将当前数据 添加到 自定义下载队列里。
            AliyunDownloadManager.getInstance().addAuidoWaitDownloadList(downloadChapters);
            AliyunDownloadManager.getInstance().startAudioDownloadService();
            if (chapters.size() > 0) {
                //更新目录 缓存
                AudioDirectoryCacheUtils.UpdateAudioCache(mAlbumId, chapters, new OnAudioCacheListener() {
                    @Override
                    public void getAudioCache(int audioId) {
                        if (mPresent != null) {
                            mPresent.onlyGetAudioChapterListCache(mAlbumId, audioId);
                        }
                    }
                });

            }
            isCloseDialog = true;
            hideDialog();
            // The button switches to "停止下载" so that the next press takes the stop branch in
            // configViews.
            setBottomDownloadBtnStatus(3);

            // Only the first queued batch per activity instance posts AddShelfEvent.
            if (!AddOne) {
                AddOne = true;
                EventBus.getDefault().post(new AddShelfEvent());
            }
        } else {
            isCloseDialog = true;
            hideDialog();
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    /**
     * Re-shows the confirm button and releases the dialog after a presenter error.
     */
    @Override
    public void showError(Exception e) {
        hideDialog();
        isCloseDialog = true;
        btn_buy_confirm.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAudioChapterListError() {
        isCloseDialog = true;
        hideDialog();
    }

    @Override
    public void errorSubscribe() {
        MessageUtils.showMessage("购买失败");
    }

    @Override
    public void showOrderPriceError() {
        hideDialog();
        isGetPriceing = false;
        isCloseDialog = true;
        MessageUtils.showMessage("获取价格失败");
    }

    /**
     * Called after a successful purchase: it announces the bought ids, refreshes the balance and
     * queues the download.
     */
    @Override
    public void successSubscribe(OrderAudioResult response) {
        //触发章节有序监听更新选章页面
        try {
            // The reply's ids are comma separated and are posted so other screens can refresh
            // their subscribe state. Any exception here, such as missing data, is printed and the
            // download still goes ahead.
            String audioIds = response.data.audioId;
            List<String> orderAudioIds = Arrays.asList(audioIds.split(","));
            EventBus.getDefault().post(new AudioSubscribeStatusRefreshMoreEvent(orderAudioIds));
        } catch (Exception e) {
            e.printStackTrace();
        }
        getUserInfo();
        // The price is zeroed because the chapters are now paid for, and then the same chapters
        // are queued.
        tv_price.setText("0");
        getAudioDownloadData();
    }

    /**
     * Builds the grouped model inside an Observable passed to CacheRx.subscribeWithCache. On
     * success, onNext refreshes the adapter and marks loading as finished.
     */
    @Override
    public void showAudioChapterList(List<AudioChapter> list) {
        isCloseDialog = true;
        hideDialog();
        //采用rxjava方式加载数据 显示勾选信息
        final DisposableObserver rxSubscription = CacheRx.subscribeWithCache(Observable.create(e -> {
            try {
                // These locals shadow the fields. The full structure is built first and then
                // copied into the fields at the end, so a failure part way through leaves the old
                // data in the adapter.
                List<GroupItem> groupList = new ArrayList<>();
                List<List<ChildItem>> itemList = new ArrayList<>();

                if (list != null && list.size() > 0) {
                    chapters.clear();
                    chapters.addAll(list);
                }
                ConcurrentLinkedQueue<AliyunDownloadMediaInfo> completedData = AliyunDownloadManager.getInstance().getCompletedListForAlbumId(mAlbumId);   //下载完成队列 一般个数 只是当前选择书籍
                ConcurrentLinkedQueue<AliyunDownloadMediaInfo> downloadingData = AliyunDownloadManager.getInstance().getDownloadingListForAlbumId(mAlbumId); //下载中队列 一般个数只有一个 当前选择书籍
                ConcurrentLinkedQueue<AliyunDownloadMediaInfo> waitedData = AliyunDownloadManager.getInstance().getWaitedListForAlbumId(mAlbumId); //下载等待队列
                List<ChildItem> downloadDataList = AliyunDownloadManager.getInstance().getAudioWaitDownloadListForAlbumId(mAlbumId);     //自定义下载队列  等待下载章节


                int drawableType;
                GroupItem groupItem;
                List<ChildItem> groupChildItem;
                ChildItem childItem;
                AliyunDownloadMediaInfo downloadedMediaInfo ;
                //标记 每组数据 是否 全部下载完成
                boolean isOneGroupComplete ;
                //标记 每个章节 是否 处于下载等待中
                boolean isWaitState ;
                AudioChapter chapter;

                //章节数
                int chapters_size = chapters.size();
                //总共分多少组
                int group_num = (int) Math.ceil(chapters_size / 20f);
                //计算组别  每组显示多少 章节数据
                int childItemDataNum = 20;
                // Groups hold 20 chapters each: 45 chapters give ceil(45 / 20f) = 3 groups
                // labelled 1-20, 21-40 and 41-45. The last group stops early when num reaches
                // chapters_size.
                for (int a = 0; a < group_num; a++) {
                    int start = a * childItemDataNum;
                    int firstChapterNo = start + 1;
                    int lastChapterNo = (a + 1) * childItemDataNum;
                    if (lastChapterNo > chapters_size) {
                        lastChapterNo = chapters_size;
                    }
                    groupItem = new GroupItem();
                    groupItem.setName("第" + firstChapterNo + "章-第" + lastChapterNo + "章");
                    groupList.add(groupItem);
                    groupChildItem = new ArrayList<>();
                    //标记组别 检查勾选全部下载 是否点亮
                    isOneGroupComplete = true;
                    for (int i = 0; i < childItemDataNum; i++) {
                        int num = start + i; //循环计算当前组  当前子项 所以章节数据
                        if (num >= chapters_size) {
                            break;
                        }
                        childItem = new ChildItem();
                        chapter = chapters.get(num);
                        childItem.setName(chapter.audioName);
                        childItem.setId(chapter.audioId);
                        childItem.setPrice(chapter.chapterPrice);
                        drawableType = chapter.getStatusInt();
                        childItem.setFree(drawableType);


                        // 检查是否在下载中
                        for (AliyunDownloadMediaInfo info : downloadingData) {
                            // Only an entry with progress above 0 marks the chapter as downloading
                            // (3) with that progress; entries at 0 are skipped and left to the
                            // wait checks below.
                            if (info.getmAudioID() == childItem.getId()) {
                                int progress = info.getProgress();
                                if (progress <= 0) {
                                    continue;
                                }
                                childItem.setmProgress(progress);
                                childItem.setDownloadStatus(3); // 下载中
                                break;
                            }
                        }
                        // 检查是否被排入等待下载中
                        isWaitState = false;
                        // A match in the manager's waited queue or in the custom wait list sets
                        // status 4 and overrides a downloading status set just above.
                        for (AliyunDownloadMediaInfo wait : waitedData) {
                            if (wait.getmAudioID() == childItem.getId()) {
                                childItem.setDownloadStatus(4);  //等待下载中
                                isWaitState = true;
                                break;
                            }
                        }
                        for (ChildItem wait : downloadDataList) {
                            if (wait.getId() == childItem.getId()) {
                                childItem.setDownloadStatus(4);
                                isWaitState = true;
                                break;
                            }
                        }
                        downloadedMediaInfo = null;
                        // The completed queue is searched only for chapters whose getStatusInt()
                        // is 0, 2 or 3; any other value cannot be shown as downloaded.
                        if (drawableType == 0 || drawableType == 2 || drawableType == 3) {
                            for (AliyunDownloadMediaInfo info : completedData) {
                                if (info.getmAudioID() == chapter.audioId) {
                                    downloadedMediaInfo = info;
                                    break;
                                }
                            }
                        }
                        // A completed entry counts as downloaded (1) only when it has a non-empty
                        // save path. Any chapter that is not downloaded marks its group as
                        // incomplete.
                        if (downloadedMediaInfo != null && !TextUtils.isEmpty(downloadedMediaInfo.getSavePath())) {
                            childItem.setDownloadStatus(1);    //已经下载
                        } else {
                            //检查是否被排入等待下载中
                            if (isWaitState) {
                                childItem.setDownloadStatus(4); //等待下载中
                            }
                            isOneGroupComplete = false;
                        }

                        groupChildItem.add(childItem);
                    }
                    // Groups flagged as downloaded are skipped by the select-all menu.
                    if (isOneGroupComplete) {
                        groupItem.setDownloaded(true);
                    }
                    itemList.add(groupChildItem);
                }

                // Copies the new data into the lists the adapter holds rather than replacing them.
                AudioDownloadActivity.this.itemList.clear();
                AudioDownloadActivity.this.groupList.clear();
                AudioDownloadActivity.this.groupList.addAll(groupList);
                AudioDownloadActivity.this.itemList.addAll(itemList);
                e.onNext("finish");
                e.onComplete();
            } catch (Exception e1) {
                e.onError(e1);
            }
        }), new DisposableObserver<String>() {

            @Override
            public void onError(Throwable e) {
                Logger.e(e, "audio directory update failed");
            }

            @Override
            public void onNext(String s) {
                // isLoadFinish becomes true only here, and only when an adapter exists; select-all
                // and some refreshes wait for it.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    isLoadFinish = true;
                }
                Log.i(TAG, "onNext: s="+s);
                // Asks PlayerManager to rebuild its local directory data for this album once the
                // list is ready.
                PlayerManager.Companion.getInstance().initAudioDirectoryLocalData(mAlbumId);  //更新音频目录缓存
            }

            @Override
            public void onComplete() {
            }
        });
        // Registers the subscription with the presenter.
        mPresent.addSubscrebe(rxSubscription);
    }

    /**
     * Later calls to setBottomDownloadBtnStatus override earlier ones. For example, with
     * packagePrice 30, balance 10 and totalBalance 15, 30 > 25, so state 2 is replaced by 4. With
     * no account yet, the result is 5.
     */
    @Override
    public void showOrderPrice(AudioPriceLadderResult audioPriceLadderResult) {
        hideDialog();
        isCloseDialog = true;
        isGetPriceing = false;
        mSubscribePackage = audioPriceLadderResult.data.subscribePackage;
        if (mSubscribePackage != null) {
            packagePrice = mSubscribePackage.packagePrice;
            tv_price.setText("" + packagePrice);
            if (packagePrice == 0) {
                setBottomDownloadBtnStatus(1); //免费下载
            } else {
                setBottomDownloadBtnStatus(2); //开始下载  购买点击事件
            }
            if (myAcount != null) {
                if (packagePrice > (myAcount.data.accountInfo.balance + myAcount.data.accountInfo.totalBalance)) {
                    setBottomDownloadBtnStatus(4); //充值
                }
            } else {
                setBottomDownloadBtnStatus(5); //未登录
            }
        } else {
            MessageUtils.showMessage("获取价格失败");
        }
    }

    /**
     * A logged-in user triggers a RefreshUserInfoEvent; this screen reads account data only in
     * refreshUserInfo. A logged-out user sees "未登录" at once.
     */
    private void getUserInfo() {
        if (UserSession.getInstance().getUserId() > 0) {
            EventBus.getDefault().post(new RefreshUserInfoEvent());
        } else {
            pb_user_balance.setVisibility(View.GONE);
            tv_balance.setText("未登录");
        }
    }

    /**
     * Stores the account, updates both balance views and, when a selection is pending, applies the
     * same price-versus-balance rule as showOrderPrice.
     */
    public void showUserInfo(AcountInfoResult myAcount) {
        if (myAcount != null) {
            this.myAcount = myAcount;
            // The VIP row is toggled only when isMonthBook is true, based on whether memberType is
            // non-zero.
            if (isMonthBook && myAcount != null) {
                if (myAcount.data.accountInfo.memberType != 0) {
                    rl_openVip.setVisibility(View.VISIBLE);  //开通vip 的地方显示
                } else {
                    rl_openVip.setVisibility(View.INVISIBLE);  //开通vip 的地方不显示
                }
            }
            pb_user_balance.setVisibility(View.GONE);
            tv_balance.setText(myAcount.data.accountInfo.balance + "K币");
            tv_coupon_balance.setText("" + myAcount.data.accountInfo.totalBalance);
            //判断当前余额充足性
            if (selectChapters != null && selectChapters.size() > 0) {
                if (packagePrice == 0) {
                    setBottomDownloadBtnStatus(1);
                } else {
                    setBottomDownloadBtnStatus(2);
                }
                if (myAcount != null) {
                    if (packagePrice > (myAcount.data.accountInfo.balance + myAcount.data.accountInfo.totalBalance)) {
                        setBottomDownloadBtnStatus(4); //充值
                    }
                } else {
                    setBottomDownloadBtnStatus(5);
                }
            }
        }
    }

    /**
     * Handles only what value 2, the dialog fallback sent by download().
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    if (!isCloseDialog)
                        hideDialog();
                    break;
            }
        }
    };

    public AliyunDownloadManager mAliyunDownloadManager = null;
    public File mFile = null;
    public String mPath = null;

    /**
     * Configures the shared download manager and seeds downloadChaptersLongList with this album's
     * downloading, waited and custom-queued chapters. If any exist, the screen opens in the
     * stopped-or-running state.
     */
    private void initDownloadManager() {
        DatabaseManager databaseManager = DatabaseManager.getInstance();
        // The database is created before the manager is used, because the queues read below come
        // from the manager.
        databaseManager.createDataBase(this);
        mAliyunDownloadManager = AliyunDownloadManager.getInstance();
        //此处可以设置下载目录，note:一定要有文件读写权限
        String downloadDir = AppConstants2.AUDIO_DOWNLOAD_DIR + GlobalPlayerConfig.DOWNLOAD_DIR_PATH;
        mAliyunDownloadManager.setDownloadDir(downloadDir);
        //此处可以配置下载相关的配置
        DownloaderConfig downloaderConfig = new DownloaderConfig();
        // The connect timeout is in seconds (5) and the network timeout in milliseconds (10000).
        downloaderConfig.mConnectTimeoutS = 5;
        downloaderConfig.mNetworkTimeoutMs = 10000L;
        mAliyunDownloadManager.setDownloaderConfig(downloaderConfig);

        mAliyunDownloadManager.setMaxNum(DOWNLOAD_MAXNUM);
        // Registering this activity as a listener is what routes onPrepared, onStart, onProgress
        // and the other callbacks here; onDestroy removes it.
        mAliyunDownloadManager.addDownloadInfoListener(this);

        ConcurrentLinkedQueue<AliyunDownloadMediaInfo> DownloadingData = mAliyunDownloadManager.getDownloadingListForAlbumId(mAlbumId); //下载中  专辑队列
        //获取 改专辑下载中的数据  按照专辑ID  +  下载条件限制
        addDownloadChaptersLongListData(DownloadingData);
        ConcurrentLinkedQueue<AliyunDownloadMediaInfo> waitData = mAliyunDownloadManager.getWaitedListForAlbumId(mAlbumId);
        addDownloadChaptersLongListData(waitData);
        List<ChildItem> audioWaitDownloadData = mAliyunDownloadManager.getAudioWaitDownloadListForAlbumId(mAlbumId);
        addDownloadChaptersLongListDataForChildItemList(audioWaitDownloadData);

        // When anything was found, the progress text is shown and the button is set to "停止下载".
        if (downloadChaptersLongList.size() > 0) {
            showDownloadProgress_ss();
        }
    }

    /**
     * Only queue entries with a non-null VidAuth are counted, and ids already present are skipped.
     */
    public void addDownloadChaptersLongListData(ConcurrentLinkedQueue<AliyunDownloadMediaInfo> DownloadingData) {
        for (AliyunDownloadMediaInfo downloadMediaInfo : DownloadingData) {
            long downloadAudioId = downloadMediaInfo.getmAudioID();
            if (!downloadChaptersLongList.contains(downloadAudioId) && downloadMediaInfo.getVidAuth() != null) {
                downloadChaptersLongList.add(downloadAudioId);
            }
        }
    }

    /**
     * Entries from the custom wait list are counted without the VidAuth check.
     */
    public void addDownloadChaptersLongListDataForChildItemList(List<ChildItem> DownloadData) {
        for (ChildItem childItem : DownloadData) {
            long downloadAudioId = childItem.getId();
            if (!downloadChaptersLongList.contains(downloadAudioId)) {
                downloadChaptersLongList.add(downloadAudioId);
            }
        }
    }

    /**
     * The listener callbacks below only log, or forward to the refresh methods, which do their own
     * album filtering.
     */
    @Override
    public void onPrepared(List<AliyunDownloadMediaInfo> infos) {
        Log.d("TAG=AudioDownload", "onPrepared: ");
        onDownloadPrepared(infos);
    }

    @Override
    public void onStart(AliyunDownloadMediaInfo info) {
        refreshDownloadStatus(info);
        Log.d("TAG=AudioDownload", "onStart: ");
    }

    /**
     * Progress events go to refreshDownloadProgress, which ignores other albums and ignores events
     * after a stop.
     */
    @Override
    public void onProgress(AliyunDownloadMediaInfo info, int i) {
        //更改对应章节的进度
        refreshDownloadProgress(info, i);

        Log.d("TAG=AudioDownloap", "onProgress: " + i);
    }

    /**
     * Errors for other albums are dropped here before refreshDownloadStatus runs.
     */
    @Override
    public void onError(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, ErrorCode errorCode, String s, String s1) {
        Log.d("TAG=AudioDownload", "onError: " + s + "，code=" + errorCode);
        if (aliyunDownloadMediaInfo != null && mAlbumId == aliyunDownloadMediaInfo.getmAlbumId()) {
            refreshDownloadStatus(aliyunDownloadMediaInfo);
        }
    }

    @Override
    public void onCompletion(AliyunDownloadMediaInfo mediaInfo) {
        Log.d("TAG=AudioDownload", "onCompletion: ");
        refreshDownloadStatus(mediaInfo);
    }

    @Override
    public void onWait(AliyunDownloadMediaInfo info) {
        refreshDownloadWaitStatus(info);
        Log.d("TAG=AudioDownload", "onWait: ");
    }

    @Override
    public void onStop(AliyunDownloadMediaInfo info) {
        Log.d("TAG=AudioDownload", "onStop: ");
    }

    @Override
    public void onDelete(AliyunDownloadMediaInfo info) {
        Log.d("TAG=AudioDownload", "onDelete: ");
    }

    @Override
    public void onDeleteAll() {
        Log.d("TAG=AudioDownload", "onDeleteAll: ");
    }

    @Override
    public void onFileProgress(AliyunDownloadMediaInfo info) {
        Log.d("TAG=AudioDownload", "onFileProgress: ");
    }

    @Override
    public void onAdd(AliyunDownloadMediaInfo info) {
        Log.d("TAG=AudioDownload", "onAdd: ");
    }

    /**
     * 下载准备就绪
     *
     * @param downloadMediaInfos 下载配置信息
     */
    public void onDownloadPrepared(List<AliyunDownloadMediaInfo> downloadMediaInfos) {

        // Only the first prepared entry is examined. If it belongs to this album and the completed
        // queue already holds a record with an existing file, it is treated as finished at once.
        if (downloadMediaInfos.size() > 0) {
            AliyunDownloadMediaInfo aliyunDownloadMediaInfo = downloadMediaInfos.get(0);
            if (aliyunDownloadMediaInfo == null) return;
            //判断当前 下载配置 是否 属于当前书籍
            if (mAlbumId != aliyunDownloadMediaInfo.getmAlbumId()) {
                return;
            }
            //看看是否 已经下载完成
            boolean isHave = false;
            AliyunDownloadMediaInfo currentItemDownloadedInfo = null;
            ConcurrentLinkedQueue<AliyunDownloadMediaInfo> CompletedList = AliyunDownloadManager.getInstance().getCompletedListForAlbumId(mAlbumId);
            for (AliyunDownloadMediaInfo info : CompletedList) {
                if (info.getmAlbumId() == aliyunDownloadMediaInfo.getmAlbumId() && info.getmAudioID() == aliyunDownloadMediaInfo.getmAudioID()) {
                    currentItemDownloadedInfo = info;
                    isHave = true;
                    break;
                }
            }

            // An empty save path becomes new File(""), which does not exist, so the method returns
            // without marking completion.
            if (isHave) {
                String savePath = currentItemDownloadedInfo.getSavePath();
                if (TextUtils.isEmpty(savePath)) {
                    mPath = "";
                } else {
                    mPath = savePath;
                }
                mFile = new File(mPath);  //  SD卡映射 在原路径下已经下载的文件
                if (!mFile.exists()) {
                    return;
                }
                // Setting the status to Complete makes refreshDownloadStatus count it in
                // downloadComplete, and adapterNotify then shows it as downloaded.
                aliyunDownloadMediaInfo.setStatus(AliyunDownloadMediaInfo.Status.Complete);
                //若已完成，则将其刷新
                refreshDownloadStatus(aliyunDownloadMediaInfo);
                adapterNotify(aliyunDownloadMediaInfo, 1);

            }
        }
    }

    //改变child 里面的下载状态  0开始下载，1下载完成，2下载失败
    private void adapterNotify(AliyunDownloadMediaInfo info, int start) {

        // Value 0 sets downloading, 1 sets downloaded at 100 and deselects, and 2 sets failed and
        // clears the group's downloaded and selected flags. The labeled break stops at the first
        // chapter with the matching id.
        outer:
        for (int c = 0, groupSize = groupList.size(); c < groupSize; c++) {

            List<ChildItem> childItems = itemList.get(c);
            for (int d = 0, childSize = childItems.size(); d < childSize; d++) {
                ChildItem childItem = childItems.get(d);
                if (childItem.getId() == info.getmAudioID()) {
                    if (start == 0) {     //开始下载
                        childItem.setDownloadStatus(3); // 下载中
                        if (downloadChaptersLongList.contains(childItem.getId()) && childItem.getFree() != 0 && childItem.getFree() != 3)  //如果是收费章节并且 等待下载中
                            childItem.setFree(2);
                    } else if (start == 1) {  //下载完成
                        childItem.setDownloadStatus(1);    //已经下载
                        childItem.setmProgress(100);
                        childItem.setSelected(false);
                    } else if (start == 2) { //下载失败
                        childItem.setDownloadStatus(2);  //失败重新下载
                        childItem.setSelected(false);
                        groupList.get(c).setDownloaded(false);
                        groupList.get(c).setSelected(false);
                    }
                    break outer;
                }
            }
        }
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }


    /**
     * 更改新加入下载等待队列的数据
     */
    private void refreshDownloadWaitStatus(AliyunDownloadMediaInfo info) {
        // Marks the matching chapter as waiting. The adapter refreshes only after loading has
        // finished and a match was found, but the progress text is recomputed in every case.
        if (mAlbumId != info.getmAlbumId()) return;
        isNewWait = false;
        List<ChildItem> childItems;
        ChildItem childItem;
        //遍历找到该对象 改变状态
        outer:
        for (int c = 0, groupSize = groupList.size(); c < groupSize; c++) {
            childItems = itemList.get(c);
            for (int d = 0, childSize = childItems.size(); d < childSize; d++) {
                childItem = childItems.get(d);
                if (childItem.getId() == info.getmAudioID()) {
                    childItem.setDownloadStatus(4); // 已经在等待下载中
                    if (downloadChaptersLongList.contains(childItem.getId()) && childItem.getFree() != 0 && childItem.getFree() != 3)
                        childItem.setFree(2);
                    isNewWait = true;
                    break outer;
                }
            }
        }
        if (adapter != null) {
            if (isLoadFinish && isNewWait) {
                adapter.notifyDataSetChanged();
            }
        }
        setBottomDownloadStatus();
    }

    /**
     * Holds only the most recent failed id; a later error replaces it.
     */
    public long errorAudioId = 0L;  //记录发生下载错误的音频Id

    /**
     * 根据进度  更改数据
     *
     * @param progress 进度
     */
    public void refreshDownloadProgress(AliyunDownloadMediaInfo info, int progress) {
        // Ignores other albums and any progress after a stop. When the adapter has both a
        // registered TextView and a ChildItem for the id, the text is updated directly without a
        // full refresh; otherwise updateAdapterProgressStatus scans the lists and refreshes.
        if (mAlbumId != info.getmAlbumId() || isStoptatus)
            return;
        long audioId = info.getmAudioID();
        if (adapter.getDownloadingMap().get(audioId) != null && adapter.getDownloadingDataMap().get(audioId) != null) {
            TextView textView = adapter.getDownloadingMap().get(audioId);
            if (textView != null) {
                textView.setText(progress + "%");
            }
            // A report of 100 is handled as completion through adapterNotify, separately from the
            // Complete callback.
            if (progress == 100) {
                adapterNotify(info, 1);
            } else {
                ChildItem childItem = adapter.getDownloadingDataMap().get(audioId);
                if (childItem != null) {
                    childItem.setDownloadStatus(3);
                    childItem.setmProgress(progress);
                    // A full refresh is forced only when progress resumes for the chapter that
                    // last failed, so its failed row is redrawn; the marker is then cleared.
                    if (errorAudioId == audioId) {      //在下载出错的前提下得以又下载完成 则刷新下载数据
                        if (adapter != null) {
                            errorAudioId = 0;
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        } else {
            updateAdapterProgressStatus(info, progress);
        }
    }


    /**
     * Applies a status change for this album. Complete increments downloadComplete and reports an
     * analytics event, Start marks the chapter as downloading, and Error marks it as failed. Each
     * case ends by recomputing the progress text.
     */
    public void refreshDownloadStatus(AliyunDownloadMediaInfo info) {
        if (progress_ss == null
                || info == null || mAlbumId != info.getmAlbumId()) return;
        if (info.getStatus() == AliyunDownloadMediaInfo.Status.Complete) {
            downloadComplete++;
            Map<String, String> audioDownloadMap = new HashMap<>();
            audioDownloadMap.put("albumId", mAlbumId + "");
            audioDownloadMap.put("audioId", info.getmAudioID() + "");
            AnalyticsReporter.trackCustomEvent("download_finish", audioDownloadMap);
            if (errorAudioId == info.getmAudioID()) {
                // A chapter that failed earlier and was queued again has now finished, so its
                // error marker is cleared. It stays in the counted list.
                errorAudioId = 0;
            }
        } else if (info.getStatus() == AliyunDownloadMediaInfo.Status.Start) {
            adapterNotify(info, 0);
        } else if (info.getStatus() == AliyunDownloadMediaInfo.Status.Error) {
            // A failed chapter is dropped from downloadChaptersLongList, so the denominator
            // shrinks. For example, 3 queued with 1 failed becomes "n/2".
            errorAudioId = info.getmAudioID();
            adapterNotify(info, 2);
            long downloadAudioId = info.getmAudioID();
            if (downloadChaptersLongList.contains(downloadAudioId)) {
                // Long.valueOf makes this call remove the element equal to the id rather than
                // treat the id as an index.
                downloadChaptersLongList.remove(Long.valueOf(downloadAudioId));
            }
        }
        setBottomDownloadStatus();
    }

    /**
     * 设置下载完成状态
     */
    private void setBottomDownloadStatus() {
        // Shows "下载中: n/size", with n one more than the completed count but capped at size. When
        // the completed count reaches size, the batch ends: "下载完成" if anything completed, "下载失败"
        // if the size fell to 0 through errors. Then both counters reset.
        int size = downloadChaptersLongList.size();
        int num = downloadComplete + 1;
        if (num > size) {
            num = size;
        }
        progress_ss.setText("下载中: " + num + "/" + size);
        // For example, with 2 queued, after both Complete callbacks downloadComplete equals 2, so
        // the text becomes "下载完成" and the list is cleared.
        if (downloadComplete == size) {
            if (downloadComplete == 0) {
                if (progress_ss != null)
                    progress_ss.setText("下载失败");
            } else {
                if (progress_ss != null) {
                    progress_ss.setText("下载完成");
                }
            }
            downloadComplete = 0;
            downloadChaptersLongList.clear();
            //数据重新初始化
            if (selectChapters == null || selectChapters.size() <= 0) {
                // When no new selection is pending, the count and button return to the empty state
                // once the batch ends.
                tv_selected_chapter_count.setText("0");
                rl_pay_choose_bottom_price_info.setVisibility(View.VISIBLE);
                setBottomDownloadBtnStatus(0);
            }
        } else {
            // Size 0 with a non-zero completed count also shows "下载失败".
            if (size == 0) {
                if (progress_ss != null)
                    progress_ss.setText("下载失败");
            }
        }
    }

    //改变下载过程中状态
    private void showDownloadProgress_ss() {
        // Uses the same capped "n/size" formula as setBottomDownloadStatus, then sets the button
        // to "停止下载" whether or not the list was empty.
        if (downloadChaptersLongList != null && downloadChaptersLongList.size() > 0) {
            int size = downloadChaptersLongList.size();
            int num = downloadComplete + 1;
            if (num > size) {
                num = size;
            }
            if (progress_ss != null)
                progress_ss.setText("下载中: " + num + "/" + size);
        }
        setBottomDownloadBtnStatus(3);

    }

    /**
     * 设置 下载按钮状态
     */
    private void setBottomDownloadBtnStatus(int status) {
        //0-不可下载，1-免费下载，2-开始下载 , 3 停止下载,  4-充值 5 请登录
        if (btn_buy_confirm != null) {
            // Any status above 0 enables the button with the orange background; 0 disables it with
            // the gray one. The click handler in configViews and download() branch on the texts
            // set here, so "停止下载" and "充值" must stay as they are.
            if (status > 0) {
                btn_buy_confirm.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_orange_bg));
                btn_buy_confirm.setEnabled(true);
            } else {
                btn_buy_confirm.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_gray_normal));
                btn_buy_confirm.setEnabled(false);
            }

            switch (status) {
                case 0:
                    btn_buy_confirm.setText("请选择下载章节");
                    break;
                case 1:
                    btn_buy_confirm.setText("免费下载");
                    break;
                case 2:
                    btn_buy_confirm.setText("开始下载");
                    break;
                case 3:
                    btn_buy_confirm.setText("停止下载");
                    break;
                case 4:
                    btn_buy_confirm.setText("余额不足，请充值");
                    break;
                case 5:
                    btn_buy_confirm.setText("请登录");
                    break;
                default:
                    btn_buy_confirm.setText("请选择下载章节");
                    break;
            }
        }
    }

    /**
     * 更新 对应书籍下载进度中 子项 进度条更改
     *
     * @param info     子项下载信息
     * @param progress 下载进度
     */
    private void updateAdapterProgressStatus(AliyunDownloadMediaInfo info, int progress) {
        // Fallback for progress when the adapter has no registered view: it finds the first
        // chapter with the id, sets it to downloading with the given progress, and refreshes only
        // once loading has finished.
        List<ChildItem> childItems;
        outer:
        for (int c = 0, groupSize = groupList.size(); c < groupSize; c++) {
            childItems = itemList.get(c);
            for (int d = 0, childSize = childItems.size(); d < childSize; d++) {
                ChildItem childItem = childItems.get(d);
                if (childItem.getId() == info.getmAudioID()) {
                    childItem.setDownloadStatus(3);
                    childItem.setmProgress(progress);
                    if (downloadChaptersLongList.contains(childItem.getId()) && childItem.getFree() != 0 && childItem.getFree() != 3)  //如果是收费章节并且 等待下载中
                        childItem.setFree(2);
                    break outer;
                }
            }
        }
        if (adapter != null) {
            if (isLoadFinish) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 刷新价格
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPrice(RefreshDownloadChapterPrice event) {
        // Recounts the selection from itemList. For example, one selected status-0 chapter, one
        // unselected status-0 chapter and one status-1 chapter give num 1 and isAllSelected false,
        // so the menu shows "全选". A non-empty selection is then sent for pricing.
        if (selectChapters == null) {
            selectChapters = new ArrayList<>();
        }
        selectChapters.clear();
        boolean isAllSelected = true;  //判断是否全部选中
        int num = 0;
        for (List<ChildItem> datas : itemList) {
            for (ChildItem item : datas) {
                int itemStatus = item.getDownloadStatus();
                int free = item.getFree();
                if (item.isSelected() && itemStatus != 1 && itemStatus != 3 && itemStatus != 4) {
                    if (item.getFree() != 4) {
                        num++;
                        selectChapters.add(item.getId());
                    }
                } else {
                    if (itemStatus != 1 && itemStatus != 3 && itemStatus != 4 && free != 4) {
                        isAllSelected = false;
                    }
                }
            }
        }
        // The menu shows "取消" only when at least one chapter is selected and every selectable
        // chapter is selected.
        if (num > 0 && isAllSelected) {
            action_all.setTitle("取消");
        } else {
            action_all.setTitle("全选");
        }
        tv_selected_chapter_count.setText("" + num);

        // Marks a price request as pending and shows the dialog; showOrderPrice or
        // showOrderPriceError clears the flag.
        if (selectChapters.size() > 0) {
            Long[] ids = new Long[selectChapters.size()];
            selectChapters.toArray(ids);
            AudioDownloadPriceRequest request = new AudioDownloadPriceRequest();
            request.albumId = mAlbumId;
            //获取下载价格
            request.platform = 2;
            request.audioIdList = ids;
            isGetPriceing = true;
            showDialog();
            mPresent.getOrderPrice(request);
        } else {
            // With nothing selected, the price is zeroed and the button shows "停止下载" if downloads
            // are running, or is disabled if not.
            tv_price.setText("0");
            tv_selected_chapter_count.setText("" + num);
            if (downloadChaptersLongList.size() > 0) {
                setBottomDownloadBtnStatus(3);
            } else {
                setBottomDownloadBtnStatus(0);
            }
        }
    }

    /**
     * 全选功能
     *
     * @param item 全选按钮
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Select-all works only after the list has loaded and while no price request is pending.
        // The current title decides the direction: "全选" selects and any other title deselects.
        // Downloaded groups, and chapters in status 1, 3 or 4 or with free value 4, are left as
        // they are.
        if (item.getItemId() == R.id.action_all) {
            if (isLoadFinish) {
                if (!isGetPriceing) {
                    boolean isSelectedAll = action_all.getTitle().toString().contains("全选");
                    if (isSelectedAll) {
                        action_all.setTitle("取消");
                    } else {
                        action_all.setTitle("全选");
                    }
                    int size = groupList.size();
                    for (int i = 0; i < size; i++) {
                        GroupItem groupItem = groupList.get(i);
                        if (!groupItem.isDownloaded()) {
                            groupItem.setSelected(isSelectedAll);
                            List<ChildItem> childItemList = itemList.get(i);
                            for (ChildItem childItem : childItemList) {
                                int itemStatus = childItem.getDownloadStatus();
                                int free = childItem.getFree();
                                if (itemStatus != 1 && itemStatus != 3 && itemStatus != 4 && free != 4) {
                                    childItem.setSelected(isSelectedAll);
                                }
                            }
                        }
                    }
                    // Recounts and reprices before redrawing the checkboxes.
                    refreshPrice(null);
                    adapter.notifyDataSetChanged();
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The menu item is kept in action_all, which refreshPrice and the select-all handler read and
     * retitle.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_download_chapter, menu);
        action_all = menu.findItem(R.id.action_all);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * 检查当前网络
     */
    private void checkPermission() {
        // Does nothing while a price request is pending. On Wi-Fi it downloads at once; otherwise
        // it asks first, and the answer is stored in MainActivity.isAllowed4GDownload.
        if (isGetPriceing) return;

        if (NetworkUtils.isWifi(mContext)) {
            download();
        } else {
            DialogHelper.showConfirmDialog(mContext, "", "当前为非wifi网络，下载将消耗流量是否继续？", "取消", (dialog, which) -> {
                MainActivity.isAllowed4GDownload = false;
                isCloseDialog = true;
                hideDialog();
            }, "下载", (dialog, which) -> {
                MainActivity.isAllowed4GDownload = true;
                download();
            });
        }
    }

    /**
     * Reads the account shared through MainActivity.sAcountInfoResult; when it is null, shows the
     * logged-out balance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserInfo(RefreshUserIconEvent event) {
        AcountInfoResult acountInfoResult = MainActivity.sAcountInfoResult;
        if (acountInfoResult != null) {
            showUserInfo(acountInfoResult);
        } else {
            pb_user_balance.setVisibility(View.GONE);
            tv_balance.setText("未登录");
        }
    }

    /**
     * 得到章节Id 列表
     *
     * @return 章节Id列表
     */
    private String getChaptersId(List<Long> ids) {
        // Joins the ids with commas and drops the trailing comma, so [3, 8] becomes "3,8".
        StringBuilder sb = new StringBuilder();
        for (Long id : ids) {
            sb.append(id).append(",");
        }
        return sb.substring(0, sb.length() - 1);
    }

    /**
     * Same join for an int array; the purchase request uses this overload for the package's
     * audioIdList.
     */
    private String getChaptersId(int[] ids) {
        StringBuilder sb = new StringBuilder();
        for (int id : ids) {
            sb.append(id).append(",");
        }
        return sb.substring(0, sb.length() - 1);
    }

    /**
     * Detaches the presenter and removes this listener, so download callbacks no longer reach this
     * screen's views. Pending handler messages are then removed and the handler reference is
     * cleared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresent != null)
            mPresent.detachView();
        if (mAliyunDownloadManager != null)
            mAliyunDownloadManager.removeDownloadInfoListener(this);
        if (mHandler != null) {
            mHandler.removeMessages(1);
            mHandler.removeMessages(2);
            mHandler = null;
        }

    }
}
