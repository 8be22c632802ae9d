package com.ixneren.reader.ui;

import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.network.ContentService;

/**
 * Binds the QQ openid, passed by AccountQQGrantActivity as the "openid" extra, to an existing
 * account identified by user name and password: the Sina bind screen with the QQ bind call.
 */
public class AccountQQBindActivity extends AccountSinaBindActivity {

    @Override
    protected String bind(ContentService contentService, String userName, String passWord)
            throws ErrorMsgException {
        return contentService.QQBind(userName, passWord, openid);
    }
}
