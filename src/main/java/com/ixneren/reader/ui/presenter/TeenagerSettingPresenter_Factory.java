/*
 * Creates TeenagerSettingPresenter objects on demand. get() reads a BookApi from bookApiProvider,
 * passes it to the presenter's constructor and then runs membersInjector on the result, so the
 * presenter is returned only after both stages have finished.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TeenagerSettingPresenter_Factory implements Factory<TeenagerSettingPresenter> {
    public final MembersInjector<TeenagerSettingPresenter> membersInjector;

    public final Provider<BookApi> bookApiProvider;

    public TeenagerSettingPresenter_Factory(
            MembersInjector<TeenagerSettingPresenter> membersInjector,
            Provider<BookApi> bookApiProvider) {
        this.membersInjector = membersInjector;
        this.bookApiProvider = bookApiProvider;
    }

    @Override
    public TeenagerSettingPresenter get() {
        TeenagerSettingPresenter instance = new TeenagerSettingPresenter(bookApiProvider.get());
        // Member injection must follow construction because it works on an existing instance; each
        // call returns a new presenter.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<TeenagerSettingPresenter> create(
            MembersInjector<TeenagerSettingPresenter> membersInjector,
            Provider<BookApi> bookApiProvider) {
        return new TeenagerSettingPresenter_Factory(membersInjector, bookApiProvider);
    }
}
