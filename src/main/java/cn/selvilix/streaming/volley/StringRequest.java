/*
 * Fetches a URL through Volley and hands the response body to a listener as a string, with cache
 * headers taken from the response. Volley runs parseNetworkResponse first, then passes its result
 * to deliverResponse, which forwards it to the listener given at construction.
 */
package cn.selvilix.streaming.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

public class StringRequest extends Request<String> {
    private final Response.Listener<String> mListener;

    public StringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mListener = listener;
    }

    public StringRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        this(Method.GET, url, listener, errorListener);
    }


    @Override
    protected void deliverResponse(String response) {
        mListener.onResponse(response);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            String charset = HttpHeaderParser.parseCharset(response.headers);
            // the body is always decoded as UTF-8, regardless of the header charset
            parsed = new String(response.data, "utf-8");
        } catch (UnsupportedEncodingException e) {
            // This branch runs only if the platform rejects the UTF-8 name. The bytes are then
            // decoded with the platform default charset, and the result is still reported as a
            // success.
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }
}
