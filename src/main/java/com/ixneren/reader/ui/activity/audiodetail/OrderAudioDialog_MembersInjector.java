/*
 * Dagger members injector for OrderAudioDialog. It first runs the injector for the
 * BottomSheetDialogFragment supertype, then assigns the dialog's mPresenter from the provider.
 * Whether each injection gets a new presenter depends on the provider's scope.
 */
package com.ixneren.reader.ui.activity.audiodetail;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderAudioDialog_MembersInjector implements MembersInjector<OrderAudioDialog> {
  public final MembersInjector<BottomSheetDialogFragment> supertypeInjector;
  public final Provider<OrderAudioPresenter> mPresenterProvider;

  public OrderAudioDialog_MembersInjector(
      MembersInjector<BottomSheetDialogFragment> supertypeInjector,
      Provider<OrderAudioPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<OrderAudioDialog> create(
      MembersInjector<BottomSheetDialogFragment> supertypeInjector,
      Provider<OrderAudioPresenter> mPresenterProvider) {
    return new OrderAudioDialog_MembersInjector(supertypeInjector, mPresenterProvider);
  }

  @Override
  public void injectMembers(OrderAudioDialog instance) {
    // A null instance fails with NullPointerException before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are injected before the presenter field is set.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }
}
