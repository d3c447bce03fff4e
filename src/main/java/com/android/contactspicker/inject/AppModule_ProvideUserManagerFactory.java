/*
 * Fetches the UserManager system service from the Application obtained through appProvider,
 * failing with NullPointerException when the service lookup returns null.
 */
package com.android.contactspicker.inject;

import android.app.Application;
import android.os.UserManager;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideUserManagerFactory implements Provider<UserManager> {
  public Provider appProvider;

  @Override
   public UserManager get() {
    Application application = (Application) appProvider.get();
    return Preconditions.checkNotNullFromProvides(application.getSystemService(UserManager.class));
  }
}
