/*
 * Assembles a fresh application-wide component from the application in the public field, and
 * returns it. Each call to get builds a new component; the supplier keeps none. get creates a
 * provider for each dependency and stores it in the component in dependency order, so later
 * providers can read earlier ones back out of the component's fields. Every dependent factory
 * receives its dependencies as providers, so nothing is created during get. DoubleCheck wrappers
 * create each value on first request and reuse it afterwards, and store-store fences keep each
 * factory's field writes ordered before the factory is published into the component.
 */
package com.android.contactspicker;

import com.android.contactspicker.data.repository.utils.ProfileInfoCache_Factory;
import com.android.contactspicker.editor.avatar.AvatarImageProcessor_Factory;
import com.android.contactspicker.editor.avatar.AvatarLimitsProvider_Factory;
import com.android.contactspicker.editor.avatar.PhotoSourceSnapshotter_Factory;
import com.android.contactspicker.editor.phone.PhoneNumberCountryCodesImpl_Factory;
import com.android.contactspicker.inject.AppModule_ProvideDevicePolicyManagerFactory;
import com.android.contactspicker.inject.AppModule_ProvidePackageManagerFactory;
import com.android.contactspicker.inject.AppModule_ProvidePrivacyBannerDaoFactory;
import com.android.contactspicker.inject.AppModule_ProvidePrivacyBannerDatabaseFactory;
import com.android.contactspicker.inject.AppModule_ProvideUserManagerFactory;
import com.android.contactspicker.inject.AppModule_ProvideUserProfileManagerFactoryFactory;
import com.android.contactspicker.inject.PhoneNumberCountryCodesModule_Companion_ProvidePhoneNumberUtilFactory$InstanceHolder;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.internal.DoubleCheck;

import java.lang.invoke.VarHandle;

/**
 * Builds the singleton component for the application in the application field.
 */
public final class ContactsPickerApplicationComponentSupplier implements ComponentSupplier {
  /**
   * Must be assigned before get is called; get reads it without any check.
   */
  public ContactsPickerApplication application;
  
