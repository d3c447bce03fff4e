/*
 * Wires the picker's objects for the activity and view model scopes on top of the singleton
 * component. activityComponent builds one ActivityCImpl per activity, holding the singleton
 * component and a calling-package provider that hands back that same activity.
 * ViewModelCBuilder.build creates a new view model component on every call. It copies the
 * singleton's context, user manager, device policy manager, profile info cache and privacy banner
 * DAO providers into new repository factories, then chains those into the ContactsPickerViewModel
 * factory. A provider field is copied by value, so each one must be assigned before any later step
 * reads it.
 */
package com.android.contactspicker;

import android.app.Activity;

import androidx.lifecycle.SavedStateHandle;

import com.android.contactspicker.data.repository.ContactsPickerSessionProviderRepositoryImpl_Factory;
import com.android.contactspicker.data.repository.PrivacyBannerRepositoryImpl_Factory;
import com.android.contactspicker.data.repository.UserRepository_Factory;
import com.android.contactspicker.data.repository.utils.ProfileChangesMonitor_Factory;
import com.android.contactspicker.data.repository.utils.UserProfileFactory_Factory;
import com.android.contactspicker.logging.ContactsPickerLoggerImpl_Factory;
import com.android.contactspicker.provider.CallingPackageProviderImpl_Factory;
import com.android.contactspicker.shared.data.repository.ContactsQueryRepositoryImpl_Factory;
import com.android.contactspicker.viewmodel.ContactsPickerViewModel_Factory;
import com.android.contactspicker.viewmodel.ContactsSelectionHandler_Factory_Impl;
import com.android.contactspicker.viewmodel.ProfileSelectionHandler_Factory;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

/**
 * Generated-style Dagger graph of the picker. The singleton component is
 * {@code DaggerContactsPickerApplication_HiltComponents_SingletonC$SingletonCImpl}, filled by
 * {@link ContactsPickerApplicationComponentSupplier}; this class adds the activity component and the builder
 * of the view model component.
 */
public final class DaggerContactsPickerApplication_HiltComponents_SingletonC {
  /**
   * No instance is ever made; the class is only a holder for the static method and nested types.
   */
  private DaggerContactsPickerApplication_HiltComponents_SingletonC() {}

  /**
   * Hilt_ContactsPickerActivity.generatedComponent calls this only while its cached component is
   * null, so each activity instance normally gets one ActivityCImpl.
   */
  static ActivityCImpl activityComponent(
      DaggerContactsPickerApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
      Activity activity) {
    ActivityCImpl activityCImpl = new ActivityCImpl();
    activityCImpl.singletonCImpl = singletonCImpl;
    CallingPackageProviderImpl_Factory callingPackageProviderImpl_Factory =
        new CallingPackageProviderImpl_Factory();
    // InstanceFactory wraps the activity in a provider whose every get returns this same activity
    // object.
    callingPackageProviderImpl_Factory.activityProvider =
        (InstanceFactory) InstanceFactory.create(activity);
    activityCImpl.callingPackageProviderImplProvider = callingPackageProviderImpl_Factory;
    return activityCImpl;
  }

  /** Component of one picker activity. */
  public static final class ActivityCImpl implements GeneratedComponent {
    public DaggerContactsPickerApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;
    public CallingPackageProviderImpl_Factory callingPackageProviderImplProvider;
  }

  /** Builds the view model component from the singleton component's providers. */
  public static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    /**
     * build reads every singleton provider through this field, so it must be set before build is
     * called; a null fails at the first copy.
     */
    public DaggerContactsPickerApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

