package lib.reader.common.widget.recycler.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import com.ixneren.reader.R;
import app.core.lib.widget.recycler.adapter.BaseView;

/**
 * The load-more footer of a {@link BaseRecyclerAdapter}: the last row of the list, which shows the
 * view of its status (more to come, no more, error, or the empty view when a load brought nothing)
 * and asks its listener for the next page when the "more" view comes into view.
 */
public class DefaultEventDelegate implements BaseRecyclerAdapter.HeaderViewCreator {

    public static final int STATUS_MORE = 260;
    public static final int STATUS_NO_MORE = 408;
    /** Load-more paused by a failed request; a refresh then asks for the same page again. */
    public static final int STATUS_ERROR = 732;

    private final BaseRecyclerAdapter<?> adapter;
    private View moreView;
    private View noMoreView;
    private View errorView;
    private View zeroView;
    private BaseView listener;
    private int status = STATUS_MORE;
    private boolean loading;
    private boolean loaded;
    private FrameLayout container;

    public DefaultEventDelegate(BaseRecyclerAdapter<?> adapter) {
        this.adapter = adapter;
        container = newContainer(adapter.getContext()); // the row's view exists once the footer is set
    }

    public void setMore(View view, BaseView listener) {
        moreView = view;
        this.listener = listener;
        refresh();
    }

    public void setNoMore(View view) {
        noMoreView = view;
        refresh();
    }

    public void setError(View view) {
        errorView = view;
        refresh();
    }

    public void setZero(View view) {
        zeroView = view;
        refresh();
    }

    public int getStatus() {
        return status;
    }

    public int getState() {
        return status;
    }

    public int getLoadState() {
        return status;
    }

    public int getEventType() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
        loading = false;
        refresh();
    }

    /** A page of {@code count} items came: an empty page after others means no more. */
    public void dataArrived(int count) {
        loading = false;
        loaded = true;
        status = count == 0 ? STATUS_NO_MORE : STATUS_MORE;
        refresh();
    }

    public void reset() {
        loading = false;
        loaded = false;
        status = STATUS_MORE;
    }

    /** This footer, whose {@link #getView()} is the row's view. */
    public DefaultEventDelegate getFooter() {
        return this;
    }

    public View getView() {
        return container;
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        if (container.getParent() != null) container = newContainer(parent.getContext());
        return container;
    }

    private static FrameLayout newContainer(Context context) {
        FrameLayout container = new FrameLayout(context);
        container.setId(R.id.container);
        container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return container;
    }

    @Override
    public void onBindView(View headerView) {
        container = (FrameLayout) headerView;
        show();
        loadMore();
    }

    private void show() {
        if (container == null) return;
        container.removeAllViews();
        View view;
        if (adapter.getCount() == 0) {
            view = loaded ? zeroView : null;
        } else {
            view = status == STATUS_MORE ? moreView : status == STATUS_NO_MORE ? noMoreView : errorView;
        }
        if (view == null) return;
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        container.addView(view);
    }

    /** Shows the status's view, and has the row bound again, which asks for the next page once the "more" view is on screen. */
    private void refresh() {
        show();
        for (int i = 0; i < adapter.getFooterCount(); i++) {
            if (adapter.getFooter(i) == this) adapter.notifyItemChanged(adapter.getItemCount() - adapter.getFooterCount() + i, status);
        }
    }

    private void loadMore() {
        if (status == STATUS_MORE && !loading && listener != null && adapter.getCount() > 0) {
            loading = true;
            final BaseView target = listener;
            container.post(target::onLoadMore);
        }
    }
}
