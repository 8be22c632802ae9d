/*
 * Injects a message-center fragment. It first runs the injector for its BaseRVFragment parent,
 * typed with MessagePresenter and Messages.Message, and then sets the fragment's presenter field
 * from the provider.
 */
package com.ixneren.reader.ui.fragment;

import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.model.Messages;
import com.ixneren.reader.ui.presenter.MessagePresenter;


import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageCenterFragment_MembersInjector implements MembersInjector<MessageCenterFragment> {
  /**
   * The parent injector is typed to the list base class rather than BaseFragment, so inherited
   * members of that base are handled there, not here.
   */
  public final MembersInjector<BaseRVFragment<MessagePresenter, Messages.Message>> supertypeInjector;
  public final Provider<MessagePresenter> presenterProvider;

  public MessageCenterFragment_MembersInjector(
      MembersInjector<BaseRVFragment<MessagePresenter, Messages.Message>> supertypeInjector,
      Provider<MessagePresenter> presenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MessageCenterFragment> create(
      MembersInjector<BaseRVFragment<MessagePresenter, Messages.Message>> supertypeInjector,
      Provider<MessagePresenter> presenterProvider) {
    return new MessageCenterFragment_MembersInjector(supertypeInjector, presenterProvider);
  }

  @Override
  public void injectMembers(MessageCenterFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The field filled here is presenter, not mPresenter as in the sibling injectors.
    instance.presenter = presenterProvider.get();
  }
}
