/*
 * Screen that shows one styled text block explaining how to request a manual reset of the
 * youth-mode password by email, with the address shown in the main red colour. initDatas builds
 * the text, initToolBar fills the inherited toolbar and title view, and the static start helper
 * launches the screen from any context.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import butterknife.Bind;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;

public class AppealActivity extends BaseActivity {

    @Bind(R.id.tv_appeal_tips)
    public TextView tv_appeal_tips;

    @Override
    public int getLayoutId() {
        return R.layout.act_appeal;
    }


    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void configViews() {

    }

    @Override
    public void initDatas() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String str = "若您需要重置青少年模式的密码，请您发送邮件至";
        builder.append(str);
        // start is read after the prefix is appended, so the colour span covers only the address;
        // the 22-character prefix and 19-character address give a span from 22 to 41.
        int start = builder.length();
        String strTag = "appeal@mail.example";
        builder.append(strTag);
        // SPAN_INCLUSIVE_EXCLUSIVE does not extend the span over text appended at its end, so the
        // instructions that follow stay uncoloured.
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_red)), start, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        String strTag2 = "，主题命名为【你的用户id+青少年模式密码重置】。\n\n" +
                "1、邮件中请您上传本人手持身份证和写有：仅用于墨阅密码重置“纸张的照片，要求本人、身份证和纸张在同一照片中，且字迹清晰可辨。\n\n" +
                "2、其次，请在邮件中提供联系方式，以便接收申诉结果";
        builder.append(strTag2);
        tv_appeal_tips.setText(builder);
    }


    @Override
    public void initToolBar() {
        // The toolbar's own title is blanked so the heading shows only through tv_title.
        mCommonToolbar.setTitle("");
        tv_title.setText("人工申诉");
    }

    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, AppealActivity.class);
        mContext.startActivity(intent);
    }
}
