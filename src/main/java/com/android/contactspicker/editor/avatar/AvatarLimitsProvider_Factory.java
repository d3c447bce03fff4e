package com.android.contactspicker.editor.avatar;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

/**
 * Supplies a new AvatarLimitsProvider from each get call through its no-argument constructor,
 * while holding an application context factory.
 */
public final class AvatarLimitsProvider_Factory implements Provider<AvatarLimitsProvider> {
  public ApplicationContextModule_ProvideContextFactory contextProvider;

  @Override
  public AvatarLimitsProvider get() {
    return new AvatarLimitsProvider();
  }
}
