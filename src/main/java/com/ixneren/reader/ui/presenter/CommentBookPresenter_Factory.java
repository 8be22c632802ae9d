/*
 * Builds CommentBookPresenter objects for Dagger: each get() asks the BookApi provider for a
 * value, passes it to the constructor, then hands the new object to the members injector, so field
 * and method injection always runs after construction.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommentBookPresenter_Factory implements Factory<CommentBookPresenter> {
    public final MembersInjector<CommentBookPresenter> membersInjector;

    public final Provider<BookApi> bookApiProvider;

    public CommentBookPresenter_Factory(
            MembersInjector<CommentBookPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
        this.membersInjector = membersInjector;
        this.bookApiProvider = bookApiProvider;
    }

    @Override
    public CommentBookPresenter get() {
        CommentBookPresenter instance = new CommentBookPresenter(bookApiProvider.get());
        // Runs after the constructor, so injected members see a fully built presenter; skipping it
        // would leave the presenter's injectable fields and methods untouched.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<CommentBookPresenter> create(
            MembersInjector<CommentBookPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
        return new CommentBookPresenter_Factory(membersInjector, bookApiProvider);
    }
}
