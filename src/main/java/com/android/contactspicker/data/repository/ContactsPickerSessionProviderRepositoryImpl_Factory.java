/*
 * Builds a ContactsPickerSessionProviderRepositoryImpl on each get call, asking the context
 * provider for a Context and writing it into the new instance before returning it. Nothing is
 * cached here, so every call yields a new object.
 */
package com.android.contactspicker.data.repository;

import android.content.Context;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

public final class ContactsPickerSessionProviderRepositoryImpl_Factory implements Provider<ContactsPickerSessionProviderRepositoryImpl> {
  public ApplicationContextModule_ProvideContextFactory contextProvider;

  @Override
   public ContactsPickerSessionProviderRepositoryImpl get() {
    Context context = contextProvider.get();

    ContactsPickerSessionProviderRepositoryImpl contactsPickerSessionProviderRepositoryImpl = new ContactsPickerSessionProviderRepositoryImpl();
  contactsPickerSessionProviderRepositoryImpl.context = context;

    // The store-store fence keeps the context write ordered before the reference is published to
    // another thread.
    VarHandle.storeStoreFence();
    
    return contactsPickerSessionProviderRepositoryImpl;
  }
}
