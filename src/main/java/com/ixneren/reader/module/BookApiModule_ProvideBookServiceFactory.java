/*
 * Dagger factory whose get builds a BookApi through the module's provideBookService, passing it
 * the OkHttpClient that it takes from its provider.
 */
package com.ixneren.reader.module;

import com.ixneren.reader.api.BookApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class BookApiModule_ProvideBookServiceFactory implements Factory<BookApi> {
  public final BookApiModule module;
  public final Provider<OkHttpClient> okHttpClientProvider;

  public BookApiModule_ProvideBookServiceFactory(BookApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public BookApi get() {
    // Asks the provider for a client on every call; whether that client is shared depends on the
    // provider's scope.
    BookApi provided = module.provideBookService(okHttpClientProvider.get());
    // Turns a null from the module into an immediate error here, instead of a later failure where
    // the BookApi is used.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<BookApi> create(BookApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new BookApiModule_ProvideBookServiceFactory(module, okHttpClientProvider);
  }
}
