/*
 * Sends a Volley request and turns the response bytes into a Gson-deserialized object, either a
 * raw class or a generic Type. JsonRequest carries the optional string body. The constructors lead
 * to two, and each of those records one parse target. parseNetworkResponse uses the Type when it
 * is set and the class otherwise, and any failure becomes a ParseError response.
 */
package cn.selvilix.streaming.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;

/**
 * Volley request that parses the response body with Gson into a class or a generic type.
 */
public class GsonRequest<T> extends JsonRequest<T> {

    private Class<T> mClass;

    /**
     * Holds generic targets such as parameterized lists, which a Class object cannot express; only
     * the Type constructor sets it.
     */
    private Type mType;

    public GsonRequest(String url, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        this(Method.GET, url, null, clazz, listener, errorListener);
    }

    public GsonRequest(int method, String url, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        this(method, url, null, clazz, listener, errorListener);
    }

    public GsonRequest(String url, String requestBody, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        // Uses Volley's deprecated GET-or-POST method, so the verb depends on whether a body is
        // present.
        this(Method.DEPRECATED_GET_OR_POST, url, requestBody, clazz, listener, errorListener);
    }

    public GsonRequest(int method, String url, String requestBody, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, requestBody, listener, errorListener);
        this.mClass = clazz;
    }

    public GsonRequest(int method, String url, String requestBody, Type type, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, requestBody, listener, errorListener);
        this.mType = type;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // Falls back to JsonRequest's protocol charset when the Content-Type header names
            // none.
            String charset = HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET);
            String jsonString = new String(response.data, charset);
            return mType != null ?
                    Response.success(new Gson().<T>fromJson(jsonString, mType), HttpHeaderParser.parseCacheHeaders(response)) :
                    Response.success(new Gson().<T>fromJson(jsonString, mClass), HttpHeaderParser.parseCacheHeaders(response));
        } catch (JsonSyntaxException e) {
            // Malformed JSON goes to the error listener instead of the success listener.
            return Response.error(new ParseError(e));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }

}
