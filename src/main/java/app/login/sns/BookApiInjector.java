/*
 * Dagger members injector for SnsLoginHelper. Each injectMembers call asks the provider for a
 * BookApi and assigns it to the instance's bookApi field; a null instance gets a
 * NullPointerException instead.
 */
package app.login.sns;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookApiInjector implements MembersInjector<SnsLoginHelper> {
  public final Provider<BookApi> bookApiProvider;

  public BookApiInjector(Provider<BookApi> bookApiProvider) {
    this.bookApiProvider = bookApiProvider;
  }

  public static MembersInjector<SnsLoginHelper> create(Provider<BookApi> bookApiProvider) {
    return new BookApiInjector(bookApiProvider);
  }

  @Override
  public void injectMembers(SnsLoginHelper instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.bookApi = bookApiProvider.get();
  }
}
