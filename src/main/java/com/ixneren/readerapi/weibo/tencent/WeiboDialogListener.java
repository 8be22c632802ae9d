/*
 * Callbacks for login, authorization and posting dialogs; implementations receive results as a
 * Bundle.
 */
package com.ixneren.readerapi.weibo.tencent;

import android.os.Bundle;

/**
 * 接口WeiboDialogListener, 登录, 授权, 发微博对话框回调接口
 */
public interface WeiboDialogListener {

    public void onComplete(Bundle values);

    public void onError(DialogError e);

    public void onCancel();

    public void onWeiboException(WeiboException e);
}
