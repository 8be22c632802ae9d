/*
 * Builds and drives the page shown after the last chapter of a book. The constructor registers
 * with EventBus, injects bookApi, inflates the layout and, after one second, fetches the book
 * detail. Its recommendations are downloaded as cover files and shown three at a time, with a
 * button that pages through them. When an OnUserSeeBookEndViewEvent arrives for a logged-in user,
 * a signed request fetches the end status, which sets the reward text and the payment button.
 * Callers take the layout from getContentView and must call onDestroy to unregister from EventBus.
 */
package com.lordalio.module.reader.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.model.AcountInfoResult;
import com.ixneren.reader.model.BookDetail;
import com.ixneren.reader.model.ReaderEndData;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.support.OnUserSeeBookEndViewEvent;
import com.ixneren.reader.support.RefreshReadEndPageEvent;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.ReaderMainActivity;
import com.ixneren.reader.ui.activity.RewardActivity;
import com.ixneren.reader.utils.BitmapUtils;
import com.ixneren.reader.utils.IntentUtils;
import com.ixneren.reader.utils.TokenUtils;
import com.ixneren.reader.utils.RxSubscribeUtils;
import com.ixneren.reader.utils.PreferenceHelper;
import com.ixneren.reader.utils.EventLogger;
import com.ixneren.reader.utils.LoginGuard;
import com.ixneren.reader.utils.ViewClickHelper;
import com.ixneren.reader.utils.ClientInfoUtils;
import com.lordalio.module.read.compatview.CompatTextView;

import java.io.File;
import java.util.HashMap;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Observer;

public class BookEndPageView {
    int readChapterCount = 0;
    /**
     * Local file paths of downloaded covers, keyed by position in bookDetail.recommend; a position
     * whose download failed has no entry.
     */
    private SparseArray<String> imgPathCaches = new SparseArray<>();
    /**
     * Index in bookDetail.recommend of the first of the three books shown. It moves in steps of
     * three and returns to 0 past the end.
     */
    private int start = 0;
    /**
     * Set by the injection call in the constructor, before either request runnable can run.
     */
    @Inject
    BookApi bookApi;
    private String bookId;
    private ViewGroup otherBookContainer;
    private Context context;

    private ImageView iv_dashang_bg;
    private TextView tv_dashang_content;
    private CompatTextView tv_goto_payment;
    private CompatTextView tv_dashang_1;
    private View otherBook;
    private View contentView;
    private View ll_payment;
    private Handler handler;
    private BookDetail bookDetail;

    public BookEndPageView(Context context, String bookId) {
        // The registration lasts until onDestroy; without that call EventBus keeps a reference to
        // this object.
        EventBus.getDefault().register(this);
        this.bookId = bookId;
        this.context = context;
        ReaderApplication.getInstance().getAppComponent().inject(this);
        HashMap<String, Integer> histories = ReaderApplication.getInstance().readChapterCounts;

        // The read chapter count stays 0 when the book has no entry in the history map.
        if (histories.containsKey(this.bookId)) {
            this.readChapterCount = histories.get(this.bookId);
        }
        initView(context);
        // This Handler binds to the constructing thread's Looper, so the detail request starts
        // about one second later on that thread.
        new Handler().postDelayed(new getBookDetailRunnable(this.bookId), 1000);

    }


    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runnable
     * 获取是否显示完本 打赏状态
     */
    class GetBookEndStatusRunnable implements Runnable {
        String md5Token;
        int readcount = 0;

        GetBookEndStatusRunnable(int readcount, String token) {
            this.readcount = readcount;
            this.md5Token = token;
        }

