package app.util2;

/**
 * Web pages that the reader's menu opens.
 */
public final class UrlConstants {

    /** The page for reporting a book's content, among the app's H5 pages. */
    public static final String REPORT_URL = PrefKeys.H5_BASE_URL + "report.html";

    private UrlConstants() {
    }
}
