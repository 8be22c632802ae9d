/*
 * Screen that lets a reader pick chapters of one book, prices the pick, pays for the paid ones and
 * hands each chosen chapter to ChapterDownloadService. The book directory from the presenter is
 * flattened into groups of 20 chapters (groupList) with one child list per group (itemList); the
 * adapter, the click handlers, the select-all menu and refreshPrice all read and change these same
 * two lists. Each selection change runs refreshPrice, which counts the chosen chapters and asks
 * the presenter for a price when any are paid. download() then either subscribes first
 * (successSubscribe then starts downloads) or goes straight to startDownload. Download progress
 * comes back as EventBus events and is tracked in shared maps on ReaderApplication.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;

import app.util2.ImageHelper;
import app.util2.BookSubscribeHelper;
import app.util2.ClickThrottles;
import app.util2.CacheRx;
import app.util2.PopupHelper;
import app.util2.AppSettingsIntents;
import app.util2.UserSession;
import app.analytics.AnalyticsReporter;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.AcountInfoResult;
import com.ixneren.reader.model.BookDirectoryList;
import com.ixneren.reader.model.ChildItem;
import com.ixneren.reader.model.GroupItem;
import com.ixneren.reader.model.OrderInfoResult;
import com.ixneren.reader.model.OrderPriceData;
import com.ixneren.reader.model.base.ChaptersBean;
import com.ixneren.reader.model.base.Volume;
import com.ixneren.reader.service.ChapterDownloadService;
import com.ixneren.reader.support.DownloadChapterSuccessEvent;
import com.ixneren.reader.support.RefreshDownloadChapterPrice;
import com.ixneren.reader.support.RefreshUserIconEvent;
import com.ixneren.reader.support.RefreshUserInfoEvent;
import com.ixneren.reader.support.SuccessSubscribeEvent;
import com.ixneren.reader.ui.adapter.ChapterDownloadExpandListAdapter;
import com.ixneren.reader.ui.contract.ChapterDownloadContract;
import com.ixneren.reader.ui.presenter.ChapterDownloadPresenter1;
import com.google.gson.JsonObject;
import com.brametia.reader.manager.CacheManager;
import com.orhanobut.logger.Logger;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class ChapterDownloadActivity extends BaseActivity implements ChapterDownloadContract.View {

    /**
     * Intent extra keys read back in initDatas and written by startActivity.
     */
    public final static String INTENT_ID = "bookId";
    public final static String STRING_BOOK_NAME = "bookName";
    public final static String REC_CODE = "recCode";
    /**
     * Select-all menu item; its title text doubles as the current select-all state, set in
     * onCreateOptionsMenu and null before the menu exists.
     */
    public MenuItem action_all;

    public String bookId;
    public String bookName;
    public String recCode;
    public boolean isMonthBook;

    @Inject
    public ChapterDownloadPresenter1 mPresent;
    @Bind(R.id.chapter_choose_list)
    public ExpandableListView chapter_choose_list;

    @Bind(R.id.swiperefreshlayout)
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Group headers and per-group chapter rows; the index of a group in groupList matches the
     * index of its children in itemList, and the adapter holds these same list instances, so they
     * are cleared and refilled in place rather than replaced.
     */
    public List<GroupItem> groupList = null;
    public List<List<ChildItem>> itemList = null;


    /**
     * Flat list of all chapters from the directory, excluding the volume named "作品相关", refilled on
     * each directory load.
     */
    public List<ChaptersBean> chapters = null;

    @Bind(R.id.tv_price)
    public TextView tv_price;
    @Bind(R.id.tv_selected_chapter_count)
    public TextView tv_selected_chapter_count;

    public ChapterDownloadExpandListAdapter adapter;
    public SwipeRefreshLayout.OnRefreshListener listener;
    @Bind(R.id.btn_buy_confirm)
    public Button btn_buy_confirm;
    @Bind(R.id.btn_please)
    public Button btn_please;

    @Bind(R.id.progress_ss)
    public TextView progress_ss;

    @Bind(R.id.rl_openVip)
    public View rl_openVip;
    @Bind(R.id.rl_pay_choose_bottom_price_info)
    public View rl_pay_choose_bottom_price_info;

    @Bind(R.id.tv_balance)
    public TextView tv_balance;

    @Bind(R.id.pb_user_balance)
    public ProgressBar pb_user_balance;

    @Bind(R.id.tv_coupon_balance)
    public TextView tv_coupon_balance;

    /**
     * Last account passed to showUserInfo; showOrderPrice treats null as not logged in and
     * otherwise checks balance plus coupon balance against the price.
     */
    public AcountInfoResult myAcount;

    /**
     * Ids of the paid chapters (free == 0) picked by the latest download() run; successSubscribe
     * reuses it to mark them subscribed and to report single versus batch purchase.
     */
    public List<Long> needOrderChapterList;
    /**
     * Joins ids with commas for the batch price request, e.g. [12, 15, 20] gives "12,15,20" by
     * appending a comma after each and then deleting the last character. refreshPrice only calls
     * this with two or more ids, so a trailing comma is always there to drop.
     */
    private String getChaptersId(List<Long> chapters) {
        Iterator<Long> it = chapters.iterator();

        StringBuilder sb = new StringBuilder();
        while (it.hasNext())
        {
            sb.append(it.next());
            sb.append(',');
        }
        sb = sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    /**
     * Entry point for other screens; the three values are read back in initDatas.
     */
    public static void startActivity(Context context, String bookId, String bookName, String recCode) {
        Intent intent = new Intent(context, ChapterDownloadActivity.class);
        intent.putExtra(INTENT_ID, bookId)
                .putExtra(STRING_BOOK_NAME, bookName)
                .putExtra(REC_CODE, recCode);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.chapter_pay_choose;
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
    }

    @Override
    public void configViews() {

        // The progress dialog shown during a purchase cannot be dismissed by back press, so the
        // user waits for showError or complete to hide it.
        getDialog().setCancelable(false);

        // Throttled so rapid taps do not start several purchases or duplicate download services.
        ClickThrottles.throttleClick(btn_buy_confirm, x -> {
            download();
        });
        rl_openVip.setOnClickListener((view)->{
            OpenVipNewActivity.start(mContext,2);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // The adapter is given the same list objects that later loads fill, so
        // notifyDataSetChanged is enough to show new data; initDatas must have created them before
        // this point.
        adapter = new ChapterDownloadExpandListAdapter(mContext, chapter_choose_list, groupList, itemList);
        chapter_choose_list.setAdapter(adapter);

        // Returning true consumes the click, so the list's own expand handling is skipped and the
        // arrow icon is swapped here to match the new state.
        chapter_choose_list.setOnGroupClickListener((ExpandableListView parent, View v,
                                                     int groupPosition, long id) ->
        {
            TextView tvGroup = (TextView) v.findViewById(R.id.tvGroup);
            if (parent.isGroupExpanded(groupPosition))
            {
                parent.collapseGroup(groupPosition);
                tvGroup.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.list_arrow_r_chapter
                ), null, null, null);
            } else
            {
                parent.expandGroup(groupPosition);
                // Scrolls the newly expanded group to the top so its chapters come into view.
                parent.setSelectedGroup(groupPosition);
                tvGroup.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.list_arrow_down_chapter
                ), null, null, null);
            }
            SensorsDataAutoTrackHelper.trackExpandableListViewOnGroupClick(parent, v, groupPosition);
            return true;
        });


        // Child rows keep the group checkbox in step: unchecking any chapter clears the group
        // flag, and checking one sets it only when every not-yet-downloaded chapter in the group
        // is selected.
        chapter_choose_list.setOnChildClickListener((relative, v, groupPosition, childPosition, id) ->
        {

            CheckBox chbChild = (CheckBox) v.findViewById(R.id.chbChild);
            // A hidden checkbox marks a row that cannot be chosen, so the click is only tracked.
            if (chbChild.getVisibility() != View.VISIBLE)
            {
                SensorsDataAutoTrackHelper.trackExpandableListViewOnChildClick(relative, v, groupPosition, childPosition);
                return true;
            }

            chbChild.setChecked(!chbChild.isChecked());
            ChildItem child = itemList.get(groupPosition).get(childPosition);
            // Downloaded chapters never get the selected flag, so they never count toward price or
            // download.
            if (child.isDownloaded())
            {
                SensorsDataAutoTrackHelper.trackExpandableListViewOnChildClick(relative, v, groupPosition, childPosition);
                return true;
            }
            child.setSelected(chbChild.isChecked());


            if (groupList.get(groupPosition).isSelected())
            {
                if (!chbChild.isChecked())
                {
                    groupList.get(groupPosition).setSelected(chbChild.isChecked());
                    adapter.notifyDataSetChanged();
                }
            } else if (chbChild.isChecked())
            {
                // 判断是否所有章节都已经被选中。
                boolean isAllSelected = true;
                for (ChildItem childItem : itemList.get(groupPosition))
                {
                    if (!childItem.isDownloaded() && !childItem.isSelected())
                    {
                        isAllSelected = false;
                        break;
                    }
                }
                if (isAllSelected)
                {
                    groupList.get(groupPosition).setSelected(isAllSelected);
                    adapter.notifyDataSetChanged();
                }
            }
            // Every selection change re-counts and re-prices the whole pick.
            refreshPrice(null);
            SensorsDataAutoTrackHelper.trackExpandableListViewOnChildClick(relative, v, groupPosition, childPosition);
            return true;
        });

        // Posted so the spinner starts after layout; skipped if the directory already finished
        // loading.
        swipeRefreshLayout.post(() -> {
            if (!isLoadFinish)
            {
                swipeRefreshLayout.setRefreshing(true);
            }
        });
        // Full reload: clears both lists and the UI totals, resets the select-all title to "全选",
        // shows the placeholder button instead of the buy button, then asks for the directory and
        // the account again. Called once directly below for the first load and again on each
        // pull-to-refresh.
        listener = () -> {

            groupList.clear();
            itemList.clear();
            isLoadFinish = false;
            if (adapter != null)
            {
                adapter.notifyDataSetChanged();
            }
            if (action_all != null)
            {
                action_all.setTitle("全选");

            }
            btn_buy_confirm.setVisibility(View.INVISIBLE);
            btn_please.setVisibility(View.VISIBLE);

            tv_price.setText("0");
            tv_selected_chapter_count.setText("0");
            mPresent.getBookDirectory(Long.parseLong(bookId));
            getUserInfo();
        };

        swipeRefreshLayout.setOnRefreshListener(listener);

        listener.onRefresh();

    }

    /**
     * A logged-in user (id > 0) triggers an account refresh through an event; otherwise the
     * balance spinner is hidden and "未登录" is shown.
     */
    private void getUserInfo() {
        if (UserSession.getInstance().getUserId() > 0)
        {
            EventBus.getDefault().post(new RefreshUserInfoEvent());
        } else
        {
            pb_user_balance.setVisibility(View.GONE);
            tv_balance.setText("未登录");
        }
    }

    @Override
    public void initDatas() {
        // Creates the shared lists before configViews builds the adapter, and attaches this view
        // so presenter callbacks can reach it.
        isMonthBook = false;
        bookId = getIntent().getStringExtra(INTENT_ID);
        bookName = getIntent().getStringExtra(STRING_BOOK_NAME);
        recCode = getIntent().getStringExtra(REC_CODE);
        mPresent.attachView(this);
        groupList = new ArrayList<GroupItem>();
        itemList = new ArrayList<List<ChildItem>>();
        chapters = new ArrayList<ChaptersBean>();
        downloadChapters = new ArrayList<>();

    }

    /**
     * Button text is the state here: showOrderPrice sets a label containing "充值" when the balance
     * is short, and then a tap opens recharge instead of buying.
     */
    public void download() {

        if (btn_buy_confirm.getText().toString().contains("充值"))
        {
            AppSettingsIntents.openRecharge(mContext);
            return;
        }
        // The buy button is hidden until showError brings it back or a later price refresh shows
        // it, which blocks a second tap during the purchase.
        btn_buy_confirm.setVisibility(View.INVISIBLE);
        showDialog();

        int groupSize = itemList.size();
        downloadChapters.clear();
        needOrderChapterList = new ArrayList<>();
        // Collects every selected chapter not yet downloaded; paid ones (free == 0) also go into
        // the order list, while free and unpublished (-1) ones are only downloaded.
        for (int i = 0; i < groupSize; i++)
        {
            List<ChildItem> ls = itemList.get(i);
            for (ChildItem item : ls)
            {
                if (!item.isDownloaded() && item.isSelected())
                {
                    if (item.getFree() == 0)
                    {
                        needOrderChapterList.add(item.getId());
                    }
                    downloadChapters.add(item);
                }
            }
        }

        String price = tv_price.getText().toString().trim();
        try
        {
            // A shown price of 0 means nothing needs paying, so downloading starts at once; e.g.
            // three free chapters give "0" and go straight to startDownload. A positive price
            // first requires login, then subscribes, and successSubscribe starts the downloads. A
            // non-numeric label falls into the empty catch and nothing more happens.
            if (Integer.parseInt(price) > 0)
            {
                ImageHelper.runAfterLogin(mContext, () ->
                {
                    if (needOrderChapterList.size() > 0)
                    {
                        mPresent.subscribe(Long.parseLong(bookId), needOrderChapterList, recCode);
                    }
                });
            } else
            {
                startDownload();
            }
        }
        catch (Exception e) {
        }

    }

    /**
     * Chapters queued by the latest download() run; startDownload sends one service request per
     * entry and removeDownloadConfig drops each as its download event arrives.
     */
    public List<ChildItem> downloadChapters = null;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void showBookDirectory(BookDirectoryList result) {
        // The new groups and rows are built in local lists and swapped into the shared lists only
        // at the end, right before the "finish" signal makes the adapter redraw.
        DisposableObserver disposable = CacheRx.subscribeWithCache(Observable.create((emitter -> {
            try
            {
                List<GroupItem> groups = new ArrayList<>();
                List<List<ChildItem>> items = new ArrayList<>();

                if (result != null && result.data.volumes.size() > 0)
                {

                    chapters.clear();
                    List<Volume> volumes = result.data.volumes;
                    for (Volume v : volumes)
                    {
                        // Chapters in the volume named "作品相关" are left out of the download list.
                        if (!v.volumeName.equals("作品相关"))
                        {
                            chapters.addAll(v.chapters);
                        }
                    }
                }

                int chapterSize = chapters.size();
                int unit = 20;
                // Groups of 20 chapters; e.g. 45 chapters give ceil(45 / 20) = 3 groups named
                // "第1章-第20章", "第21章-第40章" and "第41章-第45章", the last one capped at the chapter
                // count.
                int length = (int) Math.ceil((float) chapterSize / unit);

                for (int i = 0; i < length; i++)
                {
                    int startPos = i * unit;

                    GroupItem groupItem = new GroupItem();
                    groupItem.setName("第" + (startPos + 1) + "章-第" + ((i + 1) * unit > chapterSize ? chapterSize : (i + 1) * unit) + "章");
                    groups.add(groupItem);

                    List<ChildItem> tempItems = new ArrayList<>();
                    boolean isExists = true;
                    for (int j = 0; j < unit; j++)
                    {
                        if (j + startPos >= chapterSize)
                        {
                            break;
                        }
                        ChildItem childItem = new ChildItem();
                        ChaptersBean chaptersBean = chapters.get(j + startPos);
                        childItem.setName(chaptersBean.chapterName);
                        childItem.setId(chaptersBean.chapterId);
                        childItem.setPrice(chaptersBean.price);
                        childItem.setSubscribe(chaptersBean.subscribe);
                        // Unpublished chapters get free = -1, which neither refreshPrice nor
                        // download() treats as paid.
                        if(chaptersBean.hasPublished())
                        {
                            childItem.setFree(chaptersBean.free);
                        }
                        else
                        {
                            childItem.setFree(-1);
                        }
                        childItem.setVip(chaptersBean.getIsVip().id == 1 ? "Y" : "N");
                        childItem.setUpdateTime(chaptersBean.updateTime);

                        File file = null;
                        // Only free chapters (free == 1) are looked up in the local cache, keyed
                        // by "Free" plus the update time, so a paid chapter always shows as not
                        // downloaded here.
                        if (chaptersBean.free == 1)
                        {
                            file = CacheManager.getInstance().getChapterFile(bookId, chaptersBean.chapterId, "Free" + chaptersBean.updateTime, false);
                        }
                        boolean isDownloaded = file != null;
                        childItem.setDownloaded(isDownloaded);
                        if (!isDownloaded)
                        {
                            isExists = false;
                        }
                        tempItems.add(childItem);
                    }
                    // A group counts as downloaded only when every chapter in it has a cached
                    // file; select-all then skips it.
                    if (isExists)
                    {
                        groupItem.setDownloaded(true);
                    }
                    items.add(tempItems);
                }
                itemList.clear();
                groupList.clear();
                groupList.addAll(groups);
                itemList.addAll(items);

                emitter.onNext("finish");
                emitter.onComplete();
            }
            catch (Exception e) {
                emitter.onError(e);
            }
        })), new DisposableObserver<String>() {
            @Override
            public void onError(Throwable e) {
                Logger.e(e, "");
            }

            @Override
            public void onNext(String t) {
                // isLoadFinish only turns true when the adapter exists; until then select-all is
                // ignored and the spinner post keeps showing progress.
                if (adapter != null)
                {
                    adapter.notifyDataSetChanged();
                    isLoadFinish = true;
                }
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onComplete() {

            }
        });
        // Registered with the presenter so it can be disposed with the presenter's other
        // subscriptions.
        mPresent.addSubscrebe(disposable);
    }

    @Override
    public void successSubscribe(OrderInfoResult result) {

        // After a paid order succeeds: mark the chapters subscribed, refresh the balance, notify
        // other screens, then queue downloads of both paid and free picks.
        BookSubscribeHelper.markChapterIdsSubscribedAsync(Long.valueOf(bookId), needOrderChapterList);

        getUserInfo();
        EventBus.getDefault().post(new SuccessSubscribeEvent());
        startDownload();
        JsonObject map = new JsonObject();

        for(HashMap.Entry<String , String> entry : AnalyticsReporter.sharedMapOne.entrySet())
        {
            map.addProperty(entry.getKey() , entry.getValue());
        }

        // Exactly one paid chapter counts as a single-chapter purchase, any other count as a
        // batch.
        map.addProperty("chapterSubscribe", needOrderChapterList.size() == 1);
        map.addProperty("BatchSubscribe", needOrderChapterList.size() != 1 ? true : false);
        try{
            int coupon = Integer.valueOf(tv_coupon_balance.getText().toString());
            int price = Integer.parseInt(tv_price.getText().toString());
            // Amount paid beyond coupons: coupon 15 and price 12 give 0; coupon 5 and price 12
            // give 7; coupon 0 and price 12 give 12. Labels that are not whole numbers skip this
            // property.
            map.addProperty("figure", (coupon >=price ? 0 : (coupon > 0 ? price - coupon : price)) + ""  );
        }catch (NumberFormatException e) {
            e.printStackTrace();
        }

        AnalyticsReporter.getInstance().trackEvent("SubscribeSuccess", map);
    }

    @Override
    public void showOrderPrice(OrderPriceData price){

        // The price label written here is what download() later parses to choose between paying
        // and downloading directly.
        tv_price.setText(price.data.totalPrice+ "");

        btn_buy_confirm.setText("确认购买");

        // Order of checks: no account gives "请登录"; otherwise the price is compared with balance
        // plus coupon balance, e.g. price 30 against 10 + 15 = 25 gives the insufficient-balance
        // label that sends the next tap to recharge.
        if (myAcount==null)
            btn_buy_confirm.setText("请登录");
        else if (price.data.totalPrice > (myAcount.data.accountInfo.balance + myAcount.data.accountInfo.totalBalance))
            btn_buy_confirm.setText("余额不足，请充值");
    }


    @Override
    public void showError(Exception e) {
        // A failed purchase hides the dialog and brings the buy button back so the user can retry.
        hideDialog();
        btn_buy_confirm.setVisibility(View.VISIBLE);
    }

    @Override
    public void complete() {

        hideDialog();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_download_chapter, menu);
        action_all = menu.findItem(R.id.action_all);
        return super.onCreateOptionsMenu(menu);
    }


    @SensorsDataInstrumented
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // Ignored until the directory has loaded. The title toggles between "全选" and "取消", and
        // selected is true when the title said "全选" before the toggle, so one tap selects and the
        // next clears.
        if (id == R.id.action_all && isLoadFinish)
        {
            boolean selected = action_all.getTitle().toString().contains("全选");
            if (selected)
            {
                action_all.setTitle("取消");
            } else
            {
                action_all.setTitle("全选");
            }
            int groupSize = groupList.size();
            for (int i = 0; i < groupSize; i++)
            {
                GroupItem groupItem = groupList.get(i);
                // Downloaded groups and chapters keep their state, so select-all never picks
                // something already on disk.
                if (groupItem.isDownloaded())
                {
                    continue;
                }
                groupItem.setSelected(selected);
                for (ChildItem item : itemList.get(i))
                {
                    if (item.isDownloaded())
                    {
                        continue;
                    }
                    item.setSelected(selected);
                }
            }
            refreshPrice(null);
            adapter.notifyDataSetChanged();
        }
        // The base handler still runs for every item, including this one, so other menu items such
        // as navigation work as usual.
        boolean res = super.onOptionsItemSelected(menuItem);
        SensorsDataAutoTrackHelper.trackMenuItem(this, menuItem);
        return res;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshDownloadStatus(DownloadChapterSuccessEvent event) {

        // Events carry the book id as a number while bookId is a string, so both sides are turned
        // into strings to compare; events for other books are ignored.
        if (!(event.bookId + "").equals("" + bookId))
        {
            return;
        }

        // Updates only while this screen is on top.
        if (!PopupHelper.isTopActivity(mContext, TAG))
        {
            return;
        }

        int groupSize = groupList.size();
        removeDownloadConfig(event.chapterId);

        // Marks the finished chapter downloaded and unselected, and marks a group finished when
        // every other chapter in it was already downloaded.
        for (int i = 0; i < groupSize; i++)
        {
            List<ChildItem> ls = itemList.get(i);
            int childSize = ls.size();
            boolean isFinished = true;
            for (int j = 0; j < childSize; j++)
            {
                ChildItem item = ls.get(j);
                if (item.getId() == event.chapterId)
                {
                    item.setDownloaded(true);
                    item.setSelected(false);

                } else if (!item.isDownloaded())
                {
                    isFinished = false;
                }
            }
            if (isFinished)
            {
                groupList.get(i).setDownloaded(true);
                groupList.get(i).setSelected(false);
            }
        }

        if (adapter != null && isLoadFinish)
        {
            adapter.notifyDataSetChanged();
        }

        // Shared progress map: book id to a map of chapter id to status, where startDownload
        // enters chapters with 0 and entries equal to 1 are counted as done; e.g. {a:1, b:0, c:1}
        // shows "下载中: 2/3".
        Map hashMap = ReaderApplication.getInstance().chapterReadMap;

        if (hashMap.containsKey("" + bookId))
        {
            HashMap<String, Integer> hashMapOne = (HashMap<String, Integer>) hashMap.get("" + bookId);
            Set<String> key = hashMapOne.keySet();
            int sum = 0;
            for (String str : key)
            {
                if (hashMapOne.get(str) == 1)
                {
                    sum++;
                }
            }
            progress_ss.setText("下载中: " + sum + "/" + hashMapOne.size());
        }

        // Once the book has no entry in the shared map its batch is treated as complete: the
        // dialog closes, the selected count resets and the placeholder button replaces the buy
        // button.
        if (!hashMap.containsKey("" + bookId))
        {
            if (bookId.equals("" + event.bookId))
            {
                hideDialog();
                progress_ss.setText("下载完成");
                tv_selected_chapter_count.setText("0");

                rl_pay_choose_bottom_price_info.setVisibility(View.VISIBLE);
                btn_please.setVisibility(View.VISIBLE);
                btn_buy_confirm.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Removes the first queued chapter with this id; the break keeps the loop from running past
     * the shortened list.
     */
    private void removeDownloadConfig(long chapterId) {
        int size = downloadChapters.size();
        for (int i = 0; i < size; i++)
        {
            if (downloadChapters.get(i).getId() == chapterId)
            {
                downloadChapters.remove(i);
                break;
            }
        }
    }

    /**
     * Runs on each selection change and on RefreshDownloadChapterPrice events. totalPrice is a
     * count of selected chapters, not money; the real price comes back through showOrderPrice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPrice(RefreshDownloadChapterPrice event) {
        List<Long> orderChapterIds = new ArrayList<>();
        int totalPrice = 0;

        // Stays true only if every chapter is either selected or already downloaded, which lets
        // the select-all title show "取消" after manual picks.
        boolean isAllSelected = true;
        for (List<ChildItem> list : itemList)
        {
            for (ChildItem item : list)
            {
                if (item.isSelected())
                {
                    totalPrice++;

                    if (item.getFree() == 0)
                    {
                        orderChapterIds.add(item.getId());
                    }
                } else if (!item.isDownloaded())
                {
                    isAllSelected = false;
                }
            }
        }

        if (totalPrice > 0)
        {
            btn_buy_confirm.setVisibility(View.VISIBLE);
            btn_please.setVisibility(View.INVISIBLE);
        }
        else
        {
            btn_buy_confirm.setVisibility(View.INVISIBLE);
            btn_please.setVisibility(View.VISIBLE);
        }

        if (totalPrice > 0 && isAllSelected)
        {
            action_all.setTitle("取消");

        } else
        {


            action_all.setTitle("全选");
        }
        tv_selected_chapter_count.setText(totalPrice + "");

        // Only paid chapters (free == 0) are priced: one id uses product type "0" with chapterId,
        // two or more use type "1" with comma-joined chapterIds. With none, the price is set to 0
        // and the button reads "免费下载".
        if (orderChapterIds.size() > 0)
        {

            Map<String,String>  map = new HashMap<>();
            map.put("bookId" , bookId);
            if(orderChapterIds.size() == 1)
            {
                map.put("productTypeId" , "0");
                map.put("chapterId" , orderChapterIds.get(0) + "");
            }
            else
            {
                map.put("productTypeId" , "1");
                map.put("chapterIds" , getChaptersId(orderChapterIds));
            }
            mPresent.getOrderPrice(map);
        }
        else
        {

            tv_price.setText("0");
            tv_selected_chapter_count.setText(totalPrice + "");
            btn_buy_confirm.setText("免费下载");
        }
    }

    /**
     * For each queued chapter: register it as pending (0) in the book's progress map unless
     * already present, then start one service request carrying book id, chapter id, update time
     * and book name.
     */
    public void startDownload() {

        int size = downloadChapters.size();
        Map hashmap = ReaderApplication.getInstance().chapterReadMap;
        if (!hashmap.containsKey(""+bookId)){
            HashMap<String,Integer> hashMapOne = new HashMap<>();
            hashmap.put("" + bookId,hashMapOne);
        }
        HashMap<String,Integer> hashMapOne = (HashMap<String,Integer>) hashmap.get(""+bookId);
        long chapterId = 0;
        for (int i = 0; i < downloadChapters.size(); i++)
        {
            if (!hashMapOne.containsKey(""+downloadChapters.get(i).getId())){
                hashMapOne.put(""+downloadChapters.get(i).getId(),0);
            }
            Intent intent = new Intent(mContext, ChapterDownloadService.class);
            intent.putExtra("BOOK_DETAIL", Long.parseLong(bookId));
            intent.putExtra("CHAPTER_ID", downloadChapters.get(i).getId());
            intent.putExtra("CHAPTER_UPDATE_TIME", downloadChapters.get(i).getUpdateTime());
            intent.putExtra("BOOK_NAME", bookName);
            intent.putExtra("download_type", 2);
            startService(intent);
            // The last queued chapter id is stored per book in the shared timestamp map; with an
            // empty queue it stays 0.
            if(i==size-1){
                chapterId = downloadChapters.get(i).getId();
            }
        }
        ReaderApplication.getInstance().timestampMap.put(""+bookId,chapterId);

    }

    /**
     * Reads the account cached on MainActivity when the user icon refresh event arrives; no
     * account means the not-logged-in label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserInfo(RefreshUserIconEvent event) {


        AcountInfoResult myAcount = MainActivity.sAcountInfoResult;
        if (myAcount != null)
        {
            showUserInfo(myAcount);
        } else
        {
            pb_user_balance.setVisibility(View.GONE);
            tv_balance.setText("未登录");
        }
    }

    public void showUserInfo(AcountInfoResult myAcount) {
        if (myAcount != null)
        {
            this.myAcount = myAcount;
            // The open-VIP row is only touched for month books; a non-zero member type shows it,
            // zero hides it. initDatas sets isMonthBook to false.
            if (isMonthBook && myAcount != null)
            {
                if (myAcount.data.accountInfo.memberType != 0)
                {
                    rl_openVip.setVisibility(View.VISIBLE);
                } else
                {
                    rl_openVip.setVisibility(View.INVISIBLE);
                }
            }

            pb_user_balance.setVisibility(View.GONE);
            // Balance and coupon balance are shown separately, and showOrderPrice adds them
            // together to decide whether the user can pay.
            tv_balance.setText(myAcount.data.accountInfo.balance + "K币");
            tv_coupon_balance.setText(myAcount.data.accountInfo.totalBalance+"");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching stops presenter callbacks from reaching this destroyed screen.
        if (mPresent != null)
            mPresent.detachView();
    }
}
