/*
 * Builds and shows the app's dialogs: an image captcha prompt, a bottom-sheet comment editor,
 * confirm dialogs with or without a checkbox, ban notices, reward gift pop-ups, a fixed-size
 * single-touch-mode dialog and a newbie gift notice. Each method inflates its layout, wires
 * listeners and calls show() itself; the confirm helpers return the dialog so callers can dismiss
 * it. The comment editor shares one piece of state across calls: its text is saved under the
 * "EDITVIEW_CACHE" preference whenever it is dismissed and restored the next time it opens. Ban
 * and reward dialogs post EventBus events (CloseDialogEvent, RefreshAvatarEvent) for other screens
 * to react to. Clicks on views are reported to the analytics helper.
 */
package app.util2;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.ui.dialog.CustomDialog;

import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.interfaces.ImageCodeClickListener;
import com.ixneren.reader.interfaces.UploadCommentButtonClickListener;
import com.ixneren.reader.model.RewardResult;
import com.ixneren.reader.model.UploadPostContent;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.support.CloseDialogEvent;
import com.ixneren.reader.support.RefreshAvatarEvent;
import com.ixneren.reader.ui.activity.ReaderMainActivity;
import com.ixneren.reader.view.UserHonorView;
import com.ixneren.reader.view.roundwidget.RoundTextView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 与Dialog相关的操作放到这里
 */
public class DialogHelper {

    /**
     * 打开图形验证码Dialog 提供输入验证码
     */
    public static void showImageCodeDialog(Activity context, String captchaKey, final ImageCodeClickListener listener) {
        // The captcha image comes from the URL that PopupHelper builds from captchaKey. Tapping
        // the image loads the same key's URL again to refresh it.
        View mDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_phone_imgcode, null);
        final CustomDialog mDialog = new CustomDialog(context, R.style.Dialog);
        mDialog.setContentView(mDialogView);
        TextView dialogTitle = mDialogView.findViewById(R.id.tv_dialog_title);
        ImageView imgCode = mDialogView.findViewById(R.id.img_code);
        EditText editDialogInput = mDialogView.findViewById(R.id.edit_dialog_input);
        TextView tvDialogCancel = mDialogView.findViewById(R.id.tv_dialog_cancel);
        TextView tvDialogConfirm = mDialogView.findViewById(R.id.tv_dialog_confirm);

        dialogTitle.setText("图片验证码");
        editDialogInput.setHint("请输入图片上的验证码");
        // Input is capped at 6 characters.
        editDialogInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        Glide.with(context).load(PopupHelper.buildCaptchaUrl(captchaKey)).into(imgCode);

