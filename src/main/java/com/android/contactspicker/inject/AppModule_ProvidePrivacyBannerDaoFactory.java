/*
 * Obtains the privacy-banner DAO from the database held by a DoubleCheck provider.
 */
package com.android.contactspicker.inject;

import com.android.contactspicker.room.dao.PrivacyBannerShownDao_Impl;
import com.android.contactspicker.room.database.PrivacyBannerDatabase;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvidePrivacyBannerDaoFactory implements Provider<PrivacyBannerShownDao_Impl> {
  public DoubleCheck dbProvider;

  @Override
   public PrivacyBannerShownDao_Impl get() {
    PrivacyBannerDatabase database = (PrivacyBannerDatabase) dbProvider.get();
    // The DAO comes from the database object itself, and a null result is rejected with
    // NullPointerException before it is returned.
    return Preconditions.checkNotNullFromProvides(database.privacyBannerShownDao());
  }
}
