/*
 * Creates a ProfileInfoCache holding a Context, a UserProfileManagerFactoryImpl and an empty
 * ConcurrentHashMap for its entries. The context and user-manager providers are plain Providers,
 * while the profile-manager factory comes through a DoubleCheck, so caches built here share that
 * factory. Each get call starts with a fresh empty map.
 */
package com.android.contactspicker.data.repository.utils;

import android.content.Context;
import android.os.UserManager;

import com.android.contactspicker.inject.UserProfileManagerFactoryImpl;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;
import java.util.concurrent.ConcurrentHashMap;

public final class ProfileInfoCache_Factory implements Provider<ProfileInfoCache> {
  public Provider contextProvider;
  public Provider userManagerProvider;
  public DoubleCheck userProfileManagerFactoryProvider;

  @Override
   public ProfileInfoCache get() {
    Context context = (Context) contextProvider.get();
    
    // Resolved for the dependency graph; the cache does not keep it.
    UserManager userManager = (UserManager) userManagerProvider.get();
    
    UserProfileManagerFactoryImpl userProfileManagerFactory =
        (UserProfileManagerFactoryImpl) userProfileManagerFactoryProvider.get();

    ProfileInfoCache profileInfoCache = new ProfileInfoCache();
  profileInfoCache.context = context;
  profileInfoCache.userProfileManagerFactory = userProfileManagerFactory;

    // ConcurrentHashMap allows concurrent reads and writes and rejects null keys and values.
    profileInfoCache.cache = new ConcurrentHashMap<>();
    VarHandle.storeStoreFence();
    
    return profileInfoCache;
  }
}
