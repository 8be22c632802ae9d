/*
 * Dagger members injector that sets the bookApi field of an SnsLoginManager from a BookApi
 * provider; create wraps the provider, and injectMembers draws a value from it on each call.
 */
package app.base.util.sns.login;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;

import javax.inject.Provider;

import sns.login.SnsLoginManager;

/**
 * Fills a third-party login helper's {@code bookApi} from the provider.
 */
public final class ThirdLoginUtil_MembersInjector implements MembersInjector<SnsLoginManager> {
    private final Provider<BookApi> bookApiProvider;

    public ThirdLoginUtil_MembersInjector(Provider<BookApi> bookApiProvider) {
        this.bookApiProvider = bookApiProvider;
    }

    public static MembersInjector<SnsLoginManager> create(Provider<BookApi> bookApiProvider) {
        return new ThirdLoginUtil_MembersInjector(bookApiProvider);
    }

    @Override
    public void injectMembers(SnsLoginManager instance) {
        // A null target fails at once with an explicit message instead of on the field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.bookApi = bookApiProvider.get();
    }
}
