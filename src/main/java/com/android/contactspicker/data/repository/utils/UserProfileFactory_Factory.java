/*
 * Builds a UserProfileFactory from a UserManager and a ProfileInfoCache resolved now, plus the
 * DevicePolicyManager provider kept unresolved. All three providers are DoubleCheck instances, so
 * the manager and cache objects are shared across factories created here.
 */
package com.android.contactspicker.data.repository.utils;

import android.os.UserManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

public final class UserProfileFactory_Factory implements Provider<UserProfileFactory> {
  public DoubleCheck devicePolicyManagerProvider;
  public DoubleCheck profileInfoCacheProvider;
  public DoubleCheck userManagerProvider;

  @Override
   public UserProfileFactory get() {
    UserManager userManager = (UserManager) userManagerProvider.get();
    
    // Routes through a DoubleCheck, so every UserProfileFactory built here points at one shared
    // ProfileInfoCache and its map.
    ProfileInfoCache profileInfoCache = (ProfileInfoCache) profileInfoCacheProvider.get();

    UserProfileFactory userProfileFactory = new UserProfileFactory();
  userProfileFactory.userManager = userManager;
  userProfileFactory.profileInfoCache = profileInfoCache;
    // The provider itself is handed over, so the manager is resolved lazily.
  userProfileFactory.devicePolicyManager = devicePolicyManagerProvider;

    VarHandle.storeStoreFence();
    
    return userProfileFactory;
  }
}
