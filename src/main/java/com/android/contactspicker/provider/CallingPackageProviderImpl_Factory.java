/*
 * Builds a CallingPackageProviderImpl around the Activity taken from activityProvider on each
 * request, so that field must be set before get is called.
 */
package com.android.contactspicker.provider;

import android.app.Activity;
import com.android.contactspicker.shared.provider.CallingPackageProviderImpl;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class CallingPackageProviderImpl_Factory implements Provider<CallingPackageProviderImpl> {
  public InstanceFactory activityProvider;

  @Override
  public CallingPackageProviderImpl get() {
    // The cast fails with ClassCastException if the provided instance is not an Activity.
    return new CallingPackageProviderImpl((Activity) activityProvider.get());
  }
}
