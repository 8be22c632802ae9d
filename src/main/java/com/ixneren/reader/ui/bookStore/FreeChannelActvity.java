/*
 * Shows the free-book channel as a list topped by a banner image. onCreate opens a loading dialog,
 * builds the list and its adapter in init, and then calls load, which sends one
 * FreeBookHomeRequest. Its callback closes the dialog and replaces the adapter's rows with the
 * returned data. init has to come before load, because the callback writes into the adapter that
 * init creates.
 */
package com.ixneren.reader.ui.bookStore;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.AnalyticsSupportedActivity;
import com.ixneren.reader.net.bookstore.FreeBookHomeRequest;
import com.ixneren.reader.ui.widget.DialogUtil;
import com.ixneren.readerapi.adapter.FreeChannelAdapter;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

public class FreeChannelActvity extends AnalyticsSupportedActivity implements View.OnClickListener {

    private ListView gridView;
    private FreeChannelAdapter adapter;
    private DialogUtil.LoadingDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_readend);
        pd = DialogUtil.getLoadingDialog(this,"加载中...");
        // Shown before load so that either callback can dismiss it.
        pd.show();
        init();
        load();
    }

    private void init() {
        View conback = findViewById(R.id.tv_conback);
        conback.setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_content)).setText("免费频道");

        gridView = (ListView) findViewById(R.id.gv_free);
        // The banner is a header view stretched with FIT_XY, so it fills the row width whatever
        // the drawable's aspect ratio.
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(R.drawable.icon_free_banner);
        gridView.addHeaderView(imageView);

        adapter = new FreeChannelAdapter(this,R.layout.item_readend);
        gridView.setAdapter(adapter);
    }

    private void load() {
        FreeBookHomeRequest request = new FreeBookHomeRequest();
        getSpiceManager().execute(request, new RequestListener<FreeBookHomeRequest.Response>() {

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                pd.dismiss();
                Toast.makeText(FreeChannelActvity.this, "请求失败 , 请稍候重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestSuccess(FreeBookHomeRequest.Response response) {
                pd.dismiss();
                // On a null or unsuccessful response the list stays empty and no message appears.
                if (response == null || !response.getStatus().isSuccess()) {
                    return;
                }

                // Clear then addAll swaps the whole row set in one pass.
                adapter.clear();
                adapter.addAll(response.data);
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Only the back view registers this listener, so every click closes the screen.
        finish();
    }
}
