/*
 * Edits a vote's title, its two to five options and an optional end time, then returns a VoteInfo
 * to the caller through setResult. Options live as inflated rows inside ll_vote_items, and each
 * row's hint is numbered from numberMap by its position. Picking an end time chains a date dialog
 * into a time dialog. The chosen values are written as text into et_vote_time, and save parses
 * that text back. The no_end_time string stands for "no deadline" and is saved as -1. On save, the
 * title, the option count and each option are checked in turn, and any failure shows a message and
 * keeps the screen open.
 */
package com.ixneren.reader.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import app.util2.ClickThrottles;
import app.util2.DensityUtils;
import app.util2.DialogHelper;
import app.util2.TimeUtils;
import app.util2.MessageUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.VoteInfo;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class VoteEditorActivity extends BaseActivity {
    public static final String EXTRA_VOTES = "votes";

    @Bind(R.id.iv_back)
    public ImageView iv_back;
    @Bind(R.id.tv_save)
    public TextView tv_save;
    @Bind(R.id.et_vote_title)
    public EditText et_vote_title;
    @Bind(R.id.ll_vote_items)
    public LinearLayout ll_vote_items;
    @Bind(R.id.tv_add_item)
    public TextView tv_add_item;
    @Bind(R.id.et_vote_time)
    public TextView et_vote_time;
    public VoteInfo mVoteInfo;
    /**
     * Chinese numerals for positions 1 to 5 only. This covers every row, because both initDatas
     * and the add button stop at five rows.
     */
    public SparseArray<String> numberMap = new SparseArray<>();
    public Calendar calendar;
    public TimePickerDialog timePickerDialog;
    public DatePickerDialog datePickerDialog;
    /**
     * The picked deadline. mMonth is 1-based, and all five fields are reset to 0 when the deadline
     * is cleared.
     */
    public int mYear;
    public int mMonth;
    public int mDayOfMonth;
    public int mHourOfDay;
    public int mMin;

    /**
     * The caller receives the edited VoteInfo under EXTRA_VOTES in onActivityResult for reqCode.
     */
    public static void start(Activity act, VoteInfo voteInfo, int reqCode) {
        Intent intent = new Intent(act, VoteEditorActivity.class);
        intent.putExtra(EXTRA_VOTES, voteInfo);
        act.startActivityForResult(intent, reqCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_vote_editor;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initDatas() {
        numberMap.append(1, "一");
        numberMap.append(2, "二");
        numberMap.append(3, "三");
        numberMap.append(4, "四");
        numberMap.append(5, "五");
        // Taken once, so the pickers open on the date and time when this screen started.
        calendar = Calendar.getInstance();
        Serializable serializableExtra = getIntent().getSerializableExtra(EXTRA_VOTES);
        if (serializableExtra instanceof VoteInfo) {
            mVoteInfo = (VoteInfo) serializableExtra;
        }
        if (mVoteInfo != null) {
            et_vote_title.setText(mVoteInfo.title);
            ArrayList<String> items = mVoteInfo.items;
            if (items != null) {
                for (String item : items) {
                    int childCount = ll_vote_items.getChildCount();
                    // Extra incoming options are dropped: a vote with 7 items shows only the first
                    // 5.
                    if (childCount >= 5) {
                        break;
                    }
                    addVoteItem(childCount + 1, item);
                }
            }
            long endTime = mVoteInfo.endTime;
            // Formatted with the same pattern that save later uses to parse the text back.
            if (endTime > 0) {
                et_vote_time.setText(TimeUtils.formatTime(endTime, "yyyy年MM月dd日HH时mm分"));
            }
        }
    }

    @Override
    public void configViews() {
        ClickThrottles.throttleClick(iv_back, o -> onBackPressed());
        ClickThrottles.throttleClick(tv_save, o -> {
            // The title is trimmed first and must then be 1 to 15 characters long.
            String voteTitle = et_vote_title.getText().toString().trim();
            if (TextUtils.isEmpty(voteTitle)) {
                MessageUtils.showMessage("投票标题不能为空");
                return;
            } else if (voteTitle.length() > 15) {
                MessageUtils.showMessage("投票主题不能超过15个字哦~");
                return;
            }
            mVoteInfo = new VoteInfo();
            mVoteInfo.title = voteTitle;

            // pass becomes true only when the loop reaches the last row without a break. For
            // example, with 3 rows and an empty second row, the loop breaks at i = 1, pass stays
            // false, and nothing is returned.
            boolean pass = false;
            int childCount = ll_vote_items.getChildCount();
            if (childCount < 2) {
                MessageUtils.showMessage("最少2个投票选项");
                return;
            } else if (childCount > 5) {
                MessageUtils.showMessage("最多5个投票选项");
                return;
            }
            List<String> items = new ArrayList<>();
            for (int i = 0; i < childCount; i++) {
                View childAt = ll_vote_items.getChildAt(i);
                EditText et_content = (EditText) childAt.findViewById(R.id.et_item_content);
                // A row without the content field is skipped but still counts toward childCount.
                if (et_content != null) {
                    String content = et_content.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        MessageUtils.showMessage("选项内容不能为空");
                        break;
                    } else if (content.length() > 15) {
                        MessageUtils.showMessage("选项内容不能超过15个字~");
                        break;
                    }
                    items.add(content);
                }
                if (i == childCount - 1) {
                    pass = true;
                }
            }
            if (pass) {
                mVoteInfo.items = new ArrayList<>();
                mVoteInfo.items.addAll(items);
                String timeStr = et_vote_time.getText().toString().trim();
                // Matching the no_end_time text means no deadline, stored as -1.
                if (getString(R.string.no_end_time).equals(timeStr)) {
                    mVoteInfo.endTime = -1;
                } else {
                    // The time picker writes numbers without zero padding, so month 3 and minute 5
                    // appear as "3月" and "5分" in the text parsed here.
                    long endTime = TimeUtils.parseDateTime(timeStr, "yyyy年MM月dd日HH时mm分");
                    // The parsed time must be later than the current time.
                    if (endTime <= System.currentTimeMillis()) {
                        MessageUtils.showMessage("截止时间必须大于当前时间");
                        return;
                    }
                    mVoteInfo.endTime = endTime;
                }
                Intent intent = new Intent();
                intent.putExtra(EXTRA_VOTES, mVoteInfo);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        ClickThrottles.throttleClick(tv_add_item, o -> {
            int childCount = ll_vote_items.getChildCount();
            if (childCount >= 5) {
                MessageUtils.showMessage("最多5个投票选项");
                return;
            }
            // The new row's position is one past the existing rows, and it is used only for the
            // hint numeral.
            childCount = childCount + 1;
            addVoteItem(childCount, "");
        });
        ClickThrottles.throttleClick(et_vote_time, o -> {
            String timeStr = et_vote_time.getText().toString().trim();
            // With no deadline set, the date picker opens directly. Otherwise, a dialog offers to
            // clear the deadline or to change it.
            if (getString(R.string.no_end_time).equals(timeStr)) {
                showDatePicker();
            } else {
                DialogHelper.showConfirmDialog(VoteEditorActivity.this,
                        "", "请选择方式", "取消截止时间"
                        , (dialog, which) -> {
                            dialog.dismiss();
                            // Clearing resets the picked fields and restores the no_end_time text,
                            // so the next save stores -1.
                            mYear = mMonth = mDayOfMonth = mHourOfDay = mMin = 0;
                            et_vote_time.setText(getString(R.string.no_end_time));
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }, "修改截止时间", (dialog, which) -> {
                            dialog.dismiss();
                            showDatePicker();
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }).show();
            }
        });
    }

    private void showDatePicker() {
        // Created lazily on first use and reused afterwards. The callback reads the field, which
        // is assigned before the dialog can be shown.
        if (datePickerDialog == null) {
            datePickerDialog = new DatePickerDialog(VoteEditorActivity.this
                    , (view, year, month, dayOfMonth) -> {
                datePickerDialog.dismiss();
                mYear = year;
                // DatePicker months are 0-based, so January arrives as 0 and is stored as 1.
                mMonth = month + 1;
                mDayOfMonth = dayOfMonth;
                showTimePicker();
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }
        // Guards against showing the same dialog twice.
        if (!datePickerDialog.isShowing()) {
            datePickerDialog.show();
        }
    }

    @SuppressLint("SetTextI18n")
    private void showTimePicker() {
        if (timePickerDialog == null) {
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int min = calendar.get(Calendar.MINUTE);
            // true selects the 24-hour clock, so hourOfDay runs from 0 to 23.
            timePickerDialog = new TimePickerDialog(VoteEditorActivity.this
                    , (view, hourOfDay, minute) -> {
                if (timePickerDialog.isShowing()) {
                    timePickerDialog.dismiss();
                }
                mHourOfDay = hourOfDay;
                mMin = minute;
                // Combines the stored date with the picked time. This text is the only place the
                // deadline is kept until save parses it.
                et_vote_time.setText(mYear + "年" + mMonth + "月" + mDayOfMonth
                        + "日" + mHourOfDay + "时" + mMin + "分");
            }, hour, min, true);
        }
        if (!timePickerDialog.isShowing()) {
            timePickerDialog.show();
        }
    }

    private void addVoteItem(int pos, String defaultStr) {
        // Inflated without a parent, so the height and margin are supplied explicitly when the row
        // is added below.
        View inflate = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_add_vote_item, null);
        EditText et_content = (EditText) inflate.findViewById(R.id.et_item_content);
        et_content.setHint("选项" + numberMap.get(pos) + " (15个字符以内)");
        et_content.setText(defaultStr);
        et_content.setFocusable(true);
        et_content.setFocusableInTouchMode(true);
        et_content.setCursorVisible(true);
        // Focus moves to the newest row, which is either the one just added or the last one
        // prefilled.
        et_content.requestFocus();
        ImageView iv_delete = (ImageView) inflate.findViewById(R.id.iv_delete);
        ClickThrottles.throttleClick(iv_delete,
                o -> DialogHelper.showConfirmDialog(VoteEditorActivity.this,
                        "", "确定删除选项吗？", "取消"
                        , (dialog, which) -> {
                            dialog.dismiss();
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }, "确定", (dialog, which) -> {
                            dialog.dismiss();
                            // Removing a row leaves gaps in the numbering, so updateItemHints
                            // renumbers the rest. For example, deleting the second of three rows
                            // turns the old third row into 选项二.
                            ll_vote_items.removeView(inflate);
                            updateItemHints();
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }).show());
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.MATCH_PARENT, DensityUtils.dpToPx(getApplicationContext(), 36));
        layoutParams.topMargin = DensityUtils.dpToPx(getApplicationContext(), 15);
        ll_vote_items.addView(inflate, layoutParams);
    }

    /**
     * Renumbers the hints from each row's current index: index 0 gets 一, index 1 gets 二, and so
     * on.
     */
    private void updateItemHints() {
        int childCount = ll_vote_items.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = ll_vote_items.getChildAt(i);
            EditText editText = (EditText) childAt.findViewById(R.id.et_item_content);
            if (editText != null) {
                editText.setHint("选项" + numberMap.get(i + 1) + " (15个字符以内)");
            }
        }
    }
}
