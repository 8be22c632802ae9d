/*
 * Callback that reports the total page count, the current index and a message.
 */
package app.reader.callback;

public interface PageChangeListener {
    void onPageChange(int totalPage, int currentIndex, String message);
}
