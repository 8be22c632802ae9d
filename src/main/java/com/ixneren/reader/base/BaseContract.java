package com.ixneren.reader.base;

/**
 * The two sides of every screen contract: the view that a presenter reports to, and the presenter
 * that a view attaches to.
 */
public interface BaseContract {

    interface BasePresenter<T> {

        void attachView(T view);

        void detachView();
    }

    interface BaseView {

        void showError(Exception e);

        void complete();
    }
}
