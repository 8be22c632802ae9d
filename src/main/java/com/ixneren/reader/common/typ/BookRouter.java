package com.ixneren.reader.common.typ;

import android.content.Context;
import android.content.Intent;

import app.util2.AppHelper;
import app.util2.StringUtil2;
import app.analytics.AnalyticsReporter;

import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.activity.ReaderMainActivity;

import java.util.List;

import org.apache.http.NameValuePair;

public class BookRouter extends Router {
    public static final String BOOK_DETAIL = "kpath://book/\\d+(\\?source=.+(&sourceName=.+)?(&sourceId=.+)?(&item_type=.+)?(&pushContent=.+)?)?";
    public static final String BOOK_READ = "kpath://book/bookreader\\?book_id=(.+)&chapter_id=(.+)&book_name=(.*)";
    /**
     * The greedy chapter group also accepts a trailing &book_name=..., so a link can match either
     * read pattern; matchTarget handles both in one case.
     */
    public static final String BOOK_READ_NONE_NAME = "kpath://book/bookreader\\?book_id=(.+)&chapter_id=(.+)";
    public static final String BOOK_REWARD = "kpath://book/reward\\?book_id=(.+)&tab_id=(.+)";



    public static long getBookId(String uri) {
        if (matchBookDetail(uri)) {
            try {
                String uriNumberParam = Router.getUriNumberParam(uri);
                return Long.parseLong(uriNumberParam);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return 0L;
            }
        }
        return 0L;
    }

    public static String[] ROUTER_TABLE = {
            BookRouter.BOOK_DETAIL,
            BookRouter.BOOK_READ_NONE_NAME,
            BookRouter.BOOK_READ,
            BookRouter.BOOK_REWARD,
    };

    public BookRouter() {
        super(ROUTER_TABLE);
    }

    public static boolean matchBookDetail(String uri) {
    	return !StringUtil2.isBlank(uri) && uri.matches(BOOK_DETAIL) && !uri.contains("?");
    }

    @Override
    public Intent matchTarget(Context mContext, String matchPattern) {
        Intent intent = null;


        // The switch compares the source text of the returned Pattern with the table constants, so
        // a null result leaves intent null.
        java.util.regex.Pattern pattern = matchPattern(matchPattern);
        if(pattern!=null){
            switch (pattern.pattern()){
                case BOOK_DETAIL:
                    //跳转到书籍详情页
                	String bookId = Router.getUriNumberParam(matchPattern);
                    intent = new Intent(mContext, BookDetailActivity.class);
                    List<NameValuePair> bookDetailParams = Router.getQueryParams(matchPattern);
					// The shared map is cleared first so keys from an earlier detail link do not
					// carry over. BookID and sharedStringTwo both get the raw number text.
					AnalyticsReporter.sharedMapFour.clear();
					AnalyticsReporter.sharedMapFour.put("BookID", bookId);
					AnalyticsReporter.sharedStringTwo = bookId;
                    for (int i = 0; i < bookDetailParams.size(); i++) {
                    	NameValuePair nvp = bookDetailParams.get(i);
                        String name = nvp.getName();
                        if ("source".equalsIgnoreCase(name)) {
							AnalyticsReporter.sharedMapFour.put("Source", nvp.getValue());
                        } else if ("sourceId".equalsIgnoreCase(name)) {
							AnalyticsReporter.sharedMapFour.put("SourceBookID", nvp.getValue());
                        } else if ("sourceName".equalsIgnoreCase(name)) {
							AnalyticsReporter.sharedMapFour.put("SourceBookName", nvp.getValue());
                        } else if ("pushContent".equalsIgnoreCase(name)) {
							AnalyticsReporter.sharedMapFour.put("PushContent", nvp.getValue());
                        } else if ("item_type".equalsIgnoreCase(name)) {
                            intent.putExtra("item_type", nvp.getValue());
                        }
                    }
                    // bookId goes in as a String here, while the reader case stores bookId and
                    // chapterId as longs.
                    intent.putExtra("bookId", bookId);
                    break;

                case BOOK_READ_NONE_NAME:
                case BOOK_READ:
                    intent = new Intent(mContext, ReaderMainActivity.class);
                    List<NameValuePair> bookReadParams = Router.getQueryParams(matchPattern);
                    try {
                    for (int i = 0; i < bookReadParams.size(); i++) {
                    	NameValuePair nvp = bookReadParams.get(i);
                        String name = nvp.getName();
                        if ("book_id".equals(name)) {
                            // The regex accepts any characters, and Long.parseLong throws
                            // NumberFormatException for non-digits, which is caught below and
                            // leaves intent null. book_name is matched but never copied.
                            intent.putExtra("bookId", Long.parseLong(nvp.getValue()));
                        }
                        if ("chapter_id".equals(name)) {
                            intent.putExtra("chapterId", Long.parseLong(nvp.getValue()));
                        }
                    }
                    } catch (NumberFormatException e) {
                        intent = null;
                    }
                    break;

                case BOOK_REWARD:
                    // 跳转到打赏弹窗；
                    List<NameValuePair> rewardParams = Router.getQueryParams(matchPattern);
                    String rbid = "";
                    int tabId = 0;
                    try {
                        for (int i = 0; i < rewardParams.size(); i++) {
                        	NameValuePair nvp = rewardParams.get(i);
                            String name = nvp.getName();
                            if ("book_id".equals(name)) {
                                rbid = nvp.getValue();
                            }
                            if ("tab_id".equals(name)) {
                                tabId = Integer.valueOf(nvp.getValue());
                            }
                        }
                    } catch (Exception e) {}
                    AppHelper.showRewardDialogWithMode(mContext, rbid, tabId);
                    // An Intent with no component tells TypeParse the link was handled, so it
                    // starts nothing and shows no error.
                    intent = new Intent();
                    break;

            }
        }

        // TypeParse cuts "kpath://book/reward/ID" to the prefix "kpath://book/", never to the
        // factory's "kpath://book/reward" key: a reward link without a case here goes on to RewardRouter.
        if (intent == null && matchPattern.startsWith(Router.PREFIX_REWARD)) {
            intent = new RewardRouter().matchTarget(mContext, matchPattern);
        }
        return intent;
    }

}
