/*
 * Clickable text span that opens WebViewActivity with its URL in the url extra.
 */
package app.webview;

import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ixneren.reader.ui.activity.WebViewActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class UrlSpan extends ClickableSpan {
    public String url;
    public Context context;

    public UrlSpan(Context context,String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View widget) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
        // Tracking runs after startActivity, so an exception from starting the activity skips it.
        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
    }
}
