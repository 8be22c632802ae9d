/*
 * Performs a blocking HTTP GET and returns the response body as a UTF-8 string. doGet connects
 * with 3-second connect and read timeouts and turns any status other than 200 into an IOException.
 * Otherwise it drains the stream into a byte array and decodes it, and the stream and connection
 * are closed in finally either way.
 */
package com.belsara.gluepudding.util;

import com.orhanobut.logger.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetRequestUtil {
    // 从网络返回流中，获取byte[]数据。
    private byte[] getBytesByInputStream(InputStream is) {
        BufferedInputStream bis = new BufferedInputStream(is);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        BufferedOutputStream bos = new BufferedOutputStream(baos);

        byte[] buffer = new byte[1024 * 8];
        int length = 0;

        try {
            while ((length = bis.read(buffer)) > 0) {
                bos.write(buffer, 0, length);
            }
            // Without this flush, bytes still held in bos's buffer would be missing from
            // baos.toByteArray.
            bos.flush();
            return baos.toByteArray();
        } catch (IOException e) {
            Logger.e(e, "");
            // A read failure yields null, which doGet turns into a null result rather than an
            // exception.
            return null;
        } finally {
            try {
                bos.close();
            } catch (IOException e) {
                Logger.e(e, "");
            }
            try {
                bis.close();
            } catch (IOException e) {
                Logger.e(e, "");
            }
        }
    }

    /**
     * 把byte[] 转化为String
     */
    private String getStringByBytes(byte[] bytes) {
        String str = "";
        try {
            str = new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.e(e, "");
        }
        return str;
    }


    public String doGet(String path) throws IOException {
        URL url = new URL(path);
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        String result = null;

        try {
            connection = (HttpURLConnection) url.openConnection();
            //设置参数
            connection.setReadTimeout(3000);
            connection.setConnectTimeout(3000);
            //设置请求方式
            connection.setRequestMethod("GET");
            connection.setDoInput(true);
            connection.connect();
            //如果请求成功
            int responseCode = connection.getResponseCode();
            // Only 200 counts as success, so other 2xx codes such as 204 also take the error
            // branch.
            if (responseCode == 200) {
                // 请求得到的输入流，即http服务端返回的输出流
                inputStream = connection.getInputStream();
                if (inputStream != null) {
                    byte[] data = getBytesByInputStream(inputStream);
                    if (data != null) {
                        result = getStringByBytes(data);
                    }
                }
            } else { //失败，抛出异常
                throw new IOException("HTTP error code: " + responseCode);
            }
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }

        // Null if the body could not be read. An empty body gives an empty string, since an empty
        // byte array decodes to "".
        return result;
    }


}