        imgCode.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // 更换验证码图片
                Glide.with(context).load(PopupHelper.buildCaptchaUrl(captchaKey)).into(imgCode);
                /**
                 * 在不调用SensorsDataAPI.sharedInstance(context).trackViewOnClick(view);
                 * 这种方法的情况下，用户需要调用这个方法通知 SDK 该 View 被点击。
                 */
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // 取消按钮
        tvDialogCancel.setOnClickListener(view -> {
            // The listener is called before the dialog closes, and the dismiss is inside the same
            // null check.
            if (null != listener) {
                //关闭验证码弹窗
                listener.cancel();
                mDialog.dismiss();
            }
            /**
             * 在不调用SensorsDataAPI.sharedInstance(context).trackViewOnClick(view);
             * 这种方法的情况下，用户需要调用这个方法通知 SDK 该 View 被点击。
             */
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // 提交验证
        tvDialogConfirm.setOnClickListener(view -> {
            if (null != listener) {
                //关闭弹窗
                listener.onConfirm(editDialogInput.getText().toString().trim());
                mDialog.dismiss();
            }
            /**
             * 在不调用SensorsDataAPI.sharedInstance(context).trackViewOnClick(view);
             * 这种方法的情况下，用户需要调用这个方法通知 SDK 该 View 被点击。
             */
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        mDialog.show();
    }

    /**
     * 评论输入框
     *
     * @param context 上下文
     */
    public static void showCommentInput(Activity context, String hint, String boundTag, final UploadCommentButtonClickListener listener, int limit) {
        // sendType 0 matches no case in the editor's switch, so no original text is shown and the
        // null comment and paragraph are never read. The minimum length stays at 5.
        showCommentEditor(context, hint, boundTag, listener, limit, 0, null, null);
    }

    /**
     * 弹出评论编辑器
     *
     * @param activity        上下文Activity
     * @param replyUserName   回复用户名称
     * @param publishTag      发布时后面跟着的tag
     * @param callback        点击发布按钮之后
     * @param maxlines        最大字数限制
     * @param sendType        发送的类型
     * @param originComment   sendType为2、3、4、5、6时显示的原评论
     * @param originParagraph sendType为1时显示的原文
     */
    public static void showCommentEditor(final Activity activity, String replyUserName,
                                         String publishTag,
                                         final UploadCommentButtonClickListener callback,
                                         final int maxlines,
                                         final int sendType,
                                         final Comment originComment,
                                         final String originParagraph) {
        // Sets up the editor in this order: content view and window flags, show, view lookup,
        // limits, then the dismiss cache and listeners. The cached draft is restored last, so the
        // text watcher already sees it.
        View commentView = LayoutInflater.from(activity).inflate(R.layout.layout_input_comment, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(activity);
        if (activity instanceof ReaderMainActivity
                && ((ReaderMainActivity) activity).getSupportFragmentManager().findFragmentByTag("ParagraphCommentListDialog") != null) {//段落评论弹窗已显示时不再叠加背景变暗
            // Another dialog already dims the screen here, so this sheet drops its own dim to
            // avoid darkening twice.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        dialog.setContentView(commentView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        if (null != window) {
            dialog.setCanceledOnTouchOutside(true);
            // Asks for the soft keyboard to be visible as soon as the sheet opens.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        // The sheet is shown before the views are looked up with dialog.findViewById.
        dialog.show();

        TextView sendCancelView = dialog.findViewById(R.id.send_cancel);//取消按钮
        RoundTextView sendView = dialog.findViewById(R.id.send_btn);//发送按钮
        TextView publishTagView = dialog.findViewById(R.id.tv_chapter_name);//发布到哪里
        TextView originParagraphView = dialog.findViewById(R.id.tv_source);//原文
        final EditText contentView = dialog.findViewById(R.id.et_comment);//内容
        final TextView wordCountView = dialog.findViewById(R.id.tv_word_count);//字数统计
        View userInfoLayout = dialog.findViewById(R.id.ll_user_info);//用户信息布局
        ImageView ivIcon = dialog.findViewById(R.id.iv_user_icon);//用户头像
        UserHonorView userHonorView = dialog.findViewById(R.id.tv_user_info);//用户的等级
        contentView.requestFocus();
        // The minimum trimmed length is 5 characters by default and 1 for sendType 1 and 2.
        int inputlimtNum = 5;
        if (sendType == 2 || sendType == 1) {
            inputlimtNum = 1;
        }
        //回复时最少可以输入1个字
        final int minInputLength = inputlimtNum;
        if (replyUserName != null && replyUserName.trim().length() > 0) {
            contentView.setHint("回复 " + replyUserName + ":");
            // Puts the cursor after any existing text.
            contentView.setSelection(contentView.getText().length());
        }
        // publishTag goes into the publish-target view, separate from the source text set by the
        // switch below.
        if (!TextUtils.isEmpty(publishTag)) {
            publishTagView.setText(publishTag);
        }
        wordCountView.setText(String.format("(%s/%s)", 0, maxlines));
        // maxlines is used as a character limit. The LengthFilter stops typing or pasting beyond
        // it, and the counter shows it as the maximum.
        contentView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxlines)});
        //对话框关闭时缓存输入的内容
        dialog.setOnDismissListener(dialogInterface -> {
            // Every way of closing the sheet (cancel, abandon, send or an outside touch) runs this
            // listener, which stores the current text. The next call reads it back from the same
            // key.
            PreferenceStore.getInstance().putString("EDITVIEW_CACHE", contentView.getText().toString());
        });
        //根据发送类型显示原文或原评论
        switch (sendType) {
            // Cases 2, 4 and 5 show the original author's avatar and honor view, then fall through
            // to show the comment text like cases 3 and 6. originComment must be non-null for
            // types 2 to 6, and its userInfo must be non-null for 2, 4 and 5.
            case 2:
            case 4:
            case 5:
                userInfoLayout.setVisibility(View.VISIBLE);
                Glide.with(activity).load(originComment.userInfo.avatarUrl).into(ivIcon);
                ImageLoader2.loadAvatar(activity, originComment.userInfo.avatarUrl, R.drawable.profile_default_avatar, ivIcon);
                userHonorView.bindUserInfo(originComment.userInfo);
                userHonorView.setNeedGotoUserPage(false);
                // 继续显示原评论内容
            case 3:
            case 6:
                String commentText = CommentTextUtil.getCommentTextWithFlag(originComment, true);
                if (TextUtils.isEmpty(commentText)) {
                    originParagraphView.setVisibility(View.GONE);
                } else {
                    originParagraphView.setText(commentText);
                }
                break;
            case 1:
                // For sendType 1, originParagraph must be non-null because it is trimmed here.
                originParagraphView.setText("原文：" + originParagraph.trim());
                break;
        }
        //取消点击的监听器
        sendCancelView.setOnClickListener(v -> {
            // Text that is non-empty after trimming asks for confirmation before discarding;
            // otherwise the sheet closes at once.
            if (!TextUtils.isEmpty(contentView.getText().toString().trim())) {
                // The negative "取消" button only records the click, so the editor stays open; the
                // positive "放弃" button closes the editor.
                showConfirmDialog(activity, "提示", "您确定要放弃当前评论吗？", "取消", (dialog1, which) -> {
                    /**
                     * 在不调用SensorsDataAPI.sharedInstance(context).trackViewOnClick(which);
                     * 这种方法的情况下，用户需要调用这个方法通知 SDK 该 View 被点击。
                     */
                    SensorsDataAutoTrackHelper.trackDialog(dialog1, which);
                }, "放弃", (dialog1, which) -> {
                    dialog.dismiss();
                    /**
                     * 在不调用SensorsDataAPI.sharedInstance(context).trackViewOnClick(which);
                     * 这种方法的情况下，用户需要调用这个方法通知 SDK 该 View 被点击。
                     */
                    SensorsDataAutoTrackHelper.trackDialog(dialog1, which);
                });
            } else {
                dialog.dismiss();
            }
            /**
             * 在不调用SensorsDataAPI.sharedInstance(context).trackViewOnClick(view);
             * 这种方法的情况下，用户需要调用这个方法通知 SDK 该 View 被点击。
             */
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        //发送点击的监听器
        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // With a minimum of 5, "abc" gives len 3 and the too-short error, an empty or
                // whitespace-only box gives len 0 and the "nothing entered" error, and a length
                // over maxlines gives the limit error.
                int len = contentView.getText().toString().trim().length();
                if (len > 0 && len < minInputLength) {
                    contentView.setError("评论字数不能小于" + minInputLength + "个哦");
                } else if (len < minInputLength || len > maxlines) {
                    if (len > maxlines) {
                        contentView.setError(String.format("请限制字数%s以内", maxlines));
                    } else {
                        contentView.setError("您还没有输入内容");
                    }
                } else {
                    String markText;
                    // Both branches produce a JSON array holding one Content with textType
                    // "simple" and the trimmed text.
                    if (publishTagView.getVisibility() == View.VISIBLE) {
                        //publishTagView显示时直接以内容列表发送
                        List<Comment.Content> dataList = new ArrayList<>();
                        Comment.Content thisData = new Comment.Content();
                        thisData.text = contentView.getText().toString().trim();
                        thisData.textType = "simple";
                        dataList.add(thisData);
                        markText = new Gson().toJson(dataList);
                    } else {
                        //否则通过UploadPostContent组装内容列表
                        UploadPostContent thisData = new UploadPostContent();
                        Comment.Content data = new Comment.Content();
                        data.textType = "simple";
                        data.text = contentView.getText().toString().trim();
                        thisData.content.add(data);
                        markText = new Gson().toJson(thisData.content);
                    }
                    // The callback gets the JSON before the sheet is dismissed, and the dismiss
                    // listener then saves the box text.
                    callback.send(markText);
                    dialog.dismiss();
                }
                /**
                 * 在不调用SensorsDataAPI.sharedInstance(context).trackViewOnClick(v);
                 * 这种方法的情况下，用户需要调用这个方法通知 SDK 该 View 被点击。
                 */
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        contentView.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the trimmed length, so whitespace-only input keeps Send disabled and grey,
                // and the counter leaves out leading and trailing spaces.
                int len = s.toString().trim().length();
                if (len > 0) {
                    sendView.setEnabled(true);
                    sendView.getDelegate()
                        .setBackgroundColor(activity.getResources()
                            .getColor(R.color.main));
                } else {
                    sendView.getDelegate()
                        .setBackgroundColor(activity.getResources()
                            .getColor(R.color.text_color_99));
                    sendView.setEnabled(false);
                }
                wordCountView.setText(String.format("(%s/%s)", len, maxlines));
            }
        });
        // The text watcher is already attached, so setting the cached draft here updates the
        // counter and the Send button state.
        String markText = PreferenceStore.getInstance().getString("EDITVIEW_CACHE");
        if (markText != null) {
            contentView.setText(markText);//设置缓存的内容
            contentView.setSelection(contentView.getText().length());//设置光标
        }
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Tapping the box clears any validation error shown on it.
                contentView.setError(null, null);
                /**
                 * 在不调用SensorsDataAPI.sharedInstance(context).trackViewOnClick(v);
                 * 这种方法的情况下，用户需要调用这个方法通知 SDK 该 View 被点击。
                 */
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    /**
     * Passes the titles, texts and listeners to the CustomDialog builder, shows the dialog and
     * returns it so the caller can close it later.
     */
    public static CustomDialog showConfirmDialog(Context context, String title, CharSequence message,
                                                 String negativeBtnText,
                                                 DialogInterface.OnClickListener onClickNegativeListener,
                                                 String positiveBtnText,
                                                 DialogInterface.OnClickListener onClickPositiveListener) {
        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(context);
        builder.setTitle(title);//设置对话框的标题
        builder.setMessage(message);//设置对话框的内容
        builder.setNegativeButton(negativeBtnText, onClickNegativeListener);//设置NO按钮
        builder.setPositiveButton(positiveBtnText, onClickPositiveListener);//设置YES按钮
        CustomDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * 此方法用来展示带复选框的确认弹窗
     */
    public static CustomDialog showConfirmDialogWithCheckBox(Context context, String title, CharSequence message,
                                                             String negativeBtnText,
                                                             DialogInterface.OnClickListener onClickNegativeListener,
                                                             String positiveBtnText,
                                                             DialogInterface.OnClickListener onClickPositiveListener,
                                                             String checkboxText,
                                                             CompoundButton.OnCheckedChangeListener checkboxListener) {
        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(context);
        builder.setTitle(title);//设置对话框的标题
        builder.setMessage(message);//设置对话框的内容
        builder.setNegativeButton(negativeBtnText, onClickNegativeListener);//设置NO按钮
        builder.setPositiveButton(positiveBtnText, onClickPositiveListener);//设置YES按钮
        // Adds a checkbox with its own text and change listener on top of the plain confirm
        // layout.
        builder.setCheckBoxListener(checkboxListener);//复选框的监听器
        builder.setCheckBoxText(checkboxText);//checkBox内容
        CustomDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }


    /**
     * 提示禁言
     */
    public static void showBannedNotice(final Context context, String message) {
        // Null or empty messages show nothing.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        String messageString;
        if (message.contains("LocalTransactional execute:")) {
            // Keeps the text from 32 characters past the start of the marker.
            int identity = message.indexOf("LocalTransactional execute:") + 32;
            messageString = message.substring(identity);
        } else {
            messageString = message;
        }
        // Only messages containing "禁言" produce a dialog; any other message is ignored.
        if (messageString.contains("禁言")) {
            if (messageString.contains("永久禁言")) {
                // A permanent ban gets a second button that opens the service URL from
                // AppConstants through TypeParse.
                showConfirmDialog(context, "", messageString, "在线客服", (dialog, which) -> {
                    // Each button posts CloseDialogEvent so other screens can close their own
                    // dialogs.
                    EventBus.getDefault().post(new CloseDialogEvent());
                    TypeParse.parseTarget(context, AppConstants.SERVICE_QQ_URL);
                    /**
                     * 在不调用SensorsDataAPI.sharedInstance(context).trackViewOnClick(which);
                     * 这种方法的情况下，用户需要调用这个方法通知 SDK 该 View 被点击。
                     */
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }, "我知道了", (dialog, which) -> {
                    EventBus.getDefault().post(new CloseDialogEvent());
                    /**
                     * 在不调用SensorsDataAPI.sharedInstance(context).trackViewOnClick(which);
                     * 这种方法的情况下，用户需要调用这个方法通知 SDK 该 View 被点击。
                     */
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                });

            } else {
                // Temporary bans pass null negative text and listener and offer only the "我知道了"
                // button.
                showConfirmDialog(context, "", messageString, null, null, "我知道了", (dialog, which) -> {
                    EventBus.getDefault().post(new CloseDialogEvent());
                    /**
                     * 在不调用SensorsDataAPI.sharedInstance(context).trackViewOnClick(which);
                     * 这种方法的情况下，用户需要调用这个方法通知 SDK 该 View 被点击。
                     */
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                });
            }
        }
    }

    /**
     * 显示 打赏 的提示礼物
     */
    public static void showRewardGiftTips(Activity context, String rewardAction, String title, String desc) {
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_reward_gift_tips, null);
        final CustomDialog mDialog = new CustomDialog(context, R.style.Dialog);
        TextView tvGiftTitle = view.findViewById(R.id.tv_gift_title);
        TextView tvGiftDesc = view.findViewById(R.id.tv_gift_desc);
        ImageView ivBackground = view.findViewById(R.id.iv_back_ground);
        mDialog.setContentView(view);
        tvGiftTitle.setText(title);
        tvGiftDesc.setText(desc);
        // Tapping the background closes this tip and opens the reward dialog for rewardAction
        // through AppHelper.
        ClickThrottles.throttleClick(ivBackground, view1 -> {
            mDialog.dismiss();
            AppHelper.showRewardDialog(context, rewardAction);
        });
        mDialog.show();
    }

    /**
     * 根据结果显示礼物
     */
    public static void showRewardGiftDialog(final Activity context, RewardResult result) {
        /**
         * 创建自定义布局的Dialog
         */
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_reward_gift, null);
        ImageView ivThanks = view.findViewById(R.id.iv_reward_star);
        ImageView ivRound = view.findViewById(R.id.iv_reward_zoom);
        ImageView ivGift = view.findViewById(R.id.iv_reward_gift);
        TextView tvTips = view.findViewById(R.id.tv_reward_tips);
        TextView tvRewardDesc = view.findViewById(R.id.tv_reward_desc);
        TextView tvToApply = view.findViewById(R.id.tv_lottery);

        Glide.with(context).load(result.getAwardImage()).dontAnimate().into(ivGift);
        tvRewardDesc.setText(result.getAwardDesc());
        tvTips.setText(result.getAwardTips());

        //有奖励提示时发送event刷新
        if (!TextUtils.isEmpty(result.getAwardTips())) {
            // Non-empty award tips post RefreshAvatarEvent(1) as soon as the dialog is built,
            // before it is shown.
            EventBus.getDefault().post(new RefreshAvatarEvent(1));
        }

        final CustomDialog mDialog = new CustomDialog(context, R.style.Dialog);
        mDialog.setContentView(view);

        // The lottery button appears only when the result has a lottery bonus. Tapping it opens
        // the lottery target and closes the dialog.
        if (result.hasLotteryBonus()) {
            tvToApply.setVisibility(View.VISIBLE);
            ClickThrottles.throttleClick(tvToApply, view1 -> {
                TypeParse.parseTarget(context, result.getLotteryTarget());
                mDialog.dismiss();
            });
        }

        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 1.6f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 1.6f);
        ObjectAnimator dialogAnim = ObjectAnimator.ofPropertyValuesHolder(view, pvhX, pvhY);
        dialogAnim.setDuration(1800);

        Animation animation_round = AnimationUtils.loadAnimation(context, R.anim.rotate_0_360);
        animation_round.setFillAfter(false);
        animation_round.setInterpolator(new LinearInterpolator());
        // The animations are attached with setAnimation, so they run when the views are drawn
        // after show(). The ring and star return to their original state, while the gift keeps its
        // end state and its duration is set to 1000 ms.
        ivRound.setAnimation(animation_round);

        Animation animation_thanks = AnimationUtils.loadAnimation(context, R.anim.zoom_repeat);
        animation_thanks.setFillAfter(false);
        animation_thanks.setInterpolator(new LinearInterpolator());
        ivThanks.setAnimation(animation_thanks);

        Animation animation_gift = AnimationUtils.loadAnimation(context, R.anim.zoom_enter_gift);
        animation_gift.setFillAfter(true);
        animation_gift.setDuration(1000);
        ivGift.setAnimation(animation_gift);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(dialogAnim);
        mDialog.show();
        // Any touch on the content closes the dialog. Returning false leaves the event unconsumed.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mDialog.dismiss();
                return false;
            }
        });
        // Without a lottery bonus the dialog closes itself after 5000 ms, and the isShowing check
        // skips the dismiss if a touch already closed it. With a bonus it stays open until it is
        // touched or the lottery button is tapped.
        if (result.hasLotteryBonus()) {
        } else {
            view.postDelayed(() -> {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            },5000);

        }
    }

    public static AlertDialog showSingleTouchModeDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomDialog);
        View view = View.inflate(context, R.layout.dialog_single_touch_mode, null);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        TextView tvOk = view.findViewById(R.id.tv_ok);
        if (tvOk != null) {
            // The OK button only closes the dialog; it is wired only if the layout contains it.
            ClickThrottles.throttleClick(tvOk, view1 -> {
                dialog.dismiss();
            });
        }
        //设置Dialog的宽高
        if (dialog.getWindow() != null) {
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // 288 × 345 dp, converted to pixels for the window size.
            params.width = DensityUtils.dpToPx(context, 288f);
            params.height = DensityUtils.dpToPx(context, 345f);
            // The size is applied after show(), and the dialog is shown only when it has a window.
            dialog.show();
            dialog.getWindow().setAttributes(params);
        }
        return dialog;
    }

    /**
     * 新手礼包的提示
     */
    public static void showNewbieGiftDialog(Context context) {
        // Shows a title, a message and one "我知道了" button, which closes the dialog and records the
        // click.
        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(context);
        builder.setTitle("恭喜你获得新手礼包");//设置对话框的标题
        builder.setMessage("24小时内全站好书免费看");//设置对话框的内容
        builder.setNegativeButton("我知道了", (dialog, which) -> {
            dialog.dismiss();
            /**
             * 在不调用SensorsDataAPI.sharedInstance(context).trackViewOnClick(which);
             * 这种方法的情况下，用户需要调用这个方法通知 SDK 该 View 被点击。
             */
            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        });//设置NO按钮
        builder.create().show();
    }

}
