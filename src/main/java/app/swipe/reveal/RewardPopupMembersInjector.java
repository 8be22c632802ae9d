/*
 * Fills the injectable fields of a RewardPopup. It first runs the injector for the PopupWindow
 * superclass, then sets bookApi by asking the provider on each injectMembers call.
 */
package app.swipe.reveal;

import android.widget.PopupWindow;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RewardPopupMembersInjector implements MembersInjector<RewardPopup> {
  public final MembersInjector<PopupWindow> superInjector;

  public final Provider<BookApi> bookApiProvider;

  public RewardPopupMembersInjector(
      MembersInjector<PopupWindow> superInjector, Provider<BookApi> bookApiProvider) {
    this.superInjector = superInjector;
    this.bookApiProvider = bookApiProvider;
  }

  public static MembersInjector<RewardPopup> create(
      MembersInjector<PopupWindow> superInjector, Provider<BookApi> bookApiProvider) {
    return new RewardPopupMembersInjector(superInjector, bookApiProvider);
  }

  @Override
  public void injectMembers(RewardPopup instance) {
    // A null target fails at once with a NullPointerException, before either injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    superInjector.injectMembers(instance);
    instance.bookApi = bookApiProvider.get();
  }
}
