/*
 * Builds and fills one page of a ConvenientBanner from a game-center list entry. createView
 * inflates the page, keeps its views in fields and sizes the cover to the screen width. UpdateUI
 * then fills those fields, so it depends on createView having run first on the same instance.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.util2.DensityUtils;
import app.util2.ScreenUtils;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.model.GameCenterResult;

public class GameCenterBannerHolderView implements Holder<GameCenterResult.DataBean.ListsBean> {

    public ImageView iv_cover;
    public TextView tv_bookname;
    public TextView tv_intro;
    public TextView tv_count;
    public int imgWidth = 0;
    public int imgHeight = 0;

    @Override
    public View createView(Context context) {
        View child_view = View.inflate(context, R.layout.item_gamecenter_banner_child, null);
        iv_cover = child_view.findViewById(R.id.iv_cover);
        tv_bookname = child_view.findViewById(R.id.tv_bookname);
        tv_intro = child_view.findViewById(R.id.tv_intro);
        tv_count = child_view.findViewById(R.id.tv_count);
        int screenWith = ScreenUtils.getScreenWidth(context);
        imgWidth = screenWith - DensityUtils.dipToPx(context, 34.0f);
        // The cover keeps a 335:132 ratio; e.g. a 1080px screen at density 3 loses 102px, giving
        // 978 wide and 978*132/335 = 385 high after truncation.
        imgHeight = (int) (imgWidth * 132.0 / 335.0);
        ViewGroup.LayoutParams layoutParams = iv_cover.getLayoutParams();
        layoutParams.height = imgHeight;
        layoutParams.width = imgWidth;
        iv_cover.setLayoutParams(layoutParams);
        return child_view;
    }

    @Override
    public void UpdateUI(Context context, int position, GameCenterResult.DataBean.ListsBean data) {
        // The placeholder shows until Glide finishes loading the image, or stays if loading fails.
        Glide.with(context).load(data.imgUrl).placeholder(R.drawable.default_cover_h).into(iv_cover);
        tv_count.setText(data.des);
        tv_intro.setText(data.sTitle);
        tv_bookname.setText(data.gameName);
    }
}
