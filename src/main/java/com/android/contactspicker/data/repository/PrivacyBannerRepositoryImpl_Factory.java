/*
 * Creates a new PrivacyBannerRepositoryImpl on each get, wiring in the DAO from a DoubleCheck
 * provider, so repositories built here share whichever DAO that provider first returned.
 */
package com.android.contactspicker.data.repository;

import com.android.contactspicker.room.dao.PrivacyBannerShownDao_Impl;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

public final class PrivacyBannerRepositoryImpl_Factory implements Provider<PrivacyBannerRepositoryImpl> {
  public DoubleCheck daoProvider;

  @Override
   public PrivacyBannerRepositoryImpl get() {
    // The cast requires the wrapped provider to yield the concrete DAO class; anything else throws
    // ClassCastException.
    PrivacyBannerShownDao_Impl dao = (PrivacyBannerShownDao_Impl) daoProvider.get();

    PrivacyBannerRepositoryImpl privacyBannerRepositoryImpl = new PrivacyBannerRepositoryImpl();
  privacyBannerRepositoryImpl.dao = dao;

    VarHandle.storeStoreFence();
    
    return privacyBannerRepositoryImpl;
  }
}
