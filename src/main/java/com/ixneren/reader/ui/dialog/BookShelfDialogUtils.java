/*
 * Builds and shows bottom-anchored, screen-wide popup dialogs for a shelf book or a shelf group,
 * chosen by a string key passed to ShowPopUpWindow. The two public show methods store the activity
 * in context and the built dialog in dialog. Every menu handler then calls hidePopUpWindow, which
 * dismisses that stored dialog, before doing its own action. From the book popup, delete hands off
 * to BookManageDeleterDialogUtils, download posts a ShelfDownEvent over EventBus, and the other
 * items open activities or a share board. The instance is a lazily created singleton that is never
 * cleared, so context and dialog keep pointing at the last shown popup.
 */
package com.ixneren.reader.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.event.ShelfDownEvent;
import com.ixneren.reader.event.ShelfOrderTypeEvent;
import com.ixneren.reader.share.CustomShareBoard;
import com.ixneren.reader.ui.WebBookStoreActivity;
import com.ixneren.reader.ui.bookStore.BookDetailsActivity;
import com.ixneren.reader.ui.util.LoadImageUtil;
import com.ixneren.reader.ui.util.Stat;
import com.ixneren.readerapi.beans.ShelfGroup;
import com.ixneren.readerapi.beans.ShelfItemBook;
import com.ixneren.readerapi.utils.AndroidUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BookShelfDialogUtils {

    /**
     * Activity of the most recent show call. Every handler and showBookDeleteDialog use it, so it
     * must be set before they run.
     */
    private Activity context;
    /**
     * Popup most recently built by a show method; hidePopUpWindow only ever dismisses this one.
     */
    private Dialog dialog;
    private static SimpleDateFormat date = new SimpleDateFormat("yyyy.MM.dd");
    private static BookShelfDialogUtils instance = null;

    private BookShelfDialogUtils() {
    }

    public static BookShelfDialogUtils getInstance() {
        synchronized (BookShelfDialogUtils.class) {
            if (instance == null) {
                instance = new BookShelfDialogUtils();
            }
        }
        return instance;
    }

    /**
     * Sets context first, because ShowPopUpWindow inflates views and reads resources through it.
     */
    public void showBookDetailDialog(ShelfItemBook book, Activity activity) {
        this.context = activity;
        dialog = ShowPopUpWindow("book_detail", book);
        dialog.show();
    }

    /**
     * Same flow for a group, through the group_detail branch, which copies the group's name and
     * description into the popup.
     */
    public void showGroupDetailDialog(ShelfGroup book, Activity activity) {
        this.context = activity;
        dialog = ShowPopUpWindow("group_detail", book);
        dialog.show();
    }

    /**
     * Picks the layout and handlers by the name key, then wraps the view in a cancelable dialog
     * that is returned without being shown. The data argument is cast to the type its branch
     * expects: ShelfItemBook for book_detail and ShelfGroup for group_detail, so a mismatched pair
     * throws ClassCastException. The add_new_book and shelf_order branches ignore data.
     */
    private Dialog ShowPopUpWindow(final String name, final Object data) {
        View contentView = null;
        if (name.equals("add_new_book")) {
            contentView = LayoutInflater.from(context).inflate(R.layout.rv3_shelf_add_new_book_layout, null);
            context.getResources().getDimensionPixelSize(R.dimen.rv3_shelf_add_new_book_menu_height);
            // set event handler
            View.OnClickListener menuItemOnClickListener = new View.OnClickListener() {
                public void onClick(View v) {
                    final int id = v.getId();
                    // All three items of this menu only close the popup.
                    if (id == R.id.rv3_txt_goto_book_store) {
                        hidePopUpWindow();
                    } else if (id == R.id.rv3_txt_import_local_book) {
                        hidePopUpWindow();
                    } else if (id == R.id.rv3_txt_wifi) {
                        hidePopUpWindow();
                    }
                }
            };
            contentView.findViewById(R.id.rv3_txt_goto_book_store).setOnClickListener(menuItemOnClickListener);
            contentView.findViewById(R.id.rv3_txt_import_local_book).setOnClickListener(menuItemOnClickListener);
            contentView.findViewById(R.id.rv3_txt_wifi).setOnClickListener(menuItemOnClickListener);
        } else if (name.equals("shelf_order")) {
            contentView = LayoutInflater.from(context).inflate(R.layout.rv3_shelf_order_layout, null);
            context.getResources().getDimensionPixelSize(R.dimen.rv3_shelf_order_menu_height);
            // set event handler
            View.OnClickListener menuItemOnClickListener = new View.OnClickListener() {
                public void onClick(View v) {
                    final int id = v.getId();
                    // The order choice is sent as an event code, 1 for by-name and 2 for
                    // by-read-time, and the popup is hidden before posting.
                    if (id == R.id.rv3_txt_order_by_name) {
                        hidePopUpWindow();
                        EventBus.getDefault().post(new ShelfOrderTypeEvent(1));
                    } else if (id == R.id.rv3_txt_order_by_read_time) {
                        hidePopUpWindow();
                        EventBus.getDefault().post(new ShelfOrderTypeEvent(2));
                    }
                }
            };
            View v = contentView.findViewById(R.id.rv3_txt_order_by_name);
            v.setOnClickListener(menuItemOnClickListener);
            View v1 = contentView.findViewById(R.id.rv3_txt_order_by_read_time);
            v1.setOnClickListener(menuItemOnClickListener);
        } else if (name.equals("book_detail")) {
            contentView = LayoutInflater.from(context).inflate(R.layout.rv3_shelf_book_detail_layout, null);
            final ShelfItemBook shelfBook = (ShelfItemBook) data;
            ImageView coverView = (ImageView) contentView.findViewById(R.id.iv_book_cover);
            TextView bookName = (TextView) contentView.findViewById(R.id.tv_book_name);
            RelativeLayout bookDetails = (RelativeLayout) contentView.findViewById(R.id.tv_book_details);
            TextView authName = (TextView) contentView.findViewById(R.id.tv_auth_name);
            TextView stateChapter = (TextView) contentView.findViewById(R.id.tv_state_chapter);
            TextView deleteBtn = (TextView) contentView.findViewById(R.id.tv_dialog_deleter);
            TextView downLoadBtn = (TextView) contentView.findViewById(R.id.tv_downLoad);
            TextView redPacketBtn = (TextView) contentView.findViewById(R.id.tv_red_packet);
            TextView shareBtn = (TextView) contentView.findViewById(R.id.tv_book_share);

            String coverUrl = shelfBook.getCover();
            // A cover without an http, https or assets scheme is treated as a path and prefixed
            // with the fixed image host, e.g. a cover of /x.jpg becomes that host path followed by
            // /x.jpg. A null cover stays null and falls through to the default drawable below.
            if (coverUrl != null && !coverUrl.startsWith("http://") && !coverUrl.startsWith("https://") && !coverUrl.startsWith("assets://")) {
                coverUrl = "http://img.novelsite.example/images/bookcover" + shelfBook.getCover();
            }
            if (!TextUtils.isEmpty(coverUrl)) {
                LoadImageUtil.loadStringPath(context, coverUrl, coverView);
            } else {
                coverView.setImageResource(R.drawable.rv3_default_cover_ixneren);
            }

            String bName = shelfBook.getName();
            // The name and author labels keep whatever the layout holds when the value is null or
            // empty.
            if (!TextUtils.isEmpty(bName)) {
                bookName.setText(bName);
            }

            String authorName = shelfBook.getAuthorName();
            if (!TextUtils.isEmpty(authorName)) {
                authName.setText(authorName + "[著]");
            }
            // Progress states 2 and 3 each get their own prefix before the last updated chapter
            // name. Any other value, including unexpected ones, uses the default prefix.
            switch (shelfBook.getProgressState()) {
                case 2:
                    stateChapter.setText("暂停:  " + shelfBook.getLastUpdateChapterName());
                    break;
                case 3:
                    stateChapter.setText("完本:  " + shelfBook.getLastUpdateChapterName());
                    break;
                default:
                    stateChapter.setText("连载至:  " + shelfBook.getLastUpdateChapterName());
                    break;
            }

            // One listener serves all five buttons and dispatches on view id. Each case except
            // details first records a Stat event, then hides this popup, then acts.
            View.OnClickListener click = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.tv_dialog_deleter:
                            Stat.onClickDeleterBook(context);
                            hidePopUpWindow();
                            // Nothing is removed here; this opens the confirmation dialog for this
                            // one book.
                            showBookDeleteDialog((ShelfItemBook) data);
                            break;
                        case R.id.tv_downLoad:
                            Stat.onClickDownLoadBook(context);
                            hidePopUpWindow();

                            // The event is posted only when online. When offline the user gets a
                            // toast, and nothing is retried.
                            if (AndroidUtils.isOnline(context)) {
                                EventBus.getDefault().post(new ShelfDownEvent((ShelfItemBook) data));
                            } else {
                                Toast.makeText(context, "检测到当前网络不可用、请仔细检查您的手机网络设置。", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case R.id.tv_red_packet:
                            Stat.onClickRedEnvelope(context);
                            hidePopUpWindow();
                            // The target page is keyed by the book id, and the extra appends a
                            // fixed query parameter, so the activity receives this url followed by
                            // &hmsr=androidapp.
                            String url = "http://www.novelsite.example/book/h5/hongbao.action?bookId=" + shelfBook.getBookId();
                            Intent intent = new Intent(context, WebBookStoreActivity.class);
                            intent.putExtra("url", url + "&hmsr=androidapp");
                            context.startActivity(intent);
                            break;
                        case R.id.tv_book_share:
                            Stat.onClickShareBook(context);
                            hidePopUpWindow();
                            CustomShareBoard mShareBoard = new CustomShareBoard(context);
                            mShareBoard.setSharable(shelfBook);
                            mShareBoard.show();
                            break;
                        case R.id.tv_book_details:
                            hidePopUpWindow();
                            Intent intent1 = new Intent(context, BookDetailsActivity.class);
                            // Details open only for a book with a non-empty id. Otherwise a toast
                            // is shown, and the popup stays closed.
                            if (!TextUtils.isEmpty(shelfBook.getBookId())) {
                                intent1.putExtra("bookid", shelfBook.getBookId());
                                intent1.putExtra("bookName", shelfBook.getName());
                                context.startActivity(intent1);
                            } else {
                                Toast.makeText(context, "书信息有误,请稍后重试", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        default:
                            break;
                    }
                }
            };
            deleteBtn.setOnClickListener(click);
            downLoadBtn.setOnClickListener(click);
            redPacketBtn.setOnClickListener(click);
            shareBtn.setOnClickListener(click);
            bookDetails.setOnClickListener(click);
        } else if (name.equals("group_detail")) {
            contentView = LayoutInflater.from(context).inflate(R.layout.rv3_shelf_group_detail_layout, null);
            context.getResources().getDimensionPixelSize(R.dimen.rv3_shelf_group_detail_height);

            TextView txtName = (TextView) contentView.findViewById(R.id.rv3_txt_group_name);
            TextView txtDesc = (TextView) contentView.findViewById(R.id.rv3_txt_desc);

            // The cast holds because this private method reaches this branch only through
            // showGroupDetailDialog, which passes a ShelfGroup.
            ShelfGroup groupData = (ShelfGroup) data;
            txtName.setText(groupData.getName());
            txtDesc.setText(groupData.getDesc());

            // set event handler
            View.OnClickListener menuItemOnClickListener = new View.OnClickListener() {
                public void onClick(View v) {
                    final int id = v.getId();
                    // Both group menu items only close the popup.
                    if (id == R.id.rv3_txt_change_category) {
                        hidePopUpWindow();
                    } else if (id == R.id.rv3_remove_group) {
                        hidePopUpWindow();
                    }
                }
            };
            contentView.findViewById(R.id.rv3_txt_change_category).setOnClickListener(menuItemOnClickListener);
            contentView.findViewById(R.id.rv3_remove_group).setOnClickListener(menuItemOnClickListener);
        }

        // All branches share this window setup. The dialog can be cancelled by back or by an
        // outside touch, it sits at the bottom centred horizontally, and it uses the common dialog
        // animation style.
        Dialog builder = new Dialog(context, R.style.dialog_noboder);
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        // 设置布局
        builder.setContentView(contentView);
        Display d = context.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        Window window = builder.getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        d.getMetrics(dm);
        WindowManager.LayoutParams lp = window.getAttributes(); // 获取对话框当前的参数值
        window.setWindowAnimations(R.style.rv3_common_dialog_style); // 添加动画
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // 设置宽度
        lp.width = dm.widthPixels;
        contentView.layout(0, 0, contentView.getMeasuredWidth(), 0);
        window.setAttributes(lp);
        return builder;
    }

    /**
     * Reuses BookManageDeleterDialogUtils by wrapping the single book in a one-element list, so
     * its prompt counts 1. context must already be set by an earlier show call.
     */
    public void showBookDeleteDialog(ShelfItemBook bookData) {
        List<ShelfItemBook> bookItemArr = new ArrayList<>();
        bookItemArr.add(bookData);
        BookManageDeleterDialogUtils.getInstance().showDialog(context, bookItemArr);
    }

    /**
     * Dismisses only when the stored popup exists and is showing, so a handler that calls it after
     * the popup was already closed by an outside touch does nothing more.
     */
    private void hidePopUpWindow() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