  public final DaggerContactsPickerApplication_HiltComponents_SingletonC$SingletonCImpl get() {
    ContactsPickerApplication contactsPickerApplication = application;
    // The application factory and the context factory are both created from this single module, so
    // both draw on the same application instance.
    ApplicationContextModule applicationContextModule = new ApplicationContextModule(contactsPickerApplication);
    // Orders the module's construction stores before the later stores that publish references to
    // it.
    VarHandle.storeStoreFence();
    DaggerContactsPickerApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = new DaggerContactsPickerApplication_HiltComponents_SingletonC$SingletonCImpl();
    // The component keeps a reference to itself in its singletonCImpl field, assigned before any
    // provider field.
    singletonCImpl.singletonCImpl = singletonCImpl;
    ApplicationContextModule_ProvideApplicationFactory applicationContextModule_ProvideApplicationFactory = ApplicationContextModule_ProvideApplicationFactory.create(applicationContextModule);
    VarHandle.storeStoreFence();
    singletonCImpl.provideApplicationProvider = applicationContextModule_ProvideApplicationFactory;
    AppModule_ProvidePackageManagerFactory appModule_ProvidePackageManagerFactory = new AppModule_ProvidePackageManagerFactory();
    // The factory holds the application provider rather than a package manager, so the package
    // manager is only fetched when the wrapping DoubleCheck is first asked for it.
    appModule_ProvidePackageManagerFactory.appProvider = applicationContextModule_ProvideApplicationFactory;
    // Ensures the appProvider store is ordered before the factory reference is stored into the
    // component, so a reader of the component field never finds the factory without its
    // dependency.
    VarHandle.storeStoreFence();
    singletonCImpl.providePackageManagerProvider = (DoubleCheck) DoubleCheck.provider(appModule_ProvidePackageManagerFactory);
    ApplicationContextModule_ProvideContextFactory applicationContextModule_ProvideContextFactory = ApplicationContextModule_ProvideContextFactory.create(applicationContextModule);
    VarHandle.storeStoreFence();
    singletonCImpl.provideContextProvider = applicationContextModule_ProvideContextFactory;
    // The shared factory instance needs no dependencies, so it is wrapped directly; the local
    // doubleCheck is then reused below as the phone-number-util dependency.
    DoubleCheck doubleCheck = (DoubleCheck) DoubleCheck.provider(PhoneNumberCountryCodesModule_Companion_ProvidePhoneNumberUtilFactory$InstanceHolder.INSTANCE);
    singletonCImpl.providePhoneNumberUtilProvider = doubleCheck;
    // Reads back the context provider assigned three lines up; moving this above that assignment
    // would hand the factory a null provider.
    ApplicationContextModule_ProvideContextFactory provider = singletonCImpl.provideContextProvider;
    PhoneNumberCountryCodesImpl_Factory phoneNumberCountryCodesImpl_Factory = new PhoneNumberCountryCodesImpl_Factory();
    phoneNumberCountryCodesImpl_Factory.contextProvider = provider;
    phoneNumberCountryCodesImpl_Factory.phoneNumberUtilProvider = doubleCheck;
    VarHandle.storeStoreFence();
    // The unwrapped factory is kept as well as the cached wrapper on the next line, and both share
    // the same context and phone-number-util providers.
    singletonCImpl.phoneNumberCountryCodesImplProvider = phoneNumberCountryCodesImpl_Factory;
    singletonCImpl.bindPhoneNumberCountryCodesProvider = (DoubleCheck) DoubleCheck.provider(phoneNumberCountryCodesImpl_Factory);
    applicationContextModule_ProvideContextFactory = singletonCImpl.provideContextProvider;
    AvatarLimitsProvider_Factory avatarLimitsProvider_Factory = new AvatarLimitsProvider_Factory();
    avatarLimitsProvider_Factory.contextProvider = applicationContextModule_ProvideContextFactory;
    VarHandle.storeStoreFence();
    singletonCImpl.avatarLimitsProvider = (DoubleCheck) DoubleCheck.provider(avatarLimitsProvider_Factory);
    applicationContextModule_ProvideContextFactory = singletonCImpl.provideContextProvider;
    PhotoSourceSnapshotter_Factory photoSourceSnapshotter_Factory = new PhotoSourceSnapshotter_Factory();
    photoSourceSnapshotter_Factory.contextProvider = applicationContextModule_ProvideContextFactory;
    VarHandle.storeStoreFence();
    DoubleCheck photoSourceSnapshotterProvider = (DoubleCheck) DoubleCheck.provider(photoSourceSnapshotter_Factory);
    singletonCImpl.photoSourceSnapshotterProvider = photoSourceSnapshotterProvider;
    // Depends on avatarLimitsProvider having been stored earlier; the image processor receives the
    // cached limits and snapshotter providers, not new factories.
    doubleCheck = singletonCImpl.avatarLimitsProvider;
    AvatarImageProcessor_Factory avatarImageProcessor_Factory = new AvatarImageProcessor_Factory();
    avatarImageProcessor_Factory.limitsProvider = doubleCheck;
    avatarImageProcessor_Factory.snapshotterProvider = photoSourceSnapshotterProvider;
    VarHandle.storeStoreFence();
    singletonCImpl.avatarImageProcessorProvider = (DoubleCheck) DoubleCheck.provider(avatarImageProcessor_Factory);
    applicationContextModule_ProvideApplicationFactory = singletonCImpl.provideApplicationProvider;
    AppModule_ProvidePrivacyBannerDatabaseFactory appModule_ProvidePrivacyBannerDatabaseFactory = new AppModule_ProvidePrivacyBannerDatabaseFactory();
    appModule_ProvidePrivacyBannerDatabaseFactory.appProvider = applicationContextModule_ProvideApplicationFactory;
    VarHandle.storeStoreFence();
    // The cached database provider is both stored in the component and passed to the DAO factory,
    // so the DAO and any other consumer share one database instance.
    doubleCheck = (DoubleCheck) DoubleCheck.provider(appModule_ProvidePrivacyBannerDatabaseFactory);
    singletonCImpl.providePrivacyBannerDatabaseProvider = doubleCheck;
    AppModule_ProvidePrivacyBannerDaoFactory appModule_ProvidePrivacyBannerDaoFactory = new AppModule_ProvidePrivacyBannerDaoFactory();
    appModule_ProvidePrivacyBannerDaoFactory.dbProvider = doubleCheck;
    VarHandle.storeStoreFence();
    singletonCImpl.providePrivacyBannerDaoProvider = (DoubleCheck) DoubleCheck.provider(appModule_ProvidePrivacyBannerDaoFactory);
    applicationContextModule_ProvideApplicationFactory = singletonCImpl.provideApplicationProvider;
    AppModule_ProvideUserManagerFactory appModule_ProvideUserManagerFactory = new AppModule_ProvideUserManagerFactory();
    appModule_ProvideUserManagerFactory.appProvider = applicationContextModule_ProvideApplicationFactory;
    VarHandle.storeStoreFence();
    singletonCImpl.provideUserManagerProvider = (DoubleCheck) DoubleCheck.provider(appModule_ProvideUserManagerFactory);
    applicationContextModule_ProvideApplicationFactory = singletonCImpl.provideApplicationProvider;
    AppModule_ProvideUserProfileManagerFactoryFactory appModule_ProvideUserProfileManagerFactoryFactory = new AppModule_ProvideUserProfileManagerFactoryFactory();
    appModule_ProvideUserProfileManagerFactoryFactory.appProvider = applicationContextModule_ProvideApplicationFactory;
    VarHandle.storeStoreFence();
    doubleCheck = (DoubleCheck) DoubleCheck.provider(appModule_ProvideUserProfileManagerFactoryFactory);
    singletonCImpl.provideUserProfileManagerFactoryProvider = doubleCheck;
    // The profile info cache needs three earlier providers: context, the cached user manager from
    // above, and the user profile manager factory provider held in doubleCheck just before.
    applicationContextModule_ProvideContextFactory = singletonCImpl.provideContextProvider;
    DoubleCheck userManagerProvider = singletonCImpl.provideUserManagerProvider;
    ProfileInfoCache_Factory profileInfoCache_Factory = new ProfileInfoCache_Factory();
    profileInfoCache_Factory.contextProvider = applicationContextModule_ProvideContextFactory;
    profileInfoCache_Factory.userManagerProvider = userManagerProvider;
    profileInfoCache_Factory.userProfileManagerFactoryProvider = doubleCheck;
    VarHandle.storeStoreFence();
    singletonCImpl.profileInfoCacheProvider = (DoubleCheck) DoubleCheck.provider(profileInfoCache_Factory);
    applicationContextModule_ProvideApplicationFactory = singletonCImpl.provideApplicationProvider;
    AppModule_ProvideDevicePolicyManagerFactory appModule_ProvideDevicePolicyManagerFactory = new AppModule_ProvideDevicePolicyManagerFactory();
    appModule_ProvideDevicePolicyManagerFactory.appProvider = applicationContextModule_ProvideApplicationFactory;
    VarHandle.storeStoreFence();
    singletonCImpl.provideDevicePolicyManagerProvider = (DoubleCheck) DoubleCheck.provider(appModule_ProvideDevicePolicyManagerFactory);
    // A final fence orders all of the component's field stores before the component reference is
    // returned and published by the caller.
    VarHandle.storeStoreFence();
    return singletonCImpl;
  }
}
