/*
 * Creates a PhotoSourceSnapshotter on each get call from the application context, with fixed
 * limits: 2000 ms, 10000 ms, and 64 × 1024 × 1024 = 67,108,864 bytes.
 */
package com.android.contactspicker.editor.avatar;

import android.content.Context;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

public final class PhotoSourceSnapshotter_Factory implements Provider<PhotoSourceSnapshotter> {
  public ApplicationContextModule_ProvideContextFactory contextProvider;

  @Override
  public PhotoSourceSnapshotter get() {
    Context applicationContext = contextProvider.get();
    return new PhotoSourceSnapshotter(applicationContext, 2000L, 10_000L, 64L * 1024L * 1024L);
  }
}
