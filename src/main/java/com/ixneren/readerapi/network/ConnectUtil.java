/*
 * Fetches text, bytes or raw streams over HTTP with Apache HttpClient, building a fresh client for
 * each call through getHttpClient, getPostHttpClient or getSSLHttpClient. The post, get and getSSL
 * paths first append a URL-encoded device_info query parameter, then pass the request to execute,
 * which unwraps gzip bodies and reads them as text. getData and getInputStream follow the same
 * pattern but send the URL unchanged. Successful responses in execute, getData and getInputStream
 * copy the client's cookies into the static mCookie, which post sends back only when asked, so
 * that one value is shared by every instance. Failures become NetErrorException or
 * ErrorMsgException with short Chinese messages meant for display.
 */
package com.ixneren.readerapi.network;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ixneren.reader.ui.util.GlobalApp;
import com.ixneren.reader.ui.util.SystemSettingSharedPreferencesUtils;
import com.ixneren.reader.constant.GlobalConstants;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.exception.NetErrorException;
import com.ixneren.readerapi.util.LogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

/**
 * MANIFEST中申请权限：
 * <uses-permission android:name="android.permission.INTERNET" />   
 *
 */
public class ConnectUtil {
    /**
     * User-Agent set on every client built by getHttpClient and getPostHttpClient;
     * getSSLHttpClient does not set it, so getSSL sends the library default.
     */
    private final static String IPHONE_USERAGENT = "Mozilla/5.0 (iPhone; U; CPU iPhone OS 3_0 like Mac OS X; en-us) AppleWebKit/528.18 (KHTML, like Gecko) Version/4.0 Mobile/7A341 Safari/528.16";
    private Context context = null;
    /**
     * Last non-empty cookie string captured from a successful response, in the form
     * 'name=value;name2=value2;'. Being static, all instances read and overwrite the same value;
     * it stays null until the first capture.
     */
    private static String mCookie = null;
    private SystemSettingSharedPreferencesUtils sssp;

    public ConnectUtil(Context ctx) {
        this.context = ctx;
        sssp = new SystemSettingSharedPreferencesUtils(ctx);
    }

    /**
     * Posts the form without attaching the stored cookie.
     */
    public String post(String url,
            Map<String, String> params) throws NetErrorException {
        return post(url, params, false);
    }



    /**
     * Builds a UTF-8 form-encoded POST in which each map entry becomes one form field. device_info
     * goes into the URL query, not the form body. A null params map throws NullPointerException
     * when its entries are read, before any request is sent.
     */
    public String post(String url,
            Map<String, String> params, boolean useCookie) throws NetErrorException {
        // The suffix is computed from the raw URL, so a URL that already contains '?' gets
        // '&device_info=...' instead.
        url = url + getDeviceInfoParam(url);
        HttpPost httpost = null;
        try {

            // HttpPost rejects a malformed URL with an unchecked exception; it is turned into
            // NetErrorException so callers see a single checked type.
            httpost = new HttpPost(url);
        } catch (Exception e) {
            throw new NetErrorException("参数不正确");
        }
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        Map.Entry<String, String> entry;
        while (iterator.hasNext()) {
            entry = iterator.next();
            String key = entry.getKey();
            String value = entry.getValue();
            nvps.add(new BasicNameValuePair(key, value));
        }
        // Nothing is added while mCookie is still null, i.e. before any earlier response has
        // yielded cookies.
        if(useCookie == true)
            this.AddCookies(httpost);
        try {
            // UTF-8 is a charset every Java platform must support, so the empty catch below is not
            // expected to run.
            httpost.setEntity(new UrlEncodedFormEntity(nvps, "UTF-8"));
        } catch (UnsupportedEncodingException e) {

        }

        // getPostHttpClient passes -1 for both timeouts, so this request runs with HttpClient's
        // default timeouts rather than the 10 s / 60 s used by get.
        return execute(ConnectUtil.getPostHttpClient(url), httpost);
    }



