package com.selnoLin;

/**
 * 定义可下拉刷新的View应具备的方法
 */
public interface Pullable {
    /**
     * 是否可以下拉，如果不需要下拉功能可以直接return false
     *
     * @return true如果可以下拉否则返回false
     */
    boolean canPullDown();

    /**
     * 判断控件是否可以上拉加载，如果不需要上拉加载直接return false
     *
     * @return true如果可以上拉否则返回false
     */
    boolean canPullUp();
}
