package app.core.lib.widget.recycler.adapter;

/**
 * Asked by a list adapter for the next page, when the list's load-more footer comes into view.
 */
public interface BaseView {
    void onLoadMore();
}
