/*
 * Shows and edits the signed-in user's profile: avatar, nickname, gender, signature, reading
 * preference and linked mobile, QQ, Weibo, WeChat and identity verification. Account data arrives
 * through EventBus and the static account result kept by MainActivity, and showUserInfo writes it
 * into the bound labels. Each row's throttled click handler opens a dialog, a picker, another
 * activity or an SNS bind flow. Edits go to the injected presenter as field maps, and its
 * onSetUserInfo, onSetUserAvatar or showError callbacks update the labels, post a
 * RefreshUserInfoEvent and hide the progress dialog. Several decisions read label text back, so
 * the status strings set in showUserInfo and onSetUserInfo must stay identical to the ones
 * compared elsewhere.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import app.util2.ImageHelper;
import app.util2.ClickThrottles;
import app.util2.AppConstants2;
import app.util2.PreferenceStore;
import app.util2.FileUtils2;
import app.util2.MessageUtils;
import app.login.sns.SnsLoginHelper;
import app.util2.UserSession;
import c.h.b.H.dialog.AvatarPicker;
import app.ui.dialog.CustomDialog;

import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseFullScreenActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.AcountInfoResult;
import com.ixneren.reader.model.UploadAvatarResult;
import com.ixneren.reader.model.UserHobbyRequest;
import com.ixneren.reader.support.RefreshPreferenceSettingEvent;
import com.ixneren.reader.support.RefreshUserIconEvent;
import com.ixneren.reader.support.RefreshUserInfoEvent;
import com.ixneren.reader.support.SnsBindSuccessEvent;
import com.ixneren.reader.support.UploadUserAvatarEvent;
import com.ixneren.reader.ui.adapter.CustomerDialogAdapter;
import com.ixneren.reader.ui.contract.EditUserInfoContract;
import com.ixneren.reader.ui.presenter.EditUserInfoPresenter;
import com.orhanobut.logger.Logger;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.umeng.socialize.UMShareAPI;
import com.yuyh.easyadapter.glide.GlideCircleTransform;

import io.reactivex.functions.Consumer;

import app.swipe.reveal.DividerItemDecoration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改个人资料界面
 **/
public class EditUserInfoActivity extends BaseFullScreenActivity implements EditUserInfoContract.View {
    /**
     * Injected in setupActivityComponent, attached to this view in initDatas and detached in
     * onDestroy.
     */
    @Inject
    public EditUserInfoPresenter mPresenter;

    @Bind(R.id.iv_user_avatar)
    public ImageView iv_user_avatar;

    @Bind(R.id.tv_username)
    public TextView tv_username;
    @Bind(R.id.tv_username1)
    public TextView tv_username1;
    @Bind(R.id.tv_sex)
    public TextView tv_sex;
    @Bind(R.id.tv_prefer)
    public TextView tv_prefer;
    @Bind(R.id.tv_id)
    public TextView tv_id;
    @Bind(R.id.tv_mobile)
    public TextView tv_mobile;
    @Bind(R.id.tv_sign)
    public TextView tv_sign;
    @Bind(R.id.tv_qq)
    public TextView tv_qq;
    @Bind(R.id.tv_weibo)
    public TextView tv_weibo;
    @Bind(R.id.tv_weixin)
    public TextView tv_weixin;
    @Bind(R.id.tv_state_id_status)
    public TextView tv_state_id_status;

    /**
     * Holds the file path chosen for the next avatar photo; it is set on each avatar-row click and
     * later read by onUploadUserAvatarEvent, so an upload event cannot be handled before that
     * click.
     */
    public File tempFile;
    public Uri uriphoto;

    @Bind(R.id.cl_avatar)
    public ViewGroup cl_avatar;
    @Bind(R.id.rl_sign)
    public ViewGroup rl_sign;
    @Bind(R.id.rl_username)
    public ViewGroup rl_username;
    @Bind(R.id.rl_sex)
    public ViewGroup rl_sex;
    @Bind(R.id.rl_prefer)
    public ViewGroup rl_prefer;

