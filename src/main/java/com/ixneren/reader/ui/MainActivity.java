/*
 * Hosts the four main tabs as fragments in one container and switches them by hiding and showing
 * inside a single transaction, so each fragment is built once and then kept. Tab buttons, event
 * bus messages and push payloads all end in setTab, which keeps tabIndex and the highlighted
 * button in step. On creation it picks up fragments the manager restored by tag, records a login
 * in the background when an account exists, and routes any push payload carried by the launching
 * intent. A back press exits only when repeated within two seconds.
 */
package com.ixneren.reader.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.ixneren.reader.R;
import com.ixneren.reader.event.GoToBookStoreEvent;
import com.ixneren.reader.event.GoToUserCenterEvent;
import com.ixneren.reader.event.H5RefreshBookShelfEvent;
import com.ixneren.reader.event.LoginOutEvent;
import com.ixneren.reader.ui.main_fragment.BookShelfFragment;
import com.ixneren.reader.ui.main_fragment.BookStoreFragment;
import com.ixneren.reader.ui.main_fragment.DiscoverFragment;
import com.ixneren.reader.ui.main_fragment.UserCenterFragment;
import com.ixneren.reader.ui.util.GlobalApp;
import com.ixneren.readerapi.entity.Account;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * These values are positions in tabViews and the tags given to each button in init, so their
     * order must match the array built in onCreate.
     */
    public static final int TAB_BOOK_SHELF = 0;
    public static final int TAB_USER_CENTER = 1;
    public static final int TAB_DISCOVER = 2;
    public static final int TAB_BOOKSTORE = 3;

    private FragmentManager fragmentManager;
    private View[] tabViews;
    /**
     * Starts at the book shelf so the first selectTabView call has a valid entry to clear.
     */
    private int tabIndex = TAB_BOOK_SHELF;
    /**
     * Null until a tab is first shown or restored; setTab refreshes each one from the fragment
     * manager by tag.
     */
    private Fragment bookShelfFragment, discoverFragment, userCenterFragment, bookstoreFragment;
    private Toast exitToast;
    /**
     * With the initial 0, the first back press is always more than 2000 ms later, so it only shows
     * the hint.
     */
    private long exitTime = 0;//退出应用时间


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Needed for the @Subscribe methods below; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        fragmentManager = getSupportFragmentManager();
        // After a recreation the manager has already restored its fragments; without taking them
        // back by tag, hideFragments would not know them and they would stay visible under the new
        // tab.
        if (null != savedInstanceState) {
            bookShelfFragment = fragmentManager.findFragmentByTag("book_shelf");
            discoverFragment = fragmentManager.findFragmentByTag("discover");
            userCenterFragment = fragmentManager.findFragmentByTag("user_center");
            bookstoreFragment = fragmentManager.findFragmentByTag("book_store");
        }
        // Built in TAB_* order, since setTab and selectTabView index this array with those
        // constants.
        tabViews = new View[]{
                findViewById(R.id.btn_bookShelf),
                findViewById(R.id.btn_userCenter),
                findViewById(R.id.btn_discover),
                findViewById(R.id.btn_bookStore)};
        init();
        // Runs after init, so the book shelf tab is already selected when a payload is routed.
        openInformActivity(getIntent());
    }

    private void init() {
        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the Integer index set in the loop below, unboxed by the cast.
                int idx = (int) v.getTag();
                setTab(idx);
            }
        };
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setOnClickListener(l);
            tabViews[i].setTag(i);
        }
        // tabIndex is already TAB_BOOK_SHELF here, so selectTabView clears and sets the same
        // button.
        setTab(TAB_BOOK_SHELF);
        atestion();//每次重新打开登陆 记录用户登录记录接口  只处理登录情况下的逻辑
    }


    //每次打开登陆 记录用户登录记录接口
    private void atestion() {
        Account account = GlobalApp.getInstance().getAccountUtil().getAccount();
        if (account != null) {
            // The request runs off the UI thread and nothing reads its result.
            new LoginLogAsyncTask().execute(new String[]{account.getUserTokenId()});
        }
    }

    /**
     * Each branch hides every other known fragment, then either adds a new fragment under its tag
     * or shows the existing one, all in one transaction; an unknown index commits an empty
     * transaction and leaves the selection as it was. commitAllowingStateLoss lets this run after
     * state has been saved, as from onNewIntent or an event, at the cost of losing the change if
     * the activity is then recreated.
     */
    public void setTab(int tabIdx) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        switch (tabIdx) {
            case TAB_BOOK_SHELF:
                selectTabView(tabIdx);
                hideFragments(bookShelfFragment, ft);
                // Looking up by tag reuses a fragment already in the manager rather than adding a
                // second one under the same tag.
                bookShelfFragment = fragmentManager.findFragmentByTag("book_shelf");
                if (bookShelfFragment == null) {
                    bookShelfFragment = new BookShelfFragment();
                    ft.add(R.id.fl_frame, bookShelfFragment, "book_shelf");
                } else {
                    ft.show(bookShelfFragment);
                }
                break;
            case TAB_USER_CENTER:
                // A user who is not logged in is sent to the login screen; the highlight and
                // visible fragment stay unchanged and the empty transaction is still committed.
                if (!GlobalApp.getInstance().getAccountUtil().isLogined()) {
                    startActivity(UserLoginActivity.Instance(this));
                    break;
                }
                selectTabView(tabIdx);
                hideFragments(userCenterFragment, ft);
                userCenterFragment = fragmentManager.findFragmentByTag("user_center");
                if (userCenterFragment == null) {
                    userCenterFragment = new UserCenterFragment();
                    ft.add(R.id.fl_frame, userCenterFragment, "user_center");
                } else {
                    ft.show(userCenterFragment);
                }
                break;
            case TAB_DISCOVER:
                selectTabView(tabIdx);
                hideFragments(discoverFragment, ft);
                discoverFragment = fragmentManager.findFragmentByTag("discover");
                if (discoverFragment == null) {
                    discoverFragment = new DiscoverFragment();
                    ft.add(R.id.fl_frame, discoverFragment, "discover");
                } else {
                    ft.show(discoverFragment);
                }
                break;
            case TAB_BOOKSTORE:
                selectTabView(tabIdx);
                hideFragments(bookstoreFragment, ft);
                bookstoreFragment = fragmentManager.findFragmentByTag("book_store");
                if (bookstoreFragment == null) {
                    bookstoreFragment = new BookStoreFragment();
                    ft.add(R.id.fl_frame, bookstoreFragment, "book_store");
                } else {
                    ft.show(bookstoreFragment);
                }
                break;
        }
        ft.commitAllowingStateLoss();
    }


    /**
     * Clears the old highlight before storing the new index; for example going from 0 to 3
     * deselects button 0 and selects button 3.
     */
    private void selectTabView(int tabIdx) {
        tabViews[tabIndex].setSelected(false);
        tabIndex = tabIdx;
        tabViews[tabIndex].setSelected(true);
    }

    /**
     * 隐藏Fragment
     */
    private void hideFragments(Fragment exceptFragment, FragmentTransaction ft) {
        if (bookShelfFragment != null && exceptFragment != bookShelfFragment) ft.hide(bookShelfFragment);
        if (discoverFragment != null && exceptFragment != discoverFragment) ft.hide(discoverFragment);
        if (userCenterFragment != null && exceptFragment != userCenterFragment) ft.hide(userCenterFragment);
        if (bookstoreFragment != null && exceptFragment != bookstoreFragment) ft.hide(bookstoreFragment);
    }

    @Override
    public void onClick(View v) {
        // Reacts only to the store button id, opening the web book store.
        switch (v.getId()) {

            case R.id.btn_bookStore:
                startActivity(new Intent(this, WebBookStoreActivity.class));
                break;

        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The payload is routed first, then the book shelf tab is selected, so a payload that
        // opens another screen leaves the shelf behind it.
        openInformActivity(intent);
        setTab(TAB_BOOK_SHELF);
    }

    /**
     * Reads the push extra as JSON; "type" and "url" are required for every type and "title" for
     * type 1, and any missing key or parse error ends the method without action, as does an
     * unknown type. "type" is read as a string and parsed, so both "3" and 3 work. For type 1 or
     * 3, a url U is opened as U?hmsr=androidapp.
     */
    private void openInformActivity(Intent intent) {
        Bundle bundle = intent.getExtras();
        String extra = null;
        if (bundle != null) {
            try {
                extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Both an empty extra and a literal empty object are skipped before parsing.
            if (!TextUtils.isEmpty(extra) && !TextUtils.equals(extra, "{}")) {
                try {
                    JSONObject jsonObject = new JSONObject(extra);
                    int type = Integer.valueOf(jsonObject.getString("type"));
                    String url = jsonObject.getString("url");
                    switch (type) {
                        case 1:       //带标题打开网页
                            String title = jsonObject.getString("title");
                            Intent intent1 = new Intent(this, WebBookStoreActivity.class);
                            intent1.putExtra("url", url + "?hmsr=androidapp");
                            intent1.putExtra("title", title);
                            startActivity(intent1);
                            return;
                        case 2:   //跳转H5界面
                            startActivity(PublicWebViewActivity.gotoWebViewActivity(this, url, "我的消息", false, false));
                            return;
                        case 3:    //跳转到书城
                            Intent intent3 = new Intent(this, WebBookStoreActivity.class);
                            intent3.putExtra("url", url + "?hmsr=androidapp");
                            startActivity(intent3);
                            return;
                        case 4:   //刷新书架
                            setTab(TAB_BOOK_SHELF);
                            EventBus.getDefault().post(new H5RefreshBookShelfEvent());
                            // Selects the shelf tab before posting, so the refresh event reaches a
                            // shelf that is being shown.
                            return;
                    }
                } catch (Exception e) {
                }

            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: a press at 10000 ms with exitTime 0 shows the hint and sets exitTime to 10000;
        // a second press at 11500 ms is 1500 ms later, so the app finishes and exits, while a
        // press at 12500 ms would show the hint again. Returning true keeps the default back
        // handling from closing the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (System.currentTimeMillis() - exitTime > 2000) {
                // Cancelling the previous hint keeps toasts from queueing on repeated presses.
                if (exitToast != null) exitToast.cancel();
                exitToast = Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT);
                exitToast.show();
                exitTime = System.currentTimeMillis();
            } else {
                if (exitToast != null) exitToast.cancel();
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Delivered on the main thread because setTab touches views and the fragment manager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoToUserCenterEvent event) {
        // The login check in setTab still applies, so this may open the login screen instead.
        if (event != null)
            setTab(TAB_USER_CENTER);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginOutEvent event) {
        if (event != null)
            setTab(TAB_BOOK_SHELF);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoToBookStoreEvent event) {
        if (event != null)
            setTab(TAB_BOOKSTORE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops delivery to this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to the sharing library's sign-on handler for this request code; codes
        // with no handler are ignored here.
        UMSocialService mController = UMServiceFactory.getUMSocialService("com.ixneren.reader.share");
        UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    //处理登录数据
    public class LoginLogAsyncTask extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(String... params) {
            String userTokenId = params[0];
            try {
                return GlobalApp.getInstance().getAccountUtil().login_log(userTokenId);
            } catch (ErrorMsgException e) {
                e.printStackTrace();
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
        }
    }
}
