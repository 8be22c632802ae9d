/*
 * Lists the books the user gets update reminders for, loaded page by page through the presenter,
 * together with a push switch and a receive-hour window. The push settings are saved in
 * PreferenceStore under "SP_PUSH_TIME" as [start, end, status] and sent to the server whenever the
 * switch or the hours change. The delete button toggles the list between browse and selection mode
 * by writing the mode into each item's visible field. Leaving selection mode sends the checked
 * book ids for removal, and the list reloads when the result comes back.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import app.util2.ImageHelper;
import app.util2.ClickThrottles;
import app.util2.PreferenceStore;
import app.analytics.AnalyticsReporter;
import app.ui.dialog.TimePickerDialog2;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.statistics.UpdateRemindBooks;
import com.ixneren.reader.ui.adapter.UpdateRemindApter;
import com.ixneren.reader.ui.contract.UpdateRemindContract;
import com.ixneren.reader.ui.presenter.UpdateRemindPresenter;
import com.ixneren.reader.view.SwitchButton;
import com.ixneren.reader.view.recyclerview.EasyRecyclerView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

import javax.inject.Inject;

public class UpdateRemindActivity extends BaseRVActivity<UpdateRemindBooks.BookInfo> implements UpdateRemindContract.View{
    @Inject
    public UpdateRemindPresenter mPresenter;
    @Bind(R.id.setting_books_push)
    public SwitchButton mSbRecommendBooks;
    @Bind(R.id.recyclerView)
    public EasyRecyclerView mRecyclerView;
    @Bind(R.id.tv_select_all)
    public TextView mTvSelectAll;
    @Bind(R.id.tv_delete)
    public TextView mTvDelete;
    @Bind(R.id.rl_recommend_books)
    public View mViewRecommendBooks;
    @Bind(R.id.rl_receive_time)
    public RelativeLayout mRlReceiveTime;
    @Bind(R.id.tv_start_time)
    public TextView mTvStartTime;
    @Bind(R.id.tv_end_time)
    public TextView mTvEndTime;
    @Bind(R.id.view_divider_1)
    public View mViewDivider1;
    @Bind(R.id.view_divider_2)
    public View mViewDivider2;
    @Bind(R.id.tv_head)
    public TextView tv_head;
    @Bind(R.id.iv_back)
    public ImageView mIvBack;

    public int mStatus = -1;//0开启推送  -1关闭推送
    /**
     * The hours 8 and 23 apply until configPushInfo finds a saved three-value array.
     */
    public int mStartReceiveTime = 8;
    public int mEndReceiveTime = 23;

    /**
     * The same numbers are written into each item's visible field by setEditMode, and onItemClick
     * treats visible 0 as a selectable item.
     */
    public int mEditMode = 4;//0选择模式；4编辑模式
    public boolean mSelectAll;
    public boolean mDeleteData;

    public static void startActivity(Context context){
        context.startActivity(new Intent(context,UpdateRemindActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_updateremind;
    }

    @Override
    public void configViews() {
        initAdapter(UpdateRemindApter.class,true,true);

        mRlReceiveTime.setVisibility(View.GONE);
        mTvSelectAll.setVisibility(View.GONE);

        mIvBack.setOnClickListener(v -> {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        mTvSelectAll.setOnClickListener(v -> {
            // The XOR toggles the flag. setEditMode(0, flag) then puts every item in selection
            // mode and checks all of them or none.
            mSelectAll ^= true;
            if (mSelectAll){
                mTvSelectAll.setText("取消");
            }else {
                mTvSelectAll.setText("全选");
            }
            setEditMode(0,mSelectAll);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        mTvDelete.setOnClickListener(v -> {
            // removeRemind must run before setEditMode below, because setEditMode(…, false) clears
            // every isChecked and would leave nothing to send.
            if (mEditMode == 0){//将要变为编辑模式
                mTvDelete.setText("编辑");
                mTvSelectAll.setVisibility(View.GONE);
                mEditMode = 4;
                removeRemind();
            }else {//0选择模式
                mTvDelete.setText("删除");
                mTvSelectAll.setVisibility(View.VISIBLE);
                mEditMode = 0;
            }
            setEditMode(mEditMode,false);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        ClickThrottles.throttleClick(mTvStartTime, v -> showTimePickDialog());
        ClickThrottles.throttleClick(mTvEndTime, v -> showTimePickDialog());

        mTvStartTime.setText(String.format(getResources().getString(R.string.time),mStartReceiveTime));
        mTvEndTime.setText(String.format(getResources().getString(R.string.time),mEndReceiveTime));
        mSbRecommendBooks.setOnClickListener(v -> {
            // When isLoggedIn() is false, the switch is forced back off and nothing is sent or
            // stored.
            if (!ReaderApplication.getInstance().isLoggedIn()) {
                mSbRecommendBooks.setChecked(false);
                ImageHelper.runAfterLogin(mContext, () -> {
                    return;
                });
            } else {
                // Checked stores 0 (push on) and unchecked stores -1. The current hours go with it
                // both to the server and to the stored array.
                mStatus = mSbRecommendBooks.isChecked() ? 0 : -1;
                mPresenter.sendPushTime(mStatus,mStartReceiveTime,mEndReceiveTime);
                PreferenceStore.getInstance().putIntArray("SP_PUSH_TIME", new int[]{mStartReceiveTime, mEndReceiveTime, mStatus});
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The switch shows the current mStatus; 0 turns it on and any other value turns it off.
        mSbRecommendBooks.setChecked(mStatus == 0);
        mTvStartTime.setText(String.format(getResources().getString(R.string.time),mStartReceiveTime));
        mTvEndTime.setText(String.format(getResources().getString(R.string.time),mEndReceiveTime));
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initDatas() {
        mDeleteData = true;
        mPresenter.attachView(this);
        mPresenter.getRemindBooks(start);
        configPushInfo();
    }

    private void configPushInfo(){
        // Only an array of exactly three values replaces the defaults; any other length leaves the
        // current fields unchanged.
        int[] curPushTime = PreferenceStore.getInstance().getIntArray("SP_PUSH_TIME");
        if (curPushTime.length == 3) {
            mStartReceiveTime = curPushTime[0];
            mEndReceiveTime = curPushTime[1];
            mStatus = curPushTime[2];
        }
    }

    private void removeRemind(){
        // Joins the ids of the checked items with underscores and cuts off the trailing one. For
        // example, checked ids 12 and 34 give "12_34_", and substring up to the last "_" gives
        // "12_34".
        List<UpdateRemindBooks.BookInfo> data = mAdapter.getRealAllData();
        StringBuilder sb = new StringBuilder();
        for (int i = 0;i < data.size();i++){
            if (data.get(i).isChecked){
                sb.append(data.get(i).id);
                sb.append("_");
            }
        }
        // With nothing checked no request is made and the list stays as it is.
        if (sb.toString().length() > 0){
            mPresenter.removeRemind(sb.toString().substring(0,sb.toString().lastIndexOf("_")));
        }
    }

    private void showTimePickDialog() {
        // When not logged in, runAfterLogin gets an empty action, so no picker opens now.
        if (!ReaderApplication.getInstance().isLoggedIn()) {
            ImageHelper.runAfterLogin(mContext, () -> {
                return;
            });
        } else {
            TimePickerDialog2.TimePickerDialogBuilder dialogBuilder = new TimePickerDialog2.TimePickerDialogBuilder(mContext);
            // Confirming updates the fields, both labels, the stored array and the server
            // together. The start and end views open this same dialog, so both hours are always
            // chosen at once.
            dialogBuilder.setPositiveButton("确定", (dialog, beginTime, endTime) -> {
                mStartReceiveTime = beginTime;
                mEndReceiveTime = endTime;
                mTvStartTime.setText(String.format(getResources().getString(R.string.time), mStartReceiveTime));
                mTvEndTime.setText(String.format(getResources().getString(R.string.time), mEndReceiveTime));
                PreferenceStore.getInstance().putIntArray("SP_PUSH_TIME", new int[]{mStartReceiveTime, mEndReceiveTime, mStatus});
                mPresenter.sendPushTime(mStatus, mStartReceiveTime, mEndReceiveTime);
                dialog.dismiss();
            });
            dialogBuilder.setNegativeButton("取消", (dialog, which) -> {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            });
            // Preselects the current hours in the picker.
            dialogBuilder.setSelectedIndex(mStartReceiveTime, mEndReceiveTime);
            dialogBuilder.create().show();
        }
    }

    @Override
    public void showSetResult(BaseBean result) {
    }


    @Override
    public void showRemindBooks(UpdateRemindBooks updateRemindBooks) {
        // New rows are appended; any non-null page resets the buttons to browse mode. An empty
        // adapter hides the delete button, header, dividers and the push-switch row, and one or
        // more rows shows them again.
        addData(updateRemindBooks.data);

        if (updateRemindBooks.data != null){
            mTvDelete.setText("编辑");
            mTvSelectAll.setVisibility(View.GONE);
            mEditMode = 4;
        }
        if (mAdapter.getCount() == 0){
            mTvDelete.setVisibility(View.INVISIBLE);
            tv_head.setVisibility(View.INVISIBLE);
            mViewDivider1.setVisibility(View.GONE);
            mViewDivider2.setVisibility(View.GONE);
            mViewRecommendBooks.setVisibility(View.GONE);
        }else {
            mViewDivider1.setVisibility(View.VISIBLE);
            mViewDivider2.setVisibility(View.VISIBLE);
            mViewRecommendBooks.setVisibility(View.VISIBLE);
            mTvDelete.setVisibility(View.VISIBLE);
            tv_head.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showRemoveResult(BaseBean baseBean) {
        // After a removal the list is reloaded from the base class's start position.
        onRefresh();
    }

    @Override
    public void onLoadMore() {
        // Requests the next page from the start value of the base class.
        super.onLoadMore();
        mDeleteData = false;
        mPresenter.getRemindBooks(start);
    }

    @Override
    public void showError(Exception ex) {
        loaddingError();
    }

    @Override
    public void complete() {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null){
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        if (mAdapter == null){
            return;
        }
        mDeleteData = true;
        mPresenter.getRemindBooks(start);
    }

    @Override
    public void onItemClick(int position) {
        UpdateRemindBooks.BookInfo bookInfo = mAdapter.getItem(position);
        // visible 0 means selection mode: toggle the item, then recompute select-all. The loop
        // stops at the first unchecked item and sets it false, otherwise it ends true. For
        // example, with three rows and the second unchecked, the first pass sets true and the
        // second sets false and breaks. Outside selection mode the shared analytics map is filled
        // first, then the book's detail page opens.
        if (bookInfo.visible == 0){
            bookInfo.isChecked ^= true;

            List<UpdateRemindBooks.BookInfo> data = mAdapter.getRealAllData();
            for (int i = 0;i < data.size();i++){
                if (!data.get(i).isChecked){
                    mSelectAll = false;
                    mTvSelectAll.setText("全选");
                    break;
                }else {
                    mSelectAll = true;
                    mTvSelectAll.setText("取消");
                }
            }

            mAdapter.notifyDataSetChanged();
        }else {
            AnalyticsReporter.sharedMapFour.clear();
            AnalyticsReporter.sharedMapFour.put("BookID",bookInfo.id);
            AnalyticsReporter.sharedMapFour.put("BookName",bookInfo.bookName);
            AnalyticsReporter.sharedMapFour.put("Source","Update_Reminder");
            BookDetailActivity.startActivity(mContext,(bookInfo.id),(bookInfo.bookName),1);
        }
    }

    public void setEditMode(int mode,boolean selectAll){
        // Writes the mode into every item's visible field and selectAll into its isChecked, then
        // redraws the list.
        List<UpdateRemindBooks.BookInfo> data = mAdapter.getAllData();
        for (int i = 0;i < data.size();i++){
            data.get(i).visible = mode;
            data.get(i).isChecked = selectAll;
        }
        mAdapter.notifyDataSetChanged();
    }
}
