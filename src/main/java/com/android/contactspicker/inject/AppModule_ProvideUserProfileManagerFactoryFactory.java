package com.android.contactspicker.inject;

import android.app.Application;

import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

/**
 * Each get creates a new factory bound to the application.
 */
public final class AppModule_ProvideUserProfileManagerFactoryFactory implements Provider<AppModule$provideUserProfileManagerFactory$1> {
  public Provider appProvider;

  @Override
   public AppModule$provideUserProfileManagerFactory$1 get() {
    Application application = (Application) appProvider.get();
    AppModule$provideUserProfileManagerFactory$1 userProfileManagerFactory = new AppModule$provideUserProfileManagerFactory$1();
    userProfileManagerFactory.$app = application;
    // Orders the $app store before the instance is returned to callers.
    VarHandle.storeStoreFence();
    return userProfileManagerFactory;
  }
}
