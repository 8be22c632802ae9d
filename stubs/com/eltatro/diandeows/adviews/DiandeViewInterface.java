// Stand-in for com.eltatro.diandeows.adviews.DiandeViewInterface (the Diande ad SDK under a scrambled root, not served): one ad view.
package com.eltatro.diandeows.adviews;

public interface DiandeViewInterface {
    void load();

    void show();

    void close();

    void setRequestCallBack(DiandeResultCallback callback);
}