        @Override
        public void run() {
            // Book id "1" hides the payment block with INVISIBLE, which keeps its space in the
            // layout, and sends no request.
            if (bookId.equals("1")) {
                ll_payment.setVisibility(View.INVISIBLE);
            } else {
                ll_payment.setVisibility(View.VISIBLE);
                // Errors and completion are ignored; on failure the reward block keeps whatever it
                // showed before.
                RxSubscribeUtils.subscribe(bookApi.getBookEndStatus(bookId, ReaderApplication.getInstance().getToken(), readcount, md5Token, ClientInfoUtils.getClientInfo(ReaderApplication.getInstance()))
                        , new Observer<ReaderEndData>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(ReaderEndData readerEndData) {
                                showStatusData(readerEndData);
                            }
                        });
            }


        }
    }

    private void showStatusData(ReaderEndData rewardData) {
        // A null result changes nothing; a non-null one needs its data field set, since
        // book_status and content are read from it.
        if(rewardData!=null) {
            // Status "03" shows the payment button and the alternate face image; any other status
            // hides the button with GONE.
            if (rewardData.data.book_status.equals("03")) {
                tv_goto_payment.setVisibility(View.VISIBLE);
                iv_dashang_bg.setBackgroundResource(R.drawable.icon_dashang_new_face);
            } else {
                tv_goto_payment.setVisibility(View.GONE);
                iv_dashang_bg.setBackgroundResource(R.drawable.icon_dashang_face);
            }
            if (!TextUtils.isEmpty(rewardData.data.content)) {
                tv_dashang_content.setText(rewardData.data.content);
            }else{
                tv_dashang_content.setText("码字不易，跪求鼓励！");
            }
            EventBus.getDefault().post(new RefreshReadEndPageEvent());
        }
    }

    /**
     * Runable
     * 获取书籍详情
     */
    class getBookDetailRunnable implements Runnable {
        private String bookId;

        getBookDetailRunnable(String bookId) {
            this.bookId = bookId;
        }

        @Override
        public void run() {
            // The second argument is a long read from preferences under BookDetailActivity's
            // simple name plus "PAGE".
            RxSubscribeUtils.subscribe(bookApi.getBookDetail(bookId, PreferenceHelper.getInstance().getLong(BookDetailActivity.class.getSimpleName() + "PAGE")),
                    new Observer<BookDetail>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(BookDetail bookDetail) {
                            showRecommendBook(bookDetail);
                        }
                    });
        }
    }

    private void showRecommendBook(BookDetail bookDetail) {
        this.bookDetail = bookDetail;
        // The callable downloads every cover in list order. future.get() blocks until each
        // download ends, and a failing one only leaves its position out of imgPathCaches.
        RxSubscribeUtils.subscribe(Observable.fromCallable(() -> {
                    if (bookDetail.recommend != null) {
                        int size = bookDetail.recommend.size();
                        for (int i = 0; i < size; i++) {
                            BookDetail.RecommendBean recommendBookData = bookDetail.recommend.get(i);
                            FutureTarget<File> future =
                                    Glide.with(context)
                                            .load(recommendBookData.cover)
                                            .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                            try {
                                File file = future.get();
                                imgPathCaches.put(i, file.getAbsolutePath());
                            } catch (Exception e) {
                                // This slot stays uncached.
                            }
                        }
                    }
                    return null;
                }),
                new SampleProgressObserver<Void>(null) {
                    @Override
                    public void onNext(Void t) {

                        TextView tv_change = ((TextView) otherBook.findViewById(R.id.tv_change));

                        // Example with 7 books: start goes 0, 3, 6, then 9 is not below 7 so it
                        // wraps to 0. At start 6 only slot one is filled, and slots two and three
                        // are hidden.
                        ViewClickHelper.setOnClick(tv_change, view -> {
                            start = start + 3;
                            if (bookDetail.recommend == null || start >= bookDetail.recommend.size()) {
                                start = 0;
                            }
                            changeData(context, bookDetail, otherBook);
                        });
                        changeData(context, bookDetail, otherBook);
                    }
                }
        );
    }

    /**
     * Fills the three recommendation slots from bookDetail.recommend, beginning at start. Views
     * are looked up on every call, and a null detail or list leaves the slots unchanged.
     */
    private void changeData(Context context, BookDetail bookDetail, View otherBook) {
        if (bookDetail == null || bookDetail.recommend == null) {
            return;
        }
        int size = bookDetail.recommend.size();

        ImageView iv_first, iv_second, iv_three;
        iv_first = (ImageView) otherBook.findViewById(R.id.iv_first);
        iv_second = (ImageView) otherBook.findViewById(R.id.iv_second);
        iv_three = (ImageView) otherBook.findViewById(R.id.iv_three);
        TextView tv_author1, tv_bookname1, tv_author2, tv_bookname2, tv_author3, tv_bookname3;

        tv_author1 = (TextView) otherBook.findViewById(R.id.tv_author1);
        tv_bookname1 = (TextView) otherBook.findViewById(R.id.tv_bookname1);
        tv_author2 = (TextView) otherBook.findViewById(R.id.tv_author2);
        tv_bookname2 = (TextView) otherBook.findViewById(R.id.tv_bookname2);
        tv_author3 = (TextView) otherBook.findViewById(R.id.tv_author3);
        tv_bookname3 = (TextView) otherBook.findViewById(R.id.tv_bookname3);


        // Each of the three slots is filled only if the list has a book at start + offset; any
        // other slot is hidden and blanked, so it neither shows nor opens a book from the last page.
        if (size > start + 0) {
            BookDetail.RecommendBean recommendBookData = bookDetail.recommend.get(start + 0);
            String path = imgPathCaches.get(start + 0);

                // If decoding the cached path throws, the cover is loaded from its URL through
                // Glide instead.
                try {
                    Bitmap bitmap = BitmapUtils.decodeFile(path);
                    iv_first.setImageBitmap(bitmap);

                } catch (Exception e) {
                    Glide.with(context).load(recommendBookData.cover).into(iv_first);
                }


            tv_author1.setText(recommendBookData.author_name);
            tv_bookname1.setText(recommendBookData.title);
            // The lambda captures this slot's book; a later page change sets a new click handler
            // for the new book.
            ViewClickHelper.setOnClick(iv_first, view -> BookDetailActivity.startActivity(context, recommendBookData.book_id + "", recommendBookData.title, 1));
        }
        if (size > start + 1) {
            BookDetail.RecommendBean recommendBookData = bookDetail.recommend.get(start + 1);
            String path = imgPathCaches.get(start + 1);

                try {
                    Bitmap bitmap = BitmapUtils.decodeFile(path);
                    iv_second.setImageBitmap(bitmap);

                } catch (Exception e) {
                    Glide.with(context).load(recommendBookData.cover).into(iv_second);
                }

            tv_author2.setText(recommendBookData.author_name);
            tv_bookname2.setText(recommendBookData.title);
            ViewClickHelper.setOnClick(iv_second, view -> BookDetailActivity.startActivity(context, recommendBookData.book_id + "", recommendBookData.title, 1));
            iv_second.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the slot's space, so the other covers stay in place.
            iv_second.setVisibility(View.INVISIBLE);
            tv_author2.setText("");
            tv_bookname2.setText("");
        }
        if (size > start + 2) {
            BookDetail.RecommendBean recommendBookData = bookDetail.recommend.get(start + 2);
            String path = imgPathCaches.get(start + 2);

                try {
                    Bitmap bitmap = BitmapUtils.decodeFile(path);
                    iv_three.setImageBitmap(bitmap);

                } catch (Exception e) {
                    Glide.with(context).load(recommendBookData.cover).into(iv_three);
                }

            tv_author3.setText(recommendBookData.author_name);
            tv_bookname3.setText(recommendBookData.title);
            ViewClickHelper.setOnClick(iv_three, view -> BookDetailActivity.startActivity(context, recommendBookData.book_id + "", recommendBookData.title, 1));
            iv_three.setVisibility(View.VISIBLE);
        } else {
            iv_three.setVisibility(View.INVISIBLE);
            tv_author3.setText("");
            tv_bookname3.setText("");
        }
        // Posted after every refill, including each press of the change button.
        EventBus.getDefault().post(new RefreshReadEndPageEvent());

    }


    /**
     * Delivered on the main thread, so the Handler created below posts to the main Looper, where
     * the status runnable touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserSeeBookEndViewEvent(OnUserSeeBookEndViewEvent event) {
        AcountInfoResult acountInfoResult = MainActivity.sAcountInfoResult;
        // No request is made without a logged-in account, meaning MainActivity.sAcountInfoResult
        // is set and its uid is positive.
        if (acountInfoResult == null || acountInfoResult.data.uid <= 0) {
            return;
        }

        HashMap<String, Integer> histories = ReaderApplication.getInstance().readChapterCounts;

        int readcount = 0; //当前书阅读章节数
        // The count is read from the shared history at event time, not taken from the value read
        // in the constructor.
        if (histories.containsKey(bookId)) {
            readcount = histories.get(bookId);
        }


        // The token combines the uid, book id and read count; the runnable sends the same read
        // count beside it.
        String token = TokenUtils.createMd5Token(acountInfoResult.data.uid, bookId, readcount);
        // A zero delay still defers the work to a later pass of the Looper instead of running it
        // inside the event callback.
        new Handler().postDelayed(new GetBookEndStatusRunnable(readcount, token), 0);
    }

    /**
     * Called from the constructor; listener is a field initializer, so it is already set when the
     * buttons receive it here.
     */
    private void initView(Context c) {
        context = c;
        handler = new Handler();
        contentView = LayoutInflater.from(context).inflate(R.layout.view_read_book_end, null);

        otherBookContainer = (ViewGroup) contentView.findViewById(R.id.ll_other_container);
        iv_dashang_bg = (ImageView) contentView.findViewById(R.id.iv_dashang_bg);
        tv_dashang_content = (TextView) contentView.findViewById(R.id.tv_dashang_content);
        // The recommendation layout is inflated on its own and added to the container;
        // showRecommendBook and changeData find its children through otherBook.
        otherBook = View.inflate(c, R.layout.layout_end_book_recommend, null);
        otherBookContainer.addView(otherBook);

        ImageView iv_back = (ImageView) contentView.findViewById(R.id.iv_back);
        iv_back.setImageResource(R.drawable.btn_back_selector);
        // Back closes the reader only when the context is a ReaderMainActivity; otherwise the tap
        // does nothing.
        iv_back.setOnClickListener(v -> {
            if (context instanceof ReaderMainActivity) {
                ((ReaderMainActivity) context).finish();
            }
        });
        tv_dashang_1 = (CompatTextView) contentView.findViewById(R.id.tv_dashang_1);
        tv_goto_payment = (CompatTextView) contentView.findViewById(R.id.tv_goto_payment);
        ll_payment = contentView.findViewById(R.id.ll_payment);

        tv_dashang_1.setOnClickListener(listener);
        tv_goto_payment.setOnClickListener(listener);
    }

    /**
     * Returns the layout built in the constructor, and rebuilds it only if contentView is null.
     */
    public View getContentView() {
        if (contentView == null) {
            initView(context);
        }

        return contentView;
    }

    /**
     * Handles the reward and payment buttons, told apart by view id.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_dashang_1:
                    if (context instanceof ReaderMainActivity) {
                        // The reward path needs a ReaderMainActivity context. It logs two events
                        // and opens RewardActivity only after LoginGuard's login check passes.
                        EventLogger.getInstance().logEvent("ButtonClick", new ButtonClickEvent("阅读末页", "完本打赏"));
                        ReaderMainActivity activity = (ReaderMainActivity) context;
                        EventLogger.getInstance().logValue("READPAGE_END_DASHANG", activity.getBookId());
                        LoginGuard.checkLogin(context, () ->
                                RewardActivity.start(activity, activity.getBookId() + ""));
                    }
                    break;
                case R.id.tv_goto_payment:
                    // The payment path casts the context to ReaderMainActivity to finish it, so it
                    // requires that context type; the reader closes after the payment screen
                    // starts.
                    context.startActivity(IntentUtils.getPaymentIntent(context));
                    EventLogger.getInstance().logEvent("ButtonClick", new ButtonClickEvent("阅读末页", "去包月书库"));
                    ((ReaderMainActivity) context).finish();
                    break;
                default:
                    break;
            }
        }
    };


}
