/*
 * Looks up the DevicePolicyManager system service from the Application supplied by appProvider.
 */
package com.android.contactspicker.inject;

import android.app.Application;
import android.app.admin.DevicePolicyManager;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideDevicePolicyManagerFactory implements Provider<DevicePolicyManager> {
  public Provider appProvider;

  @Override
   public DevicePolicyManager get() {
    Application application = (Application) appProvider.get();
    // checkNotNullFromProvides throws NullPointerException when getSystemService returns null,
    // rather than passing null on.
    return Preconditions.checkNotNullFromProvides(application.getSystemService(DevicePolicyManager.class));
  }
}
