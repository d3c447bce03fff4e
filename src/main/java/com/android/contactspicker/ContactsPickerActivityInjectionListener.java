package com.android.contactspicker;

import android.app.ApplicationPackageManager;
import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Generated class from Hilt_ContactsPickerActivity to add injection by
 * {@link ContactsPickerActivity}.
 */
public final class ContactsPickerActivityInjectionListener implements OnContextAvailableListener {
  public ContactsPickerActivity activity;

  @Override
  public final void onContextAvailable(Context context) {
    // Injects into the activity field, not into the argument.
    ContactsPickerActivity targetActivity = activity;
    // Inject only once per activity instance.
    if (!targetActivity.injected) {
      // The flag is set before the gets run, so a throwing provider is not retried on later
      // callbacks.
      targetActivity.injected = true;
      // Throws ClassCastException if generatedComponent() returns any other component type.
      DaggerContactsPickerApplication_HiltComponents_SingletonC.ActivityCImpl component = (DaggerContactsPickerApplication_HiltComponents_SingletonC.ActivityCImpl) targetActivity.generatedComponent();
      targetActivity.appPackageManager = (ApplicationPackageManager) component.singletonCImpl.providePackageManagerProvider.get();
      targetActivity.callingPackageProvider = component.callingPackageProviderImplProvider.get();
    }
  }
}