    /**
     * Sends a GET through a client that registers both http and https and shuts down its
     * connection manager in finally, so that client is used for this one call only. Any status
     * other than 200, and an empty body, each throw ErrorMsgException. A 200 with no entity
     * returns the empty string. Unlike execute, this path neither captures cookies nor unwraps
     * gzip.
     */
    public String getSSL(String url) throws ErrorMsgException {
        String requestUrl = url + getDeviceInfoParam(url);
        String result = "";
        
        HttpClient client = getSSLHttpClient();
        try {
            // new URI throws URISyntaxException for characters that are illegal in a URI, such as
            // a raw space, and that becomes the generic error below.
            HttpGet request = new HttpGet(new URI(requestUrl));
            HttpResponse response = client.execute(request);
            if (response.getStatusLine().getStatusCode() != 200) {
                throw new ErrorMsgException("无法连接");
            } else {
                HttpEntity entity = response.getEntity();
                if (entity != null) {
                    // Without a charset in Content-Type, the body is decoded as
                    // UTF-8.
                    result = EntityUtils.toString(entity, "UTF-8");
                    if (result == null || result.length() == 0) {
                        throw new ErrorMsgException("无法获取数据");
                    }
                }
            }
        } catch (URISyntaxException e) {
            throw new ErrorMsgException("错误");
        } catch (ClientProtocolException e) {
            throw new ErrorMsgException("错误");
        } catch (IOException e) {

            throw new ErrorMsgException("错误");
        } finally {
            // Runs on success and on failure, releasing the connections of this per-call client.
            client.getConnectionManager().shutdown();
        }

        return result;
    }
    
