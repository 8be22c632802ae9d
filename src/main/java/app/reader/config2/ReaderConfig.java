/*
 * Holds the reader's nine pluggable callbacks, each in a public field that starts null, next to a
 * no-op default of the same type. ReaderManager.Builder fills the fields through the setters, and
 * readers call the getters, which fall back to the matching default whenever a field is null;
 * passing null to a setter therefore restores the default. getOnReady is the one getter that
 * returns its field unchanged.
 */
package app.reader.config2;

import android.content.Context;

import app.reader.callback.ChapterLoader;
import app.reader.callback.PageFilter;
import app.reader.callback.ReaderAction;
import app.reader.callback.ReadyListener;
import app.reader.callback.SelectionListener;
import app.reader.callback.TextReadyListener;
import app.reader.callback.TouchListener;
import app.reader.callback.ViewHandler;
import app.reader.callback.ViewStateListener;
import app.reader.item.PageItem;

import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.view.ReaderView;

public class ReaderConfig {

    /**
     * Callbacks supplied by the caller, where null means unset. The fields are public, so code
     * that reads them directly instead of through the getters sees null rather than the defaults.
     */
    public PageFilter intercept;
    public ReaderAction pageAction;
    public TextReadyListener textListener;
    public ViewStateListener tapListener;
    public ChapterLoader factory;
    public TouchListener touchListener;
    public SelectionListener selector;
    public ReadyListener onReady;
    public ViewHandler scrollListener;

    /**
     * No-op fallbacks that the getters return. The filter never intercepts, the state queries
     * answer false and every event method does nothing.
     */
    public PageFilter defaultIntercept = offset -> false;
    public ReaderAction defaultPageAction = () -> {};
    public TouchListener defaultTouchListener = (p, page) -> {};
    public ViewStateListener defaultTapListener = new ViewStateListener() {
        @Override
        public boolean isReady(ReaderView view) {
            return false;
        }

        @Override
        public void setReady(ReaderView view, boolean ready) {

        }
    };
    public TextReadyListener defaultTextListener = new TextReadyListener() {
        @Override
        public void onTextReady(ReaderView view, String text) {

        }
    };
    public ReadyListener defaultOnReady = () -> {};
    public ViewHandler defaultScrollListener = new ViewHandler() {
        @Override
        public boolean isHandled(ReaderView view) {
            return false;
        }

        @Override
        public void onEvent() {

        }
    };
    /**
     * The fallback factory creates no adapter: createAdapter returns null and bindChapter ignores
     * its arguments, so code that relies on the default receives a null PageItem.
     */
    public ChapterLoader defaultFactory = new ChapterLoader() {
        @Override
        public PageItem createAdapter(Context context) {
            return null;
        }

        @Override
        public void bindChapter(ReaderView view, PageItem item, Chapter chapter) {
        }
    };
    public SelectionListener defaultSelector = (view) -> {};

    /**
     * Each getter returns the stored callback when one is set and its default otherwise; for
     * example, after setPageAction(null), getPageAction returns defaultPageAction.
     */
    public ReaderAction getPageAction() {
        return pageAction == null ? defaultPageAction : pageAction;
    }

    public PageFilter getIntercept() {
        return intercept == null ? defaultIntercept : intercept;
    }

    public TextReadyListener getTextListener() {
        return textListener == null ? defaultTextListener : textListener;
    }

    public ViewStateListener getTapListener() {
        return tapListener == null ? defaultTapListener : tapListener;
    }

    public ChapterLoader getFactory() {
        return factory == null ? defaultFactory : factory;
    }

    public TouchListener getTouchListener() {
        return touchListener == null ? defaultTouchListener : touchListener;
    }

    public SelectionListener getSelector() {
        return selector == null ? defaultSelector : selector;
    }

    /**
     * Returns the stored listener as is, without falling back to defaultOnReady, so the result is
     * null until setOnReady has been given a listener.
     */
    public ReadyListener getOnReady() {
        return onReady;
    }

    public ViewHandler getScrollListener() {
        return scrollListener == null ? defaultScrollListener : scrollListener;
    }

    public void setIntercept(PageFilter intercept) {
        this.intercept = intercept;
    }

    public void setPageAction(ReaderAction pageAction) {
        this.pageAction = pageAction;
    }

    public void setTextListener(TextReadyListener textListener) {
        this.textListener = textListener;
    }

    public void setTapListener(ViewStateListener tapListener) {
        this.tapListener = tapListener;
    }

    public void setFactory(ChapterLoader factory) {
        this.factory = factory;
    }

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public void setSelector(SelectionListener selector) {
        this.selector = selector;
    }

    public void setOnReady(ReadyListener onReady) {
        this.onReady = onReady;
    }

    public void setScrollListener(ViewHandler scrollListener) {
        this.scrollListener = scrollListener;
    }
}
