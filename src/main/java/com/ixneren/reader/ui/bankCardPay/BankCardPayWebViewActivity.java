package com.ixneren.reader.ui.bankCardPay;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.AnalyticsSupportedActivity;
import com.ixneren.reader.ui.UserPayBankCardActivity;
import com.ixneren.reader.ui.util.GlobalApp;

/**
 * Bank-card recharge page opened by UserPayBankCardActivity with the amount in kb as the
 * "buyKbCount" extra. It posts the account's token and that amount to the bank-card order service,
 * as the recharge form did, and shows the page the service returns, where the card is paid. It
 * returns no result: UserPayBankCardActivity refreshes the account when it closes.
 */
public class BankCardPayWebViewActivity extends AnalyticsSupportedActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_web);
        ((TextView) findViewById(R.id.tv_content)).setText("银行卡充值");
        findViewById(R.id.tv_conback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        for (int id : new int[]{R.id.ll_help_tab, R.id.view_splitLine, R.id.tv_userData_commit,
                R.id.tv_web_feedback, R.id.v_nonetwork_tipview}) {
            findViewById(id).setVisibility(View.GONE);
        }

        webView = (WebView) findViewById(R.id.public_web);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // The pay pages open inside this screen, not in a browser.
        webView.setWebViewClient(new WebViewClient());

        int kb = getIntent().getIntExtra("buyKbCount", 0);
        String tokenId = GlobalApp.getInstance().getAccountUtil().getTokenId();
        webView.postUrl(UserPayBankCardActivity.SERVER_REQUEST, ("tokenId=" + tokenId + "&kb=" + kb).getBytes());
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
