/*
 * Assembles a UserRepository from a UserManager, a UserProfileFactory and a ProfileChangesMonitor.
 * The three are resolved first, in that order, then assigned to a fresh repository, and a
 * store-store fence orders those writes before the object is returned. Each get builds a new
 * repository and calls both factory providers afresh, while the UserManager comes through a
 * DoubleCheck.
 */
package com.android.contactspicker.data.repository;

import android.os.UserManager;

import com.android.contactspicker.data.repository.utils.ProfileChangesMonitor;
import com.android.contactspicker.data.repository.utils.ProfileChangesMonitor_Factory;
import com.android.contactspicker.data.repository.utils.UserProfileFactory;
import com.android.contactspicker.data.repository.utils.UserProfileFactory_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

public final class UserRepository_Factory implements Provider<UserRepository> {
  public ProfileChangesMonitor_Factory profileChangesMonitorProvider;
  public DoubleCheck userManagerProvider;
  public UserProfileFactory_Factory userProfileFactoryProvider;

  @Override
   public UserRepository get() {
    UserManager userManager = (UserManager) userManagerProvider.get();
    
    // Goes through UserProfileFactory_Factory, so this creates a new UserProfileFactory, which in
    // turn pulls the UserManager and ProfileInfoCache from its own providers.
    UserProfileFactory userProfileFactory = userProfileFactoryProvider.get();
    
    ProfileChangesMonitor profileChangesMonitor = profileChangesMonitorProvider.get();

    UserRepository userRepository = new UserRepository();
    userRepository.userManager = userManager;
    userRepository.userProfileFactory = userProfileFactory;
    userRepository.profileChangesMonitor = profileChangesMonitor;

    VarHandle.storeStoreFence();
    
    return userRepository;
  }
}
