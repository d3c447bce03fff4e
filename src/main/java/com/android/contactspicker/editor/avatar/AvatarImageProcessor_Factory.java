/*
 * Builds a new AvatarImageProcessor on every get call, after first resolving both held providers.
 */
package com.android.contactspicker.editor.avatar;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class AvatarImageProcessor_Factory implements Provider<AvatarImageProcessor> {
  /**
   * DoubleCheck memoizes, so each dependency is created once and reused across calls.
   */
  public DoubleCheck<AvatarLimitsProvider> limitsProvider;

  public DoubleCheck<PhotoSourceSnapshotter> snapshotterProvider;

  @Override
  public AvatarImageProcessor get() {
    // Both dependencies are resolved, though the processor keeps neither.
    limitsProvider.get();
    snapshotterProvider.get();
    return new AvatarImageProcessor();
  }
}
