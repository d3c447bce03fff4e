/*
 * Produces a new ProfileChangesMonitor per get call, holding the Context supplied by the
 * application-context provider.
 */
package com.android.contactspicker.data.repository.utils;

import android.content.Context;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

public final class ProfileChangesMonitor_Factory implements Provider<ProfileChangesMonitor> {
  public ApplicationContextModule_ProvideContextFactory contextProvider;

  @Override
   public ProfileChangesMonitor get() {
    Context context = contextProvider.get();

    ProfileChangesMonitor profileChangesMonitor = new ProfileChangesMonitor();
  profileChangesMonitor.context = context;

    // Orders the context assignment before the monitor reference escapes, so another thread that
    // reads the reference also sees the context.
    VarHandle.storeStoreFence();
    
    return profileChangesMonitor;
  }
}
