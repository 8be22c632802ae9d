/*
 * Lists the monthly sign-in rewards in an ArrayAdapter, one row per AwardMonth, with a claim
 * button for each row. getView inflates the given layout once for each new row and keeps its
 * ViewHolder in the view tag, so recycled rows skip findViewById. The holder turns the reward's
 * string status into one of three button states and shows the reward text and award as two-line
 * HTML. Taps on the button go, with the row position, to the OnGetSignAwardClickListener.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.util2.ClickThrottles;

import com.ixneren.reader.R;
import com.ixneren.reader.model.WelfareCenterBean;

public class SignDateVerAdapter extends ArrayAdapter<WelfareCenterBean.AwardMonth> {

    public final Context context;
    /**
     * Layout resource inflated for each new row; it must contain tv_get_content and tv_get.
     */
    public final int resource;

    public SignDateVerAdapter(Context context, int resource) {
        super(context, resource);
        this.context = context;
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with no parent because the ArrayAdapter list attaches the returned view
            // itself.
            view = View.inflate(context, resource, null);
            viewHolder.tv_get_content = view.findViewById(R.id.tv_get_content);
            viewHolder.tv_get = view.findViewById(R.id.tv_get);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            // A recycled view always carries the ViewHolder stored in its tag when it was first
            // created, so the cast holds.
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.setData(getItem(position), position);
        return view;
    }

    public class ViewHolder {
        public TextView tv_get_content;
        public TextView tv_get;

        public void setData(WelfareCenterBean.AwardMonth awardMonth, final int position) {
            // The status string is first mapped to 1, 2 or 3 ("0", "1", "2"), and any other string
            // keeps -1 and falls to the default "to be completed" style. A null status would throw
            // NullPointerException, because Java's switch on a String calls hashCode on it.
            int status = -1;
            switch (awardMonth.status) {
                case "0":
                    status = 1;
                    break;
                case "1":
                    status = 2;
                    break;
                case "2":
                    status = 3;
                    break;
            }
            switch (status) {
                // Status "1" is the only claimable state: the green "领取" (claim) button is
                // enabled, and the award is shown in orange.
                case 2:
                    tv_get.setText("领取");
                    tv_get.setTextColor(Color.parseColor("#5dc026"));
                    tv_get.setEnabled(true);
                    tv_get.setBackgroundResource(R.drawable.shape_sign_get);
                    tv_get_content.setText(Html.fromHtml("<font color='#989898'size='7'>" + awardMonth.text + "</font><br/>"
                            + "<font color='#FF9664'size='6'>" + awardMonth.award + "</font>"));
                    break;
                // Status "2" has already been claimed, so the button is disabled and the award is
                // greyed to match.
                case 3:
                    tv_get.setText("已领取");
                    tv_get.setTextColor(Color.parseColor("#c2c2c2"));
                    tv_get.setEnabled(false);
                    tv_get.setBackgroundResource(R.drawable.shape_sign_already_received);
                    tv_get_content.setText(Html.fromHtml("<font color='#989898'size='7'>" + awardMonth.text + "</font><br/>"
                            + "<font color='#989898'size='6'>" + awardMonth.award + "</font>"));
                    break;
                // This covers status "0" and unknown values. The button reads "待完成" (to be
                // completed) and is disabled, but the award stays orange so the user can see the
                // prize.
                default:
                    tv_get.setText("待完成");
                    tv_get.setTextColor(Color.parseColor("#ff5f5f"));
                    tv_get.setEnabled(false);
                    tv_get.setBackgroundResource(R.drawable.shape_sign_unfinished);
                    tv_get_content.setText(Html.fromHtml("<font color='#989898'size='7'>" + awardMonth.text + "</font><br/>"
                            + "<font color='#FF9664'size='6'>" + awardMonth.award + "</font>"));
                    break;
            }
            // The listener is attached on every bind, so each tap reports this row's current
            // position and item. Whether a disabled button delivers the tap depends on
            // ClickThrottles.
            ClickThrottles.throttleClick(tv_get, view -> {
                if (listener != null) {
                    listener.onGetSignAwardClick(position, awardMonth);
                }
            });
        }
    }

    public OnGetSignAwardClickListener listener;

    public void setGetSignAwaedClickListener(OnGetSignAwardClickListener listener) {
        this.listener = listener;
    }

    public interface OnGetSignAwardClickListener {
        void onGetSignAwardClick(int position, WelfareCenterBean.AwardMonth awardMonth);
    }
}
