/*
 * VIP pricing response. Under products, data groups the price ladders, splitting regular and super
 * plans into plain and auto lists of PriceLadder. It also carries privilege lists in monthRight,
 * the user's month info and several text fields. Gson name mappings let JSON keys that are Java
 * keywords land in fields named superX.
 */
package com.ixneren.reader.model;

import com.ixneren.reader.model.base.PriceLadder;
import com.ixneren.reader.model.base.UserMonthInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VipPriceLadderData extends BaseBean {
    public DataBean data;

    public static class DataBean {

        /**
         * products : {"superParent":{"super":[],"super_auto":[{"payType":903.0,"productId":56419.0,"bookCoupons":1250.0,"price":30.0,"title":"1年","isWholePrice":0,"gold":0,"benefitType":1,"lbsCoupons":1250.0,"batchNo":33921,"productType":1,"days":366,"originalPrice":30,"chargePredetermined":0,"payWay":1},{"payType":903.0,"productId":56418.0,"bookCoupons":250.0,"price":6.0,"title":"3个月","isWholePrice":1,"gold":0,"benefitType":1,"lbsCoupons":250.0,"batchNo":33923,"productType":1,"days":93,"originalPrice":6,"chargePredetermined":0,"payWay":1},{"payType":903.0,"productId":56420.0,"bookCoupons":400.0,"price":10.0,"title":"1个月","isWholePrice":1,"gold":0,"benefitType":1,"lbsCoupons":400.0,"batchNo":33922,"productType":1,"days":31,"originalPrice":10,"chargePredetermined":0,"payWay":1}]},"regularParent":{"regular":[],"regular_auto":[{"payType":900.0,"productId":56317.0,"bookCoupons":850.0,"price":20.0,"title":"1年","isWholePrice":0,"gold":0,"benefitType":1,"lbsCoupons":850.0,"batchNo":33901,"productType":1,"days":366,"originalPrice":20,"chargePredetermined":0,"payWay":0},{"payType":900.0,"productId":56316.0,"bookCoupons":200.0,"price":5.0,"title":"3个月","isWholePrice":1,"gold":0,"benefitType":1,"lbsCoupons":200.0,"batchNo":33903,"productType":1,"days":93,"originalPrice":5,"chargePredetermined":0,"payWay":0},{"payType":900.0,"productId":56318.0,"bookCoupons":300.0,"price":9.0,"title":"1个月","isWholePrice":1,"gold":0,"benefitType":1,"lbsCoupons":300.0,"batchNo":33902,"productType":1,"days":31,"originalPrice":9,"chargePredetermined":0,"payWay":0}]}}
         * monthRight : {"name":"月会员","type":2,"Super":[],"regular":[]}
         * userInfo : {}
         * illustration : null
         * commonMemberInstruction :
         * notice : null
         */

        public ProductsBean products;
        /**
         * Privilege block, read from the JSON key monthRight even though its type is named
         * MemberPrivilegeBean.
         */
        public MemberPrivilegeBean monthRight;
        public UserMonthInfo userInfo;
        /**
         * illustration and notice may arrive as JSON null, as in the sample, so both fields can be
         * null.
         */
        public String illustration;
        public String commonMemberInstruction;
        public String notice;
        /**
         * manageFee is absent from the sample above, so Gson leaves it null when the response
         * omits it.
         */
        public String manageFee;


        public static class MemberPrivilegeBean {

            /**
             * name : 月会员
             * type : 2
             * Super : []
             * regular : []
             */

            public String name;
            public int type;
            public List<PrivilegeItem> regular;
            /**
             * super is a Java keyword, so the field is named superX. value and alternate make Gson
             * accept both the lowercase super key and the capitalised Super key seen in the
             * sample.
             */
            @SerializedName(value = "super", alternate = {"Super"})
            public List<PrivilegeItem> superX;

            public String title;

            /**
             * One privilege, shown with a title and an icon string.
             */
            public static class PrivilegeItem {
                public String title;
                public String icon;
            }
        }


        /**
         * Ladders are split by member tier: regularParent for regular plans and superParent for
         * super plans, each with a plain list and an _auto list.
         */
        public static class ProductsBean {

            /**
             * superParent : {"super":[],"super_auto":[{"payType":903,"productId":56419,"bookCoupons":1250,"price":30,"title":"1年","isWholePrice":0,"gold":0,"benefitType":1,"lbsCoupons":1250,"batchNo":33921,"productType":1,"days":366,"originalPrice":30,"chargePredetermined":0,"payWay":1},{"payType":903,"productId":56418,"bookCoupons":250,"price":6,"title":"3个月","isWholePrice":1,"gold":0,"benefitType":1,"lbsCoupons":250,"batchNo":33923,"productType":1,"days":93,"originalPrice":6,"chargePredetermined":0,"payWay":1},{"payType":903,"productId":56420,"bookCoupons":400,"price":10,"title":"1个月","isWholePrice":1,"gold":0,"benefitType":1,"lbsCoupons":400,"batchNo":33922,"productType":1,"days":31,"originalPrice":10,"chargePredetermined":0,"payWay":1}]}
             * regularParent : {"regular":[],"regular_auto":[{"payType":900,"productId":56317,"bookCoupons":850,"price":20,"title":"1年","isWholePrice":0,"gold":0,"benefitType":1,"lbsCoupons":850,"batchNo":33901,"productType":1,"days":366,"originalPrice":20,"chargePredetermined":0,"payWay":0},{"payType":900,"productId":56316,"bookCoupons":200,"price":5,"title":"3个月","isWholePrice":1,"gold":0,"benefitType":1,"lbsCoupons":200,"batchNo":33903,"productType":1,"days":93,"originalPrice":5,"chargePredetermined":0,"payWay":0},{"payType":900,"productId":56318,"bookCoupons":300,"price":9,"title":"1个月","isWholePrice":1,"gold":0,"benefitType":1,"lbsCoupons":300,"batchNo":33902,"productType":1,"days":31,"originalPrice":9,"chargePredetermined":0,"payWay":0}]}
             */

            public CommonUserBean regularParent;
            public SuperUserBean superParent;

            public static class SuperUserBean {

                /**
                 * Maps the JSON key super, which cannot be a Java field name.
                 */
                @SerializedName("super")
                public List<PriceLadder> superX;
                /**
                 * In the sample, the super list is empty and all three offers arrive in
                 * super_auto.
                 */
                public List<PriceLadder> super_auto;
            }

            public static class CommonUserBean {

                /**
                 * payType : 900
                 * productId : 56317
                 * bookCoupons : 850
                 * price : 20
                 * title : 1年
                 * isWholePrice : 0
                 * gold : 0
                 * benefitType : 1
                 * lbsCoupons : 850
                 * batchNo : 33901
                 * productType : 1
                 * days : 366
                 * originalPrice : 20
                 * chargePredetermined : 0
                 * payWay : 0
                 */


                public List<PriceLadder> regular;
                /**
                 * Same split as SuperUserBean: regular for plain offers and regular_auto for auto
                 * offers, both holding PriceLadder entries shaped like the sample above.
                 */
                public List<PriceLadder> regular_auto;

            }
        }
    }

}
