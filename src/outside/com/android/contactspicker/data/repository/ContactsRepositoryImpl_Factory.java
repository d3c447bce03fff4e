/*
 * Constructs a ContactsRepositoryImpl with the application Context and that context's
 * ContentResolver. The context is read straight from the module field instead of through the
 * provider's get.
 */
package com.android.contactspicker.data.repository;

import android.content.Context;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

public final class ContactsRepositoryImpl_Factory implements Provider<ContactsRepositoryImpl> {
  public ApplicationContextModule_ProvideContextFactory contextProvider;

  @Override
   public ContactsRepositoryImpl get() {
    Context context = contextProvider.module.applicationContext;

    ContactsRepositoryImpl contactsRepositoryImpl = new ContactsRepositoryImpl();
      contactsRepositoryImpl.context = context;
    // The resolver is fetched once here and stored, so both fields come from the same context.
    contactsRepositoryImpl.contentResolver = context.getContentResolver();

    VarHandle.storeStoreFence();
    
    return contactsRepositoryImpl;
  }
}
