// Stand-in for com.mobile.auth.gatewayauth.LoginAuthActivity (Aliyun one-click login SDK, not
// served): the SDK's sign-in screen, which the app only tells apart from its own; with no SDK it never opens.
package com.mobile.auth.gatewayauth;

import android.app.Activity;

public class LoginAuthActivity extends Activity {
}
