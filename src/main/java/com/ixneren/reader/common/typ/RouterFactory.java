/*
 * Maps the prefix that TypeParse cuts from a link to a new Router instance by exact string match,
 * and returns null for an empty or unknown prefix.
 */
package com.ixneren.reader.common.typ;

import app.util2.StringUtil2;

public class RouterFactory {
    public static Router matchRouter(String protocol) {
        // Empty input returns null before the switch; a switch on a null String would throw
        // NullPointerException.
        if(StringUtil2.isEmpty(protocol)){
            return null;
        }else{
            switch (protocol){
                case TypeParse.PROTOCOL_HTTP:
                case TypeParse.PROTOCOL_HTTPS:
                case "kpath://h5/":
                    return new HttpRouter();

                case "kpath://book/":
                    return new BookRouter();

                case "kpath://balance":
                    return new BalanceRouter();

                case "kpath://rank/":
                    return new RankRouter();

                case "typ://tag/":
                    return new TagRouter();

                case "kpath://category":
                case "kpath://category/":
                    return new SortRouter();

                case "kpath://forum/":
                    return new ForumRouter();

                case "kpath://topic/":
                    return new TopicRouter();

                case "kpath://home/":
                    return new HomeRouter();

                case "kpath://user/":
                    return new UserRouter();

                case "kpath://baoyuebs":
                    return new MonthPaymentRouter();

                case "kpath://vipbaoyue/":
                    return new VipBaoyueRouter();

                case "kpath://singlesale/":
                case "kpath://singlesale":
                    return new FinishedBooksRouter();

                case "typ://activity/":
                    return new ActivityRouter();

                case "kpath://free/":
                    return new FreeBookRouter();

                case "kpath://author/":
                    return new AuthorRouter();

                case "kpath://task/":
                    return new TaskRouter();

                case "kpath://sign":
                    return new SignRouter();

                case "kpath://jump/":
                    return new NoticeRouter();

                case "kpath://book/reward":
                    return new RewardRouter();  //打赏跳转

                case "kpath://login":
                    return new UserLoginRouter();

                case "kpath://video":
                    return new VedioRouter();  //小视频

                case "kpath://bind":
                    return new BindRouter();

                case "kpath://WXOpenCustomerService":
                	return new WXCustomerServiceRouter();
                	
                case "kpath://album/":
                	return new AlbumRouter();
                	
                case "kpath://community":
                	return new CommunityRouter();
            }
        }

        // Reached for any prefix without a case; TypeParse then logs it and shows its cannot-open
        // message.
        return null;
    }

}
