/*
 * Loads a user's profile. user_id fills the {user_id} path segment of getPerosnalInfo, and the app
 * key is a query parameter. Response returns a BaseStatus and an InfoData whose public fields
 * include nick_name, gender, email and avatar.
 */
package com.ixneren.reader.net.bookstore;

import com.ixneren.reader.core.Config;
import com.ixneren.reader.net.BaseRequest;
import com.ixneren.reader.net.BaseStatus;

public class PersonalInfoRequest extends BaseRequest<PersonalInfoRequest.Response, BookStoreService> {

    private final int user_id;

    public PersonalInfoRequest(int user_id) {
        super(PersonalInfoRequest.Response.class, BookStoreService.class);
        this.user_id = user_id;
    }

    @Override
    public PersonalInfoRequest.Response loadDataFromNetwork() throws Exception {
        return getService().getPerosnalInfo(user_id, Config.PHP_APPKEY);
    }

    public class Response {
        private InfoData data;
        private BaseStatus status;

        public BaseStatus getStatus() {
            return status;
        }

        public InfoData getData() {
            return data;
        }
    }

    /**
     * gender and img_id are ints as sent, while avoirdupois and info are Strings.
     */
    public class InfoData {
        public int uid;
        public String nick_name;
        public int gender;
        public String email;
        public String avatar;
        public int img_id;
        public String avoirdupois;
        public String info;
    }
}
