/*
 * Dagger factory that calls BookApiModule.provideOkHttpClient on every get. Whether clients are
 * shared therefore depends on the module.
 */
package com.ixneren.reader.module;

import dagger.internal.Factory;

import okhttp3.OkHttpClient;

public final class BookApiModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  public final BookApiModule module;

  public BookApiModule_ProvideOkHttpClientFactory(BookApiModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    OkHttpClient provided = module.provideOkHttpClient();
    // A null client is rejected here with NullPointerException, because the provider method is not
    // marked @Nullable.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<OkHttpClient> create(BookApiModule module) {
    return new BookApiModule_ProvideOkHttpClientFactory(module);
  }
}