    @Bind(R.id.rl_mobile)
    public ViewGroup rl_mobile;
    @Bind(R.id.rl_qq)
    public ViewGroup rl_qq;
    @Bind(R.id.rl_weibo)
    public ViewGroup rl_weibo;
    @Bind(R.id.rl_state_id_verify)
    public ViewGroup rl_state_id_verify;
    @Bind(R.id.rl_weixin)
    public ViewGroup rl_weixin;

    /**
     * The activity is started from the callback given to ImageHelper.runAfterLogin, not directly.
     */
    public static void startActivity(Context context) {
        ImageHelper.runAfterLogin(context, () ->
                context.startActivity(new Intent(context, EditUserInfoActivity.class)));
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_userinfo;
    }

    @Override
    public void initDatas() {
        isLightStatusBar = true;
        // Attaching here pairs with the detachView call in onDestroy.
        mPresenter.attachView(this);
        tv_title.setText("个人资料");

        // 请求刷新用户信息
        EventBus.getDefault().post(new RefreshUserInfoEvent());
    }

    /**
     * 显示用户信息
     */
    public void showUserInfo(AcountInfoResult acountInfoResult) {
        // On a null result nothing is touched, so the labels keep whatever they showed before.
        if (acountInfoResult!=null){
            // Concatenating with an empty string passes the id as text instead of as a number.
            tv_id.setText(""+acountInfoResult.data.id);//用户ID

            tv_username.setText(acountInfoResult.data.nickname);
            tv_username1.setText(acountInfoResult.data.nickname);
            // Gender codes map 1 to 男 and 2 to 女; every other value, including 0, shows 保密.
            tv_sex.setText(acountInfoResult.data.gender == 1 ? "男" :
                    (acountInfoResult.data.gender == 2 ? "女" : "保密"));
            // The mobile counts as bound only when its trimmed text is longer than 10 characters,
            // so an 11-digit number shows 已绑定 and an empty or short value shows 未绑定.
            tv_mobile.setText((acountInfoResult.data.bindInfo.mobile != null &&
                    acountInfoResult.data.bindInfo.mobile.trim().length() > 10) ? "已绑定" : "未绑定");
            tv_sign.setText(acountInfoResult.data.info);
            tv_qq.setText(TextUtils.isEmpty(acountInfoResult.data.bindInfo.qqNickname) ? "未绑定" : acountInfoResult.data.bindInfo.qqNickname);
            tv_weixin.setText(TextUtils.isEmpty(acountInfoResult.data.bindInfo.wechatNickname) ? "未绑定" : acountInfoResult.data.bindInfo.wechatNickname);
            tv_weibo.setText(TextUtils.isEmpty(acountInfoResult.data.bindInfo.weiboNickname) ? "未绑定" : acountInfoResult.data.bindInfo.weiboNickname);
            // Identity status depends only on whether ctdidInfo is empty; the verify-row click
            // handler compares against the same 未认证 text.
            tv_state_id_status.setText(TextUtils.isEmpty(acountInfoResult.data.bindInfo.ctdidInfo) ? "未认证" : "已认证");
            // Row state is read back from the label text, so these strings must match the ones set
            // above. Rows are enabled while unbound and disabled once bound.
            rl_qq.setEnabled(tv_qq.getText().toString().equals("未绑定"));
            rl_weixin.setEnabled(tv_weixin.getText().toString().equals("未绑定"));
            rl_weibo.setEnabled(tv_weibo.getText().toString().equals("未绑定"));

            // The timestamp query parameter makes the URL differ on every call, so Glide does not
            // reuse a cached image after the avatar changes.
            Glide.with(mContext).load(acountInfoResult.data.avatarUrl + "?aa=" + System.currentTimeMillis())
                    .transform(new GlideCircleTransform(mContext))
                    .into(iv_user_avatar);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a teardown where injection never ran.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public void configViews() {
        super.configViews();

        // All three SNS rows start disabled; showUserInfo enables only the ones whose label reads
        // 未绑定.
        rl_qq.setEnabled(false);
        rl_weixin.setEnabled(false);
        rl_weibo.setEnabled(false);

        //首选项是否设置
        onGetRefreshPreferenceSettingEvent(null);

        //绑定手机号码
        ClickThrottles.throttleClick(rl_mobile, o -> BindMobileActivity.startActivity(mContext));

        //绑定QQ
        ClickThrottles.throttleClick(rl_qq, o -> new SnsLoginHelper(EditUserInfoActivity.this).startBindLogin(1));

        //绑定微博
        ClickThrottles.throttleClick(rl_weibo, o -> new SnsLoginHelper(this).startBindLogin(3));
        // The row action depends on the label text: 未认证 starts the verification bind flow with
        // type 8, and any other text only shows a message.
        ClickThrottles.throttleClick(rl_state_id_verify, o -> {
            String id_verify = tv_state_id_status.getText().toString();
            if ("未认证".equals(id_verify)) {
                new SnsLoginHelper(this).startBindLogin(8);
            } else {
                MessageUtils.showMessage("不可更改");
            }
        });

        //绑定微信
        ClickThrottles.throttleClick(rl_weixin, o -> new SnsLoginHelper(this).startBindLogin(2));
        ClickThrottles.throttleClick(rl_prefer, o -> {
            PreferenceSettingActivity.statActivity(mContext);
        });

        ClickThrottles.throttleClick(rl_sex, o -> {
            View gender_dialog = View.inflate(mContext, R.layout.recycleview, null);
            RecyclerView recyclerView = gender_dialog.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

            CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(mContext);
            builder.setTitle("选择性别");

            CustomerDialogAdapter adapter = new CustomerDialogAdapter(mContext, Arrays.asList(mContext.getResources().getStringArray(R.array.gender)));
            recyclerView.setAdapter(adapter);
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getResources().getColor(R.color.divide), 2, 0, 0);
            dividerItemDecoration.setDrawLastItem(false);
            recyclerView.addItemDecoration(dividerItemDecoration);
            builder.setCustomView(gender_dialog);
            builder.setNegativeButton("取消", (dialog, which) -> {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            });
            CustomDialog dialog = builder.create();
            adapter.setItemClickListener((v, position) -> {
                Map<String, String> params = new HashMap<>();
                // Dialog positions 0, 1 and 2 send gender 1, 2 and 0, the same codes showUserInfo
                // decodes; for example position 2 sends 0, which shows as 保密, and any other
                // position falls back to 1.
                params.put("gender", "" + (position == 0 ? 1 : (position == 1 ? 2 : (position == 2 ? 0 : 1))));
                // The progress dialog shown here is hidden again by onSetUserInfo on success or by
                // showError on failure.
                showDialog();
                mPresenter.postSetUserInfo(params);
                dialog.dismiss();

            });
            // The current label picks the preselected row, so 保密 or any unrecognised text selects
            // position 2.
            String text = (String) tv_sex.getText();
            if ("男".equals(text)) {
                adapter.setSelected(0);
            } else if ("女".equals(text)) {
                adapter.setSelected(1);
            } else {
                adapter.setSelected(2);
            }
            dialog.show();
        });
        ClickThrottles.throttleClick(rl_username, o -> {
            CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(mContext);
            builder.setTitle("昵称修改");
            View editUserNameView = View.inflate(mContext, R.layout.layout_edit_username, null);
            EditText nickEditText = editUserNameView.findViewById(R.id.et_user_name);
            nickEditText.setText("" + tv_username.getText().toString());
            TextView hint = editUserNameView.findViewById(R.id.tv_hint);


            builder.setCustomView(editUserNameView);
            builder.setNegativeButton("取消", (dialog, which) -> {

                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);

            });
            builder.setPositiveButton("确定", (dialog, which) -> {

                String nickName = nickEditText.getText().toString().trim();
                // Trimming first means a whitespace-only nickname is rejected, and this path
                // returns without calling the presenter or dismiss.
                if (TextUtils.isEmpty(nickName)) {
                    MessageUtils.showMessage("昵称不能为空");
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    return;
                }
                Map<String, String> params = new HashMap<>();
                params.put("nickname", nickName);
                showDialog();
                mPresenter.postSetUserInfo(params);
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            });
            nickEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The hint shows the raw character count of the field; the hint view is found
                    // through the root view of the edit text.
                    String textLength = String.valueOf(nickEditText.getText().length());
                    TextView tv_hint = nickEditText.getRootView().findViewById(R.id.tv_hint);
                    tv_hint.setText(textLength);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            CustomDialog dialog = builder.create();
            dialog.show();
            nickEditText.requestFocus();
            // Placing the selection at the end of the text puts the cursor after the existing
            // nickname.
            nickEditText.setSelection(nickEditText.getText().toString().length());
        });
        ClickThrottles.throttleClick(cl_avatar, o -> {
            // A fresh millisecond-named file is created per click, so successive picks do not
            // share a path; the picker receives it as its output target.
            tempFile = new File(AvatarPicker.getPictureDir().getAbsolutePath(), System.currentTimeMillis() + ".jpg");
            AvatarPicker.showAvatarPicker(mContext, "上传头像", tempFile);
        });
        ClickThrottles.throttleClick(rl_sign, o -> {
            CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(mContext);
            builder.setTitle("个性签名");
            View editSignView = View.inflate(mContext, R.layout.layout_edit_signature, null);
            EditText signEditText = editSignView.findViewById(R.id.et_user_signature);
            signEditText.setText(tv_sign.getText().toString());
            builder.setCustomView(editSignView);
            builder.setNegativeButton("取消", (dialog, which) -> {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            });
            builder.setPositiveButton("确定", (dialog, which) -> {


                String sign = signEditText.getText().toString().trim();
                if (TextUtils.isEmpty(sign)) {
                    MessageUtils.showMessage("签名不能为空");
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    return;
                }

                // Signatures longer than 30 characters after trimming are refused before any
                // request is sent; 30 itself is accepted.
                if (sign.trim().length() > 30) {
                    MessageUtils.showMessage("签名字数30以内");
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    return;
                }
                Map<String, String> params = new HashMap<>();
                params.put("info", sign);
                showDialog();
                mPresenter.postSetUserInfo(params);
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            });
            signEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The counter reads count/30 and is padded to at least five characters, so
                    // "5/30" becomes "5/30 " while "15/30" stays as is.
                    String hint = signEditText.getText().length() + "/30";
                    if (hint.length() < 5) {
                        hint = hint + " ";
                    }
                    TextView tv_hint = signEditText.getRootView().findViewById(R.id.tv_hint);
                    tv_hint.setText(hint);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            CustomDialog dialog = builder.create();
            dialog.show();
            signEditText.requestFocus();
            signEditText.setSelection(signEditText.getText().toString().length());
        });
        // The delete-account row only opens a web page; no account change happens in this
        // activity.
        ClickThrottles.throttleClick(findViewById(R.id.rl_delete_account), new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                WebViewActivity.startActivity(mContext, "https://h5.bookreader.example/app/help/logout.html");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded to UMShareAPI so that the SNS bind flows started from the QQ,
        // Weibo and WeChat rows receive their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void cropPhoto1(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");

        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");//可裁剪
        // aspectX aspectY 是裁剪框宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪后生成图像的宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
    }


    /**
     * Creates the save directory when absent, appends .jpg to the given name and writes the bitmap
     * there; returns the file's absolute path, or null after logging when the stream throws
     * IOException.
     */
    public String saveImage(String filename, Bitmap bmp) {
        File appDir = new File(FileUtils2.getSaveDirPath(filename));
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        filename = filename + ".jpg";
        File file = new File(appDir, filename);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } catch (IOException e) {
            Logger.e(e, "");
            return null;
        }
        return file.getAbsolutePath();
    }

