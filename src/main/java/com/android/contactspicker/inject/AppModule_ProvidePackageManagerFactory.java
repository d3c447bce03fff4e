/*
 * Supplies the application's PackageManager, narrowed to ApplicationPackageManager.
 */
package com.android.contactspicker.inject;

import android.app.ApplicationPackageManager;
import android.content.pm.PackageManager;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvidePackageManagerFactory implements Provider<ApplicationPackageManager> {
  public ApplicationContextModule_ProvideApplicationFactory appProvider;

  @Override
   public ApplicationPackageManager get() {
    PackageManager packageManager = appProvider.get().getPackageManager();
    // The null check runs first, then the cast; a PackageManager of another class fails here with
    // ClassCastException.
    return (ApplicationPackageManager) Preconditions.checkNotNullFromProvides(packageManager);
  }
}
