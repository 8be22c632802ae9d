/*
 * Builds the reader's floating action menus, one over an existing paragraph comment and one over a
 * long-pressed, highlighted paragraph. Each menu inflates a layout and wires throttled click
 * handlers. A handler opens the comment editor through ImageHelper.runAfterTasks together with a
 * login task and a dialog task, or posts EventBus events, or opens a share dialog built from a map
 * of string parameters. The view is then measured so it can be placed relative to the anchor
 * before it is shown. Every handler dismisses its popup after acting.
 */
package app.util2;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.reader.layout.Page;
import app.reader.layout.TextLine;
import app.ui.task.ContentDialogTask;
import app.ui.task.PreLoginTask;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.rxlife.RxAppCompatActivity;
import com.ixneren.reader.interfaces.UploadCommentButtonClickListener;
import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.view.ReaderView;
import com.ixneren.reader.lib.reader.view.vertical.YView;
import com.ixneren.reader.model.BookDirectoryList;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.support.DelParagraphCommentEvent;
import com.ixneren.reader.support.ReaderLongPressEvent;
import com.ixneren.reader.support.SendParagraphCommentEvent;
import com.ixneren.reader.ui.activity.ReaderMainActivity;
import com.ixneren.reader.ui.dialog.captureshare.CaptureShareDialog;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class ParagraphPopups {
    /**
     * Adds share_url only when the activity is a ReaderMainActivity, and returns the same activity
     * so callers can take its fragment manager in one step.
     */
    public static RxAppCompatActivity addShareUrl(HashMap<String, String> params, RxAppCompatActivity activity) {
        if (activity instanceof ReaderMainActivity) {
            params.put("share_url", ((ReaderMainActivity) activity).getQrCodeUrl());
        }
        return activity;
    }

    /**
     * Returns the popup already shown; the anchor's context must be an RxAppCompatActivity because
     * the reply and share handlers cast it.
     */
    public static PopupWindow showCommentMenu(View anchorView, Comment comment, String content, String title) {
        PopupWindow popupWindow = new PopupWindow(ReaderApplication.getInstance());
        popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        View menu = LayoutInflater.from(ReaderApplication.getInstance()).inflate(R.layout.popup_menu_paragraph_comment, null);
        TextView del = menu.findViewById(R.id.tv_comment_del);
        // The delete entry stays hidden unless the comment author's id equals the signed-in user's
        // id; its click only posts DelParagraphCommentEvent, and any removal is left to whoever
        // subscribes.
        if (comment != null && comment.userInfo != null && comment.userInfo.id == UserSession.getInstance().getUserId()) {
            del.setVisibility(View.VISIBLE);
            ClickThrottles.throttleClick(del, new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    EventBus.getDefault().post(new DelParagraphCommentEvent(comment));
                    popupWindow.dismiss();
                }
            });
        }
        ClickThrottles.throttleClick(menu.findViewById(R.id.tv_comment), (x) -> {
            Context context = anchorView.getContext();
            // Opening the editor is the action handed to runAfterTasks along with a login task and
            // a dialog task. The editor gets the comment author's nickname and mode 2, and sending
            // posts SendParagraphCommentEvent carrying the text and the comment being replied to.
            ImageHelper.runAfterTasks(context,
                    () -> {
                        DialogHelper.showCommentEditor(
                                (RxAppCompatActivity) anchorView.getContext(),
                                comment.userInfo.nickname,
                                null,
                                new UploadCommentButtonClickListener() {
                                    @Override
                                    public void send(String text) {
                                        EventBus.getDefault().post(new SendParagraphCommentEvent(text, comment));
                                    }
                                },
                                100,
                                2,
                                comment,
                                null);
                    },
                    new PreLoginTask(context, 3),
                    new ContentDialogTask(context, "根据相关网络安全条例，发布评论需绑定你的手机号")
            );
            popupWindow.dismiss();
        });

        // The share parameters describe the comment (author, avatar, text and formatted time) and
        // the quoted paragraph together with the book title.
        ClickThrottles.throttleClick(menu.findViewById(R.id.tv_share), (x) -> {
            HashMap<String, String> params = new HashMap<>();
            RxAppCompatActivity act = addShareUrl(params, (RxAppCompatActivity) anchorView.getContext());
            params.put("user_name", "" + comment.userInfo.nickname);
            params.put("user_avatar", "" + comment.userInfo.avatarUrl);
            params.put("share_content", CommentTextUtil.getCommentText(comment));
            params.put("share_time", "发表评论于" + TimeUtils.formatDate(comment.createTime));

            params.put("paragraph_content", content);
            params.put("paragraph_from", "引自《" + title + "》");

            CaptureShareDialog dlg = CaptureShareDialog.newInstance(params);
            dlg.show(act.getSupportFragmentManager(), "CaptureShareDialog");
            popupWindow.dismiss();
        });
        // (1 << 30) - 1 is the largest size a MeasureSpec can hold, so AT_MOST with it lets the
        // menu take its natural size; the measured width and height are needed below to place the
        // popup before it is ever drawn.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        menu.measure(widthMeasureSpec, heightMeasureSpec);
        menu.layout(0, 0, menu.getMeasuredWidth(), menu.getMeasuredHeight());
        popupWindow.setContentView(menu);
        popupWindow.setOutsideTouchable(true);

        int x = menu.getMeasuredWidth();
        int y = menu.getMeasuredHeight();

        if (!popupWindow.isShowing()) {
            menu.setBackgroundResource(R.drawable.ic_actions_bg);
            menu.setPadding(DensityUtils.dp2px(ReaderApplication.getInstance(), 5)
                    , DensityUtils.dp2px(ReaderApplication.getInstance(), 0)
                    , DensityUtils.dp2px(ReaderApplication.getInstance(), 5)
                    , DensityUtils.dp2px(ReaderApplication.getInstance(), 5));

            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);

            int width_ = ViewGroup.LayoutParams.WRAP_CONTENT;
            int height_ = ViewGroup.LayoutParams.WRAP_CONTENT;
            popupWindow.setWidth(width_);
            popupWindow.setHeight(height_);
            // Centers the menu horizontally over the anchor and puts its bottom edge at the
            // anchor's top. For example, an anchor at screen position (100, 500), 200 wide, with a
            // 120 by 60 menu gives x = 100 + 100 - 60 = 140 and y = 500 - 60 = 440.
            popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0] + anchorView.getWidth() / 2 - x / 2, location[1] - y);
        }
        return popupWindow;
    }

    /**
     * Returns null without showing anything unless the event carries a paragraph that is
     * highlighted; otherwise it returns the popup already shown.
     */
    public static PopupWindow showLongPressMenu(ReaderLongPressEvent event,
                                                View anchorView,
                                                ReaderView readerView,
                                                BookDirectoryList.DataBean bookDetail,
                                                UploadCommentButtonClickListener listener) {
        Page paragraph = event.selectedParagraph;
        if (paragraph == null || !paragraph.isHighlighted()) {
            return null;
        }

        PopupWindow popupWindow = new PopupWindow(ReaderApplication.getInstance());
        popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        View actions = LayoutInflater.from(ReaderApplication.getInstance()).inflate(R.layout.layout_actions_for_long_press, null);
        ClickThrottles.throttleClick(actions.findViewById(R.id.tv_comment), (x) -> {
            Context context = readerView.getContext();
            ImageHelper.runAfterTasks(context,
                    () -> {
                        // Opens the editor in mode 1 with no target comment, quoting the paragraph
                        // text with its spaces normalized; sending goes through the caller's
                        // listener rather than an event.
                        DialogHelper.showCommentEditor(
                                readerView.getActivity(),
                                null,
                                null,
                                listener,
                                100,
                                1,
                                null,
                                StringUtil2.normalizeSpaces(paragraph.getTitle()));
                    },
                    new PreLoginTask(context, 3),
                    new ContentDialogTask(context, "根据相关网络安全条例，发布评论需绑定你的手机号")
            );

            popupWindow.dismiss();
            // After either action, and once the popup is dismissed, the reader view is notified
            // that the touch has ended.
            readerView.onTouchUp();
        });
        ClickThrottles.throttleClick(actions.findViewById(R.id.tv_share), (x) -> {
            Chapter chapter = paragraph.getChapter();
            // A new empty Chapter is used when the paragraph has none, so the chapter title call
            // below still has an object to call.
            if (chapter == null) {
                chapter = new Chapter();
            }

            HashMap<String, String> params = new HashMap<>();
            RxAppCompatActivity act = addShareUrl(params, (RxAppCompatActivity) readerView.getContext());
            params.put("share_content", StringUtil2.normalizeSpaces(paragraph.getTitle()));
            params.put("share_content_from", "摘自 " + chapter.getChapterTitle());
            params.put("book_name", bookDetail.bookName);
            params.put("author_name", bookDetail.authorPenName + " 著");
            params.put("book_cover", bookDetail.coverImg);
            params.put("user_avatar", UserSession.getInstance().getAvatarUrl());

            CaptureShareDialog dlg = CaptureShareDialog.newInstance(params);
            dlg.show(act.getSupportFragmentManager(), "CaptureShareDialog");
            popupWindow.dismiss();
            readerView.onTouchUp();
        });
        actions.measure(View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST)
                , View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST));
        actions.layout(0, 0, actions.getMeasuredWidth(), actions.getMeasuredHeight());
        popupWindow.setContentView(actions);
        popupWindow.setOutsideTouchable(true);

        // x centers the menu over the anchor's width; y starts at the touch point and is used
        // unchanged when the paragraph has no lines.
        int x = anchorView.getWidth() / 2 - actions.getMeasuredWidth() / 2;
        int y = (int) event.pointF.y;

        // 默认显示在段落首行上方，若上方空间不够则显示在段落末行下方
        boolean actionsBelow = true;

        // Line Y values are in content coordinates and are converted to view coordinates. In
        // scroll mode (YView) the code subtracts the scroll position measured from the chapter's
        // offset. In paged mode it subtracts the height of all earlier pages, which treats
        // getCurrentPage as 1-based. For example, pages 1800 high on page 3 give pageOffset 3600,
        // so a first line at 3700 lands at y = 100.
        if (!paragraph.getLines().isEmpty()) {
            TextLine first = paragraph.getLines().get(0);
            TextLine last = paragraph.getLines().get(paragraph.getLines().size() - 1);
            boolean scroll = readerView instanceof YView;
            int pageHeight = readerView.getHeight();
            int currentPageIndex = readerView.getArticle().getCurrentPage();
            int pageOffset = pageHeight * (currentPageIndex - 1);
            // In scroll mode without a chapter neither branch runs, and y keeps the touch
            // position.
            if (scroll && paragraph.getChapter() != null) {
                int offset = paragraph.getChapter().getOffsetY();
                y = first.getY() - (readerView.getScrollY() - offset);
                // Less than 100 dp above the first line leaves no room for the menu, so it moves
                // under the last line and actionsBelow flips to false.
                if (y < DensityUtils.dp2px(ReaderApplication.getInstance(), 100)) {
                    y = last.getY() - (readerView.getScrollY() - offset);
                    actionsBelow = false;
                }
            } else if (!scroll) {
                y = first.getY() - pageOffset;
                if (y < DensityUtils.dp2px(ReaderApplication.getInstance(), 100)) {
                    y = last.getY() - pageOffset;
                    actionsBelow = false;
                }
            }
            // A position past the bottom of the reader view, such as a last line below the visible
            // area, falls back to the view's vertical middle.
            if (y > readerView.getHeight()) {
                y = readerView.getHeight() / 2;
            }
        }

        if (!popupWindow.isShowing()) {
            int bg;
            // The background and padding are chosen by position: while actionsBelow is true the
            // menu sits above the line with 5 dp of bottom padding, otherwise it sits below with 5
            // dp of top padding and the up background.
            if (actionsBelow) {
                bg = R.drawable.ic_actions_bg;
            } else {
                bg = R.drawable.ic_actions_bg_up;
            }
            actions.setBackgroundResource(bg);
            actions.setPadding(DensityUtils.dp2px(ReaderApplication.getInstance(), 5)
                    , DensityUtils.dp2px(ReaderApplication.getInstance(), actionsBelow ? 0 : 5)
                    , DensityUtils.dp2px(ReaderApplication.getInstance(), 5)
                    , DensityUtils.dp2px(ReaderApplication.getInstance(), actionsBelow ? 5 : 0));

            // When the menu is placed above, its measured height is subtracted so its bottom edge
            // sits at the line; when placed below, its top edge sits there. For example, y = 400
            // with a menu 150 high gives 250.
            y = y - (actionsBelow ? actions.getMeasuredHeight() : 0);

            int width_ = ViewGroup.LayoutParams.WRAP_CONTENT;
            int height_ = ViewGroup.LayoutParams.WRAP_CONTENT;
            popupWindow.setWidth(width_);
            popupWindow.setHeight(height_);
            popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y);
        }
        return popupWindow;
    }
}
