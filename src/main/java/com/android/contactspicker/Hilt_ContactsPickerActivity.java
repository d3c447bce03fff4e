package com.android.contactspicker;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Generated-style base of {@link ContactsPickerActivity}: builds its activity component on first
 * use, injects it when a context is available and hands out the Hilt view model factory.
 */
public abstract class Hilt_ContactsPickerActivity extends ComponentActivity
    implements GeneratedComponentManager<Object> {
  public boolean injected = false;
  private DaggerContactsPickerApplication_HiltComponents_SingletonC.ActivityCImpl component;

  protected Hilt_ContactsPickerActivity() {
    ContactsPickerActivityInjectionListener listener = new ContactsPickerActivityInjectionListener();
    listener.activity = (ContactsPickerActivity) this;
    addOnContextAvailableListener(listener);
  }

  @Override
  public final Object generatedComponent() {
    if (component == null) {
      component = DaggerContactsPickerApplication_HiltComponents_SingletonC.activityComponent(
          (DaggerContactsPickerApplication_HiltComponents_SingletonC$SingletonCImpl)
              ((GeneratedComponentManager<?>) getApplication()).generatedComponent(),
          this);
    }
    return component;
  }

  /**
   * The Hilt factory delegates to the activity's own default factory, read while this flag is set.
   */
  private boolean creatingViewModelFactory;

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    if (creatingViewModelFactory) {
      return super.getDefaultViewModelProviderFactory();
    }
    creatingViewModelFactory = true;
    try {
      ActivityViewModelDefaults defaults = new ActivityViewModelDefaults((byte) 0);
      defaults.contactsPickerActivity = (ContactsPickerActivity) this;
      return (ViewModelProvider.Factory) defaults.invoke();
    } finally {
      creatingViewModelFactory = false;
    }
  }
}