    @Override
    public void showError(Exception e) {
        // Hiding the progress dialog on error keeps it from staying on screen after a failed edit
        // or upload.
        hideDialog();
    }

    @Override
    public void complete() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRefreshPreferenceSettingEvent(RefreshPreferenceSettingEvent event) {
        if(PreferenceStore.getInstance().getInt(AppConstants2.KEY_PREFERENCE_SET, 0) > 0){
            tv_prefer.setText("已设置");
        }else{
            tv_prefer.setText("未设置");
        }
    }

    @Override
    public void onGetUserHobby(UserHobbyRequest userHobbyRequest) {
        UserSession.getInstance().getUserId();
        int[] channel_list = userHobbyRequest.data.channel_list;
        // A non-null list whose first entry is not 999 counts as set; the stored flag of 1 or 0 is
        // what onGetRefreshPreferenceSettingEvent later reads.
        if (channel_list != null && (channel_list[0]!=999)) {
            PreferenceStore.getInstance().putInt(AppConstants2.KEY_PREFERENCE_SET,1);
            tv_prefer.setText("已设置");
        } else {
            tv_prefer.setText("未设置");
            PreferenceStore.getInstance().putInt(AppConstants2.KEY_PREFERENCE_SET,0);
        }
    }

    @Override
    public void onSetUserAvatar(UploadAvatarResult result) {
        // Reloads the avatar from the returned URL with a timestamp parameter so Glide fetches it
        // again, then asks for a full profile refresh.
        Glide.with(mContext).load(result.data.url + "?bb=" + System.currentTimeMillis())
                .transform(new GlideCircleTransform(mContext))
                .into(iv_user_avatar);
        EventBus.getDefault().post(new RefreshUserInfoEvent());
        MessageUtils.showMessage(result.data.msg);
        hideDialog();
    }

