/*
 * User profile response; data carries identity strings and an account block of three int amounts.
 */
package com.ixneren.reader.model;

public class UserInfoResult extends BaseBean {

    public DataBean data;

    public class DataBean {

        public int uid;
        public String nick_name;
        /**
         * An int here, while UploadAvatarResult stores gender as a string.
         */
        public int gender;

        public String info;
        public String avoirdupois;
        public String email;
        public String avatar;


        public AccountBean account;


        public class AccountBean {
            public int balance;
            public int payout;
            public int deposit;
        }
    }
}