    /**
     * The handle is taken and the same builder returned, so the builder calls can be chained
     * before build.
     */
    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      return this;
    }

    /**
     * Like savedStateHandle, this returns the same builder for chaining.
     */
    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      return this;
    }

    @Override
    public ViewModelComponent build() {
      DaggerContactsPickerApplication_HiltComponents_SingletonC$SingletonCImpl s = singletonCImpl;
      DaggerContactsPickerApplication_HiltComponents_SingletonC$ViewModelCImpl c =
          new DaggerContactsPickerApplication_HiltComponents_SingletonC$ViewModelCImpl();
      // Leaf factories come first and take their providers straight from the singleton component.
      c.contactsQueryRepositoryImplProvider = new ContactsQueryRepositoryImpl_Factory();
      c.contactsQueryRepositoryImplProvider.contextProvider = s.provideContextProvider;
      c.contactsPickerSessionProviderRepositoryImplProvider =
          new ContactsPickerSessionProviderRepositoryImpl_Factory();
      c.contactsPickerSessionProviderRepositoryImplProvider.contextProvider = s.provideContextProvider;
      c.privacyBannerRepositoryImplProvider = new PrivacyBannerRepositoryImpl_Factory();
      c.privacyBannerRepositoryImplProvider.daoProvider = s.providePrivacyBannerDaoProvider;
      c.profileChangesMonitorProvider = new ProfileChangesMonitor_Factory();
      c.profileChangesMonitorProvider.contextProvider = s.provideContextProvider;
      c.userProfileFactoryProvider = new UserProfileFactory_Factory();
      c.userProfileFactoryProvider.devicePolicyManagerProvider = s.provideDevicePolicyManagerProvider;
      c.userProfileFactoryProvider.profileInfoCacheProvider = s.profileInfoCacheProvider;
      c.userProfileFactoryProvider.userManagerProvider = s.provideUserManagerProvider;
      // The user repository reads c.profileChangesMonitorProvider and
      // c.userProfileFactoryProvider, which is why both are assigned above; swapping the order
      // would copy nulls into it.
      c.userRepositoryProvider = new UserRepository_Factory();
      c.userRepositoryProvider.profileChangesMonitorProvider = c.profileChangesMonitorProvider;
      c.userRepositoryProvider.userManagerProvider = s.provideUserManagerProvider;
      c.userRepositoryProvider.userProfileFactoryProvider = c.userProfileFactoryProvider;
      ProfileSelectionHandler_Factory profileSelectionHandler_Factory =
          new ProfileSelectionHandler_Factory();
      profileSelectionHandler_Factory.userRepositoryProvider = c.userRepositoryProvider;
      // DoubleCheck makes the first get create the handler and every later get in this component
      // return that same instance; the next build gets a new one.
      c.profileSelectionHandlerProvider =
          (DoubleCheck) DoubleCheck.provider(profileSelectionHandler_Factory);
      // Wrapped the same way, so every user of the logger inside one view model component shares
      // one logger and its session data.
      c.bindContactsPickerLoggerProvider =
          (DoubleCheck) DoubleCheck.provider(new ContactsPickerLoggerImpl_Factory());
      // The selection handler factory is a single object made here and returned by every get.
      c.factoryProvider =
          (InstanceFactory) InstanceFactory.create(new ContactsSelectionHandler_Factory_Impl());
      // The view model factory is wired last because it reads providers assigned in all the steps
      // above; contactsRepositoryProvider receives the query repository.
      ContactsPickerViewModel_Factory viewModelFactory = new ContactsPickerViewModel_Factory();
      viewModelFactory.contextProvider = s.provideContextProvider;
      viewModelFactory.contactsRepositoryProvider = c.contactsQueryRepositoryImplProvider;
      viewModelFactory.contactsPickerSessionProviderRepositoryProvider =
          c.contactsPickerSessionProviderRepositoryImplProvider;
      viewModelFactory.privacyBannerRepositoryProvider = c.privacyBannerRepositoryImplProvider;
      viewModelFactory.profileSelectionHandlerProvider = c.profileSelectionHandlerProvider;
      viewModelFactory.selectionHandlerFactoryProvider = c.factoryProvider;
      viewModelFactory.contactsPickerLoggerProvider = c.bindContactsPickerLoggerProvider;
      c.contactsPickerViewModelProvider = viewModelFactory;
      return c;
    }
  }
}
