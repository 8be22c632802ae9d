/*
 * Response wrapping a single integer count under data. A missing count reads as zero.
 */
package com.ixneren.reader.model;

public class RecommendTicksCountData extends BaseBean {

    /**
     * data : {"count":1}
     */

    public DataBean data;

    public static class DataBean {
        /**
         * count : 1
         */

        public int count;
    }
}
