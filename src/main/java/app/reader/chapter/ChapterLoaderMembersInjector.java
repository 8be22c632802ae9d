/*
 * Dagger members injector for ChapterLoader: injectMembers sets the loader's bookApi field from
 * the BookApi provider, calling get on each injection, and throws NullPointerException for a null
 * loader. The constructor and create both just wrap the given provider.
 */
package app.reader.chapter;

import app.reader.chapter.loader.ChapterLoader;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChapterLoaderMembersInjector implements MembersInjector<ChapterLoader> {
  public final Provider<BookApi> bookApiProvider;

  public ChapterLoaderMembersInjector(Provider<BookApi> bookApiProvider) {
    this.bookApiProvider = bookApiProvider;
  }

  public static MembersInjector<ChapterLoader> create(Provider<BookApi> bookApiProvider) {
    return new ChapterLoaderMembersInjector(bookApiProvider);
  }

  @Override
  public void injectMembers(ChapterLoader instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.bookApi = bookApiProvider.get();
  }
}
