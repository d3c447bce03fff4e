package com.android.contactspicker;

import android.app.ApplicationPackageManager;
import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.android.contactspicker.shared.provider.CallingPackageProviderImpl;

/**
 * Generated class from Hilt_ContactsPickerActivity to add injection by
 * {@link ContactsPickerActivity}.
 */
public final class Hilt_ContactsPickerActivity$1 implements OnContextAvailableListener {
  public ContactsPickerActivity this$0;

  @Override
  public final void onContextAvailable(Context context) {
    // Injects into the enclosing activity held in this$0, not into the argument.
    ContactsPickerActivity targetActivity = this$0;
    // Inject only once per activity instance.
    if (!targetActivity.injected) {
      // The flag is set before the gets run, so a throwing provider is not retried on later
      // callbacks.
      targetActivity.injected = true;
      // Throws ClassCastException if generatedComponent() returns any other component type.
      DaggerContactsPickerApplication_HiltComponents_SingletonC.ActivityCImpl component = (DaggerContactsPickerApplication_HiltComponents_SingletonC.ActivityCImpl) targetActivity.generatedComponent();
      targetActivity.appPackageManager = (ApplicationPackageManager) component.singletonCImpl.providePackageManagerProvider.get();
      targetActivity.callingPackageProvider = (CallingPackageProviderImpl) component.callingPackageProviderImplProvider.get();
    }
  }
}
