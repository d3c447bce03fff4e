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
 * Builds the singleton component for the application held in this$0.
 */
public final class Hilt_ContactsPickerApplication$1 implements ComponentSupplier {
  public ContactsPickerApplication this$0;
  
  /**
   * Each call builds a fresh graph, and nothing here caches the result. Steps run in dependency
   * order: later factories read providers already stored on the component, so moving an assignment
   * after its first read would capture null.
   */
  public final DaggerContactsPickerApplication_HiltComponents_SingletonC$SingletonCImpl get() {
    ContactsPickerApplication contactsPickerApplication = this$0;
    // The module wraps the application, which then backs both the Application and the Context
    // providers.
    ApplicationContextModule applicationContextModule = new ApplicationContextModule(contactsPickerApplication);
    // Each fence orders a factory's field stores ahead of publishing that factory, so no reader
    // sees it half filled.
    VarHandle.storeStoreFence();
    DaggerContactsPickerApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl2 = new DaggerContactsPickerApplication_HiltComponents_SingletonC$SingletonCImpl();
    singletonCImpl2.singletonCImpl = singletonCImpl2;
    ApplicationContextModule_ProvideApplicationFactory applicationContextModule_ProvideApplicationFactory = ApplicationContextModule_ProvideApplicationFactory.create(applicationContextModule);
    VarHandle.storeStoreFence();
    singletonCImpl2.provideApplicationProvider = applicationContextModule_ProvideApplicationFactory;
    AppModule_ProvidePackageManagerFactory appModule_ProvidePackageManagerFactory = new AppModule_ProvidePackageManagerFactory();
    appModule_ProvidePackageManagerFactory.appProvider = applicationContextModule_ProvideApplicationFactory;
    VarHandle.storeStoreFence();
    // The DoubleCheck makes PackageManager resolve once and be shared afterwards.
    singletonCImpl2.providePackageManagerProvider = (DoubleCheck) DoubleCheck.provider(appModule_ProvidePackageManagerFactory);
    ApplicationContextModule_ProvideContextFactory applicationContextModule_ProvideContextFactory = ApplicationContextModule_ProvideContextFactory.create(applicationContextModule);
    VarHandle.storeStoreFence();
    singletonCImpl2.provideContextProvider = applicationContextModule_ProvideContextFactory;
    // One DoubleCheck wraps the shared util factory. The country-codes factory gets this same
    // wrapper, so both paths see a single util instance.
    DoubleCheck doubleCheck = (DoubleCheck) DoubleCheck.provider(PhoneNumberCountryCodesModule_Companion_ProvidePhoneNumberUtilFactory$InstanceHolder.INSTANCE);
    singletonCImpl2.providePhoneNumberUtilProvider = doubleCheck;
    // This is read back from the component, so it must stay after the assignment above.
    ApplicationContextModule_ProvideContextFactory provider = singletonCImpl2.provideContextProvider;
    PhoneNumberCountryCodesImpl_Factory phoneNumberCountryCodesImpl_Factory = new PhoneNumberCountryCodesImpl_Factory();
    phoneNumberCountryCodesImpl_Factory.contextProvider = provider;
    phoneNumberCountryCodesImpl_Factory.phoneNumberUtilProvider = doubleCheck;
    VarHandle.storeStoreFence();
    // The raw factory is stored alongside the wrapped binding. Only the binding memoizes its
    // value.
    singletonCImpl2.phoneNumberCountryCodesImplProvider = phoneNumberCountryCodesImpl_Factory;
    singletonCImpl2.bindPhoneNumberCountryCodesProvider = (DoubleCheck) DoubleCheck.provider(phoneNumberCountryCodesImpl_Factory);
    applicationContextModule_ProvideContextFactory = singletonCImpl2.provideContextProvider;
    AvatarLimitsProvider_Factory avatarLimitsProvider_Factory = new AvatarLimitsProvider_Factory();
    avatarLimitsProvider_Factory.contextProvider = applicationContextModule_ProvideContextFactory;
    VarHandle.storeStoreFence();
    singletonCImpl2.avatarLimitsProvider = (DoubleCheck) DoubleCheck.provider(avatarLimitsProvider_Factory);
    applicationContextModule_ProvideContextFactory = singletonCImpl2.provideContextProvider;
    PhotoSourceSnapshotter_Factory photoSourceSnapshotter_Factory = new PhotoSourceSnapshotter_Factory();
    photoSourceSnapshotter_Factory.contextProvider = applicationContextModule_ProvideContextFactory;
    VarHandle.storeStoreFence();
    // Held locally because the image processor factory below takes this same wrapper, so both
    // share one snapshotter.
    DoubleCheck photoSourceSnapshotterProvider = (DoubleCheck) DoubleCheck.provider(photoSourceSnapshotter_Factory);
    singletonCImpl2.photoSourceSnapshotterProvider = photoSourceSnapshotterProvider;
    // Reads the avatarLimitsProvider set above. Both processor inputs are scoped wrappers, not raw
    // factories.
    doubleCheck = singletonCImpl2.avatarLimitsProvider;
    AvatarImageProcessor_Factory avatarImageProcessor_Factory = new AvatarImageProcessor_Factory();
    avatarImageProcessor_Factory.limitsProvider = doubleCheck;
    avatarImageProcessor_Factory.snapshotterProvider = photoSourceSnapshotterProvider;
    VarHandle.storeStoreFence();
    singletonCImpl2.avatarImageProcessorProvider = (DoubleCheck) DoubleCheck.provider(avatarImageProcessor_Factory);
    applicationContextModule_ProvideApplicationFactory = singletonCImpl2.provideApplicationProvider;
    AppModule_ProvidePrivacyBannerDatabaseFactory appModule_ProvidePrivacyBannerDatabaseFactory = new AppModule_ProvidePrivacyBannerDatabaseFactory();
    appModule_ProvidePrivacyBannerDatabaseFactory.appProvider = applicationContextModule_ProvideApplicationFactory;
    VarHandle.storeStoreFence();
    // The DAO factory receives this wrapper, so every DAO comes from the one database instance.
    doubleCheck = (DoubleCheck) DoubleCheck.provider(appModule_ProvidePrivacyBannerDatabaseFactory);
    singletonCImpl2.providePrivacyBannerDatabaseProvider = doubleCheck;
    AppModule_ProvidePrivacyBannerDaoFactory appModule_ProvidePrivacyBannerDaoFactory = new AppModule_ProvidePrivacyBannerDaoFactory();
    appModule_ProvidePrivacyBannerDaoFactory.dbProvider = doubleCheck;
    VarHandle.storeStoreFence();
    singletonCImpl2.providePrivacyBannerDaoProvider = (DoubleCheck) DoubleCheck.provider(appModule_ProvidePrivacyBannerDaoFactory);
    applicationContextModule_ProvideApplicationFactory = singletonCImpl2.provideApplicationProvider;
    AppModule_ProvideUserManagerFactory appModule_ProvideUserManagerFactory = new AppModule_ProvideUserManagerFactory();
    appModule_ProvideUserManagerFactory.appProvider = applicationContextModule_ProvideApplicationFactory;
    VarHandle.storeStoreFence();
    singletonCImpl2.provideUserManagerProvider = (DoubleCheck) DoubleCheck.provider(appModule_ProvideUserManagerFactory);
    applicationContextModule_ProvideApplicationFactory = singletonCImpl2.provideApplicationProvider;
    AppModule_ProvideUserProfileManagerFactoryFactory appModule_ProvideUserProfileManagerFactoryFactory = new AppModule_ProvideUserProfileManagerFactoryFactory();
    appModule_ProvideUserProfileManagerFactoryFactory.appProvider = applicationContextModule_ProvideApplicationFactory;
    VarHandle.storeStoreFence();
    // Kept in doubleCheck for ProfileInfoCache below, which also needs the user manager stored
    // earlier.
    doubleCheck = (DoubleCheck) DoubleCheck.provider(appModule_ProvideUserProfileManagerFactoryFactory);
    singletonCImpl2.provideUserProfileManagerFactoryProvider = doubleCheck;
    applicationContextModule_ProvideContextFactory = singletonCImpl2.provideContextProvider;
    DoubleCheck provider1 = singletonCImpl2.provideUserManagerProvider;
    ProfileInfoCache_Factory profileInfoCache_Factory = new ProfileInfoCache_Factory();
    profileInfoCache_Factory.contextProvider = applicationContextModule_ProvideContextFactory;
    profileInfoCache_Factory.userManagerProvider = provider1;
    profileInfoCache_Factory.userProfileManagerFactoryProvider = doubleCheck;
    VarHandle.storeStoreFence();
    singletonCImpl2.profileInfoCacheProvider = (DoubleCheck) DoubleCheck.provider(profileInfoCache_Factory);
    applicationContextModule_ProvideApplicationFactory = singletonCImpl2.provideApplicationProvider;
    AppModule_ProvideDevicePolicyManagerFactory appModule_ProvideDevicePolicyManagerFactory = new AppModule_ProvideDevicePolicyManagerFactory();
    appModule_ProvideDevicePolicyManagerFactory.appProvider = applicationContextModule_ProvideApplicationFactory;
    VarHandle.storeStoreFence();
    singletonCImpl2.provideDevicePolicyManagerProvider = (DoubleCheck) DoubleCheck.provider(appModule_ProvideDevicePolicyManagerFactory);
    // A final fence orders all component field stores before the component is returned.
    VarHandle.storeStoreFence();
    return singletonCImpl2;
  }
}
