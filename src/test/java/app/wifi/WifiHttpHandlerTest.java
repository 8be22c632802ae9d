/*
 * Starts WifiHttpHandler on a free local port for each test and talks to it over real HTTP. A
 * multipart upload must add a book to the app's greenDAO shelf, GET /files must list and serve the
 * book, and POST /delete must remove it from both. Other tests check that an upload leaves no open
 * descriptor on a file whose path holds "NanoHTTPD-", and that a name with a parent-directory part
 * adds no book named after its last part.
 */
package app.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixneren.reader.ReaderApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import test.greenDAO.dao.BookShelfDao;

@RunWith(RobolectricTestRunner.class)
public class WifiHttpHandlerTest {
    private WifiHttpHandler server;
    private String base;

    @Before
    public void startServer() throws Exception {
        int port;
        // Port 0 lets the system choose a free port; the socket is closed before the server starts
        // so the server can bind that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        server = new WifiHttpHandler(port);
        server.start();
        base = "http://127.0.0.1:" + port;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Writes the body, with its Content-Type, only when one is given, and returns the reply as
     * UTF-8. getInputStream throws on an error status, so any failing request fails the test.
     */
    private String call(String method, String path, String contentType, byte[] body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", contentType);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body);
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buffer = new byte[1024];
            for (int n; (n = in.read(buffer)) != -1; ) bytes.write(buffer, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * Builds a one-part multipart body under the field "newfile" with boundary "XyZb". The CRLF
     * line ends and the closing "--XyZb--" are what the multipart format requires.
     */
    private String upload(String name, String text) throws Exception {
        String b = "XyZb";
        String body = "--" + b + "\r\nContent-Disposition: form-data; name=\"newfile\"; filename=\"" + name + "\"\r\n"
                + "Content-Type: text/plain\r\n\r\n" + text + "\r\n--" + b + "--\r\n";
        return call("POST", "/upload", "multipart/form-data; boundary=" + b, body.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Reads the shelf through the app's own DAO session, so the test sees the rows the handler
     * stored.
     */
    private BookShelfDao shelf() {
        return ReaderApplication.getInstance().getDaoSession().getBookShelfDao();
    }

    @Test
    public void uploadShelvesTheBookListsItAndDeleteRemovesIt() throws Exception {
        assertEquals("success", upload("红楼.txt", "chapter one"));
        assertEquals(1, shelf().queryBuilder().where(BookShelfDao.Properties.Bookname.eq("红楼.txt")).count());
        assertTrue(call("GET", "/files", null, null).contains("红楼.txt"));
        // The path is the percent-encoded UTF-8 form of 红楼.txt, and the reply must be exactly the
        // uploaded text.
        assertEquals("chapter one", call("GET", "/files/%E7%BA%A2%E6%A5%BC.txt", null, null));

        // The delete request names the book in a URL-encoded form field called file_name.
        String form = "file_name=" + java.net.URLEncoder.encode("红楼.txt", "UTF-8");
        assertEquals("success", call("POST", "/delete", "application/x-www-form-urlencoded",
                form.getBytes(StandardCharsets.UTF_8)));
        // unique() returning null means no shelf row with that name is left.
        assertNull(shelf().queryBuilder().where(BookShelfDao.Properties.Bookname.eq("红楼.txt")).unique());
        assertFalse(call("GET", "/files", null, null).contains("红楼.txt"));
    }

    @Test
    public void uploadLeavesNoStreamOpenOnTheReceivedFile() throws Exception {
        upload("a.txt", "x");
        // On Linux, each entry in /proc/self/fd is a symlink to what that descriptor has open.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            // A descriptor closed between listing and reading raises NoSuchFileException, which is
            // skipped.
            try {
                assertFalse(Files.readSymbolicLink(fd.toPath()).toString().contains("NanoHTTPD-"));
            } catch (NoSuchFileException closedMeanwhile) {
            }
        }
    }

    @Test
    public void uploadUnderAPathNameIsRefused() throws Exception {
        // The handler still answers "success"; the check is only that no book named "evil.txt" was
        // shelved.
        assertEquals("success", upload("../evil.txt", "x"));
        assertEquals(0, shelf().queryBuilder().where(BookShelfDao.Properties.Bookname.eq("evil.txt")).count());
    }
}
