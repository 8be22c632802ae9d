/*
 * A bookshelf card that shows one recommended book's name and blurb and opens its detail page on
 * click. configViews fills in a built-in default book and registers the click through
 * ClickThrottles, and setData can later swap in a supplied RecommendBean.
 */
package com.ixneren.reader.ui.fragment.module;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixneren.reader.R;
import com.ixneren.reader.model.UserBookshelf;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import app.util2.ClickThrottles;

public class ShelfRecommendBookModule extends BaseModule{

    private UserBookshelf.DataBean.RecommendBean data;

    @Bind(R.id.ll_recommend_book)
    RelativeLayout ll_recommend_book;
    @Bind(R.id.tv_bookname)
    TextView tv_bookname;
    @Bind(R.id.tv_title)
    TextView tv_title;

    @Override
    public void configViews() {
        data = new UserBookshelf.DataBean.RecommendBean();
        data.book_id = 2663934L;
        data.book_name = "万域封神";
        data.recommend = "霸天绝地，唯我独尊，不朽伟绩，万载千秋，云家子弟，潜龙崛起，抛荆斩棘，演绎一代封神传奇。";

        tv_bookname.setText(data.book_name);
        tv_title.setText(data.recommend);

        // The lambda reads the data field at click time, so after setData a click opens the newly
        // set book rather than the default.
        ClickThrottles.throttleClick(ll_recommend_book, v -> {
            BookDetailActivity.startActivity(mContext,data.book_id + "",data.book_name,1);
        });
    }

    public void setData(UserBookshelf.DataBean.RecommendBean data) {
        // A null argument keeps the current book and texts; the views must already be bound.
        if (data != null) {
            this.data = data;
            //推荐书籍
            tv_bookname.setText("——《" + data.book_name + "》");
            tv_title.setText(data.recommend);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.module_shelf_recommend_book;
    }
}
