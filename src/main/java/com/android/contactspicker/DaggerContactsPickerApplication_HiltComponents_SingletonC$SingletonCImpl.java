/*
 * Component object that holds each app-wide provider in a public field, with no constructor logic
 * of its own. Consumers are expected to call get on these providers; DoubleCheck fields return the
 * same instance each time, while phoneNumberCountryCodesImplProvider is the unwrapped factory
 * whose cached counterpart is bindPhoneNumberCountryCodesProvider. Every field is null until the
 * supplier's get assigns it.
 */
package com.android.contactspicker;

import com.android.contactspicker.editor.phone.PhoneNumberCountryCodesImpl_Factory;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;

/**
 * Component that holds every app-wide provider. DoubleCheck fields create their value once and
 * then reuse it. The plain factory fields are not wrapped. ContactsPickerApplicationComponentSupplier.get
 * fills all of them.
 */
public final class DaggerContactsPickerApplication_HiltComponents_SingletonC$SingletonCImpl
    implements GeneratedComponent {
  public DoubleCheck avatarImageProcessorProvider;
  public DoubleCheck avatarLimitsProvider;
  public DoubleCheck bindPhoneNumberCountryCodesProvider;
  public PhoneNumberCountryCodesImpl_Factory phoneNumberCountryCodesImplProvider;
  public DoubleCheck photoSourceSnapshotterProvider;
  public DoubleCheck profileInfoCacheProvider;
  public ApplicationContextModule_ProvideApplicationFactory provideApplicationProvider;
  public ApplicationContextModule_ProvideContextFactory provideContextProvider;
  public DoubleCheck provideDevicePolicyManagerProvider;
  public DoubleCheck providePackageManagerProvider;
  public DoubleCheck providePhoneNumberUtilProvider;
  public DoubleCheck providePrivacyBannerDaoProvider;
  public DoubleCheck providePrivacyBannerDatabaseProvider;
  public DoubleCheck provideUserManagerProvider;
  public DoubleCheck provideUserProfileManagerFactoryProvider;
  /**
   * Points back to this same object once the supplier has assigned it.
   */
  public DaggerContactsPickerApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;
}
