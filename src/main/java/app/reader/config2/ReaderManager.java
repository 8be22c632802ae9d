/*
 * Sets up the reader once per process and keeps the results in static fields: the application
 * context, the current manager and one shared ReaderConfig. The Builder writes each callback
 * straight into that shared config as soon as its with-method runs, while the context and reader
 * directory wait for build. build constructs the manager, whose constructor publishes the context
 * and directory and initializes the paint and preference stores. The require methods throw until
 * that has happened.
 */
package app.reader.config2;

import android.annotation.SuppressLint;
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
import app.reader.config.ReaderSettingsProxy;

import reader.prefs.AppPreferences;
import reader.text.PaintProvider;

/**
 * Only the application context is kept in the static field, taken from whatever context the
 * builder received.
 */
@SuppressLint("StaticFieldLeak")
public class ReaderManager {
    public static Context appContext;
    public static ReaderManager instance;
    /**
     * Created with the class, so callbacks can be registered and read before any manager exists,
     * and every manager shares it.
     */
    public static ReaderConfig config = new ReaderConfig();

    public static ReaderConfig getConfig() {
        return config;
    }

    public static ReaderManager getInstance() {
        return instance;
    }

    /**
     * Throws IllegalStateException until a ReaderManager has been constructed.
     */
    public static Context requireAppContext() {
        if (appContext == null) {
            throw new IllegalStateException("reader manager not init...");
        }
        return appContext;
    }

    public static ReaderManager setInstance(ReaderManager instance) {
        ReaderManager.instance = instance;
        return instance;
    }

    public static ReaderManager requireInstance() {
        if (instance == null) {
            throw new IllegalStateException("reader manager not init...");
        }
        return instance;
    }

    public ReaderConfig getReaderConfig() {
        return config;
    }

    public static class Builder {

        public Context context;

        public String readerDir;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Callback setters act on the shared config immediately, and their effect stays even if
         * build is never called or throws.
         */
        public Builder withPageAction(ReaderAction action) {
            ReaderManager.getConfig().setPageAction(action);
            return this;
        }

        public Builder withIntercept(PageFilter intercept) {
            ReaderManager.getConfig().setIntercept(intercept);
            return this;
        }

        public Builder withTextListener(TextReadyListener listener) {
            ReaderManager.getConfig().setTextListener(listener);
            return this;
        }

        public Builder withSelectionListener(SelectionListener listener) {
            ReaderManager.getConfig().setSelector(listener);
            return this;
        }

        public Builder withPageFactory(ChapterLoader factory) {
            ReaderManager.getConfig().setFactory(factory);
            return this;
        }

        public Builder withTapListener(ViewStateListener listener) {
            ReaderManager.getConfig().setTapListener(listener);
            return this;
        }

        public Builder withReaderDir(String dir) {
            this.readerDir = dir;
            return this;
        }

        public Builder withTouchListener(TouchListener listener) {
            ReaderManager.getConfig().setTouchListener(listener);
            return this;
        }

        public Builder withReadyListener(ReadyListener listener) {
            ReaderManager.getConfig().setOnReady(listener);
            return this;
        }

        public Builder withScrollListener(ViewHandler listener) {
            ReaderManager.getConfig().setScrollListener(listener);
            return this;
        }

        /**
         * A null context is rejected before any state changes. Each call replaces the stored
         * instance and reruns the constructor's initialization, while callbacks already in the
         * config stay in place.
         */
        public ReaderManager build() {
            if (context == null) {
                throw new IllegalArgumentException("reader init context is null");
            }
            ReaderManager.setInstance(new ReaderManager(context, readerDir));
            return ReaderManager.getInstance();
        }
    }

    /**
     * Keeps the application context rather than the given one, and sets the global reader
     * directory before the paint provider and preferences are initialized.
     */
    public ReaderManager(Context context, String readerDir) {
        appContext = context.getApplicationContext();
        ReaderConstants.readerDir = readerDir;
        // The paints read the settings that the application installed before building.
        PaintProvider.init(ReaderSettingsProxy.getInstance());
        // The older settings store reads the same preferences file as AppPrefs.
        AppPreferences.init(appContext);
    }

}
