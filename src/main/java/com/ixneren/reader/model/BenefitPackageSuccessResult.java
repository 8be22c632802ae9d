/*
 * Nests the result two levels deep. data holds fuli_info, which holds uid, send_uid,
 * send_user_name, amount and valid_days, so readers need a null check at each level.
 */
package com.ixneren.reader.model;

public class BenefitPackageSuccessResult extends BaseBean {

    public BenefitPackageSuccessData data;

    /**
     * Both nested classes are non-static inner classes and need an enclosing
     * BenefitPackageSuccessResult when created with new.
     */
    public class BenefitPackageSuccessData {
        public BenefitPackageSuccessInfoData fuli_info;
    }

    public class BenefitPackageSuccessInfoData {
        public String uid;
        public String send_uid;
        public String send_user_name;
        public int amount;
        public int valid_days;
    }
}
