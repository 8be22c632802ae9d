// Stand-in for cn.alrovan.net.ResultCallback (the bank-card payment SDK under a scrambled root, not served): a request's outcome.
package cn.alrovan.net;

import cn.alrovan.protocol.Cmd;

public interface ResultCallback {
    void onSuccess(Cmd cmd);

    void onFailure(Cmd cmd);

    void onMessage(String status, String msg);
}
