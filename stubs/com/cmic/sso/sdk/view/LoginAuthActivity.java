// Stand-in for com.cmic.sso.sdk.view.LoginAuthActivity (CMCC one-click login SDK, not served): the
// SDK's sign-in screen, which the app only tells apart from its own; with no SDK it never opens.
package com.cmic.sso.sdk.view;

import android.app.Activity;

public class LoginAuthActivity extends Activity {
}
