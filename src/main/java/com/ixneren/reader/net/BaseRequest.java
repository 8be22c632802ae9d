/*
 * Base class for RoboSpice Retrofit requests. Subclasses pass their result class and Retrofit
 * interface class, and the constructor sets a null retry policy.
 */
package com.ixneren.reader.net;

import com.ixneren.reader.ui.util.GlobalApp;
import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public abstract class BaseRequest<T, R> extends RetrofitSpiceRequest<T, R> {

    protected BaseRequest(Class<T> clazz, Class<R> retrofitedInterfaceClass) {
        super(clazz, retrofitedInterfaceClass);
        setRetryPolicy(null);
    }

    /**
     * Reads an asset line by line and joins the lines with no separators, since readLine drops
     * line endings: "a\nb" gives "ab". Any failure, including a missing file, returns null.
     */
    protected String readAssets(String filename) {
        StringBuffer buffer = new StringBuffer();
        String fileContent = null;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(GlobalApp.getInstance().getAssets().open(filename)))) {
            String tmp = null;

            while ((tmp = in.readLine()) != null) {
                buffer.append(tmp);
            }
            fileContent = buffer.toString();
        } catch (Exception e) {

        }
        return fileContent;
    }
}
