package app.wifi;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import fi.iki.elonen.NanoHTTPD;

/**
 * The embedded HTTP server of the Wi-Fi book transfer, on NanoHTTPD: it reads each request
 * (uploads land in temporary files) and hands the path, parameters and files to
 * {@link #serve(String, Method, Map, Map, Map)}. Texts other than an uploaded file's name reach that
 * method as ISO-8859-1 text of their UTF-8 bytes, which the handler decodes back to UTF-8.
 */
public abstract class HttpServer extends NanoHTTPD {

    public HttpServer(int port) {
        super(port);
    }

    private static String latin1(String text) {
        if (text == null) return null;
        try {
            return new String(text.getBytes(StandardCharsets.UTF_8), "ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public NanoHTTPD.Response serve(IHTTPSession session) {
        Map<String, String> files = new HashMap<>();
        Method method = session.getMethod();
        if (Method.POST.equals(method) || Method.PUT.equals(method)) {
            // Browsers send a form's file names as UTF-8 without naming a charset.
            String type = session.getHeaders().get("content-type");
            if (type != null && type.startsWith("multipart/") && !type.contains("charset")) {
                session.getHeaders().put("content-type", type + "; charset=UTF-8");
            }
            try {
                session.parseBody(files);
            } catch (IOException | ResponseException e) {
                return new Response(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, String.valueOf(e.getMessage()));
            }
        }
        Map<String, String> parms = new HashMap<>();
        for (Map.Entry<String, String> entry : session.getParms().entrySet()) {
            // an uploaded file's name is used as it is, the other texts are decoded by the handler
            parms.put(entry.getKey(), files.containsKey(entry.getKey()) ? entry.getValue() : latin1(entry.getValue()));
        }
        return serve(latin1(session.getUri()), method, session.getHeaders(), parms, files);
    }

    @Override
    public abstract Response serve(String uri, Method method, Map<String, String> headers,
                                   Map<String, String> parms, Map<String, String> files);

    /** An answer: a status, a MIME type and a body. */
    public static class Response extends NanoHTTPD.Response {

        /** A page of text/html with status OK. */
        public Response(String message) {
            this(Status.OK, MIME_HTML, message);
        }

        public Response(IStatus status, String mimeType, String text) {
            this(status, mimeType, text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8));
        }

        public Response(IStatus status, String mimeType, byte[] data) {
            super(status, mimeType, new ByteArrayInputStream(data), data.length);
        }

        /** A body of unknown length, sent in chunks. */
        public Response(IStatus status, String mimeType, InputStream data) {
            super(status, mimeType, data, -1);
        }
    }
}
