/*
 * Creates a new UserProfileManagerFactoryImpl on each get, giving it the Application returned by
 * appProvider.
 */
package com.android.contactspicker.inject;

import android.app.Application;

import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

public final class AppModule_ProvideUserProfileManagerFactoryFactory implements Provider<UserProfileManagerFactoryImpl> {
  public Provider appProvider;

  @Override
   public UserProfileManagerFactoryImpl get() {
    // appProvider is untyped, so a value that is not an Application fails only at run time with
    // ClassCastException.
    Application application = (Application) appProvider.get();
    UserProfileManagerFactoryImpl userProfileManagerFactory = new UserProfileManagerFactoryImpl();
    userProfileManagerFactory.app = application;
    // Orders the app store before the instance is returned to callers.
    VarHandle.storeStoreFence();
    return userProfileManagerFactory;
  }
}
