/*
 * Reuses GetCodeContract's SMS-code View and Presenter unchanged, adding no members.
 */
package com.ixneren.reader.ui.contract;

public interface ForgetAndRegistCheckNumContract {

    interface View extends GetCodeContract.View {

    }

    interface Presenter<ONE_B> extends GetCodeContract.Presenter<ONE_B> {

    }
}