    @Override
    public void onSetUserInfo(UploadAvatarResult result) {
        EventBus.getDefault().post(new RefreshUserInfoEvent());
        // Only fields present in the response are updated; gender arrives here as the string "1"
        // or "2", and anything else shows 保密.
        if (!TextUtils.isEmpty(result.data.gender)) {
            tv_sex.setText(result.data.gender.equals("1") ? "男" :
                    (result.data.gender.equals("2") ? "女" : "保密"));

        }
        if (!TextUtils.isEmpty(result.data.nickname)) {
            tv_username.setText(result.data.nickname);
            tv_username1.setText(result.data.nickname);
        }
        // The shown message comes from the response status, not from its data.
        MessageUtils.showMessage(result.status.msg);
        hideDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRefreshUserInfo(RefreshUserIconEvent refreshUserIconEvent) {
        // Redraws from the account result stored statically on MainActivity, which may be null, in
        // which case showUserInfo leaves the screen unchanged.
        showUserInfo(MainActivity.sAcountInfoResult);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadUserAvatarEvent(UploadUserAvatarEvent uploadUserPhotoEvent) {
        // The hash-code match restricts the upload to the activity instance whose avatar row was
        // clicked, and it relies on tempFile having been set by that click.
        if (uploadUserPhotoEvent.mHashCode == this.hashCode()) {
            showDialog();
            mPresenter.postSetUserAvatar(tempFile.getPath());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void snsBind(SnsBindSuccessEvent snsBindSuccessEvent) {
        // The message depends on whether the success came from identity verification; either way a
        // refresh is requested so the labels and row states are redrawn.
        if (snsBindSuccessEvent.isStateIdAuth) {
            MessageUtils.showMessage("认证成功!");
        } else {
            MessageUtils.showMessage("绑定成功!");
        }
        EventBus.getDefault().post(new RefreshUserInfoEvent());
    }
}
