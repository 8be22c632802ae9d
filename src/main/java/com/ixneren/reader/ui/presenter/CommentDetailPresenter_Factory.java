/*
 * Supplies CommentDetailPresenter objects through Dagger's Factory interface, pairing constructor
 * injection of a BookApi with a later members-injection pass.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommentDetailPresenter_Factory implements Factory<CommentDetailPresenter> {
    public final MembersInjector<CommentDetailPresenter> membersInjector;

    public final Provider<BookApi> bookApiProvider;

    public CommentDetailPresenter_Factory(
            MembersInjector<CommentDetailPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
        this.membersInjector = membersInjector;
        this.bookApiProvider = bookApiProvider;
    }

    @Override
    public CommentDetailPresenter get() {
        // A fresh presenter is built on every call, and the provider is queried each time, so
        // whether the BookApi is shared depends on how that provider is bound.
        CommentDetailPresenter instance = new CommentDetailPresenter(bookApiProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<CommentDetailPresenter> create(
            MembersInjector<CommentDetailPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
        return new CommentDetailPresenter_Factory(membersInjector, bookApiProvider);
    }
}
