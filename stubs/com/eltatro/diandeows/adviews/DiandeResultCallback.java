// Stand-in for com.eltatro.diandeows.adviews.DiandeResultCallback (the Diande ad SDK under a scrambled root, not served): a request's outcome.
package com.eltatro.diandeows.adviews;

public interface DiandeResultCallback {
    void onSuccess();

    void onFailed(String msg);
}
