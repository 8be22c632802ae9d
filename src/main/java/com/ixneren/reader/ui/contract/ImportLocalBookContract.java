/*
 * Pairs a directory request taking a File with a View callback that gets the listing as a list of
 * string-keyed maps plus that File.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public interface ImportLocalBookContract {

    interface View extends BaseContract.BaseView {
        void showDirectory(ArrayList<HashMap<String, Object>> fileList, File directory);
    }

    interface Presenter<ONE_B> extends BaseContract.BasePresenter<ONE_B> {
        void getDirectory(File directory);
    }
}
