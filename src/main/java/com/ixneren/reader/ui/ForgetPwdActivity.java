/*
 * Shows the forgotten-password screen with a tip rendered from HTML, so that its link can be
 * tapped.
 */
package com.ixneren.reader.ui;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.ixneren.reader.R;

public class ForgetPwdActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.account_forget_pwd_layout);
		setTitle("忘记密码");
		String strTip = "1.请访问书城网站:<a href=\"http://www.reader-portal.example\">www.reader-portal.example</a>点击找回密码,或拨打客服电话查询.";
		TextView txtTip = (TextView) findViewById(R.id.txt_tip);
		txtTip.setText(Html.fromHtml(strTip));  
		// Without LinkMovementMethod, the anchor parsed from the HTML would display but would not
		// respond to taps.
		txtTip.setMovementMethod(LinkMovementMethod.getInstance());
	}
}
