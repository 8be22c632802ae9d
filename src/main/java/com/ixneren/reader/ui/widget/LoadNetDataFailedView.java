/*
 * Inflates the network-load-failure layout into itself and passes clicks on its btn_ok button to
 * the listener's gotoBookStore. setListener must be called before that button is clicked, because
 * the handler calls mListener without a null check.
 */
package com.ixneren.reader.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ixneren.reader.R;

public class  LoadNetDataFailedView extends LinearLayout {

    public LoadNetDataFailedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LoadNetDataFailedView(Context context) {
        super(context);
        initView();
    }

    ISetTitle mListener;

    public void setListener(ISetTitle l) {
        mListener = l;
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(
                R.layout.load_net_data_failed, this);

        this.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mListener.gotoBookStore();
            }
        });
    }

    /**
     * Callback supplied by the host view; only gotoBookStore is called from this class.
     */
    public interface ISetTitle {
        void setTilte(String bsm);
        void gotoBookStore();
    }

}
