/*
 * Fetches one page of a works list for a given uid from the book store service. The constructor
 * fixes the uid and page, and loadDataFromNetwork passes them to getProducationData together with
 * the Config app key and the constant "04". It returns the decoded Response, which carries a
 * status, paging counters and a list of Data entries.
 */
package com.ixneren.reader.net.bookstore;

import com.ixneren.reader.core.Config;
import com.ixneren.reader.net.BaseRequest;
import com.ixneren.reader.net.BaseStatus;

import java.util.List;

public class PersonalProducationRequest extends BaseRequest<PersonalProducationRequest.Response, BookStoreService> {
    /**
     * Both values are final, so a request object always asks for the same uid and page. Fetching
     * another page means building a new request.
     */
    private final int uid;
    private final int page;

    public PersonalProducationRequest(int uid, int page) {
        super(Response.class, BookStoreService.class);
        this.uid = uid;
        this.page = page;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        // The app key and the "04" argument never change, so only uid and page differ between
        // requests.
        return getService().getProducationData(uid, Config.PHP_APPKEY,"04", page);
    }

    /**
     * Fields have only getters. Any field the reply leaves out keeps its Java default, so
     * getData() can return null and callers should check it before iterating.
     */
    public class Response {

        private BaseStatus status;
        private int num;
        private int cur_page;
        private int total_num;
        private int total_page;
        private List<Data> data;

        public BaseStatus getStatus() {
            return status;
        }

        public int getNum() {
            return num;
        }

        public int getCur_page() {
            return cur_page;
        }

        public int getTotal_num() {
            return total_num;
        }

        public int getTotal_page() {
            return total_page;
        }

        public List<Data> getData() {
            return data;
        }
    }


    /**
     * Plain record with public fields and no logic. Dates such as created_at and updated_at are
     * held as long numbers, while flags such as vip and is_inprint are kept as strings rather than
     * booleans.
     */
    public class Data {
        public int site;
        public String auth_level;
        public String cover;
        public long last_consecutive_date;
        public String site_name;
        public int comment_week_prime_count;
        public String broadcast;
        public String contract_code;
        public long audited_date;
        public int id;
        public String initial;
        public String intro;
        public String book_name;
        public int version;
        public long authLevelDate;
        public long last_update_chapter_date;
        public String collecting;
        public String book_status;
        public String keyword;
        public String is_inprint;
        public String is_update_high_frequency;
        public int consecutive_days;
        public String is_htmled;
        public String vip;
        public int category_2;
        public int category_1;
        public String category_name_1;
        public String category_name_2;
        public String first_issue;
        public String vip_auth_level;
        public int last_update_chapter_id;
        public long created_at;
        public long updated_at;
        public String last_update_chapter_name;
        public int apply_audit_time;
        public String resource_type;
        public String has_fix_price;
        public String status;
        public int word_count;
        public String author_name;
        public int author_id;
    }
}