    /**
     * Configures HTTP/1.1, a UTF-8 content charset, the default SSL socket factory and a
     * thread-safe connection manager on ports 80 and 443. If building any of these throws, it
     * falls back to a plain DefaultHttpClient with default settings.
     */
    public static HttpClient getSSLHttpClient() {
        DefaultHttpClient client;
        try {
            SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();

            HttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, "UTF-8");

            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory
                    .getSocketFactory(), 80));
            registry.register(new Scheme("https", sf, 443));

            ClientConnectionManager ccm = new ThreadSafeClientConnManager(
                    params, registry);

            client = new DefaultHttpClient(ccm, params);
        }
        catch(Exception e)
        {
            client = new DefaultHttpClient();
        }
      return client;
    }

    /**
     * Returns only the suffix to append, not the full URL. For example, 'a/b' yields
     * '?device_info=X' and 'a/b?id=1' yields '&device_info=X'. The one-argument URLEncoder.encode
     * uses the platform default charset.
     */
    public String getDeviceInfoParam(String url) {
        String deviceInfo = GlobalApp.getInstance()
                .parseDeviceInfoToJson();
        
        deviceInfo = URLEncoder.encode(deviceInfo);

        if (url.indexOf("?") == -1) {
            return "?device_info=" + deviceInfo;
        } else {
            return "&device_info=" + deviceInfo;
        }
    }

    /**
     * Appends device_info, then runs execute with the default 10 s connect and 60 s read timeouts.
     * An empty result, which execute also returns for any non-200 status or missing entity,
     * becomes ErrorMsgException. Any other unexpected exception, such as a URL that HttpGet
     * rejects, becomes NetErrorException.
     */
    public String get(String url) throws NetErrorException, ErrorMsgException,
            IOException {
        url = url + getDeviceInfoParam(url);
        LogUtil.d(ConnectUtil.class, " url = " + url);

        String result = "";
        try {
            HttpGet httpget = null;
            httpget = new HttpGet(url);  
           
            result = execute(httpget);
            if (result == null || result.length() == 0) {
                throw new ErrorMsgException("无法获取数据");
            }
        } catch (NetErrorException e) {
            // NetErrorException extends ErrorMsgException, so this catch must stay above the next
            // one; otherwise it would be rewrapped as a plain ErrorMsgException and lose its
            // subtype.
            throw e;
        } catch (ErrorMsgException e) {
            throw new ErrorMsgException(e.getLocalizedMessage());
        } catch (Exception e) {
            e.printStackTrace();
            throw new NetErrorException("网络错误、稍候重试.");
        }
        return result;
    }

    /**
     * Same as get but sends the URL unchanged, without device_info. Because NetErrorException is
     * an ErrorMsgException, the first catch also rewraps network failures, so callers only ever
     * see a plain ErrorMsgException that keeps the original message.
     */
    public String getNew(String url) throws  ErrorMsgException,
            IOException {
        LogUtil.d(ConnectUtil.class, " url = " + url);

        String result = "";
        try {
            HttpGet httpget = null;
            httpget = new HttpGet(url);
            result = execute(httpget);
            if (result == null || result.length() == 0) {
                throw new ErrorMsgException("无法获取数据");
            }
        }  catch (ErrorMsgException e) {
            throw new ErrorMsgException(e.getLocalizedMessage());
        } catch (Exception e) {
            e.printStackTrace();
            throw new ErrorMsgException("网络错误、稍候重试.");
        }
        return result;
    }
    /**
     * Like get, but with caller-chosen connect and read timeouts in milliseconds. getHttpClient
     * applies only positive values, so passing 0 or a negative number leaves that timeout at the
     * HttpClient default.
     */
    public String get(String url, int connectTime, int soTime)
            throws ErrorMsgException, NetErrorException, IOException {
        url = url + getDeviceInfoParam(url);
        Log.d("NET", " url = " + url);

        String result = "";
        try {
            HttpGet httpget = null;
            httpget = new HttpGet( url);
            result = execute(httpget, connectTime, soTime);
         
            if (result == null || result.length() == 0) {
                throw new ErrorMsgException("无法获取数据");
            }
        } catch (NetErrorException e) {
            throw e;
        } catch (ErrorMsgException e) {
            throw new ErrorMsgException(e.getLocalizedMessage());
        } catch (Exception e) {
            e.printStackTrace();
            throw new NetErrorException("网络错误、稍候重试.");
        }
        return result;
    }

    /**
     * Decodes with the platform default charset, because InputStreamReader is given none, and
     * appends '\n' after every line. So 'a\r\nb' becomes 'a\nb\n', and an empty stream gives ''.
     * The stream is closed in finally even when reading fails.
     */
    public static String convertStreamToString(InputStream inputStream)
            throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                inputStream), 8192);
        StringBuilder builder = new StringBuilder();
        try {
            String line;
            while ((line = reader.readLine()) != null)
                builder.append(line + "\n");
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return builder.toString();
    }

    /**
     * Static, so it reads the shared mCookie and needs no instance; the header name is lowercase
     * 'cookie'.
     */
    public static void AddCookies(HttpPost request) {
        if (mCookie != null) {
            request.addHeader("cookie", mCookie);
        }
    }

    /**
     * Returns the body as a live stream, wrapped in GZIPInputStream when Content-Encoding is gzip.
     * It returns null for a non-200 status, a missing status line or a missing entity. The caller
     * must read and close the stream, since nothing here closes it or shuts the client down. Every
     * exception, including unchecked ones, becomes ErrorMsgException carrying the URL.
     */
    public static InputStream getInputStream(String url)
            throws ErrorMsgException {
        DefaultHttpClient httpclient = ConnectUtil.getHttpClient(url);
        InputStream result = null;
        try {
            HttpGet httpget = null;
            httpget = new HttpGet(url);
            HttpResponse response = httpclient.execute(httpget);
            Header contentEncoding;
            if(response != null && response.getStatusLine() != null && response.getStatusLine().getStatusCode() == 200) {
                HttpEntity entity = response.getEntity();  // 添加cookie
                // Cookies are captured before the entity is checked, so a 200 response without a
                // body still updates mCookie.
                if (httpclient.getCookieStore() != null) {
                    try {
                        String cookie = getCookie(httpclient);
                        if (cookie != null && !cookie.equals("")) {
                            mCookie = cookie;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (entity != null) {

                    String statusCode = response.getStatusLine().toString();
                    LogUtil.d(ConnectUtil.class, "statusCode = " + statusCode);

                    contentEncoding = response.getFirstHeader("Content-Encoding");
                    if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
                        LogUtil.d(ConnectUtil.class, "it is gzip mode = " + contentEncoding.getValue().toString());
                        // GZIPInputStream reads the gzip header in its constructor, so a body that
                        // is not valid gzip fails here with IOException and is reported as a
                        // network error.
                        result = new GZIPInputStream(entity.getContent());
                    }else {
                        result = entity.getContent();
                    }
                }
            }
        }  catch (ClientProtocolException e) {
            e.printStackTrace();
            throw new ErrorMsgException("网络错误：" + url);
        } catch (IOException e) {
            e.printStackTrace();
            throw new ErrorMsgException("网络错误：" + url);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            throw new ErrorMsgException("网络错误：" + url);
        } catch(Exception e) {
            e.printStackTrace();
            throw new ErrorMsgException("网络错误：" + url);
        }
        return result;
    }

    /**
     * Runs the request on the given client and returns the decoded body text. It returns the empty
     * string when the entity is missing or the status check fails, and mCookie is updated only on
     * the success path. Timeouts and unknown hosts get their own messages, while other I/O
     * failures share a generic one.
     */
    private String execute(DefaultHttpClient httpclient, HttpUriRequest req)
            throws NetErrorException {
        Header contentEncoding;
        String result = "";
        HttpEntity entity;
        InputStream instream = null;
        try {
            HttpResponse response = httpclient.execute(req);
            entity = response.getEntity();  // 添加cookie
            String statusCode = response.getStatusLine().toString();
            contentEncoding = response.getFirstHeader("Content-Encoding");
            // The check searches the whole status line text, e.g. 'HTTP/1.1 200 OK', for '200'
            // rather than comparing getStatusCode().
            if (entity != null && response.getStatusLine().toString().contains("200")) {
                if (httpclient.getCookieStore() != null) {
                    try {
                        String cookie = getCookie(httpclient);
                        if (cookie != null && !cookie.equals("")) {
                            mCookie = cookie;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                instream = entity.getContent();
                // Only a case-insensitive 'gzip' value is unwrapped; any other encoding is read
                // as-is and merely logged.
                if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
                    LogUtil.d(ConnectUtil.class, "it is gzip mode = " + contentEncoding.getValue().toString());
                    instream = new GZIPInputStream(instream);
                } else if (contentEncoding == null) {
                    LogUtil.d(ConnectUtil.class, "contentEncoding == null");
                } else {
                    LogUtil.d(ConnectUtil.class, "equalsIgnoreCase isn't gzip mode ");
                }
                // convertStreamToString closes the stream itself; the close in finally covers
                // failures before this point, such as GZIPInputStream rejecting the body, when
                // instream still holds the raw stream.
                result = convertStreamToString(instream);
            }
        } catch (ConnectTimeoutException e) {
            // ConnectTimeoutException covers failing to open the connection and
            // SocketTimeoutException a stalled read. Both subclass IOException, as do the next
            // two, so all of them must stay above the IOException catch.
            throw new NetErrorException("网络连接超时、稍候重试.");
        } catch (SocketTimeoutException e) {
            throw new NetErrorException("网络连接超时、稍候重试.");
        } catch (UnknownHostException e) {
            e.printStackTrace();
            throw new NetErrorException("无法连接服务器、稍候重试.");
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            throw new NetErrorException("网络错误、稍候重试.");
        } catch (IOException e) {
            e.printStackTrace();
            throw new NetErrorException("网络错误、稍候重试.");
        } finally {
            if (instream != null) {
                try {
                    instream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Builds a client with the given timeouts for the request's own URI.
     */
    private String execute(HttpUriRequest req, int connectTime, int soTime)
            throws ErrorMsgException {
        return execute(getHttpClient(req.getURI().toString(), connectTime,
                soTime), req);
    }

    private String execute(HttpUriRequest req) throws ErrorMsgException {
        // Uses getHttpClient's defaults of 10 s to connect and 60 s per read.
        return execute(getHttpClient(req.getURI().toString()), req);
    }

    public static DefaultHttpClient getPostHttpClient(String hostName) {
        // -1 is not positive, so neither timeout is set.
        return getPostHttpClient(hostName, -1, -1);
    }

    /**
     * Creates a client that follows redirects, uses an 8 KB socket buffer and the iPhone
     * User-Agent. A timeout is set only when positive, so 0 or -1 keeps HttpClient's default.
     */
    public static DefaultHttpClient getPostHttpClient(String hostName,
            int connectTime, int soTime) {

        BasicHttpParams httpParams = new BasicHttpParams();
        if (connectTime > 0)
            httpParams.setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT,
                    connectTime);
        if (soTime > 0)
            httpParams.setParameter(CoreConnectionPNames.SO_TIMEOUT, soTime);

        HttpConnectionParams.setSocketBufferSize(httpParams, 1024 * 8);
        HttpClientParams.setRedirecting(httpParams, true);

        HttpProtocolParams.setUserAgent(httpParams, IPHONE_USERAGENT);
        DefaultHttpClient httpClient = null;
        httpClient = new DefaultHttpClient(httpParams);
 

        return httpClient;
    }

    public static DefaultHttpClient getHttpClient(String hostName) {
        // Default timeouts: 10,000 ms to connect and 60,000 ms between reads.
        return getHttpClient(hostName, 10 * 1000, 60 * 1000);
    }

    /**
     * Unlike getPostHttpClient, it sets the HTTP content charset to UTF-8 and leaves redirect
     * handling at the client default. Each call returns a new client with its own empty cookie
     * store, so cookies only carry over between calls through mCookie.
     */
    public static DefaultHttpClient getHttpClient(String hostName,
            int connectTime, int soTime) {

        DefaultHttpClient httpClient = new DefaultHttpClient();
        if (connectTime > 0)
            httpClient.getParams().setParameter(
                    CoreConnectionPNames.CONNECTION_TIMEOUT, connectTime);
        if (soTime > 0)
            httpClient.getParams().setParameter(
                    CoreConnectionPNames.SO_TIMEOUT, soTime);
        httpClient.getParams().setParameter(
                CoreConnectionPNames.SOCKET_BUFFER_SIZE, 1024 * 8);
        HttpProtocolParams.setUserAgent(httpClient.getParams(), IPHONE_USERAGENT);
        httpClient.getParams().setParameter(CoreProtocolPNames.HTTP_CONTENT_CHARSET, "UTF-8");
        return httpClient;
    }

    /**
     * Fetches the URL unchanged, without device_info, using default timeouts, and returns the body
     * as UTF-8 bytes. A null from the private getData, which happens when there is no stream to
     * read, becomes ErrorMsgException.
     */
    public byte[] getData(String url) throws ErrorMsgException {
        LogUtil.d(ConnectUtil.class, " url = " + url);
        HttpGet httpget = null;
        httpget = new HttpGet(url);
        byte[] result = null;

        result = getData(getHttpClient(url), httpget);

        if (result == null) {
            throw new ErrorMsgException("无法获取数据");
        }
        return result;
    }

    /**
     * Joins every cookie in the store as 'name=value;' with no spaces, skipping any whose name or
     * value is empty. For example, cookies a=1 and b=2 give 'a=1;b=2;'. It returns '' for an empty
     * store and null when there is no store. The cast holds for DefaultHttpClient, which extends
     * AbstractHttpClient.
     */
    private static String getCookie(HttpClient httpClient) {
        if (((AbstractHttpClient) httpClient).getCookieStore() == null) {
            return null;
        }

        List<Cookie> cookies = ((AbstractHttpClient) httpClient)
                .getCookieStore().getCookies();

        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < cookies.size(); i++) {
            Cookie cookie = cookies.get(i);
            String cookieName = cookie.getName();
            String cookieValue = cookie.getValue();
            if (!TextUtils.isEmpty(cookieName) && !TextUtils.isEmpty(cookieValue)) {
                sb.append(cookieName + "=");
                sb.append(cookieValue + ";");
            }
        }

        return sb.toString();
    }

    /**
     * Sends a tokenId header, then reads the body as text and re-encodes it to UTF-8 bytes.
     * Because the body passes through convertStreamToString, the result is the decoded text with
     * line ends turned into '\n', not the raw response bytes. Every failure, including a non-200
     * status, becomes ErrorMsgException.
     */
    private byte[] getData(HttpClient httpclient, HttpUriRequest req)
            throws ErrorMsgException {
        InputStream instream = null;
        byte[] bytes = null;
        try {

            // 设置 the Header
            String userTokenId = GlobalApp.getInstance().getAccountUtil().getTokenId();
            // A null or empty account token falls back to GlobalConstants.DEFAULT_TOKENID, so the
            // header is always sent.
            if(userTokenId == null || userTokenId.length() <= 0) {
                userTokenId = GlobalConstants.DEFAULT_TOKENID;
            }
            req.setHeader("tokenId",userTokenId);
            
            
            HttpResponse response = httpclient.execute(req);
            HttpEntity entity = response.getEntity();

            String statusCode = response.getStatusLine().toString();
            LogUtil.d(ConnectUtil.class, "statusCode = " + statusCode);

            Header contentEncoding = response.getFirstHeader("Content-Encoding");

            if (entity != null && response.getStatusLine().toString().contains("200")) {
                instream = entity.getContent();

                if (((AbstractHttpClient) httpclient).getCookieStore() != null) {
                    try {
                        String cookie = getCookie(httpclient);
                        if (cookie != null && !cookie.equals("")) {
                            mCookie = cookie;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
                    instream = new GZIPInputStream(instream);
                } else if (contentEncoding == null) {
                    LogUtil.d(ConnectUtil.class, "contentEncoding == null");
                } else {
                    LogUtil.d(ConnectUtil.class, "equalsIgnoreCase isn't gzip mode ");
                }

                String strResult = null;
                if (instream != null) {
                    strResult = convertStreamToString(instream);
                    // convertStreamToString has already closed the stream; it is closed again here
                    // and once more in finally.
                    try {
                        instream.close();
                    } catch (Exception e) {
                    }
                }
                if (strResult != null) {
                    // Encoded as UTF-8 whatever charset the response declared, since the text was
                    // decoded with the platform default.
                    bytes = strResult.getBytes("utf-8");
                }

            } else {
                // Thrown inside the try, so the catch-all below catches it and replaces it with a
                // new ErrorMsgException whose message ends in a period.
                throw new ErrorMsgException("网络错误、稍候重试");
            }
        } catch (SocketTimeoutException e) {
            // A connect timeout is not caught separately here; it reaches the IOException case and
            // gets the generic message.
            throw new ErrorMsgException("连接超时、稍候重试.");
        } catch (UnknownHostException e) {
            e.printStackTrace();
            throw new ErrorMsgException("无法连接服务器、稍候重试.");
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            throw new ErrorMsgException("网络错误、稍候重试.");
        } catch (IOException e) {
            e.printStackTrace();
            throw new ErrorMsgException("网络错误、稍候重试.");
        } catch (Exception e) {
            e.printStackTrace();
            throw new ErrorMsgException("网络错误、稍候重试.");
        } finally {
            if (instream != null) {
                try {

                    instream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bytes;
    }

    /**
     * Client that can be given a target URL and a proxy. It records the target host and port and
     * routes through the proxy; isProxy reports whether that parsing succeeded.
     */
    static class DefaultHttpClientSupportedProxy extends DefaultHttpClient {
        private HttpHost target = null;

        DefaultHttpClientSupportedProxy() {
            super();
        }

        DefaultHttpClientSupportedProxy(String targetHostName, HttpHost proxy) {
            super();
            if (targetHostName != null && targetHostName.length() > 0) {
                String hostNameInLowCase = targetHostName.toLowerCase();
                int startIndex = 0;
                if (hostNameInLowCase.startsWith("http://")) {
                    startIndex = "http://".length();
                }
                int endIndex = hostNameInLowCase.indexOf('/', startIndex);
                if (endIndex > -1) {
                    int index = hostNameInLowCase.indexOf(':', startIndex);
                    int port = 80;
                    // A ':' after the first '/', such as one in the query, is ignored, so the port
                    // is read only from the host part.
                    if (index > -1 && index <= endIndex) {
                        String strPort = hostNameInLowCase.substring(index + 1,
                                endIndex);
                        if (strPort != null && !strPort.equals("")) {
                            port = Integer.parseInt(strPort);
                        }
                    } else {
                        index = endIndex;
                    }
                    String hostName = targetHostName.substring(startIndex,
                            index);
                    target = new HttpHost(hostName, port, "http");
                    this.getParams().setParameter(
                            ConnRoutePNames.DEFAULT_PROXY, proxy);
                }
            }
        }

        /**
         * True only when the constructor found a host followed by '/', which is also the only case
         * that sets the proxy.
         */
        public boolean isProxy() {
            return target != null;
        }

        public HttpHost getProxyTarget() {
            return target;
        }
    }
}
